/*
 * Declares operations over the in-memory portal model. These cover checking alias existence;
 * saving, copying, publishing and deleting pages; changing a page's template, category or catalog;
 * saving, referencing and cloning VA instances; maintaining aliases, categories, templates and the
 * initial page; and queries that load pages, aliases, VA instances, history and search-indexing
 * data. Most operations take an R01MUserContext, but the alias existence checks, the parent portal
 * oid lookups and the alias queries do not. Many results are raw List and Map types, so their
 * element types are set by the implementation rather than by this interface.
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelsPacket;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MDeletePageException;
import com.solmevo.r01m.exceptions.R01MDuplicatePageException;
import com.solmevo.r01m.exceptions.R01MDuplicateVisualAreaException;
import com.solmevo.r01m.exceptions.R01MPortalModelException;
import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.R01MBasePublicationTarget;
import com.solmevo.r01m.objects.R01MURLAlias;
import com.solmevo.r01m.objects.cataloguing.picks.R01MGeoPicks;
import com.solmevo.r01m.objects.portalmodel.R01MPage;
import com.solmevo.r01m.objects.portalmodel.R01MPortalCategory;
import com.solmevo.r01m.objects.portalmodel.R01MPortalHistoryFilter;
import com.solmevo.r01m.objects.portalmodel.R01MPortalLocation;
import com.solmevo.r01m.objects.portalmodel.R01MSearchedPortalPage;
import com.solmevo.r01m.objects.portalmodel.R01MVisualAreaInstance;
import com.solmevo.r01m.objects.searchengine.indexer.R01MIndexablePortalPage;

import java.util.List;
import java.util.Map;

/**
 * Portal Model Manager Interface.
 * 
 */
public interface R01MPortalModelManagerBzd {

    // ------------------------------------------------------------------------
    // management operations for memory model
    // ------------------------------------------------------------------------

    // Alias

    boolean doCheckAliasExistence(R01MURLAlias alias) throws R01MPortalModelException;

    /**
     * Overload scoped by portalOid; the one-argument form above checks the alias with no portal
     * given.
     */
    boolean doCheckAliasExistence(String portalOid, R01MURLAlias alias) throws R01MPortalModelException;

    // Pages
   
    Map doSavePortalPage(R01MUserContext userContext, R01MPage page, boolean oldChangeCategory) throws R01MPortalModelException, R01MPortalModelObjectsValidatorException,
            R01MSecurityException, R01MDuplicatePageException;
   
    /**
     * Takes a source pageOid and newTitle and returns an R01MPage. doCopyVisualAreasFromPage below
     * returns nothing and takes a source oid and a target oid.
     */
    public R01MPage doCopyPortalPage(R01MUserContext userContext, String pageOid, String newTitle) throws R01MPortalModelException, R01MSecurityException;
    
	public void doCopyVisualAreasFromPage(R01MUserContext userContext, String sourcePageOid, String targetPageOid) throws R01MPortalModelException, R01MSecurityException;

    /**
     * Returns a raw Map, while the category change below returns void. Both identify the page by
     * pageName rather than by an oid.
     */
    Map doChangePageTemplate(R01MUserContext userContext, String pageName, String newTemplate) throws R01MPortalModelException,
            R01MSecurityException;

    void doChangePageCategory(R01MUserContext userContext, String pageName, String newCategoryName) throws R01MPortalModelException,
            R01MSecurityException;        

    /**
     * Takes a whole R01MPage and can raise R01MPortalModelObjectsValidatorException, while
     * isPagePublished takes portalOid and pageOid and returns a boolean.
     */
    void doPublishPortalPage(R01MUserContext userContext, R01MPage page) throws R01MPortalModelException, R01MSecurityException, R01MPortalModelObjectsValidatorException;
    
    boolean isPagePublished(R01MUserContext userContext, String portalOid, String pageOid) throws R01MSecurityException, R01MPortalModelException;

    /**
     * Receives an operationId and an array of resource oids, with the portal passed in the
     * parameter named Oid.
     */
    void doPublishPortalResources(R01MUserContext userContext, String Oid, String operationId, String[] resourcesOid)
            throws R01MPortalModelException, R01MSecurityException;	
	
    /**
     * Regeneration takes no operationId, while both publish methods below do; the single-alias
     * form adds aliasName.
     */
    void doRegeneratePortalAliases(R01MUserContext userContext, String portalOid) throws R01MPortalModelException, R01MSecurityException;
          
    void doPublishPortalAliases(R01MUserContext userContext, String portalOid, String operationId) throws R01MPortalModelException, R01MSecurityException;

    void doPublishPortalAlias(R01MUserContext userContext, String portalOid, String operationId, String aliasName) throws R01MPortalModelException, R01MSecurityException;
    
    /**
     * The catalog is a raw List here and an R01MGeoPicks in the geo variant below, and both can
     * raise R01MPortalModelObjectsValidatorException.
     */
    void doChangePageCatalog(R01MUserContext userContext, String pageName, List newCatalog) throws R01MPortalModelException,
            R01MSecurityException, R01MPortalModelObjectsValidatorException;   

    void doChangePageGeoCatalog(R01MUserContext userContext, String pageName, R01MGeoPicks newCatalog) throws R01MPortalModelException,
            R01MSecurityException, R01MPortalModelObjectsValidatorException;   
    
    // Visual Areas

    void doSaveVisualAreaInstance(R01MUserContext userContext, String operationId, String pageName, String vaName, R01MVisualAreaInstance newVa)
            throws R01MPortalModelException, R01MSecurityException, R01MDuplicateVisualAreaException, R01MPortalModelObjectsValidatorException;

    /**
     * The reference, clone and migrated-reference operations all take pageName and vaName. Clone
     * also takes newPageName and newVaName and returns a String. The migrated reference instead
     * takes referencePageName and referenceVaName and returns void.
     */
    void doReferenceVisualAreaInstance(R01MUserContext userContext, String Oid, String pageName, String vaName)
            throws R01MPortalModelException, R01MSecurityException;
        
    String doCloneVisualAreaInstance(R01MUserContext userContext, String pageName, String Oid, String vaName,
            String newPageName, String newVaName) throws R01MPortalModelException, R01MSecurityException, R01MPortalModelObjectsValidatorException, R01MDuplicateVisualAreaException;

    void doReferenceMigratedVisualAreaInstance(R01MUserContext userContext, String Oid, String pageName, String vaName,
            String referencePageName, String referenceVaName) throws R01MPortalModelException, R01MDuplicateVisualAreaException, R01MPortalModelObjectsValidatorException, R01MSecurityException;

    // General modification

    // Save Alias
    void doSaveAlias(R01MUserContext userContext, String Oid, R01MURLAlias alias) throws R01MPortalModelException,
            R01MSecurityException;

    // Update Alias state
    void doUpdatePageAliasesState(R01MUserContext userContext, String pageOid, int state, int newState)
            throws R01MPortalModelException, R01MSecurityException;

    /**
     * Overload that takes a List of aliases in place of the current int state. The portal-wide
     * form below uses state and newState, like the first page overload.
     */
    void doUpdatePageAliasesState(R01MUserContext userContext, String pageOid, List aliases, int newState)
            throws R01MPortalModelException, R01MSecurityException;

    void doUpdatePortalAliasesState(R01MUserContext userContext, String portalOid, int state, int newState)
            throws R01MPortalModelException, R01MSecurityException;
    
    // Save Category
    void doSaveCategory(R01MUserContext userContext, String Oid, R01MPortalCategory category)
            throws R01MPortalModelException, R01MSecurityException;

    // Save Template
    void doSaveTemplate(R01MUserContext userContext, String Oid, String newTemplate) throws R01MPortalModelException,
            R01MSecurityException;

    // Change Initial Page
    void doChangeInitialPage(R01MUserContext userContext, String Oid, String pageid)
            throws R01MPortalModelException, R01MSecurityException;
    
    /**
     * Takes a url and a language for the portal Oid, whereas doChangeInitialPage takes a page id
     * instead.
     */
    void doRedirectUrlPage(R01MUserContext userContext, String Oid, String url, String language) throws R01MPortalModelException, R01MSecurityException;
    
    // Delete Page
    void doDeletePortalPage(R01MUserContext userContext, String pageName) throws R01MPortalModelException, R01MSecurityException,
            R01MDeletePageException;

    // Delete Category
    boolean doDeleteCategory(R01MUserContext userContext, String Oid, String categoryName)
            throws R01MPortalModelException, R01MSecurityException;

    // Delete Alias
    boolean doDeleteAlias(R01MUserContext userContext, String Oid, R01MURLAlias alias) throws R01MPortalModelException,
            R01MSecurityException;

    // Delete Template
    boolean doDeleteTemplate(R01MUserContext userContext, String Oid, String templateName)
            throws R01MPortalModelException, R01MSecurityException;

    // ------------------------------------------------------------------------
    // access operations for memory model
    // ------------------------------------------------------------------------

    R01MPage doLoadPortalPage(R01MUserContext userContext, String pageOid) throws R01MPortalModelException,
            R01MSecurityException;

    /**
     * Resolves a portal oid from a pageOid, and the next method from a vaName, without any
     * R01MUserContext; both declare only R01MPortalModelException.
     */
    String doGetPageParentPortalOid(String pageOid) throws R01MPortalModelException;
    
    String doGetVisualAreaParentPortalOid(String vaName) throws R01MPortalModelException;

    /**
     * Takes an R01MPortalHistoryFilter and returns a raw List.
     */
    List doLoadPortalPageHistory(R01MUserContext userContext, String pageOid, R01MPortalHistoryFilter filter)
            throws R01MPortalModelException, R01MSecurityException;

    /**
     * Takes no R01MUserContext yet declares R01MSecurityException; results are keyed by String.
     */
    Map<String,R01MBasePublicationTarget> doLoadRunningPublications() throws R01MPortalModelException, R01MSecurityException;

    /**
     * The int argument is named newState but is the only state value this query receives.
     */
    List<R01MURLAlias> doLoadPortalAliasesInState(String portalOid, int newState) throws R01MPortalModelException,
            R01MSecurityException;
    
    List<R01MURLAlias> doLoadPortalAliasesInStateAndGeneratedWithSameName(String portalOid, int state) throws R01MPortalModelException,
            R01MSecurityException;

    /**
     * Alias lookups by alias string exist at portal scope here and at page scope next; both return
     * List<R01MURLAlias>.
     */
    List<R01MURLAlias> doLoadPortalAliasesByAlias(String portalOid, String alias) throws R01MPortalModelException,
            R01MSecurityException;

    List<R01MURLAlias> doLoadPageAliasesByAlias(String pageOid, String alias) throws R01MPortalModelException,
            R01MSecurityException;    
    
    /**
     * Returns aliases grouped under String keys, while the page-level doLoadPageAliasesByState
     * returns a raw Map.
     */
    Map<String, List<R01MURLAlias>> doLoadPortalAliasesByState(String portalOid) throws R01MPortalModelException,
            R01MSecurityException;

    List<R01MURLAlias> doLoadPortalActiveAliases(String portalOid) throws R01MPortalModelException, R01MSecurityException;
    
    /**
     * Takes a portalOid, not a page oid, and returns typed R01MURLAlias lists. The page-level
     * queries below return raw Lists.
     */
    List<R01MURLAlias> doLoadPageActiveAliasesOfPortal(String portalOid) throws R01MPortalModelException, R01MSecurityException;

    List doLoadPageActiveAliases(String pageOid) throws R01MPortalModelException, R01MSecurityException;
    
    List doLoadPageAliasesInState(String pageOid, int newState) throws R01MPortalModelException, R01MSecurityException;

    Map doLoadPageAliasesByState(String pageOid) throws R01MPortalModelException, R01MSecurityException;
    
    R01MVisualAreaInstance doLoadVisualAreaInstance(R01MUserContext userContext, String vaOid) throws R01MPortalModelException,
            R01MSecurityException;

    /**
     * Criteria arrive as an R01MSearchedPortalPage, while the next two queries take a vaName or a
     * VA instance oid instead.
     */
    List doFindPortalPages(R01MUserContext userContext, String portalOid, R01MSearchedPortalPage searchedPortalPage)
            throws R01MPortalModelException, R01MSecurityException;

    List doFindPortalPagesWithVisualArea(R01MUserContext userContext, String portalOid, String vaName)
            throws R01MPortalModelException, R01MSecurityException;

    List doFindPortalPagesWithVisualAreaInstance(R01MUserContext userContext, String portalOid, String vaOid)
            throws R01MPortalModelException, R01MSecurityException;

    /**
     * Takes portalOid, pageOid and vaName together and returns a raw List.
     */
    List doFindVisualAreaInstances(R01MUserContext userContext, String portalOid, String pageOid,
            String vaName) throws R01MPortalModelException, R01MSecurityException;

    /**
     * Takes templateName and templatePage and returns a raw Map.
     */
    Map doAnalyzeTemplatePage(R01MUserContext userContext, String templateName, String templatePage)
            throws R01MPortalModelException, R01MSecurityException;
    
    R01MPortalLocation doLoadPortalLocation(R01MUserContext userContext, String portalOid) throws R01MPortalModelException, R01MSecurityException;
    
    /**
     * Takes one pageOid and returns links as a raw List; the next method returns descriptions as a
     * raw Map for the same kind of key.
     */
    List doLoadPageVALinks(R01MUserContext userContext, String pageOid) throws R01MPortalModelException, R01MSecurityException;
    
    public Map doLoadPageVADescriptions(R01MUserContext userContext, String pageOid) throws R01MPortalModelException, R01MSecurityException;

    /**
     * Boolean counterpart of doLoadVisualAreaInstance for the same vaOid.
     */
    boolean existsVisualAreaInstance(R01MUserContext userContext, String vaOid) throws R01MPortalModelException, R01MSecurityException;
    
    // Search Engine Interactions    
    
    R01MIndexablePortalPage doPreparePageToBeIndexed(R01MUserContext userContext, String pageOid) throws R01MSecurityException, R01MPortalModelException;
    
    /**
     * Looks up by fileName, whereas doPreparePageToBeIndexed takes a pageOid; both return
     * R01MIndexablePortalPage.
     */
    R01MIndexablePortalPage doGetIndexablePortalPage(R01MUserContext userContext, String fileName) throws R01MSecurityException, R01MPortalModelException;
    
    /**
     * Takes an R01MChangesLabelsPacket and returns a raw Map.
     */
    Map doGetOperationsGroupByPages(R01MUserContext userContext, R01MChangesLabelsPacket changesPacket) throws R01MPortalModelException, R01MSecurityException;
    

}
