package com.solmevo.r01m.config.objects.userinterface;

public class R01MGrouping
	 implements java.io.Serializable {

	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 9167506559462385668L;

	////////////////////////////////////////////////////////////////////////////////////////////
	//	FIELDS
	////////////////////////////////////////////////////////////////////////////////////////////
	/** Oid de la familia*/
	private String oid;
	/** Código de la aplicación */
	private String appCode;

	/////////////////////////////////////////////////////////////////////////////////////////
	//	GETTERS / SETTERS
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * @return Oid de la familia
	 */
	public String getOid() {
		return oid;
	}
	/**
	 * @param familyOid Oid de la familia a establecer
	 */
	public void setOid(final String familyOid) {
		this.oid = familyOid;
	}
	/**
	 * @return Código de la aplicación
	 */
	public String getAppCode() {
		return appCode;
	}
	/**
	 * @param code Código de la aplicación a estable
	 */
	public void setAppCode(final String code) {
		this.appCode = code;
	}

	/**
	 * Null fields print as "null".
	 */
	public StringBuffer debugInfo(final String prefix) {
		StringBuffer sb = new StringBuffer(68);
		
	    sb.append(prefix).append("======== R01MGrouping  ========").append("\r\n");
	    sb.append(prefix).append("	Oid:").append(this.getOid()).append("\r\n");
	    sb.append(prefix).append("	AppCode:").append(this.getAppCode()).append("\r\n");
	    
	    return sb;
	}

}
