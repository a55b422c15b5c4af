package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BaseAPI;
import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.utils.R01MConstants;

/**
 * <code>BaseApi</code> contains only some basic functions to serve BusinessDelegates to all the application
 * Applications must extend this class and implement their own functionalities
 * a R01M base API
 */
public class R01MBaseAPI
  extends BaseAPI {

  /** OID del API (se pasa por el constructor) */
  protected String oid;
  /**
   * Constructor de clase
   */
  public R01MBaseAPI() {
  	super();
  }
  /**
   * Constructor de clase
   * @param newOid el OID con el que se identifica al objeto en el businessDelegate
   */
  protected R01MBaseAPI(final String newOid) {
    // this() runs the no-arg constructor, and so super(), before oid is set.
    this();
    this.oid = newOid;
  }
  /**
   * Devuelve el bzd existente en r01m con el oid pasado en el constructor
   * @return el bzd con el oid pasado en el constructor
   * @throws BzdConfigException si la configuración del bzd falla
   */
  public Object getBzd() throws BzdConfigException {
    // Uses the oid from the constructor, which is null after the no-arg constructor. Configuration
    // errors propagate unchanged as BzdConfigException.
    return super.getBzd(R01MConstants.API_APPCODE,this.oid);
  }
  /**
   * Devuelve el bzd existente en r01m
   * @param bzdOid el OID con el que se identifica al objeto en el businessDelegate
   * @return el bzd con el OID pasado
   * @throws R01MConfigLoadException si el businessDelegateObjectsProvider no se ha configurado
   */
  public Object getBzd(final String bzdOid) throws R01MConfigLoadException {
    try {
      // Unlike getBzd(), configuration errors here are wrapped in R01MConfigLoadException.
      return super.getBzd(R01MConstants.API_APPCODE,bzdOid);
    } catch (BzdConfigException bzdCfgEx) {
      throw new R01MConfigLoadException("Revisa el fichero de propiedades de R01M: Error en la configuracion del businessDelegate del API de configuracion."
                                        ,bzdCfgEx);
    }
  }
  /**
   * Devuelve el bzd existente en r01p con el oid pasado en el constructor
   * @return el bzd con el oid pasado en el constructor
   * @throws BzdConfigException si la configuración del bzd falla
   */
  public Object getR01Bzd() throws BzdConfigException {
    // Same lookup as getBzd(), but under INTERNALAPI_APPCODE.
    return super.getBzd(R01MConstants.INTERNALAPI_APPCODE,this.oid);
  }
  /**
   * Devuelve el bzd existente en r01p
   * @param bzdOid el OID con el que se identifica al objeto en el businessDelegate
   * @return el bzd con el OID pasado
   * @throws BzdConfigException si el businessDelegateObjectsProvider no se ha configurado
   */
  public Object getR01Bzd(final String bzdOid) throws BzdConfigException {
    try {
      return super.getBzd(R01MConstants.INTERNALAPI_APPCODE,bzdOid);
    } catch (BzdConfigException bzdCfgEx) {
      // Rethrows the same exception type with a hint message and keeps the original as the cause.
      throw new BzdConfigException("Revisa el fichero de propiedades de R01P: Error en la configuracion del businessDelegate del API de configuracion."
                                        ,bzdCfgEx);
    }
  }
}
