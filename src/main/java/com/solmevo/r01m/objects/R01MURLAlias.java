/*
 * Holds one alias-to-URL mapping with an optional domain and language, trimming every string on
 * the way in. Both constructors draw a fresh oid from the dispenser keyed by the API application
 * code, and the four-argument one then fills the fields with the same trimming the setters apply.
 * validateObject must run before the alias is relied on: it rejects a missing alias or URL, then
 * replaces the alias with the value R01MURLHelpper.parseUrlAlias returns. debugInfo renders the
 * oid, alias, url, domain and lang for logging.
 */
package com.solmevo.r01m.objects;

import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.exceptions.R01MModelObjectsValidatorException;
import com.solmevo.r01m.objects.portalmodel.R01MBasePortalModelObject;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MURLHelpper;
import com.solmevo.r01m.utils.R01MUtils;

public class R01MURLAlias
	     extends R01MBasePortalModelObject {
/////
//	CLASS CONSTANTS
/////
	private static final long serialVersionUID = -1620552707887191546L;
	
	/**
	 * Three distinct int states, 0, 1 and 2.
	 */
	public static final int READY_TO_DELETE = 0;
	public static final int SAVED_IN_DB = 1;
	public static final int FILE_STRUCTURE_CREATED = 2;
	
	/**
	 * Parsed once, when the class initializes, from the string XMLProperties.get returns for this
	 * key under the API application code, with "2000" passed alongside; a non-numeric value makes
	 * Integer.parseInt throw during class initialization.
	 */
	public static final int ALIAS_MAX_SIZE = Integer.parseInt(XMLProperties.get(R01MConstants.API_APPCODE,"aliasManagement/globalSizeLimit","2000"));
	/**
	 * Read the same way as ALIAS_MAX_SIZE, with "256" passed alongside.
	 */
	public static final int FOLDER_MAX_SIZE = Integer.parseInt(XMLProperties.get(R01MConstants.API_APPCODE,"aliasManagement/folderSizeLimit","256"));
	
	public static final String ALL_LANGUAGES = "all";
/////
//	FIELDS
/////
	private String oid;					// Opcional al insertar
	private String alias;				// Obligatorio
	private String url;					// Obligatorio
 	private String domain;				// Opcional
 	/**
 	 * Starts as "all", so a lang that is never set is not null.
 	 */
 	private String lang = ALL_LANGUAGES;// Opcional
 	
 	private boolean baseAlias = false;
/////
//	PROPERTIES
/////
    @SuppressWarnings("unused")
	public String getOid() {
		return this.oid;
	}
	public void setOid(final String theOid) {
        this.oid = theOid;
    }
	@SuppressWarnings("unused")
	public void regenOid() {
   	 // If oid generation fails, the oid is left null, as in the constructor, instead of
   	 // propagating the exception.
   	 try {
			this.oid = R01MUtils.generateNewOid(R01MConstants.API_APPCODE);
		} catch (GUIDDispenserException guidDispEx) {
			guidDispEx.printStackTrace(System.out);
			this.oid = null;
		}
   	}
	
	public String getAlias() {
		return this.alias;
	}
	public void setAlias(final String newAlias) {
        this.alias = (newAlias != null) ? newAlias.trim() : null;
    }
	public String getUrl() {
		return this.url;
	}
	public void setUrl(final String newUrl) {
        this.url = (newUrl != null) ? newUrl.trim() : null;
    }
	public String getDomain() {
        return this.domain;
    }   
    public void setDomain(final String newDomain) {
        this.domain = (newDomain != null) ? newDomain.trim() : null;
    }
    public String getLang() {
        return this.lang;
    }   
    public void setLang(final String newLang) {
        // Unlike the other setters, null does not store null here; it resets the field to "all".
        this.lang = (newLang != null) ? newLang.trim() : ALL_LANGUAGES;
	}
    
    @SuppressWarnings("unused")
	public boolean isBaseAlias() {
        return this.baseAlias;
    }
    @SuppressWarnings("unused")
    public void setBaseAlias(final boolean newBaseAlias) {
        this.baseAlias = newBaseAlias;
    }
//////
////  CONSTRUCTORS
//////
    public R01MURLAlias() {
        super();
        
        // Any dispenser failure is printed and leaves oid null instead of failing construction.
        try {
			this.oid = R01MUtils.generateNewOid(R01MConstants.API_APPCODE);
		} catch (GUIDDispenserException guidDispEx) {
			guidDispEx.printStackTrace(System.out);
			this.oid = null;
		}
    }
    
    public R01MURLAlias(final String newAlias,
    					final String newUrl,
    					final String newDomain,
    					final String newLang) {
        // Runs the no-argument constructor first, so the object already has an oid before the
        // fields are filled.
        this();
        
        this.alias = (newAlias != null) ? newAlias.trim() : null;
        this.url = (newUrl != null) ? newUrl.trim() : null;
        this.domain = (newDomain != null) ? newDomain.trim() : null;
        this.lang = (newLang != null) ? newLang.trim() : ALL_LANGUAGES;
    } 
////
//  METHODS
////
	public void validateObject()
		   throws R01MModelObjectsValidatorException {
		// The setters and constructor trim their input, so a value of only spaces reaches this
		// check as "".
		if (StringUtils.isEmptyString(this.alias) || StringUtils.isEmptyString(this.url))
			throw new R01MModelObjectsValidatorException("[Object R01MURLAlias] Los atributos (alias,url) son obligatorios.");
		
		// Validation also changes state: after it succeeds, the alias holds the parser's output.
		this.alias = R01MURLHelpper.parseUrlAlias(this.alias);
	}
	public StringBuffer debugInfo(final String prefix) {
		// 118 is only the starting capacity; the buffer grows as needed.
		StringBuffer sb = new StringBuffer(118);
		sb.append("\r\n");
        sb.append(prefix).append("======== URL Alias ========\r\n");
        sb.append(prefix).append("\tOid:").append((this.getOid() == null) ? "null" : this.getOid()).append("\r\n");
        sb.append(prefix).append("\tAlias:").append((this.getAlias() == null) ? "null" : this.getAlias()).append("\r\n");
        sb.append(prefix).append("\tUrl:").append((this.getUrl() == null) ? "null" : this.getUrl()).append("\r\n");
        sb.append(prefix).append("\tDomain:").append((this.getDomain() == null) ? "null" : this.getDomain()).append("\r\n");
        sb.append(prefix).append("\tLang:").append((this.getLang() == null) ? "null" : this.getLang()).append("\r\n");
 		return sb;
	}
}
