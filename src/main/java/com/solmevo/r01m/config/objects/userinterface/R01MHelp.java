package com.solmevo.r01m.config.objects.userinterface;

import com.solmevo.r01m.objects.R01MPrintableInterface;

/**
 * Contiene la lista de ayudas
 *
 */
public class R01MHelp 
	 implements java.io.Serializable,R01MPrintableInterface {
	
	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = -741903444340531082L;
	
	////////////////////////////////////////////////////////////////////////////////////////////
	//	FIELDS
	////////////////////////////////////////////////////////////////////////////////////////////
	/** ID de la ayuda */
	private String id;
	/** Descripción de la ayuda en lang ES */
	private String descriptionES;
	/** Descripción de la ayuda en lang EU */
	private String descriptionEU;

	////////////////////////////////////////////////////////////////////////////////////////////
	//	GETERS / SETERS
	////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * @return ID de la ayuda
	 */
	public String getId() {
		// Each instance holds one help entry. R01MAppHelps reads descriptionES only for lang "es"
		// and descriptionEU for every other lang.
		return this.id;
	}
	/**
	 * @param theId ID de la ayuda a establecer
	 */
	public void setId(final String theId) {
		this.id = theId;
	}
	/**
	 * @return Descripción de la ayuda en lang ES
	 */
	public String getDescriptionES() {
		return this.descriptionES;
	}
	/**
	 * @param theDescriptionES Descripción de la ayuda en lang ES a establecer
	 */
	public void setDescriptionES(final String theDescriptionES) {
		this.descriptionES = theDescriptionES;
	}
	/**
	 * @return Descripción de la ayuda en lang EU
	 */
	public String getDescriptionEU() {
		return this.descriptionEU;
	}
	/**
	 *  @param theDescriptionEU Descripción de la ayuda en lang EU a establecer
	 */
	public void setDescriptionEU(final String theDescriptionEU) {
		this.descriptionEU = theDescriptionEU;
	}

	////////////////////////////////////////////////////////////////////////////////////////////
	//	DEBUG
	////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public StringBuffer debugInfo(final String prefix) {
		// Null fields print as "null", so a missing translation is visible in the output.
		StringBuffer sb = new StringBuffer(68);

		sb.append(prefix).append("======== R01MHelp  ========").append("\r\n");

		sb.append(prefix).append("	Id:").append(this.getId()).append("\r\n");
		sb.append(prefix).append("	DescriptionES:").append(this.getDescriptionES()).append("\r\n");
		sb.append(prefix).append("	DescriptionEU:").append(this.getDescriptionEU()).append("\r\n");

		return sb;
	}
}
