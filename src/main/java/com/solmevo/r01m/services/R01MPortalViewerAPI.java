package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MPortalViewerException;
import com.solmevo.r01m.services.bzd.R01MPortalViewerManagerBzd;

/**
 * API cliente que delega en el business delegate del visor de portales
 */
public class R01MPortalViewerAPI 
  	 extends R01MBaseAPI {	
	// Constantes para los logs
	private static final String LOG_SEP_INI = "\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n";
	/**
	 * Matches LOG_SEP_INI so that each call's trace stands out between blank lines.
	 */
	private static final String LOG_SEP_END = "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n";
	// Contexto de usuario que se pasa al business delegate
	private R01MUserContext _userCtx = new R01MUserContext();
	
	/**
	 * Constructor para la clase
	 */
    public R01MPortalViewerAPI() {
    	// Asociacion del business delegate que permite el acceso a los datos
    	super("portalViewerManager");
    }    
    /**
     * Constructor para la clase, usado cuando el usuario tiene la información del contexto de usuario
     * @param newUserCtx
     */
	public 	R01MPortalViewerAPI(final R01MUserContext newUserCtx) {
		// Constructor base
		this();
		
		// Contexto de usuario del cliente
		_userCtx = newUserCtx;
	}

	// -------------------------------------------------------
	//  Los métodos posteriores que se despliegan son PROXYS
	//  de los métodos publicados por el datos
	// -------------------------------------------------------
	/** 
	 * Este método proxea el método R01MPortalViewerManagerBzd#doRegisterCustomerContact
	 * @param contactName el nombre y apellidos de la persona de contacto
	 * @param organization el organismo	de la persona de contacto
	 * @param phone	el teléfono de la persona de contacto
	 * @param eMail la dirección		de la persona de contacto
	 * @param web la página web del organismo
	 * @throws R01MPortalViewerException si se produce algún error
	 */ 	
	public void registerCustomerContact( final java.lang.String contactName,
						 final java.lang.String organization,
						 final java.lang.String phone,
						 final java.lang.String eMail,
						 final java.lang.String web )
        throws R01MPortalViewerException	{
		
		// Only BzdConfigException is wrapped in R01MPortalViewerException. Exceptions the delegate
		// throws pass through unchanged.
		try {
			String opDesc = "registerCustomerContact";
			R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI
					+ "CLIENT DATA API (init): " + opDesc);
			
			((R01MPortalViewerManagerBzd)getBzd())
					.doRegisterCustomerContact(_userCtx, contactName, 
												organization, 
												phone,
												eMail, web);
			// The end trace is written only when the delegate call returns normally.
			R01FLog.to("r01m.portalAPI").info("CLIENT DATA API (end) : " + opDesc 
					+ LOG_SEP_END);
		} catch(BzdConfigException bzdCfgEx) {
			// Keeps the configuration exception as the cause.
			throw new R01MPortalViewerException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
												bzdCfgEx);
		}		
	}
}
