package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MPortalModelException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.datastore.R01MDataStoreItem;
import com.solmevo.r01m.objects.portalmodel.R01MPortal;
import com.solmevo.r01m.services.bzd.R01MPortalDataManagerBzd;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Cliente del API de Datos de portal.
 * <p>Da acceso a los ficheros de datos de un portal (paginas, templates, AVs y recursos)
 * delegando en el {@link R01MPortalDataManagerBzd}.</p>
 * <p>Cada operacion deja en el log "r01m.dataAPI" una traza de inicio y otra de fin
 * delimitadas por los separadores {@link #LOG_SEP_INI} y {@link #LOG_SEP_END}.</p>
 */
@SuppressWarnings("unchecked")
public class R01MPortalDataAPI
	 extends R01MBaseAPI {

	/////////////////////////////////////////////////////////////////////////////////////////
	//  LOGGING ITEMS
	/////////////////////////////////////////////////////////////////////////////////////////
	private static final String LOG_SEP_INI = "\r\n\r\n\r\n\r\n\r\n\r\n"
    										+ ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n"; 
	/**
	 * The closing separator mirrors LOG_SEP_INI. It is one rule line with six CRLF blank lines
	 * after it, while LOG_SEP_INI has them before. Each operation therefore shows up as its own
	 * block in the shared "r01m.dataAPI" log.
	 */
	private static final String LOG_SEP_END =  "\r\n"
			 								+ ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n"
											+ "\r\n\r\n\r\n\r\n\r\n\r\n";	
	/////////////////////////////////////////////////////////////////////////////////////////
	//  FIELDS
	/////////////////////////////////////////////////////////////////////////////////////////
	private transient R01MUserContext _userCtx = new R01MUserContext();			// El contexto de usuario
	/**
	 * This stays null when the instance is built from a null R01MPortal. No method here checks it,
	 * so every call then goes to the delegate and into the log with a null oid.
	 */
	private transient String _portalOid = null;									// El oid del portal
	
	/////////////////////////////////////////////////////////////////////////////////////////
	//  CONSTRUCTOR
	/////////////////////////////////////////////////////////////////////////////////////////
	private R01MPortalDataAPI() { 
		// Both public constructors chain through here, so every instance passes the same
		// "portalModelData" name to R01MBaseAPI.
		super("portalModelData"); 
	}
	
	/**
	 * Constructor	que acepta el contexto de usuario y el portal asociado
	 * @param newUserCtx el contexto de usuario
	 * @param newPortal el portal del modelo
	 */
	public R01MPortalDataAPI(final R01MUserContext newUserCtx,
							 final R01MPortal newPortal) { 
		// The given context replaces the default one even when it is null. With a null context,
		// every operation throws R01MSecurityException before anything is logged or delegated.
		this();
		_userCtx = newUserCtx;
		// A null portal only produces a warning, not an exception, and leaves _portalOid null.
		if (newPortal != null) {
			_portalOid = newPortal.getOid();			
		} else {
			R01FLog.to("r01m.dataAPI")
				   .warning("ERROR al instanciar el API de Datos para portales... el portal suministrado es nulo!!!");
		}
	} 
	/**
	 * This constructor takes the oid directly. Unlike the R01MPortal constructor, it logs nothing
	 * when the oid is null.
	 */
	public R01MPortalDataAPI(final R01MUserContext newUserCtx,
							 final String newPortalOid) { 
		this();
		_userCtx = newUserCtx;
		_portalOid = newPortalOid;
	} 
	
	/////////////////////////////////////////////////////////////////////////////////////////
	//  METHODS
	/////////////////////////////////////////////////////////////////////////////////////////
	/****************************************************************************************
	 *			METODOS DE LECTURA
	 ****************************************************************************************/
	/**
	 * Obtiene el HTML de administracion de una pagina del modelo del portal
	 * @param pageInternalName el nombre interno de la página
	 * @return HTML de administración
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public InputStream downloadAdminPage(final String pageInternalName) 
			throws R01MSecurityException, R01MPortalModelException {
		// Every operation starts with this check, ahead of the init trace, so a rejected call
		// leaves no trace in "r01m.dataAPI".
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "downloadAdminPage > portalOid=" + _portalOid;		
		
		// Only BzdConfigException is translated below. Security and model exceptions raised by the
		// delegate reach the caller unchanged.
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);
            
            // [DELEGATE]: Obtengo el InputStream del HTML de administracion de la pagina
			InputStream is = ((R01MPortalDataManagerBzd)this.getBzd())
									.doDownloadAdminPage(_userCtx,
												 	     _portalOid,
												 	     pageInternalName);
            // This is reached only when the delegate returns. If the delegate throws, the log
            // holds an init trace with no matching end trace.
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
			
			// The stream is returned as the delegate produced it and is not closed here, so the
			// caller owns it.
			return is;
			
		} catch (BzdConfigException bzdCfgEx) {
			// The cause is kept so that configuration problems surface as the checked
			// R01MPortalModelException every method declares.
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}		
	}
	/**
	 * Obtiene el HTML de administracion de una pagina del modelo del portal BY CHUNK
	 * @param pageInternalName el nombre interno de la página
	 * @param offset
	 * @param length
	 * @return HTML de administración BY CHUNK
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public byte[] downloadAdminPageChunk(final String pageInternalName,
			 				  			 final long offset, final int length) 
			throws R01MSecurityException, R01MPortalModelException {
		// offset and length are passed to the delegate without any check here. Their bounds and
		// meaning are decided there.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "downloadAdminPageChunk > portalOid=" + _portalOid;		
		
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);
            
            // [DELEGATE]: Obtengo un trozo del HTML de administracion de la pagina
			final byte[] bytes = ((R01MPortalDataManagerBzd)this.getBzd())
									.doDownloadAdminPageChunk(_userCtx,
												 	     	  _portalOid,
												 	     	  pageInternalName,
												 	     	  offset,length);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
			
			return bytes;
			
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}		
	}
	/**
	 * Obtiene el HTML web de una pagina del modelo del portal
	 * @param pageInternalName el nombre interno de la página
	 * @return La página web en formato {@link InputStream}
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public InputStream downloadPage(final String pageInternalName) 
			throws R01MSecurityException, R01MPortalModelException {
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "downloadPage > portalOid=" + _portalOid;
		
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);

            
            // [DELEGATE]: Obtengo el Inputstream del fichero de una página del modelo
			InputStream is = ((R01MPortalDataManagerBzd)this.getBzd())
									.doDownloadPage(_userCtx,
												 	_portalOid,
												 	pageInternalName);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
			
			// As with the other download methods, the returned stream stays open for the caller.
			return is;
			
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}		
	}
	/**
	 * Obtiene el HTML web de una pagina del modelo del portal BY CHUNK
	 * @param portalOid no se usa: se usa el oid del portal de esta instancia
	 * @param pageInternalName el nombre interno de la página
	 * @param offset
	 * @param length
	 * @return La página web en formato byte[] BY CHUNK
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public byte[] downloadPageChunk(final String portalOid,
									final String pageInternalName,
					 				final long offset, final int length) 
			throws R01MSecurityException, R01MPortalModelException {
		// Only _portalOid reaches the delegate and the log. A different portalOid argument has no
		// effect, so this method always reads from this instance's portal.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "downloadPageChunk > portalOid=" + _portalOid;
		
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);

            
            // [DELEGATE]: Obtengo un trozo del fichero de una página del modelo
			final byte[] bytes = ((R01MPortalDataManagerBzd)this.getBzd())
									.doDownloadPageChunk(_userCtx,
												 	     _portalOid,
												 	     pageInternalName,
												 	     offset,length);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
			
			return bytes;
			
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}		
	}
	/**
	 * Obtiene el HTML de un template del portal
	 * @param templateInternalName el nombre interno del template
	 * @return El template en formato {@link InputStream}
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public InputStream downloadTemplate(final String templateInternalName) 
			throws R01MSecurityException, R01MPortalModelException {
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "downloadTemplate > portalOid=" + _portalOid;
		
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);

            
            // [DELEGATE]: Obtengo el html del template
			InputStream is = ((R01MPortalDataManagerBzd)this.getBzd())
									.doDownloadTemplate(_userCtx,
												 	    _portalOid,
												 	    templateInternalName);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
			
			return is;
			
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}		
	}
	/**
	 * Obtiene el HTML de un template del portal BY CHUNK
	 * @param templateInternalName el nombre interno del template
	 * @param offset
	 * @param length
	 * @return El template en formato byte[] BY CHUNK
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public byte[] downloadTemplateChunk(final String templateInternalName,
					 				  		 final long offset, final int length) 
			throws R01MSecurityException, R01MPortalModelException {
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "downloadTemplateChunk > portalOid=" + _portalOid;
		
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);

            
            // [DELEGATE]: Obtengo un trozo del html del template
			final byte[] bytes = ((R01MPortalDataManagerBzd)this.getBzd())
									.doDownloadTemplateChunk(_userCtx,
																   _portalOid,
																   templateInternalName,
																   offset,length);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
			
			return bytes;
			
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}		
	}
	/**
	 * Obtiene un AV (advanced block) del portal
	 * @param avType tipo del AV
	 * @param avLang idioma
	 * @param avOid oid del AV
	 * @return El AV en formato {@link InputStream}
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public InputStream downloadAV(final String avType, final String avLang, final String avOid) 
			throws R01MSecurityException, R01MPortalModelException {
		// The delegate receives the portal oid first, then avType, avLang and avOid, in the same
		// order as this method's parameters.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "downloadAV > portalOid=" + _portalOid;
		
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);

            
            // [DELEGATE]: Obtengo el AV
			InputStream is = ((R01MPortalDataManagerBzd)this.getBzd())
									.doDownloadAV(_userCtx,
												  _portalOid,avType,
												  avLang,
												  avOid);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
			
			return is;
			
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}		
	}
	/**
	 * Obtiene un AV (advanced block) del portal BY CHUNK
	 * @param avType tipo del AV
	 * @param avLang idioma
	 * @param avOid oid del AV
	 * @param offset
	 * @param length
	 * @return El AV en formato byte[] BY CHUNK
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public byte[] downloadAVChunk(final String avType, final String avLang, final String avOid,
					 				  		 final long offset, final int length) 
			throws R01MSecurityException, R01MPortalModelException {
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "downloadAVChunk > portalOid=" + _portalOid;
		
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);

            
            // [DELEGATE]: Obtengo un trozo del AV
			final byte[] bytes = ((R01MPortalDataManagerBzd)this.getBzd())
									.doDownloadAVChunk(_userCtx,
											   _portalOid,
											   avType,avLang,avOid,
											   offset,length);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
			
			return bytes;
			
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}		
	}
	/**
	 * Obtiene un recurso de un portal
	 * @param resourceType El tipo de recurso que forma parte del portal
	 * @param resourceName El nombre del recurso
	 * @return Inputstream con el contenido del fichero
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public InputStream downloadPortalResource(final int resourceType, final String resourceName) 
			throws R01MSecurityException, R01MPortalModelException {
		// resourceType is an int code that is handed to the delegate unchanged. Its valid values
		// are defined there.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "downloadPortalResource > portalOid=" + _portalOid;
		
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);
            
            // [DELEGATE]: Obtengo el InputStream del recurso
			InputStream is = ((R01MPortalDataManagerBzd)this.getBzd())
									.doDownloadPortalResource(_userCtx,
												 	     	  _portalOid,
												 	     	  resourceType,resourceName);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
			
			return is;
			
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}		
	}
	/**
	 * Obtiene un recurso de un portal BY CHUNK
	 * @param resourceType El tipo de recurso que forma parte del portal
	 * @param resourceName El nombre del recurso
	 * @param offset
	 * @param length
	 * @return byte[] con el contenido del fichero BY CHUNK
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public byte[] downloadPortalResourceChunk(final int resourceType, final String resourceName,
									 final long offset, final int length) 
			throws R01MSecurityException, R01MPortalModelException {
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "downloadPortalResourceChunk > portalOid=" + _portalOid;
		
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);
            
            // [DELEGATE]: Obtengo un trozo del recurso
			final byte[] bytes = ((R01MPortalDataManagerBzd)this.getBzd())
									.doDownloadPortalResourceChunk(_userCtx,
												 	     	  	   _portalOid,
												 	     	   	   resourceType,resourceName,
												 	     	   	   offset,length);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
			
			return bytes;
			
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}		
	}
	/**
	 * Obtiene un fichero de un portal
	 * @param resourceWARelPath El path relativo al work area del portal
	 * @return Inputstream con el contenido del fichero
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public InputStream downloadPortalFile(final String resourceWARelPath) 
			throws R01MSecurityException, R01MPortalModelException {
		// Unlike most operations, this description also carries the relative path, so traces for
		// different files can be told apart.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "downloadPortalFile > portalOid=" + _portalOid
							+ " resourceWARelPath=" + resourceWARelPath; 
		
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);
            
            // [DELEGATE]: Obtengo el InputStream del fichero
			InputStream is = ((R01MPortalDataManagerBzd)this.getBzd())
									.doDownloadPortalFile(_userCtx,
												 	     	  _portalOid,
												 	     	  resourceWARelPath);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
			
			return is;
			
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}		
	}
	/**
	 * Obtiene un fichero de un portal BY CHUNK
	 * @param resourceWARelPath El path relativo al work area del portal
	 * @param offset
	 * @param length
	 * @return byte[] con el contenido del fichero BY CHUNK
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public byte[] downloadPortalFileChunk(final String resourceWARelPath, 
			 							  final long offset, final int length) 
			throws R01MSecurityException, R01MPortalModelException {
		// The description for this call carries the path and the range as offset:length. For
		// example, offset 1024 with length 512 is logged as "offset=1024:512".
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "downloadPortalFileChunk > portalOid=" + _portalOid
							+ " resourceWARelPath=" + resourceWARelPath
							+ " offset=" + offset + ":" + length; 
		
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);
            
            // [DELEGATE]: Obtengo un trozo del fichero
			final byte[] bytes = ((R01MPortalDataManagerBzd)this.getBzd())
									.doDownloadPortalFileChunk(_userCtx,
												 	     	  _portalOid,
												 	     	  resourceWARelPath,
												 	     	  offset,length);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
			
			return bytes;
			
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}		
	}	
	/**
	 * Obtiene un recurso de un AV
	 * @param avType tipo del AV
	 * @param resourceType El tipo de recurso
	 * @param resourceName El nombre del recurso
	 * @return Inputstream con el contenido del fichero
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public InputStream downloadAVResource(final String avType, final String resourceType, final String resourceName) 
			throws R01MSecurityException, R01MPortalModelException {
		// Here resourceType is a String, whereas downloadPortalResource takes an int.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "downloadAVResource > portalOid=" + _portalOid;
		
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);
            
            // [DELEGATE]: Obtengo el InputStream del recurso del AV
			final InputStream is = ((R01MPortalDataManagerBzd)this.getBzd())
									.doDownloadAVResource(_userCtx,
												 	     	  	 _portalOid,
												 	     	  	 avType,
												 	     	  	 resourceType,resourceName);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
			
			return is;
			
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}		
	}	
	/**
	 * Obtiene un recurso de un AV BY CHUNK
	 * @param avType tipo del AV
	 * @param resourceType El tipo de recurso
	 * @param resourceName El nombre del recurso
	 * @param offset
	 * @param length
	 * @return byte[] con el contenido del fichero BY CHUNK
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public byte[] downloadAVResourceChunk(final String avType, final String resourceType, final String resourceName,
							   	 		  final long offset, final int length) 
			throws R01MSecurityException, R01MPortalModelException {
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "downloadAVResourceChunk > portalOid=" + _portalOid;
		
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);
            
            // [DELEGATE]: Obtengo un trozo del recurso del AV
			final byte[] bytes = ((R01MPortalDataManagerBzd)this.getBzd())
											         .doDownloadAVResourceChunk(_userCtx,
																		       	     	_portalOid,
																		       	     	avType,
																		       	     	resourceType,resourceName,
																		       	     	offset,length);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
			
			return bytes;
			
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}		
	}	

	/****************************************************************************************
	 *			METODOS DE UPLOAD
	 ****************************************************************************************/
	/**
	 * Sube el html de administracion de una pagina del modelo del portal
	 * @param pageInternalName el nombre interno de la pagina
	 * @param pageHtml el html de administracion
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public void uploadAdminPage(final String pageInternalName,
								final InputStream pageHtml) 
			throws R01MSecurityException, R01MPortalModelException {
		// The stream is handed to the delegate as is. This method neither reads nor closes it.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "uploadAdminPage > portalOid=" + _portalOid;
		
		try {
	        R01FLog.to("r01m.dataAPI")
	        	   .info( LOG_SEP_INI
	               		 + "CLIENT DATA API (init): " + opDesc);
            
			// [DELEGATE] : Sube el html de administracion de la página
			((R01MPortalDataManagerBzd)this.getBzd()).doUploadAdminPage(_userCtx,
																	    _portalOid,
																		pageInternalName,
																		pageHtml);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
		} catch (BzdConfigException bzdCfgEx) {			
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
	/**
	 * Sube el html de administracion de una pagina del modelo del portal BY CHUNK
	 * @param pageInternalName el nombre interno de la pagina
	 * @param pageHtmlChunk el trozo del html de administracion
	 * @param offset
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public void uploadAdminPageChunk(final String pageInternalName,
									 final byte[] pageHtmlChunk,final long offset) 
			throws R01MSecurityException, R01MPortalModelException {
		// Each call sends a single chunk with its offset and keeps no state between calls. Sending
		// all chunks, and at the right offsets, is left to the caller.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "uploadAdminPageChunk > portalOid=" + _portalOid;
		
		try {
	        R01FLog.to("r01m.dataAPI")
	        	   .info( LOG_SEP_INI
	               		 + "CLIENT DATA API (init): " + opDesc);
            
			// [DELEGATE] : Sube un trozo del html de administracion de la página
			((R01MPortalDataManagerBzd)this.getBzd()).doUploadAdminPageChunk(_userCtx,
																	    _portalOid,
																		pageInternalName,
																		pageHtmlChunk,
																		offset);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
		} catch (BzdConfigException bzdCfgEx) {			
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
	/**
	 * Sube el html web de una pagina del modelo del portal
	 * @param pageInternalName el nombre interno de la pagina
	 * @param pageHtml el html web
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public void uploadPage(final String pageInternalName,
						  final InputStream pageHtml) 
			throws R01MSecurityException, R01MPortalModelException {
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "uploadPage > portalOid=" + _portalOid;
		
		try {
	        R01FLog.to("r01m.dataAPI")
	        	   .info( LOG_SEP_INI
	               		 + "CLIENT DATA API (init): " + opDesc);
            
			// [DELEGATE] : Sube el html web de la pagina
			((R01MPortalDataManagerBzd)this.getBzd()).doUploadPage(_userCtx,
																   _portalOid,
																   pageInternalName,
																   pageHtml);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
		} catch (BzdConfigException bzdCfgEx) {			
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
	/**
	 * Sube el html web de una pagina del modelo del portal BY CHUNK
	 * @param pageInternalName el nombre interno de la pagina
	 * @param pageHtmlChunk el trozo del html web
	 * @param offset
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public void uploadPageChunk(final String pageInternalName,
						  	    final byte[] pageHtmlChunk,final long offset) 
			throws R01MSecurityException, R01MPortalModelException {
		// This has the same per-chunk contract as uploadAdminPageChunk: one chunk per call, at the
		// offset the caller supplies.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "uploadPageChunk > portalOid=" + _portalOid;
		
		try {
	        R01FLog.to("r01m.dataAPI")
	        	   .info( LOG_SEP_INI
	               		 + "CLIENT DATA API (init): " + opDesc);
            
			// [DELEGATE] : Sube un trozo del html web de la pagina
			((R01MPortalDataManagerBzd)this.getBzd()).doUploadPageChunk(_userCtx,
																   _portalOid,
																   pageInternalName,
																   pageHtmlChunk,offset);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
		} catch (BzdConfigException bzdCfgEx) {			
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
	/**
	 * Sube el html web de la página inicial del portal
	 * @param pageInternalName el nombre interno de la pagina
	 * @param pageHtml el html web
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public void uploadInitialPage(final String pageInternalName,
								 final InputStream pageHtml) 
			throws R01MSecurityException, R01MPortalModelException {
		// This differs from uploadPage only in the delegate method it calls. Arguments and stream
		// handling are identical.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "uploadInitialPage > portalOid=" + _portalOid;
		
		try {
	        R01FLog.to("r01m.dataAPI")
	        	   .info( LOG_SEP_INI
	               		 + "CLIENT DATA API (init): " + opDesc);
            
			// [DELEGATE] : Sube el html web de la pagina inicial
			((R01MPortalDataManagerBzd)this.getBzd()).doUploadInitialPage(_userCtx,
																    	  _portalOid,
																    	  pageInternalName,
																		  pageHtml);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
		} catch (BzdConfigException bzdCfgEx) {			
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
	/**
	 * Sube el html de un template
	 * @param templateInternalName el nombre interno del template
	 * @param templateHtml el html del template
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public void uploadTemplate(final String templateInternalName,
							   final InputStream templateHtml) 
			throws R01MSecurityException, R01MPortalModelException {
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "uploadTemplate > portalOid=" + _portalOid;
		
		try {
	        R01FLog.to("r01m.dataAPI")
	        	   .info( LOG_SEP_INI
	               		 + "CLIENT DATA API (init): " + opDesc);
			
			// [DELEGATE]: Sube el html de un template
			((R01MPortalDataManagerBzd)this.getBzd()).doUploadTemplate(_userCtx,
																	  _portalOid,
																	  templateInternalName,
																	  templateHtml);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
		} catch (BzdConfigException bzdCfgEx) {			
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
	/**
	 * Sube el html de un template BY CHUNK
	 * @param templateInternalName el nombre interno del template
	 * @param templateHtmlChunk el trozo del html del template
	 * @param offset
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public void uploadTemplateChunk(final String templateInternalName,
				 				    final byte[] templateHtmlChunk,final long offset) 
			throws R01MSecurityException, R01MPortalModelException {
		// One chunk per call at the caller's offset. No state is kept between calls.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "uploadTemplateChunk > portalOid=" + _portalOid;
		
		try {
	        R01FLog.to("r01m.dataAPI")
	        	   .info( LOG_SEP_INI
	               		 + "CLIENT DATA API (init): " + opDesc);
			
			// [DELEGATE]: Sube un trozo del html de un template
			((R01MPortalDataManagerBzd)this.getBzd()).doUploadTemplateChunk(_userCtx,
																  			   _portalOid,
																  			   templateInternalName,
																  			   templateHtmlChunk,offset);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
		} catch (BzdConfigException bzdCfgEx) {			
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
	/**
	 * Sube un fichero de publicacion
	 * @param fileListPublishName el nombre del fichero de publicacion
	 * @param file el contenido del fichero
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public void uploadPublishFile(final String fileListPublishName,
								  final InputStream file) 
			throws R01MSecurityException, R01MPortalModelException {
		// fileListPublishName and the stream go to the delegate unchanged. The stream is not
		// closed here.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "uploadPublishFile > portalOid=" + _portalOid;
		
		try {
	        R01FLog.to("r01m.dataAPI")
	        	   .info( LOG_SEP_INI
	               		 + "CLIENT DATA API (init): " + opDesc);
			
			// [DELEGATE]: Sube el fichero de publicacion
			((R01MPortalDataManagerBzd)this.getBzd()).doUploadPublishFile(_userCtx,
																	  _portalOid,
																	  fileListPublishName,
																	  file);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
		} catch (BzdConfigException bzdCfgEx) {			
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
	/**
	 * Sube un AV (advanced block)
	 * @param avType tipo del AV
	 * @param avInternalName nombre interno del AV
	 * @param avLang idioma
	 * @param avHtml el html del AV
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public void uploadAV(final String avType, final String avInternalName,
						  final String avLang, final InputStream avHtml) 
			throws R01MSecurityException, R01MPortalModelException {
		// The delegate takes avInternalName before avLang, which matches this method's parameter
		// order.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "uploadAV > portalOid=" + _portalOid;
		
		try {
	        R01FLog.to("r01m.dataAPI")
	        	   .info( LOG_SEP_INI
	               		 + "CLIENT DATA API (init): " + opDesc);
			
			// [DELEGATE]: Sube el AV
			((R01MPortalDataManagerBzd)this.getBzd()).doUploadAV(_userCtx,
																_portalOid,
																avType,
																avInternalName,avLang,
																avHtml);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
		} catch (BzdConfigException bzdCfgEx) {			
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
	
	/**
	 * Sube un AV (advanced block) BY CHUNK
	 * @param avType tipo del AV
	 * @param avLang idioma
	 * @param avInternalName nombre interno del AV
	 * @param avHtmlChunk el trozo del html del AV
	 * @param offset
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public void uploadAVChunk(final String avType, final String avLang,
							  final String avInternalName,
				 		      final byte[] avHtmlChunk,final long offset) 
			throws R01MSecurityException, R01MPortalModelException {
		// Here avLang comes before avInternalName in the parameters, but the delegate call passes
		// avInternalName first, as uploadAV does. Keep that swap if either signature changes.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "uploadAVChunk > portalOid=" + _portalOid;
		
		try {
	        R01FLog.to("r01m.dataAPI")
	        	   .info( LOG_SEP_INI
	               		 + "CLIENT DATA API (init): " + opDesc);
			
			// [DELEGATE]: Sube un trozo del AV
			((R01MPortalDataManagerBzd)this.getBzd()).doUploadAVChunk(_userCtx,
																		  _portalOid,
																	 	 avType,
																	 	 avInternalName,avLang,
																	 	 avHtmlChunk,offset);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
		} catch (BzdConfigException bzdCfgEx) {			
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
	/**
	 * Sube al FS del portal un recurso, de una vez o por trozos segun la propiedad "wayUploadFile"
	 * @param resType el tipo de recurso
	 * @param relPath el nombre del recurso
	 * @param resource el recurso a subir
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public void uploadPortalResource(final int resType, final String relPath, final InputStream resource) 
	    	throws R01MSecurityException, R01MPortalModelException {
		// Whether the upload is one whole-stream call or a series of chunk calls depends on
		// configuration. Either way, the delegate receives the same resType and relPath.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "uploadPortalResource > portalOid=" + _portalOid;
		
		try {			
	        R01FLog.to("r01m.dataAPI")
	        	   .info( LOG_SEP_INI
	               		 + "CLIENT DATA API (init): " + opDesc);
			
			 // [DELEGATE]: Sube un recurso 
			 //			 comprobamos si se hace de forma troceada 
			 String wayUpload = XMLProperties.get(R01MConstants.API_APPCODE, "wayUploadFile", "atOnce");	
			 // Only the exact value "chunked" selects the loop. A missing property falls back to
			 // "atOnce", and any other value also takes the whole-stream branch.
			 if("chunked".equals(wayUpload)) {			
				try {		 
					 long offset = 0;	
			   		 // Chunks hold at most BUFFER_SIZE_CHUNK_MAX bytes. A resource smaller than
			   		 // that is sent as a single chunk of its own size.
			   		 int block = R01MConstants.BUFFER_SIZE_CHUNK_MAX; 
			   		 // The stream is read up to its end, so the chunk sizes and the point where the
			   		 // loop stops come from the bytes actually read.
			   		 byte[] data;
			   		  
			   		 // The do-while always sends at least one chunk. An empty resource
			   		 // produces one call with a zero-length array at offset 0,
			   		 // after which the loop ends.
			   		 do {				   			   			   			
			   			data = R01MUtils.readChunk(resource,block);
			   			if(data.length > 0 || offset == 0) {
				   		((R01MPortalDataManagerBzd)this.getBzd()).doUploadPortalResourceChunk(_userCtx,
										  												_portalOid,
										  												resType,relPath,
										  												data,offset);
			   			}
						// Worked example with a maximum of 4 and a total of 10: chunks of 4, 4 and
						// 2 bytes go out at offsets 0, 4 and 8. Then offset reaches 10 and the
						// loop stops.
						offset = offset + data.length;
						// A chunk shorter than the maximum means the end of the stream was reached.
			   		 } while(data.length == block);
				} catch(IOException ioExc) {
					// The relative path is included in the message so the file that failed can be
					// identified.
					throw new R01MPortalModelException("Error al subir el archivo " + relPath,ioExc);
				} finally {
					// The stream is closed here only on the chunked path, on success or failure.
					// On the atOnce path it is passed to the delegate and this method does not
					// close it.
					if (resource != null) { try { resource.close(); } catch(IOException ioEx) {} }
				}
			} else {
				// atOnce, sube el archivo entero
				((R01MPortalDataManagerBzd)this.getBzd()).doUploadPortalResource(_userCtx,
										  							 					_portalOid,
										  							 					resType,relPath,
										  							 					resource);
			}
            // Both branches end here, so chunked and whole uploads leave the same init/end pair in
            // the log.
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
		} catch (BzdConfigException bzdCfgEx) {			
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
	/**
	 * Sube al FS del portal un recurso de una pagina
	 * @param resType el tipo de recurso
	 * @param pageIntName el pageIntName al que pertenece el recurso
	 * @param relPath el nombre del recurso
	 * @param resource el recurso a subir
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public void uploadPortalResource(final int resType, final String pageIntName, 
			 			  			 final String relPath, final InputStream resource) 
	    	throws R01MSecurityException, R01MPortalModelException {
		// This overload ignores "wayUploadFile" and always sends the whole stream in one call. All
		// uploadPortalResource overloads log the same description, so the trace does not show
		// which one ran.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "uploadPortalResource > portalOid=" + _portalOid;
		
		try {			
	        R01FLog.to("r01m.dataAPI")
	        	   .info( LOG_SEP_INI
	               		 + "CLIENT DATA API (init): " + opDesc);
			
			// [DELEGATE]: Sube un recurso 
			((R01MPortalDataManagerBzd)this.getBzd()).doUploadPortalResource(_userCtx,
										  							 		_portalOid,
										  							 		resType,pageIntName,
										  							 		relPath,
										  							 		resource);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
		} catch (BzdConfigException bzdCfgEx) {			
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
	/**
	 * Sube al FS del portal un recurso de una pagina en un idioma
	 * @param resType el tipo de recurso
	 * @param pageIntName el pageIntName al que pertenece el recurso
	 * @param language para subir el mismo recurso en diferentes idiomas
	 * @param relPath el nombre del recurso
	 * @param resource el recurso a subir
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public void uploadPortalResource(final int resType, final String pageIntName, final String language,
									 final String relPath, final InputStream resource) 
	    	throws R01MSecurityException, R01MPortalModelException {
		// This overload also always sends the whole stream at once. language is passed straight
		// through, so the same resource can be stored once per language.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "uploadPortalResource > portalOid=" + _portalOid;
		
		try {			
	        R01FLog.to("r01m.dataAPI")
	        	   .info( LOG_SEP_INI
	               		 + "CLIENT DATA API (init): " + opDesc);			
			// [DELEGATE]: Sube un recurso 
			((R01MPortalDataManagerBzd)this.getBzd()).doUploadPortalResource(_userCtx,
										  							 		 _portalOid,
										  							 		 resType,pageIntName,language,
										  							 		 relPath,
										  							 		 resource);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
		} catch (BzdConfigException bzdCfgEx) {			
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
	/**
	 * Sube al FS del portal un recurso por trozos
	 * @param resType el tipo de recurso
	 * @param relPath el nombre del recurso
	 * @param resChunk el trozo del recurso a subir
	 * @param offset
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public void uploadPortalResourceChunk(final int resType, final String relPath, final byte[] resChunk, final long offset) 
	    	throws R01MSecurityException, R01MPortalModelException {
		// This is the per-chunk entry point for callers that split the resource themselves. It
		// uses the same delegate method as the chunked branch of uploadPortalResource.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "uploadPortalResourceChunk > portalOid=" + _portalOid;
		
		try {			
	        R01FLog.to("r01m.dataAPI")
	        	   .info( LOG_SEP_INI
	               		 + "CLIENT DATA API (init): " + opDesc);			

			// [DELEGATE]: Sube un trozo del recurso 
			((R01MPortalDataManagerBzd)this.getBzd()).doUploadPortalResourceChunk(_userCtx,
										  										_portalOid,
										  										resType,relPath,
										  										resChunk,offset);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
		} catch (BzdConfigException bzdCfgEx) {			
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
	/**
	 * Sube un recurso de un AV
	 * @param avType tipo del AV
	 * @param resType el tipo de recurso
	 * @param relPath el nombre del recurso
	 * @param resource el recurso a subir
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public void uploadAVResource(final String avType, final int resType, final String relPath, final InputStream resource) 
	    	throws R01MSecurityException, R01MPortalModelException {
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "uploadAVResource > portalOid=" + _portalOid;
		
		try {			
	        R01FLog.to("r01m.dataAPI")
	        	   .info( LOG_SEP_INI
	               		 + "CLIENT DATA API (init): " + opDesc);
			
			// [DELEGATE]: Sube un recurso del AV 
			((R01MPortalDataManagerBzd)this.getBzd()).doUploadAVResource(_userCtx,
										  							 	 _portalOid,
										  							 	 avType,resType,
										  							 	 relPath,
										  							 	 resource);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
		} catch (BzdConfigException bzdCfgEx) {			
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
	/**
	 * Sube un recurso de un AV por trozos
	 * @param avType tipo del AV
	 * @param resType el tipo de recurso
	 * @param relPath el nombre del recurso
	 * @param resChunk el trozo del recurso a subir
	 * @param offset
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException	 
	 */
	public void uploadAVResourceChunk(final String avType, final String resType, final String relPath, final byte[] resChunk, final long offset) 
	    	throws R01MSecurityException, R01MPortalModelException {
		// resType is a String here, whereas uploadAVResource takes an int. The delegate receives
		// it exactly as given.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "uploadAVResourceChunk > portalOid=" + _portalOid;
		
		try {			
	        R01FLog.to("r01m.dataAPI")
	        	   .info( LOG_SEP_INI
	               		 + "CLIENT DATA API (init): " + opDesc);			

			// [DELEGATE]: Sube un trozo del recurso del AV 
			((R01MPortalDataManagerBzd)this.getBzd()).doUploadAVResourceChunk(_userCtx,
										  										_portalOid,
										  										avType,resType,
										  										relPath,resChunk,offset);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
		} catch (BzdConfigException bzdCfgEx) {			
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
	/****************************************************************************************
	 *			OTROS MÉTODOS
	 ****************************************************************************************/
	/**
	 * Borra una página
	 * @param pageInternalName el nombre interno de la pagina
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public void deletePage(final String pageInternalName) 
			throws R01MSecurityException, R01MPortalModelException {
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "deletePage > portalOid=" + _portalOid;
		
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);
            
            // [DELEGATE]: borro la página
			((R01MPortalDataManagerBzd)this.getBzd()).doDeletePage(_userCtx,
																   _portalOid,
																   pageInternalName);			
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}		
	}
	/**
	 * Borra un recurso
	 * @param resourceWorkAreaRelativePath el path relativo al work area del portal
	 * @throws R01MSecurityException 
	 * @throws R01MPortalModelException
	 */
	public void deleteResource(final String resourceWorkAreaRelativePath) 
			throws R01MSecurityException, R01MPortalModelException {
		// The path is relative to the portal's work area, the same form that downloadPortalFile
		// accepts.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "deleteResource > portalOid=" + _portalOid;
		
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);
            
            // [DELEGATE]: Borra un recurso 
			((R01MPortalDataManagerBzd)this.getBzd()).doDeleteResource(_userCtx,				
										  							   _portalOid,
										  							   resourceWorkAreaRelativePath);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
	/**
	 * Borra un template
	 * @param templateInternalName el nombre interno del template
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public void deleteTemplate(final String templateInternalName) 
			throws R01MSecurityException, R01MPortalModelException {
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "deleteTemplate > portalOid=" + _portalOid;
		
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);
            
			// [DELEGATE]: borro el template
			((R01MPortalDataManagerBzd)this.getBzd()).doDeleteTemplate(_userCtx,
																	   _portalOid,
																	   templateInternalName);			
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}		
	}
	/**
	 * Crea el directorio de publicación del portal
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public void createPublishDir() 
			throws R01MSecurityException, R01MPortalModelException {
		// Only the user context and the portal oid are sent. The delegate decides where the
		// publish directory goes.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "createPublishDir > portalOid=" + _portalOid;
		
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);
            
            // [DELEGATE]: creo el directorio de publicación
			((R01MPortalDataManagerBzd)this.getBzd()).doCreatePublishDir(_userCtx,_portalOid);			
						
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
	/**
	 * Consolida las referencias a los recursos de una pagina
	 * @param resourcesToConsolidate los recursos a consolidar
	 * @return el resultado de la consolidacion
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public StringBuffer consolidatePage(final List resourcesToConsolidate) 
			throws R01MSecurityException, R01MPortalModelException {
		// The list is passed to the delegate unchanged. Its element type and the content of the
		// returned buffer are defined there.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "consolidatePage > portalOid=" + _portalOid;
		
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);            
            
            // [DELEGATE]: Realizo la consolidacion de todas las referencias a los recursos de una pagina
			StringBuffer sb = ((R01MPortalDataManagerBzd)this.getBzd()).doConsolidatePage(_userCtx,
																	  					  _portalOid,
																	  					  resourcesToConsolidate);
			
			
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
            
            return sb;
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
	/**
	 * Consolida las referencias a los recursos del portal
	 * @param resourcesToConsolidate los recursos a consolidar
	 * @return el resultado de la consolidacion
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public StringBuffer consolidatePortalResources(final List resourcesToConsolidate) 
			throws R01MSecurityException, R01MPortalModelException {
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "consolidatePortalResources > portalOid=" + _portalOid;
		
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);            
            
            // [DELEGATE]: Realizo la consolidacion de las referencias a los recursos del portal
			final StringBuffer sb = ((R01MPortalDataManagerBzd)this.getBzd()).doConsolidatePortalResources(_userCtx,
																					  						 _portalOid,
																					  						 resourcesToConsolidate);
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
			return sb;
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
	/**
	 * Consolida las referencias a los recursos de un tipo del portal
	 * @param resType el tipo de recurso
	 * @return el resultado de la consolidacion
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public StringBuffer consolidatePortalResource(final int resType) 
			throws R01MSecurityException, R01MPortalModelException {
		// The log description includes the numeric resource type, so each type's consolidation can
		// be traced separately.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "consolidatePortalResouce > portalOid=" + _portalOid
							+ " resource=" + resType;
		
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);            
            
			StringBuffer sb = ((R01MPortalDataManagerBzd)this.getBzd()).doConsolidatePortalResource(_userCtx,_portalOid,resType);
            
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
            
            return sb;
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
	/**
	 * Consolida las referencias a un recurso en concreto del portal
	 * @param resType el tipo de recurso
	 * @param resourceFileName el nombre del recurso
	 * @return el resultado de la consolidacion
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public StringBuffer consolidatePortalResourceFile(final int resType, final String resourceFileName) 
			throws R01MSecurityException, R01MPortalModelException {
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "consolidatePortalResouceFile > portalOid=" + _portalOid
							+ " resource=" + resType	
							+ " fileName=" + resourceFileName;
		
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);            
            
			StringBuffer sb = ((R01MPortalDataManagerBzd)this.getBzd()).doConsolidatePortalResourceFile(_userCtx,_portalOid,resType,resourceFileName);
            
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
            
            return sb;
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
	/**
	 * Consolida las referencias a un recurso en concreto de una pagina del portal
	 * @param resType el tipo de recurso
	 * @param pageInternalName el nombre interno de la pagina
	 * @param resourceFileName el nombre del recurso
	 * @return el resultado de la consolidacion
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public StringBuffer consolidatePortalResourceFile(final int resType, final String pageInternalName, 
												      final String resourceFileName) 
			throws R01MSecurityException, R01MPortalModelException {
		// The log description leaves out pageInternalName, so this trace reads the same as the
		// portal-level overload.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "consolidatePortalResouceFile > portalOid=" + _portalOid
							+ " resource=" + resType	
							+ " fileName=" + resourceFileName;
		
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);            
            
			StringBuffer sb = ((R01MPortalDataManagerBzd)this.getBzd()).doConsolidatePortalResourceFile(_userCtx,_portalOid,
																					  					resType,pageInternalName,resourceFileName);
            
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
            
            return sb;
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
	/**
	 * Consolida las referencias a un recurso en concreto de una pagina del portal en un idioma
	 * @param resType el tipo de recurso
	 * @param pageInternalName el nombre interno de la pagina
	 * @param language el idioma
	 * @param resourceFileName el nombre del recurso
	 * @return el resultado de la consolidacion
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public StringBuffer consolidatePortalResourceFile(final int resType, final String pageInternalName, 
												      final String language,
												      final String resourceFileName) 
			throws R01MSecurityException, R01MPortalModelException {
		// The log description leaves out both pageInternalName and language, so all three
		// consolidatePortalResourceFile overloads log identically.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "consolidatePortalResouceFile > portalOid=" + _portalOid
							+ " resource=" + resType	
							+ " fileName=" + resourceFileName;
		
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);            
            
			StringBuffer sb = ((R01MPortalDataManagerBzd)this.getBzd()).doConsolidatePortalResourceFile(_userCtx,_portalOid,
																					  					resType,pageInternalName,language,resourceFileName);
            
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
            
            return sb;
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
	/**
	 * Comprueba la existencia de un fichero
	 * @param filePath
	 * @return true si el fichero existe
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public boolean checkResourceFileExistence(final String filePath) 
			throws R01MSecurityException, R01MPortalModelException {
		// filePath goes to the delegate as is. Its existence is checked within this instance's
		// portal.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "checkResourceFileExistence > portalOid=" + _portalOid;
		
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);            
            
			boolean exists = ((R01MPortalDataManagerBzd)this.getBzd()).doCheckResourceFileExistence(_userCtx,_portalOid,filePath);
            
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
            
            return exists;
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
	/**
	 * Recupera la lista de ficheros de imagen del portal
	 * @return
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public R01MDataStoreItem[] getImageResourcesFileList() 
			throws R01MSecurityException, R01MPortalModelException {
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "getImageResourcesFileList > portalOid=" + _portalOid;
		
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);            
            
            // [DELEGATE]: Recupero la lista de ficheros de imagen
			R01MDataStoreItem[] items = ((R01MPortalDataManagerBzd)this.getBzd()).doGetImageResourcesFileList(_userCtx,_portalOid);
            
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
            
            return items;
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
	/**
	 * Recupera la lista de ficheros de un directorio del work area (no recursivo)
	 * @param dirWARelativePath
	 * @return
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public R01MDataStoreItem[] getResourcesFileList(final String dirWARelativePath)
			throws R01MSecurityException, R01MPortalModelException {
		// A listing without a flag is non-recursive.
		return getResourcesFileList(dirWARelativePath,false);
	}
	/**
	 * Recupera la lista de ficheros de un directorio del work area
	 * @param dirWARelativePath
	 * @param isRecursive
	 * @return
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public R01MDataStoreItem[] getResourcesFileList(final String dirWARelativePath,
													final boolean isRecursive)
			throws R01MSecurityException, R01MPortalModelException {
		// isRecursive is passed through unchanged, and the directory walk happens in the delegate.
		if (_userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// Descripcion de la operacion para los logs
		final String opDesc = "getResourcesFileList > portalOid=" + _portalOid;
		
		try {
            R01FLog.to("r01m.dataAPI")
            	   .info( LOG_SEP_INI
                   		 + "CLIENT DATA API (init): " + opDesc);            
            
            // [DELEGATE]: Recupero la lista de ficheros del directorio
			R01MDataStoreItem[] items = ((R01MPortalDataManagerBzd)this.getBzd()).doGetResourcesFileList(_userCtx,
																										 _portalOid,
																										 dirWARelativePath,
																										 isRecursive);
            
            R01FLog.to("r01m.dataAPI")
            	   .info("CLIENT DATA API (end) : " + opDesc
            		   	 + LOG_SEP_END);
            
            return items;
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del datos de portal. Revisa la configuracion",
											   bzdCfgEx);
		}
	}
}
