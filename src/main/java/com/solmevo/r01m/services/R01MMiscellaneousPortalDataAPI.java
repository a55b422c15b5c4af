package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.exceptions.R01MMiscDataLoadException;
import com.solmevo.r01m.objects.portalmodel.R01MMetaTag;
import com.solmevo.r01m.services.bzd.R01MMiscellaneousPortalDataLoaderBzd;
import com.solmevo.r01m.utils.R01MConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Service que da acceso a información genérica del portal.
 * <pre class='brush:java'>
 * 	R01MMiscellaneousPortalDataAPI miscAPI = new R01MMiscellaneousPortalDataAPI();
 *  Map languages = miscAPI.getLanguages( "es" );
 * </pre>
 */
public class R01MMiscellaneousPortalDataAPI 
	 extends R01MBaseAPI {
/////////////////////////////////////////////////////////////////////////////////////////
//  CONSTRUCTOR / BUILDER
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor genérico
	 */
	public R01MMiscellaneousPortalDataAPI() {
		// Delegate key for this API. The casts to R01MMiscellaneousPortalDataLoaderBzd depend on
		// it in the same way as the other data API.
		super("miscellaneousPortalData");
	}	
/////////////////////////////////////////////////////////////////////////////////////////
//  SERVICE METHOD INTERFACE
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Obtiene los lenguajes disponibles y sus descripciones
	 * @param lang Idioma en que se quiere obtener la información( es | eu | ingles...)
	 * @return
	 * @throws R01MMiscDataLoadException
	 */
	@SuppressWarnings("unchecked")
	public Map getLanguages(final String lang) throws R01MMiscDataLoadException {
		try {
			R01FLog.to("r01m.miscAPI").info("MISC CLIENT API: Obtener los lenguajes en el idioma " + lang);
			return ((R01MMiscellaneousPortalDataLoaderBzd) getBzd()).loadLanguages(lang);
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MMiscDataLoadException("Revisa el fichero de propiedades de R01M: Error en la configuracion del businessDelegate del API de datos miscellaneousPortalData.",
									   		    bzdCfgEx);
		}	
	}
	/**
	 * Obtiene el listado de eventos posibles de un elemento
	 * @param lang Idioma en que se quiere obtener la información (es eu ingles...)
	 * @return
	 * @throws R01MMiscDataLoadException
	 */
	@SuppressWarnings("unchecked")
	public Map getEvents(final String lang) throws R01MMiscDataLoadException {
		try {
			R01FLog.to("r01m.miscAPI").info("MISC CLIENT API: Obtener los eventos en el idioma " + lang);
			return ((R01MMiscellaneousPortalDataLoaderBzd) getBzd()).loadEvents(lang);
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MMiscDataLoadException("Revisa el fichero de propiedades de R01M: Error en la configuracion del businessDelegate del API de datos miscellaneousPortalData.",
					  			   			    bzdCfgEx);
		}
	}
	/**
	 * Obtiene la lista de meta tags por defecto que introduce el portal
	 * @return
	 * @throws R01MMiscDataLoadException
	 */
	@SuppressWarnings("unchecked")
	public List getDefaultMetaTags() throws R01MMiscDataLoadException {
		// Unlike the other methods, this one reads the portal XML properties directly and never
		// uses the delegate. It therefore never wraps a BzdConfigException.
		R01FLog.to("r01m.miscAPI").info("MISC CLIENT API: Obtener los metaTags.");
		
		// A new list is built on every call. It stays empty when no portal/metas/meta node exists,
		// and it keeps the nodes in the order the iterator returns them.
		List metaTags = new ArrayList();

		NodeIterator itMetas = XMLProperties.getPropertyNodeIterator( R01MConstants.PORTALMANAGER_APPCODE,"portal/metas/meta" );
		for( Node node = itMetas.nextNode(); node != null; node = itMetas.nextNode() ) {
			R01MMetaTag tag = new R01MMetaTag();
			// Every meta node must carry oid, type and languageDependant attributes. getNamedItem
			// returns null for a missing one, and the chained call then throws
			// NullPointerException.
			tag.setName( node.getAttributes().getNamedItem( "oid" ).getNodeValue());
			// The comparison is case-sensitive, and any value other than exactly "name" becomes
			// http-equiv. For example, both "Name" and "http-equiv" take the else branch.
			if( node.getAttributes().getNamedItem("type").getNodeValue().equals("name")) {
				tag.setTypeName();
			} else{
				tag.setTypeHttpEquip();
			}
			
			// "TRUE" or "True" also count as true. Any other text means the tag is not language
			// dependant.
			tag.setLanguageDependant( node.getAttributes().getNamedItem("languageDependant").getNodeValue().equalsIgnoreCase("true") );
			
			// The default value is looked up in a second query keyed by the oid just read. When it
			// is absent, the tag keeps whatever default value R01MMetaTag starts with.
			String defaultValue = XMLProperties.getProperty( R01MConstants.PORTALMANAGER_APPCODE,"portal/metas/meta[@oid='" + tag.getName() + "']/defaultValue");
			if( defaultValue != null) {		
				tag.setDefaultValue( defaultValue );			
			}
			metaTags.add( tag );
		}
		return metaTags;
	}
	/*
	 * Reset de información auxiliar 
	 */
	public void reset() throws R01MMiscDataLoadException {
		// Logged before the try, so the reset is recorded even if obtaining the delegate fails.
		R01FLog.to("r01m.miscAPI").info("CONFIG CLIENT API: Reset de información auxiliar.");
		try {
			((R01MMiscellaneousPortalDataLoaderBzd) getBzd()).reset();
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MMiscDataLoadException("Revisa el fichero de propiedades de R01M: Error en la configuracion del businessDelegate del API de datos miscellaneousPortalData.",
												bzdCfgEx);
		}
	}	
}
