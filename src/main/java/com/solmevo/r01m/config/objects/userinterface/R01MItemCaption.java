package com.solmevo.r01m.config.objects.userinterface;

import com.solmevo.r01m.objects.R01MPrintableInterface;

/**
 * Define el caption de un item en castellano y en euskera
 */
public class R01MItemCaption 
     implements R01MUserInterfaceObject,
	 java.io.Serializable,R01MPrintableInterface {

	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = -3825627078087808258L;
	////////////////////////////////////////////////////////////////////////////////////////////
	//	FIELDS
	////////////////////////////////////////////////////////////////////////////////////////////
	/** Caption Castellano */
	private String es;
	/** Caption Euskera */
	private String eu;

	////////////////////////////////////////////////////////////////////////////////////////////
	//	GETERS / SETERS
	////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * @return Caption Castellano
	 */
	public String getEs() {
		// Menu and breadcrumb lookups return this value only for lang "es".
		return this.es;
	}
	/**
	 * @param theEs Caption Castellano a establecer
	 */
	public void setEs(final String theEs) {
		this.es = theEs;
	}
	/**
	 * @return Caption Euskera
	 */
	public String getEu() {
		// Menu lookups return this value only for "eu"; breadcrumb and help-style lookups return
		// it for any non-"es" lang.
		return this.eu;
	}
	/**
	 * @param theEu Caption Euskera a establecer
	 */
	public void setEu(final String theEu) {
		this.eu = theEu;
	}
	// ========================================================================================
	@Override
	public StringBuffer debugInfo(final String prefix) {
		StringBuffer sb = new StringBuffer(68);

		// The same header text is printed whether the caption belongs to a breadcrumb item or a
		// menu item.
		sb.append(prefix).append("======== R01MCaptionBreadcrumb  ========").append("\r\n");

		sb.append(prefix).append("	Es:").append(this.getEs()).append("\r\n");
		sb.append(prefix).append("	Eu:").append(this.getEu()).append("\r\n");

		return sb;
	}
}
