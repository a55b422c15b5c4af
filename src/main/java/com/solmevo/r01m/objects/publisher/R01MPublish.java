package com.solmevo.r01m.objects.publisher;

import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Objeto de datos que recoge la información relativa a la publicación de un proyecto en el modelo de datos de la aplicación de publicación.
 */
public class R01MPublish implements Serializable {
	
	private static final long serialVersionUID = -2591584539338082652L;
	
	/**
	 * These codes are public static but not final, so any code can reassign them for every
	 * instance. The programmed and expiration fields are meant to hold them.
	 */
	public static String PROGRAMMED_YES = "1";
	public static String PROGRAMMED_NO = "0";
	
	/**
	 * Same "1"/"0" convention as the programmed codes. Nothing in this class checks that
	 * expiration actually holds one of them.
	 */
	public static String EXPIRATION_YES = "1";
	public static String EXPIRATION_NO = "0";

	//Prefijo del fichero de publicación de contenidos
	public static final String DEPLOYMENTPUBLISHNAMEPREFIX_CONTENT = XMLProperties.getProperty(R01MConstants.API_APPCODE, "publisher/deploymentNamePrefix/deploymentPublishNamePrefixContent","pub_");
	//Prefijo del fichero de publicación de recursos en el entorno de publicación de contenidos
	public static final String DEPLOYMENTPUBLISHNAMERESOURCEPREFIX_CONTENT = XMLProperties.getProperty(R01MConstants.API_APPCODE, "publisher/deploymentNamePrefix/deploymentPublishNamePrefixResourceContent","pub_resource_");
	//Prefijo del fichero listado de recursos en el entorno de publicación de contenidos
	public static final String DEPLOYMENTPUBLISHNAMERESOURCEFILELISTPREFIX = XMLProperties.getProperty(R01MConstants.API_APPCODE, "publisher/deploymentNamePrefix/deploymentPublishNamePrefixResourceFilelistContent","pub_resource_filelist_");
	//Prefijo del desinstalador de recursos en el entorno de publicación de contenidos
	public static final String DEPLOYMENTUNPUBLISHNAMERESOURCEFILELISTPREFIX = XMLProperties.getProperty(R01MConstants.API_APPCODE, "publisher/deploymentNamePrefix/deploymentUnPublishNamePrefixResourceFilelistContent","unpub_resource_filelist_");
	//Prefijo del fichero de publicación de recursos en el entorno de portal corporativo
	public static final String DEPLOYMENTPUBLISHNAMERESOURCEPREFIX_PORTAL = XMLProperties.getProperty(R01MConstants.API_APPCODE, "publisher/deploymentNamePrefix/deploymentPublishNamePrefixResourcePortal","pub_resource_");	
	//Prefijo del fichero de publicación de los recursos de los contenidos en el entorno de publicación de contenidos
	public static final String DEPLOYMENTPUBLISHNAMECONTENTRESOURCEPREFIX_CONTENT = XMLProperties.getProperty(R01MConstants.API_APPCODE, "publisher/deploymentNamePrefix/deploymentPublishNamePrefixContentResourceDocuments","pub_contentResources_");	
	//Prefijo del fichero de despublicación de recursos en el entorno de portal corporativo
	public static final String DEPLOYMENTUNPUBLISHNAMERESOURCEPREFIX_PORTAL = XMLProperties.getProperty(R01MConstants.API_APPCODE, "publisher/deploymentNamePrefix/deploymentUnPublishNamePrefixResourcePortal","unpub_resource_");	
	//Prefijo del fichero de despublicación de recursos en el entorno de publicación de contenidos
	public static final String DEPLOYMENTUNPUBLISHNAMERESOURCEPREFIX_CONTENT = XMLProperties.getProperty(R01MConstants.API_APPCODE, "publisher/deploymentNamePrefix/deploymentUnPublishNamePrefixResourceContent","unpub_resource_");
	//Prefijo del desinstalador en el entorno de publicación de contenidos
	public static final String DEPLOYMENTUNPUBLISHNAMEPREFIX_CONTENT = XMLProperties.getProperty(R01MConstants.API_APPCODE, "publisher/deploymentNamePrefix/deploymentUnPublishNamePrefixContent","unpub_");	
	//Prefijo del fichero de publicación en el entorno de portal corporativo
	public static final String DEPLOYMENTPUBLISHNAMEPREFIX_PORTAL = XMLProperties.getProperty(R01MConstants.API_APPCODE, "publisher/deploymentNamePrefix/deploymentPublishNamePrefixPortal","pub_portal_");	
	//Prefijo del desinstalador en el entorno de portal corporativo
	public static final String DEPLOYMENTUNPUBLISHNAMEPREFIX_PORTAL = XMLProperties.getProperty(R01MConstants.API_APPCODE, "publisher/deploymentNamePrefix/deploymentUnPublishNamePrefixPortal","unpub_portal_");	
	//Prefijo del desinstalador de los recursos de los contenidos en el entorno de publicación de contenidos
	public static final String DEPLOYMENTUNPUBLISHNAMECONTENTRESOURCEPREFIX_CONTENT = XMLProperties.getProperty(R01MConstants.API_APPCODE, "publisher/deploymentNamePrefix/deploymentUnPublishNamePrefixContentResourceDocuments","unpub_contentResources_");	
	//Prefijo del fichero de publicación del sistema en el entorno de publicación
	public static final String DEPLOYMENTPUBLISHNAMEPREFIX_SYSTEM = XMLProperties.getProperty(R01MConstants.API_APPCODE, "publisher/deploymentNamePrefix/deploymentPublishNamePrefixSystem","pub_system_");	
	//Prefijo del fichero de publicación de paquete de datos (open-data)
	public static final String DEPLOYMENTPUBLISHNAMEPREFIX_OPENDATA = XMLProperties.getProperty(R01MConstants.API_APPCODE, "publisher/deploymentNamePrefix/deploymentPublishNamePrefixOpendata","pub_packagezip_");	
	
	//Logical publication por defecto
	public static final String DEFAULT_LOGICAL_PUBLICATION = XMLProperties.getProperty(R01MConstants.API_APPCODE, "publisher/defaultLogicalPublication","Inter");	
	
	
	/**
	 * Constructor por defecto.
	 */
	public R01MPublish() {
		// Each new instance asks for a fresh OID, so creating the object depends on the GUID
		// dispenser being available.
		try {
			oid = R01MUtils.generateNewOid(R01MConstants.PUBLISHER_APPCODE);
		}catch(GUIDDispenserException guidDispEx) {
			// The stack trace goes to standard output, not to a logger. Construction still
			// succeeds, with "error-unknown-" followed by a random UUID, distinct for each failure.
			guidDispEx.printStackTrace(System.out);
			oid = "error-unknown-" + UUID.randomUUID().toString();
		}
	}
	
	/**
	 * Only oid is private. Every other field below is public and can be changed directly,
	 * bypassing the setters.
	 */
	private String oid = null;
	/**
	 * These hold the "1"/"0" codes defined above. A null value is neither yes nor no.
	 */
	public String programmed = null;
	public String expiration = null;
	public String source = null;
	public String user = null;
	/**
	 * Dates are kept as plain strings. Nothing here parses them or checks their format, so
	 * ordering or comparison is up to the caller.
	 */
	public String requestdate = null;
	public String programmeddate = null;
	public String expirationdate = null;
	public String enddate = null;
	public String status = null;
	/**
	 * Raw lists, initialised empty. Going by the getter documentation, destinations holds
	 * R01MPublicationDestination objects and resourcesList holds R01MPublicationResource objects.
	 * Nothing enforces the element type.
	 */
	public List destinations = new ArrayList();
	public List resourcesList = new ArrayList();
	/**
	 * There is no initialiser, so getProperties returns null until setProperties is called.
	 */
	public Map<String, String> properties;
	public String fileListSource = null;
	// Prefijo del deployment a utilizar para la publicación
	private String deploymentNamePrefix = R01MPublish.DEPLOYMENTPUBLISHNAMEPREFIX_CONTENT;
	// Agrupación bajo la que se muestra la publicacion actual
	private String logicalPublicationOid = R01MPublish.DEFAULT_LOGICAL_PUBLICATION;
	
	/** 
	 * Obtiene el OID de una publicación.
	 * @return
	 */
	public String getOid() {
		return this.oid;
	}
	
	/** 
	 * Establece el OID de una publicación.
	 * @param theOid
	 */
	public void setOid(final String theOid) {
		this.oid = theOid;
	}
	
	/** 
	 * Obtiene el listado de destinos para una publicación, en forma de objetos de tipo {@link com.solmevo.r01m.objects.publisher.R01MPublicationDestination}.
	 * @return
	 */
	public List getDestinations() {
		// Returns the live list, not a copy. Adding to it changes this publication.
		return destinations;
	}
	
	/** 
	 * Establece el listado de destinos para una publicación, en forma de objetos de tipo {@link com.solmevo.r01m.objects.publisher.R01MPublicationDestination}.
	 * @param theDestinations
	 */
	public void setDestinations(final List theDestinations) {
		// Stores the caller's reference as given, including null. Later changes to that list are
		// seen here.
		this.destinations = theDestinations;
	}
	
	/** 
	 * Obtiene la fecha de finalización de una operación de publicación en formato UTC.
	 * @return
	 */
	public String getEnddate() {
		return this.enddate;
	}
	
	/** 
	 * Establece la fecha de finalización de una operación de publicación en formato UTC.
	 * @param theEnddate
	 */
	public void setEnddate(final String theEnddate) {
		this.enddate = theEnddate;
	}
	
	/** 
	 * Informa si una publicación dispone de fecha de caducidad.
	 * @return Código que indica si una publicación dispone o no de caducidad. Puede contener los valores {@link #EXPIRATION_YES} o {@link #EXPIRATION_NO}.
	 */
	public String getExpiration() {
		return this.expiration;
	}
	
	/** 
	 * Establece si una publicación dispone de fecha de caducidad.
	 * @param theExpiration Código que indica si una publicación dispone o no de caducidad. Puede contener los valores {@link #EXPIRATION_YES} o {@link #EXPIRATION_NO}.
	 */
	public void setExpiration(final String theExpiration) {
		this.expiration = theExpiration;
	}
	
	/** 
	 * Obtiene la fecha de caducidad de una publicación.
	 * @return
	 */
	public String getExpirationdate() {
		return this.expirationdate;
	}
	
	/** 
	 * Establece la fecha de caducidad de una publicación.
	 * @param theExpirationdate
	 */
	public void setExpirationdate(final String theExpirationdate) {
		this.expirationdate = theExpirationdate;
	}
	
	/** 
	 * Obtiene el origen del listado de ficheros relativos al contenido que va a ser publicado.
	 * @return
	 */
	public String getFileListSource() {
		return fileListSource;
	}
	
	/** 
	 * Establece el origen del listado de ficheros relativos al contenido que va a ser publicado.
	 * @param theFileListSource
	 */
	public void setFileListSource(final String theFileListSource) {
		this.fileListSource = theFileListSource;
	}
	
	/** 
	 * Obtiene el código que indica si una publicación es manual o programada.
	 * @return
	 */
	public String getProgrammed() {
		return this.programmed;
	}
	
	/** 
	 * Establece el código que indica si una publicación es manual o programada.
	 * @param theProgrammed
	 */
	public void setProgrammed(final String theProgrammed) {
		this.programmed = theProgrammed;
	}
	
	/** 
	 * Obtiene la fecha programada de publicación.
	 * @return
	 */
	public String getProgrammeddate() {
		return this.programmeddate;
	}
	
	/** 
	 * Establece la fecha programada de publicación.
	 * @param theProgrammedDate
	 */
	public void setProgrammeddate(final String theProgrammedDate) {
		this.programmeddate = theProgrammedDate;
	}
	
	/** 
	 * Obtiene la colección de propiedades asociadas a una publicación.
	 * @return
	 */
	public Map<String, String> getProperties() {
		// May be null when no properties were ever set.
		return this.properties;
	}
	
	/** 
	 * Establece la colección de propiedades asociadas a una publicación.
	 * @param theProperties
	 */
	public void setProperties(final Map<String, String> theProperties) {
		this.properties = theProperties;
	}
	
	/**
	 * Obtiene la fecha de la petición de publicación en formato UTC.
	 * @return
	 */
	public String getRequestdate() {
		return requestdate;
	}
	
	/**
	 * Establece la fecha de la petición de publicación en formato UTC.
	 * @param theRequestdate
	 */
	public void setRequestdate(final String theRequestdate) {
		this.requestdate = theRequestdate;
	}
	
	/**
	 * Obtiene el listado de recursos del contenido, en forma de objetos de tipo {@link com.solmevo.r01m.objects.publisher.R01MPublicationResource}.
	 * @return
	 */
	public List getResourcesList() {
		return this.resourcesList;
	}
	
	/**
	 * Establece el listado de recursos del contenido, en forma de objetos de tipo {@link com.solmevo.r01m.objects.publisher.R01MPublicationResource}.
	 * @param theResourcesList
	 */
	public void setResourcesList(final List theResourcesList) {
		// Stores the caller's reference as given, including null.
		this.resourcesList = theResourcesList;
	}
	
	/**
	 * obtiene el identificador de la ruta de procedencia del contenido del proyecto.
	 * @return
	 */
	public String getSource() {
		return this.source;
	}
	
	/**
	 * Establece el identificador de la ruta de procedencia del contenido del proyecto.
	 * @param theSource
	 */
	public void setSource(final String theSource) {
		this.source = theSource;
	}
	
	/**
	 * Obtiene el código de estado de una publicación.
	 * @return
	 */
	public String getStatus() {
		return this.status;
	}
	
	/**
	 * Establece el código de estado de una publicación.
	 * @param theStatus
	 */
	public void setStatus(final String theStatus) {
		this.status = theStatus;
	}
	
	/**
	 * Obtiene el identificador Izenpe del usuario que solicita una publicación.
	 * @return
	 */
	public String getUser() {
		return this.user;
	}
	
	/**
	 * Establece el identificador Izenpe del usuario que solicita una publicación.
	 * @param theUser
	 */
	public void setUser(final String theUser) {
		this.user = theUser;
	}

	
	/**
	 * Obtiene el prefijo a usar en los ficheros de despliegue para la publicación.
	 * @return un prefijo    
	 */
	
	public String getDeploymentNamePrefix() {
	    // Defaults to DEPLOYMENTPUBLISHNAMEPREFIX_CONTENT, which is read from configuration once
	    // when the class loads (fallback "pub_"). Several prefixes share a fallback. For example,
	    // the content and portal resource prefixes both default to "pub_resource_", so they differ
	    // only if configured differently.
	    return deploymentNamePrefix;
	}

	/**
	 * Establece el prefijo a usar en los ficheros de despliegue para la publicación.
	 * @param newDeploymentNamePrefix
	 */
	public void setDeploymentNamePrefix(String newDeploymentNamePrefix) {
	    // Any string, including null, is accepted. Callers normally pass one of the DEPLOYMENT*
	    // constants, as the test does with the portal prefix.
	    deploymentNamePrefix = newDeploymentNamePrefix;
	}
	
	
	/**
	 * Obtiene el valor de la agrupacion lógica bajo la cual se mostrará la publicación en futuras listas. 
	 * @return agrupacion lógica de la publicacción   
	 */
	
	public String getLogicalPublicationOid() {
	    // Defaults to DEFAULT_LOGICAL_PUBLICATION, which is the configured value or "Inter" when
	    // the property is missing.
	    return logicalPublicationOid;
	}

	/**
	 * Establece la agrupacion lógica bajo la cual se mostrará la publicación en futuras listas.
	 * @param newLogicalPublicationOid
	 */
	public void setLogicalPublicationOid(String newLogicalPublicationOid) {
		logicalPublicationOid = newLogicalPublicationOid;
	}
	

}
