package com.solmevo.r01m.datastore;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MDataStoreAuthenticationException;
import com.solmevo.r01m.utils.R01MConstants;

import java.io.Serializable;

/**
 * Connection data and credentials used to open a datastore session. They are filled from the
 * application's properties by readDataFromProperties.
 */
public class R01MDataStoreAuthObject
     implements Serializable {
//--------------------------------------------------------------------------------------------
//	Variables globales
//--------------------------------------------------------------------------------------------
	private static final long serialVersionUID = -1537075250647596639L;

	// Application
	private String appCode;
	// Context 
	private R01MUserContext userCtx;
	
	// Authentication data needed to open a session on the datastore
	private String userOid = "";
	/**
	 * The empty defaults last only until readDataFromProperties runs. After that these fields hold
	 * whatever the lookup returns, possibly null.
	 */
	private String userRole = "";
	private String userPassword = "";
	private String protocol;
	private String serviceDomainName;
	private String servicePortNumber;
	private String csFactoryClassName;
	private String csFactoryName;
	
//--------------------------------------------------------------------------------------------
//	Métodos
//--------------------------------------------------------------------------------------------
	/**
	 * Constructor por defecto
	 */
	public R01MDataStoreAuthObject() {
	}
	/**
	 * Constructor
	 * @param newAppCode aplicación que se une a la sesión (apicontroller, maquetador, etc.)
	 */
	public R01MDataStoreAuthObject(final String newAppCode) {
		this();
		appCode = newAppCode;		
	}
	/**
	 * Constructor 
	 * @param newUserCtx Context de usuario en sesión
	 */
	public R01MDataStoreAuthObject(final R01MUserContext newUserCtx) {
		this();
		userCtx = newUserCtx;
	}
	/**
	 * Constructor 
	 * @param newAppCode aplicación que se une a la sesión (apicontroller, maquetador, etc.)
	 * @param newUserCtx Context de usuario en sesión
	 */
	public R01MDataStoreAuthObject(final String newAppCode,final R01MUserContext newUserCtx) {
		// The constructors assign appCode directly rather than through setAppCode. So
		// csFactoryName stays null until setAppCode or readDataFromProperties runs.
		this(newAppCode);
		userCtx = newUserCtx;
	}
	
	/**
	 * Obtiene los datos necesarios para poder realizar la apertura de la sesión de acceso al datastore
	 * @param theAppCode aplicación que se une a la sesión (apicontroller, maquetador, etc.)
	 * @param theUserCtx Context de usuario en sesión
	 * @throws R01MDataStoreAuthenticationException  Errores en el acceso al datastore
	 */
	public void fillAuthInfo(final String theAppCode, final R01MUserContext theUserCtx)
	throws R01MDataStoreAuthenticationException {

		// Both fields are overwritten before the properties are read, so they keep the new values
		// even when the read throws.
		appCode = theAppCode;
		userCtx = theUserCtx;
		
		// rellenar la propiedades específicas necesarias para poder abrir la sesión
		// con el datastore
		readDataFromProperties(theAppCode, this);
	}

	/**
	 * Únicamente rellena los datos propios del objeto de autenticación en el datastore
	 * @throws R01MDataStoreAuthenticationException Excepción de usuario
	 */
	public void readAuthorizationObject()
	throws R01MDataStoreAuthenticationException {
		
		// rellenar la propiedades específicas necesarias para poder abrir la sesión
		// con el datastore
		readDataFromProperties(appCode,this);

	} // readAuthorizationObject
	
	
	/**
	 * Creación del objeto de autenticación a partir del fichero properties
	 * @param theAppCode aplicación que se une a la sesión (apicontroller, maquetador, etc.)
	 * @param authObj objeto de autenticación que se rellena
	 * @throws R01MDataStoreAuthenticationException Excepción de usuario
	 */
	private static void readDataFromProperties(final String theAppCode,
										  R01MDataStoreAuthObject authObj)
	throws R01MDataStoreAuthenticationException {
				
		String protocolo;
		String effectiveAppCode;
		
		// A null or empty app code falls back to API_APPCODE for the lookups and the factory name.
		// The appCode field itself keeps the null or empty value.
		if (theAppCode == null || StringUtils.isEmptyString(theAppCode)) {
			effectiveAppCode = R01MConstants.API_APPCODE;
		}else {
			effectiveAppCode = theAppCode;
		}
		
		// Obtención de las properties a través de XMLProperties
		// ---> Service connection protocol
		protocolo = XMLProperties.get(effectiveAppCode, "contentServices/serviceBaseURL/protocol");
		
		// Protocol is the only property checked. The exception is thrown before any field is
		// written, so the object keeps its previous connection data. Missing host, port, factory
		// class or credentials are stored as returned, with no error.
		if (protocolo == null) {
			throw new R01MDataStoreAuthenticationException("El protocolo de conexión a contentServices es nulo. Revisa el fichero " + effectiveAppCode + ".properties.xml");
		}
		else {
			authObj.setProtocol(protocolo);
		}
		
		// ---> Server location
		authObj.setServiceDomainName(XMLProperties.get(effectiveAppCode,"contentServices/serviceBaseURL/hostName"));
		
		// ---> Server port
		authObj.setServicePortNumber( XMLProperties.get(effectiveAppCode,"contentServices/serviceBaseURL/port"));
		
		// ---> Service factory class
		authObj.setCsFactoryClassName(XMLProperties.get(effectiveAppCode,"contentServices/serviceFactory"));
		
		// ---> Service factory name (appCode + "AccessFactory")
		authObj.setCsFactoryName(effectiveAppCode + "AccessFactory");
		
		// ---> Datastore authentication data
		authObj.setUserOid(XMLProperties.get(effectiveAppCode,"contentServices/clientAuthentication/userName"));
		authObj.setUserPassword(XMLProperties.get(effectiveAppCode,"contentServices/clientAuthentication/userPassword"));
		authObj.setUserRole(XMLProperties.get(effectiveAppCode,"contentServices/clientAuthentication/userRole"));
	}

	
//--------------------------------------------------------------------------------------------
//	get/set
//--------------------------------------------------------------------------------------------
	public String getAppCode() {
		return appCode;
	}
	/**
	 * This also derives the factory name: "maquetador" gives "maquetadorAccessFactory", and a null
	 * code gives "nullAccessFactory".
	 */
	public void setAppCode(final String newAppCode) {
		appCode = newAppCode;
		// le ponemos el nombre standard
		setCsFactoryName(newAppCode + "AccessFactory");
	}
	public void setUserContext(final R01MUserContext theUserCtx){
		userCtx = theUserCtx;
	}
	public R01MUserContext getUserContext(){
		return userCtx;
	}
	public String getUserOid() {
		return userOid;
	}
	public void setUserOid(final String newUserOid) {
		userOid = newUserOid;
	}
	public String getUserPassword() {
		return userPassword;
	}
	public void setUserPassword(final String newUserPassword) {
		userPassword = newUserPassword;
	}
	public String getUserRole() {
		return userRole;
	}
	public void setUserRole(final String newUserRole) {
		userRole = newUserRole;
	}
	public String getProtocol() {
		return protocol;
	}
	public void setProtocol(final String newProtocol) {
		protocol = newProtocol;
	}
	
	public String getServiceDomainName() {
		return serviceDomainName;
	}
	public void setServiceDomainName(final String newServiceDomainName) {
		serviceDomainName = newServiceDomainName;
	}
	public String getServicePortNumber() {
		return servicePortNumber;
	}
	public void setServicePortNumber(String newServicePortNumber) {
		servicePortNumber = newServicePortNumber;
	}
	public String getServiceBaseURL() {
		String baseURL = "";
		if (getProtocol() != null &&  getServiceDomainName() != null &&  getServicePortNumber() != null) {
			baseURL  = getProtocol() + "://" + getServiceDomainName() + ":" + getServicePortNumber();
		}
		else {
			baseURL  = "Usage: protocol://serviceDomainName:servicePortNumber";
		}
		return baseURL;
	}
	public String getCsFactoryClassName() {
		return csFactoryClassName;
	}
	public void setCsFactoryClassName(final String newCsFactoryClassName) {
		csFactoryClassName = newCsFactoryClassName;
	}
	public String getCsFactoryName() {
		return csFactoryName;
	}
	/**
	 * Private, so the factory name can only be derived from the app code.
	 */
	private void setCsFactoryName(final String newCsFactoryName) {
		csFactoryName = newCsFactoryName;
	}
	public R01MUserContext getUserCtx() {
		return userCtx;
	}
	public void setUserCtx(final R01MUserContext theUserCtx) {
		userCtx = theUserCtx;
	}
	
}
