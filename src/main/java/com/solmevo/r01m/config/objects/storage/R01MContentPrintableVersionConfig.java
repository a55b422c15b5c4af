package com.solmevo.r01m.config.objects.storage;

import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.utils.R01MConstants;

import java.io.Serializable;

/**
 * Portal y p&aacute;gina usados para generar las versiones imprimibles de los contenidos
 */
public class R01MContentPrintableVersionConfig
     implements Serializable {

  private static final long serialVersionUID = 7149333544921904171L;
  
  /**
   * Default portal and page are read from XMLProperties for each new instance. The literals are
   * used when the properties are missing.
   */
  private String portal = XMLProperties.get(R01MConstants.API_APPCODE,"contentManager/renderModule/contentPrintPreviewDefPortalPage/portal","r33");
  private String page   = XMLProperties.get(R01MConstants.API_APPCODE,"contentManager/renderModule/contentPrintPreviewDefPortalPage/page","print");  
  
  
  
  
  public R01MContentPrintableVersionConfig() {
    // default
  }
  /**
   * The field initializers still run first, so XMLProperties is read even here. The passed values,
   * null included, then replace the defaults.
   */
  public R01MContentPrintableVersionConfig(final String newPortal, final String newPage) {
    this.portal = newPortal;
    this.page = newPage;
 }
  /**
   * @return the portal
   */
  public String getPortal() {
    return this.portal;
  }
  /**
   * @param thePortal the portal to set
   */
  public void setPortal(final String thePortal) {
    this.portal = thePortal;
  }
  /**
   * @return the page
   */
  public String getPage() {
    return this.page;
  }
  /**
   * @param thePage the page to set
   */
  public void setPage(final String thePage) {
    this.page = thePage;
  }
  
}
