/*
 * Client calls for publishing: each method logs an init line to the "r01m.pubAPI" logger and
 * passes its arguments unchanged to the publisher business delegate from getBzd(). It then logs an
 * end line. A delegate configuration error becomes R01MPublisherException. The two methods share
 * only the delegate and the logger, so no call order is needed.
 */
package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.exceptions.R01MPublisherException;
import com.solmevo.r01m.objects.publisher.R01MPublish;
import com.solmevo.r01m.services.bzd.R01MPublisherBzd;

import java.util.Date;
import java.util.List;

public class R01MPublisherAPI 
     extends R01MBaseAPI {	
	// ID que identifica al tipo de logger para la traza de mensajes de Client API
	private static String LOG_TYPE_ID = "r01m.pubAPI";
	
	public R01MPublisherAPI() {
		super("publisherapi");
    }

	public R01MPublish obtainPublicationInfoObject(final String userName, final String objectOid, final int objectType, 
  			  final String filePattern, final List resourcesRelativePaths,
  			  final String publisherManagerClassName, final String repositoryOid,
  			  final int publicationType, final Date publicationDate) 
	  throws R01MPublisherException	{
		
		String opDesc = "obteniendo la información de publicación.";
		R01MPublish pub = null; 
		
		try {
			R01FLog.to(LOG_TYPE_ID).info("PUBLISHER CLIENT API (init): " + opDesc);
	
			// The delegate's result is returned as it comes, null included; the end line is logged
			// only when this call returns without throwing.
			pub = ((R01MPublisherBzd)getBzd()).execObtainPublicationInfoObject(userName, objectOid, objectType, 
																			   filePattern, resourcesRelativePaths,
																			   publisherManagerClassName, repositoryOid,
																			   publicationType, publicationDate);
			R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc);
		} catch(BzdConfigException bzdCfgEx) {
			// Only configuration errors are wrapped here, with the cause kept; other exceptions
			// from the delegate pass through unchanged.
			throw new R01MPublisherException("Error en la configuracion del BZD del publicador!!!:",
											 bzdCfgEx);
		}		
		return pub;
	}	

	public void removeDeployment(final R01MPublish pub) throws R01MPublisherException  {
		
		// A null oid is written as "[null]" in the log description.
		String opDesc = "Eliminando el deployment de oid " + ((pub.getOid() != null) ? pub.getOid() : "[null]");
		
		try {
			R01FLog.to(LOG_TYPE_ID).info("PUBLISHER CLIENT API (init): " + opDesc);
			((R01MPublisherBzd)getBzd()).execRemoveDeployment(pub);
			R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPublisherException("Error en la configuracion del BZD del publicador!!!:",
											 bzdCfgEx);
		}	
	}		
}
