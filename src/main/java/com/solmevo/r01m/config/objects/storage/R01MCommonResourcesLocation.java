package com.solmevo.r01m.config.objects.storage;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.R01MConstants;

import java.io.Serializable;

/**
 * Informaci&oacute;n sobre el contenido comun resource
 */
public class R01MCommonResourcesLocation 
	 implements Serializable {
  
  private static final long serialVersionUID = 9102087941624153532L;
  
  
  /**
   * Static, so it is read once when the class loads. Later property changes do not affect it.
   * "_resources" is used when the property is absent.
   */
  public static final String DOCUMENT_RESOURCES_SUFFIX = XMLProperties.get(R01MConstants.API_APPCODE,"contentManager/renderModule/commonResources/documentInternalNameSuffix","_resources");
  
  /**
   * The fields are public, so they can be changed without the setters.
   */
  public String serverOid = null;
  public String dataStoreOid = null;
  public String areaOid = null;
  public String workAreaOid = null;
  
  /**
   * Read from XMLProperties each time an instance is constructed, falling back to the literal when
   * the property is missing. The same applies to family and type.
   */
  public String contentCluster = XMLProperties.get(R01MConstants.API_APPCODE,"contentManager/renderModule/commonResources/defaultResourcesContentCluster","euskadi"); 
  public String contentFamily = XMLProperties.get(R01MConstants.API_APPCODE,"contentManager/renderModule/commonResources/defaultResourcesContentFamily","informacion");
  public String contentType = XMLProperties.get(R01MConstants.API_APPCODE,"contentManager/renderModule/commonResources/defaultResourcesContentType","recurso_tecnico");
  public String contentName;
  
  
  
  
  /**
   * @return the serverOid
   */
  public String getServerOid() {
    return this.serverOid;
  }
  /**
   * @param theServerOid the serverOid to set
   */
  public void setServerOid(final String theServerOid) {
    this.serverOid = theServerOid;
  }
  /**
   * @return the dataStoreOid
   */
  public String getDataStoreOid() {
    return this.dataStoreOid;
  }
  /**
   * @param theDataStoreOid the dataStoreOid to set
   */
  public void setDataStoreOid(final String theDataStoreOid) {
    this.dataStoreOid = theDataStoreOid;
  }
  /**
   * @return the areaOid
   */
  public String getAreaOid() {
    return this.areaOid;
  }
  /**
   * @param theAreaOid the areaOid to set
   */
  public void setAreaOid(final String theAreaOid) {
    this.areaOid = theAreaOid;
  }
  /**
   * @return the workAreaOid
   */
  public String getWorkAreaOid() {
    return this.workAreaOid;
  }
  /**
   * @param theWorkAreaOid the workAreaOid to set
   */
  public void setWorkAreaOid(final String theWorkAreaOid) {
    this.workAreaOid = theWorkAreaOid;
  }
  /**
   * @return the contentCluster
   */
  public String getContentCluster() {
    return this.contentCluster;
  }
  /**
   * @param theContentCluster the contentCluster to set
   */
  public void setContentCluster(final String theContentCluster) {
    this.contentCluster = theContentCluster;
  }
  /**
   * @return the contentFamily
   */
  public String getContentFamily() {
    return this.contentFamily;
  }
  /**
   * @param theContentFamily the contentFamily to set
   */
  public void setContentFamily(final String theContentFamily) {
    this.contentFamily = theContentFamily;
  }
  /**
   * @return the contentType
   */
  public String getContentType() {
    return this.contentType;
  }
  /**
   * @param theContentType the contentType to set
   */
  public void setContentType(final String theContentType) {
    this.contentType = theContentType;
  }
  /**
   * @return the contentName
   */
  public String getContentName() {
    return this.contentName;
  }
  /**
   * @param theContentName the contentName to set
   */
  public void setContentName(final String theContentName) {
    this.contentName = theContentName;
  }
  /**
   * Realiza una consulta al conjunto de recursos communes y recupera el oid
   * @return el oid del contenido de los comunes resources 
   * @throws R01MContentModelException si se produce alg&uacute;n error en la consulta
   */
  public String getContentOid() throws R01MContentModelException {
    // Null is returned without querying when the content name is empty. Otherwise it is whatever
    // the content model lookup returns.
    String contentOid = null;
    
    if (!StringUtils.isEmptyString(this.getContentName())) {
      try {
       // The query runs under the master system user context, not the caller's. Only content type
       // and name identify the content; cluster and family are not passed.
       contentOid = R01MClientFactory.getContentModelAPI(R01MAuthManager.createMasterSystemUserContext())
                                        .getContentOidFromContentTypeAndName(this.getContentType(),
                                                                             this.getContentName());
      } catch(R01MSecurityException secExc) {
        // The security failure is wrapped so callers deal with a single exception type, with the
        // cause kept.
        throw new R01MContentModelException("Error en la validaci\u00f3n de la seguridad.",secExc);
      } 
    }
    return contentOid;                                                                   
  }
}
