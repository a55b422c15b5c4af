/*
 * Checks portal pages before they are saved. validatePage only rejects a null page and otherwise
 * relies on the page's own validateObject. validatePageFriendlyUrl works on the page's URL
 * aliases: it reuses the oids of matching aliases stored for the page in state 0 and collapses
 * repeated aliases that point to the same URL. It then rebuilds the page's alias list and checks
 * each alias against the portal's active page aliases and active portal aliases, loaded through
 * the portal manager API. Any conflict or API failure surfaces as
 * R01MPortalModelObjectsValidatorException.
 */
package com.solmevo.r01m.utils;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MPortalModelException;
import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.R01MURLAlias;
import com.solmevo.r01m.objects.portalmodel.R01MPage;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MPortalManagerAPI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Utilidad de validación de objetos del Modelo del Portal
 *
 */
public class R01MPortalModelObjectsValidator {
/////////////////////////////////////////////////////////////////////////
//		STATIC METHODS
/////////////////////////////////////////////////////////////////////////			
	public static void validatePage(final R01MUserContext userCtx,
									final R01MPage page) throws R01MPortalModelObjectsValidatorException {
		R01FLog.to("r01m.util").info("Validando la página del portal ...");
		if (page == null) throw new R01MPortalModelObjectsValidatorException("[Object R01MPage] No puede ser vacío.");
		page.validateObject();
	}
	public static void validatePageFriendlyUrl(final R01MUserContext userCtx,
											   final String portalOid,
											   final R01MPage page) throws R01MPortalModelObjectsValidatorException {
		// A null page or one without aliases passes with no checks and no API calls.
		if (!(page == null || page.getUrlAliases() == null 
			  || page.getUrlAliases().isEmpty())) {
			final Map<String,R01MURLAlias> aliasMap = new HashMap<String,R01MURLAlias>();
			List<R01MURLAlias> aliasReadyToDelete = null;
			final R01MPortalManagerAPI portalAPI = R01MClientFactory.getPortalModelAPI(userCtx,portalOid);
			try {
				// Aliases of this page in state 0 are loaded once; an incoming alias with the same
				// text takes the oid of the first matching stored alias.
				aliasReadyToDelete = portalAPI.loadPageAliasesInState(page.getOid(),
																		  0);
			} catch (R01MSecurityException ex) {
				// Security and model failures are both wrapped, so callers handle a single
				// exception type.
				throw new R01MPortalModelObjectsValidatorException(ex);
			} catch (R01MPortalModelException ex) {
				throw new R01MPortalModelObjectsValidatorException(ex);
			}
			for (final Iterator<R01MURLAlias> it = page.getUrlAliases().iterator(); it.hasNext();) {
				final R01MURLAlias alias =  it.next();
				// ... si el alias ya existe en BD para la página, reutilizar su oid
				if (!(aliasReadyToDelete == null || aliasReadyToDelete.isEmpty())) {
					for (ListIterator<R01MURLAlias> itAlias = aliasReadyToDelete.listIterator();itAlias.hasNext();) {
						final R01MURLAlias aliasDeleteBD = (R01MURLAlias)itAlias.next();
						// ... sustituir el oid en memoria
						if (aliasDeleteBD.getAlias().equals(alias.getAlias())) {
							((R01MURLAlias)alias).setOid(aliasDeleteBD.getOid());
							break;
						}	
					}
				}
				// ... añadir el alias de la página al mapa de aliases para validación
				if (aliasMap.containsKey(alias.getAlias())) {
					// ... si está repetido con distinta url es un error
					if (!((R01MURLAlias)alias).getUrl().equals(((R01MURLAlias)aliasMap.get(alias.getAlias())).getUrl())) throw new R01MPortalModelObjectsValidatorException("El alias '" + ((R01MURLAlias)alias).getAlias() + "' está repetido.");
				} else {
					// ... añadir el nuevo alias
					aliasMap.put(alias.getAlias(),
								 (R01MURLAlias)alias);
				}
				// The page's alias list is replaced on every pass with the map's values, so it
				// ends up holding one alias per distinct text, in HashMap order rather than input
				// order; e.g. a, b, a with equal URLs leaves two aliases.
				page.setUrlAliases(new ArrayList<R01MURLAlias>((Collection<R01MURLAlias>)aliasMap.values()));
			
				try {			
					// (1) Validar que el alias no exista en el portal para otras páginas 
					final List<R01MURLAlias> pageAliases = portalAPI.loadPageActiveAliasesOfPortal();
					if (pageAliases != null) {
						for (ListIterator<R01MURLAlias> itAlias = pageAliases.listIterator();itAlias.hasNext();) {
							final R01MURLAlias currentAliasInDB = (R01MURLAlias)itAlias.next();
							if (currentAliasInDB.getAlias().equals(((R01MURLAlias)alias).getAlias())) {
								// (-) el alias está asignado a otra página??
								if (!currentAliasInDB.getUrl().equals(((R01MURLAlias)alias).getUrl())) throw new R01MPortalModelObjectsValidatorException("El alias '" + ((R01MURLAlias)alias).getAlias() + "' ya existe para otra página (" + currentAliasInDB.getUrl() + ").");
							}
						}
					}
					// (2) Validar que el alias no exista en el portal
					final List<R01MURLAlias> portalAliases = portalAPI.loadPortalActiveAliases();
					if (portalAliases != null) {
						for (ListIterator<R01MURLAlias> itAlias = portalAliases.listIterator();itAlias.hasNext();) {
							final R01MURLAlias currentAliasInDB = (R01MURLAlias)itAlias.next();
							if (currentAliasInDB.getAlias().equals(((R01MURLAlias)alias).getAlias())) throw new R01MPortalModelObjectsValidatorException("El alias '" + ((R01MURLAlias)alias).getAlias() + "' ya existe entre los aliases del portal (" + currentAliasInDB.getUrl() + ").");
						}
					}			
				} catch (R01MSecurityException ex) {
					throw new R01MPortalModelObjectsValidatorException(ex);
				} catch (R01MPortalModelException ex) {
					throw new R01MPortalModelObjectsValidatorException(ex);
				}			
				
			}
		}
	}
}
