/*
 * Declares read-only loaders for portal configuration: everything at once as a raw Map, one portal
 * or all portals, a portal's aliases, categories and templates, and a single category or template
 * by id. Every method reports failure through R01MConfigLoadException.
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.objects.portalmodel.R01MPortal;
import com.solmevo.r01m.objects.portalmodel.R01MPortalCategory;
import com.solmevo.r01m.objects.portalmodel.R01MPortalTemplate;

import java.util.List;
import java.util.Map;

public interface R01MPortalConfigLoaderBzd {

    Map loadAllPortalConfig() throws R01MConfigLoadException;

    R01MPortal loadPortal(String portalOid) throws R01MConfigLoadException;

    List loadPortals() throws R01MConfigLoadException;

    List loadPortalAlias(String idPortal) throws R01MConfigLoadException;

    R01MPortalCategory loadPortalCategory(String portalOid, String categoryOID) throws R01MConfigLoadException;

    /**
     * The categories query takes a boolean availability filter and a language, and the templates
     * query below takes an onlyReactive flag and a language; both return raw Lists.
     */
    List loadPortalCategories(String idPortal, boolean filterByAvailability, String language) throws R01MConfigLoadException;

    List loadPortalTemplates(String idPortal, boolean onlyReactive, String language) throws R01MConfigLoadException;

    R01MPortalTemplate loadPortalTemplate(String portalOid, String templateId) throws R01MConfigLoadException;    
}
