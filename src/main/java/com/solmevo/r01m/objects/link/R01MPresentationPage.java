package com.solmevo.r01m.objects.link;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Objeto que encapsula la información para la composición de una página del portal.
 * 
 */
public class R01MPresentationPage implements Serializable{

    // Generated
    private static final long serialVersionUID = -1638585801693958209L;
    
    /**
     * Portal de composición
     */
    private String portal="";
    
    /**
     * Nombre interno de la página
     */
    private String pageInternalName="";
    
    /**
     * Oid de la página
     */
    private String pageOid="";
    
    /**
     * Lenguaje de la página
     */
    private String lang = "es";
    
    /**
     * Constructor vacío de la clase
     */
    public R01MPresentationPage() {
        // Fields start as empty strings, with lang "es".
        super();
    }
    
    /**
     * Constructor de la clase con todos los datos.
     * @param thePortal
     * @param thePageInternalName
     * @param thePageOid
     * @param theLang
     */
    public R01MPresentationPage(final String thePortal,
                       			final String thePageInternalName,
                       			final String thePageOid,
                       			final String theLang) {
        // Values are stored unchecked. A null lang passed here is kept and not replaced by "es".
        super();
        this.portal = thePortal;
        this.pageInternalName = thePageInternalName;
        this.pageOid = thePageOid;
        this.lang = theLang;
    }   
    
    /**
     * Carga los datos de la instancia a partir de un objeto JSONObject
     * @param jPresentationPage Objeto JSONObject correspondiente al PresentationPage que se desea crear
     * @throws JSONException Si no se puede realizar el parseo se lanza la excepción
     */
    public void loadFromJson(final JSONObject jPresentationPage) throws JSONException {

        // Unlike R01MLinkItem.loadFromJson, a missing key resets its field to the default ("" or
        // "es") instead of keeping the current value. A null object leaves the instance unchanged.
        if (jPresentationPage != null) {
            // Portal
            this.portal = jPresentationPage.has("portal")? jPresentationPage.getString("portal"):"";
            // PageInternalName
            this.pageInternalName = jPresentationPage.has("pageInternalName")?jPresentationPage.getString("pageInternalName"):"";
            // Oid
            this.pageOid = jPresentationPage.has("pageOid")?jPresentationPage.getString("pageOid"):"";
            //Language
            this.lang = jPresentationPage.has("lang")?jPresentationPage.getString("lang"):"es";

        }
    }

    /**
     * Crea un objeto JSONObject a partir del contenido del objeto
     * @return Objeto JSONObject correspondiente al objeto
     */
    public JSONObject loadToJson() throws JSONException{

        // All four keys are written, so a round trip through loadFromJson restores the same
        // values. A null field is dropped by org.json put, and reading the result back yields that
        // field's default.
        JSONObject jObject = new JSONObject();
        
        // Portal
        jObject.put("portal", this.portal);
        // PageInternalName
        jObject.put("pageInternalName", this.pageInternalName);
        // Oid
        jObject.put("pageOid", this.pageOid);
        //Language
        jObject.put("lang", this.lang);
        

        return jObject;
    }
    
    /**
     * @return R01MPresentationPage.portal
     */
    public String getPortal() {
        return portal;
    }
    
    /**
     * @param thePortal R01MPresentationPage.portal
     */
    public void setPortal(final String thePortal) {
        this.portal = thePortal;
    }
    
    /**
     * @return R01MPresentationPage.pageInternalName
     */
    public String getPageInternalName() {
        return pageInternalName;
    }
    
    /**
     * @param thePage R01MPresentationPage.pageInternalName
     */
    public void setPageInternalName(final String thePage) {
        this.pageInternalName = thePage;
    }
    
	/**
	 * @return R01MPresentationPage.pageOid
	 */
	public String getPageOid() {
		return pageOid;
	}

	
	/**
	 * @param thePageOid R01MPresentationPage.pageOid
	 */
	public void setPageOid(final String thePageOid) {
		this.pageOid = thePageOid;
	}

	/**
	 * @return R01MPresentationPage.lang
	 */
	public String getLang() {
		return lang;
	}
	
	/**
	 * @param theLang R01MPresentationPage.lang
	 */
	public void setLang(final String theLang) {
		this.lang = theLang;
	}
 }
