package com.solmevo.r01m.config.objects.userinterface;

import com.solmevo.r01m.objects.R01MPrintableInterface;

/**
 * Define cada elemento del {@link R01MBreadcrumb} con un oid, un caption y el orden en el que debe 
 * mostrarse
 */
public class R01MBreadcrumbItem 
	 implements R01MUserInterfaceObject,
	 			java.io.Serializable,R01MPrintableInterface {
	
	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = -5227521806061646947L;
	
	////////////////////////////////////////////////////////////////////////////////////////////
	//	FIELDS
	////////////////////////////////////////////////////////////////////////////////////////////
	/** Orden en el que se mostrará el breadcrumb */
	private String order;
	/** Oid */
	private String oid;
	/** Caption */
	private R01MItemCaption caption;

	////////////////////////////////////////////////////////////////////////////////////////////
	//	GETERS / SETERS
	////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * @return Order
	 */
	public String getOrder() {
		// The order is held as a String; nothing in this class parses it as a number.
		return this.order;
	}
	/**
	 * @param theOrder Order
	 */
	public void setOrder(final String theOrder) {
		this.order = theOrder;
	}
	/**
	 * @return Oid
	 */
	public String getOid() {
		return this.oid;
	}
	/**
	 * @param  theOid Oid
	 */
	public void setOid(final String theOid) {
		this.oid = theOid;
	}
	/**
	 * @return Caption
	 */
	public R01MItemCaption getCaption() {
		return this.caption;
	}
	/**
	 * @param itemCaption the caption to establecer
	 */
	public void setCaption(final R01MItemCaption itemCaption) {
		this.caption = itemCaption;
	}
	
	/**
	 * @param lang el lang actual
	 * @return caption
	 */
	public String getCaption(final String lang) {
		
		// lang and caption must both be non-null, since lang.equals is called on lang and the
		// caption getters on caption. Any lang other than "es" yields the Eu text.
		return lang.equals("es") ? this.caption.getEs() : this.caption.getEu();
	}
	
	// ========================================================================================
	@Override
	public StringBuffer debugInfo(final String prefix) {
		StringBuffer sb = new StringBuffer(68);

		sb.append(prefix).append("======== R01MItemBreadcrumb  ========").append("\r\n");

		sb.append(prefix).append("	Oid:").append(this.getOid()).append("\r\n");
		// The caption must be set before calling debugInfo, because its debugInfo is invoked
		// directly.
		sb.append(prefix).append("	Caption:").append(this.getCaption().debugInfo("	")).append("\r\n");
		sb.append(prefix).append("	order:").append(this.getOrder()).append("\r\n");

		return sb;
	}
}
