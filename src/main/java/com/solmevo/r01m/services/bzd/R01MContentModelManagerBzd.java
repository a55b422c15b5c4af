package com.solmevo.r01m.services.bzd;

import com.solmevo.r01f.jvt.JVTComparator;
import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelsPacket;
import com.solmevo.r01m.config.objects.typology.R01MResourcesRenderConfig;
import com.solmevo.r01m.context.R01MRoleRights;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MDeleteContentException;
import com.solmevo.r01m.exceptions.R01MDeleteDataFileException;
import com.solmevo.r01m.exceptions.R01MDeleteDocumentException;
import com.solmevo.r01m.exceptions.R01MDirtyContentModelException;
import com.solmevo.r01m.exceptions.R01MDuplicateContentException;
import com.solmevo.r01m.exceptions.R01MDuplicateDataFileException;
import com.solmevo.r01m.exceptions.R01MDuplicateDocumentException;
import com.solmevo.r01m.exceptions.R01MPublisherException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.businesserrors.R01MBusinessErrors;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.cataloguing.picks.R01MGeoPicks;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MContentHistory;
import com.solmevo.r01m.objects.contentmodel.R01MContentHistoryFilter;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentPublishResume;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.objects.contentmodel.R01MDocumentPublicationTarget;
import com.solmevo.r01m.objects.contentmodel.R01MDocumentPublishResume;
import com.solmevo.r01m.objects.contentmodel.R01MDocumentRevisionState;
import com.solmevo.r01m.objects.contentmodel.R01MLinkedRelationsGroup;
import com.solmevo.r01m.objects.notice.R01MNotice;
import com.solmevo.r01m.objects.publisher.R01MPublishActionObject;
import com.solmevo.r01m.objects.resources.R01MGallery;
import com.solmevo.r01m.objects.resources.R01MGalleryResourcesGroup;
import com.solmevo.r01m.objects.resources.R01MLinkedResource;
import com.solmevo.r01m.objects.resources.R01MLinkedResourcesGroup;
import com.solmevo.r01m.objects.searchengine.indexer.R01MIndexableContent;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Interface for a manager of contentmodel
 */
public interface R01MContentModelManagerBzd {
	
	/**
	 * Gets the user rights in the content
	 *  
	 * @param userContext user context
	 * @param contentOid content oid
	 * @return user rights in the content
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public R01MRoleRights doGetRoleRightsInContent (final R01MUserContext userContext,
													final String contentOid)
				throws R01MSecurityException,R01MContentModelException;
	
	/**
	 * Saves the information of the content and its documents
	 * @param userContext User context
	 * @param content Content to be saved
	 * @return Map with the accions and the status of each accion
	 * @throws R01MSecurityException 
	 * @throws R01MDuplicateContentException 
	 * @throws R01MDuplicateDocumentException 
	 * @throws R01MDuplicateDataFileException 
	 * @throws R01MDeleteDataFileException 
	 * @throws R01MDeleteDocumentException 
	 * @throws R01MDeleteContentException 
	 * @throws R01MContentModelException
	 */
	public Map<String,Long> doSaveContent(final R01MUserContext userContext,
							  		final R01MContent content)
				throws R01MSecurityException,
					   R01MDuplicateContentException,R01MDuplicateDocumentException,R01MDuplicateDataFileException,
					   R01MDeleteContentException,R01MDeleteDocumentException,R01MDeleteDataFileException,
					   R01MContentModelException, R01MDirtyContentModelException;
	
	
	/**
	 * Saves the information of the document of the content
	 * @param userContext user context
	 * @param contentOid the id of the content which is the parent of the document
	 * @param document Document to be saved
	 * @throws R01MSecurityException
	 * @throws R01MDuplicateContentException
	 * @throws R01MDuplicateDocumentException
	 * @throws R01MDuplicateDataFileException
	 * @throws R01MDeleteDataFileException
	 * @throws R01MDeleteDocumentException
	 * @throws R01MDeleteContentException
	 * @throws R01MContentModelException
	 */
	public Long doSaveDocument(final R01MUserContext userContext,
							  final String contentOid,
							  final R01MDocument document)
		throws R01MSecurityException,
			   R01MDuplicateContentException,R01MDuplicateDocumentException,R01MDuplicateDataFileException,
			   R01MDeleteContentException,R01MDeleteDocumentException,R01MDeleteDataFileException,
			   R01MContentModelException, R01MDirtyContentModelException;

	/**
	 * Index a content
	 * @param content Content to be indexed
	 * @param tablesOperations Table operations
	 * @throws R01MContentModelException
	 */
	public void doIndexContent(final  R01MContent content,
								final Iterator<JVTComparator.PlanTableOperation> tablesOperations)
		throws R01MContentModelException;
	
	/**
	 * Inserts a record in the contents history
	 * @param userContext user context 
	 * @param contentHistory object managing the action and the history record id 
	 * @param branchApproveStatus if is a branch, contains the approve status of the branch in order to save this status in the history
	 * @throws R01MContentModelObjectsValidatorException 
	 * @throws R01MContentModelException 
	 */
	public void doInsertHistoryRecord(final R01MUserContext userContext,
									  final R01MContentHistory contentHistory,
									  final int branchApproveStatus)
		throws R01MContentModelObjectsValidatorException,R01MContentModelException;


	/**
	 * Generate a render resource file
	 * 
	 * @param userContext User context
	 * @param renderConfigs List of configuration objects
	 * @param renderParams Parameters for the renders
	 * @param customProperties Specific generation properties
	 * @throws R01MContentModelException
	 */
	public void doGenerateRenders(final R01MUserContext userContext,
				  			final List<R01MResourcesRenderConfig> renderConfigs,
				  			final Map<String,List<?>> renderParams,
				  			final Properties customProperties)
		throws R01MContentModelException;
	
	/**
	 * Generates the user interface from content xml
	 * 
	 * @param userContext user context
	 * @param content content information
	 * @param document document information
	 * @param userInterfaceTemplateOid id of the user interface template
	 * @param type type of the user interface
	 */
	public void doGenerateRenders(final R01MUserContext userContext,
				  					final R01MContent content,
				  					final R01MDocument document,
				  					final String userInterfaceTemplateOid,
				  					final String type)
		throws R01MContentModelException;
	
	
	/**
	 * Changes the cluster of the contenido
	 * @param userContext
	 * @param contentOid
	 * @param newClusterCode
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public void doChangeContentCluster(final R01MUserContext userContext,
									   final String contentOid,
									   final String newClusterCode)
		throws R01MSecurityException,R01MContentModelException;
	

	/**
	 * Changes the content location
	 * @param userContext User context
	 * @param contentOid Content id
	 * @param newLocation New contentmodel location information
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public void doChangeContentLocation(final R01MUserContext userContext,
									   final String contentOid,
									   final R01MContentLocation newLocation)
		throws R01MSecurityException,R01MContentModelException;

	/**
	 * Copy a content into a workarea
	 * @param userContext User context
	 * @param contentOid Content id
	 * @param oidDestino work area where copying
	 * @param contentType Content type
	 * @throws R01MSecurityException
	 * @throws R01MDuplicateContentException
	 * @throws R01MContentModelException
	 */
	public String doCopyContent(final R01MUserContext userContext,
									   final String contentOid,
									   final R01MContentLocation oidDestino,
									   final String contentType)
		throws R01MSecurityException,R01MDuplicateContentException,R01MContentModelException;

	/**
	 * Move a content into a workarea
	 * @param userContext User context
	 * @param contentOid Content id
	 * @param newAreaOid area where to move
	 * @param newWorkAreaOid workarea where to move
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public String doMoveContentToAnotherArea(final R01MUserContext userContext,
									   final String contentOid,
									   final String newAreaOid,
									   final String newWorkAreaOid,
									   final boolean publishDocuments,
									   final int actionType,
									   final String contentNameTarget,
									   final String newDataRepositoryOid,
									   final String newServerOid)
		throws R01MSecurityException,R01MContentModelException;

	
	/**
	 * Removes a content from the contentmodel
	 * @param userContext User context
	 * @param contentOid id of the content to remove
	 * @throws R01MSecurityException
	 * @throws R01MDeleteContentException
	 * @throws R01MContentModelException
	 */
	public void doDeleteContent(final R01MUserContext userContext,
						  final String contentOid)
		throws R01MSecurityException,R01MDeleteContentException,R01MContentModelException;
	
	/**
	 * Forces to remove a content from the contentmodel
	 * @param userContext User context
	 * @param contentOid id of the content to remove
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public void doForceDeleteContent(final R01MUserContext userContext,
									 final String contentOid)
		throws R01MSecurityException,R01MContentModelException;
	
	/**
	 * Removes documents from the contentmodel
	 * @param userContext user context 
	 * @param contentOid content oid
	 * @param documentOids oid of the document
	 * @param removeData true if has been removed data files
	 * @param removeHistory true if has to be removed the content history 
	 * @param removeMarkedTableData true if has been removed the marked as deleted table data
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public void doForceDeleteDocuments(final R01MUserContext userContext,
									 final String contentOid,
									 final List<String> documentOids,
									 final boolean removeData,
									 final boolean removeHistory,
									 final boolean removeMarkedTableData)
		throws R01MSecurityException,R01MContentModelException;
	
	/**
	 * Removes documents from the contentmodel
	 * @param userContext user context 
	 * @param contentDocuments oids of the documents to remove grouped by content oid
	 * @param doCheckStatus true if the status has to be checked
	 * @param doRemoveData true if the data files have to be removed
	 * @param doRemoveHistory true if the content history has to be removed
	 * @param doRemoveFromIndexer true if the documents have to be removed from the indexer
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public void doDeleteDocuments(final R01MUserContext userContext,
									 final Map<String,List<String>> contentDocuments,
									 final boolean doCheckStatus,
									 final boolean doRemoveData,
									 final boolean doRemoveHistory,
									 final boolean doRemoveFromIndexer)
		throws R01MSecurityException,R01MContentModelException;
	
	/**
	 * Check if a content exists
	 * @param contentOid content id
	 * @return true if exists an object with the passed id
	 * @throws R01MContentModelException
	 */
	public boolean doCheckContentExistence(final String contentOid) 
		throws R01MContentModelException;
	
	/**
	 * Check if a document exists
	 * @param documentOid document oid
	 * @return true if exists an object with the passed id
	 * @throws R01MContentModelException
	 */
	public boolean doCheckDocumentExistence(final String documentOid) 
		throws R01MContentModelException;
	
	/**
	 * Check if the alias has been asigned to other document
	 * @param alias Alias to use in the document
	 * @return True if exists any alias that matches the requested alias, or false if not
	 * @throws R01MContentModelException
	 */
	public boolean doCheckAliasExistence(final String alias)
		throws R01MContentModelException;
	
	/**
	 * Check all the catalogs in the passed content
	 * @param userContext user context
	 * @param content content
	 * @return result of the check
	 * @throws R01MContentModelException
	 */
	public boolean doCheckContentCatalogs(final R01MUserContext userContext,
										final R01MContent content) 
		throws R01MContentModelException;
	
	/**
	 * Loads a content (with all the content's documents)
	 * @param userContext user context
	 * @param contentOid content oid
	 * @return the loaded content
	 * @throws R01MSecurityException 
	 * @throws R01MContentModelException 
	 */
	public R01MContent doLoadContent(final R01MUserContext userContext,
									final String contentOid) 
		throws R01MSecurityException, 
			   R01MContentModelException;
	
	/**
	 * Loads a document
	 * @param userContext user context
	 * @param documentOid document oid
	 * @return the loaded document
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public R01MDocument doLoadDocument(final R01MUserContext userContext,
									   final String documentOid) 
		throws R01MSecurityException, 
			   R01MContentModelException;
	
	/**
	 * Laods all the not-completed publications
	 * @param userContext user context
	 * @throws R01MSecurityException 
	 * @throws R01MContentModelException 
	 */
	public Map doLoadRunningPublications(final R01MUserContext userContext)
		throws R01MSecurityException, 
			   R01MContentModelException;
	
	/**
	 * Loads the date when the div is indexed for the first time
	 * @param userContext User context
	 * @param contentOid Content id
	 * @return Date when the content has been indexed for the first time, or null (0000-00-00) if it has never been indexed
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public Date doLoadContentIndexStartDate (final R01MUserContext userContext,
											 final String contentOid)
		throws R01MSecurityException, R01MContentModelException;
	
	/**
	 * Sets the date when the div is indexed for the first time
	 * @param userContext User context
	 * @param contentOid Content id
	 * @param startDate Date when the content has been indexed for the first time
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public void doSetContentIndexStartDate (final R01MUserContext userContext,
											final String contentOid,
											final Date startDate)
		throws R01MSecurityException, R01MContentModelException;
	
	/**
	 * Loads the date when the document is indexed for the first time
	 * @param userContext User context
	 * @param documentOid Document id
	 * @return Date when the document has been indexed for the first time, or null (0000-00-00) if it has never been indexed
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public Date doLoadDocumentIndexStartDate (final R01MUserContext userContext,
											  final String documentOid)
		throws R01MSecurityException, R01MContentModelException;
	
	/**
	 * Sets the date when the document is indexed for the first time
	 * @param userContext User context
	 * @param documentOid Document id
	 * @param startDate Date when the document has been indexed for the first time
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public void doSetDocumentIndexStartDate (final R01MUserContext userContext,
											 final String documentOid,
											 final Date startDate)
		throws R01MSecurityException, R01MContentModelException;
	
	/**
	 * Loads the indexers that has been asigned to index this content
	 * @param userContext User context
	 * @param documentOid Document id
	 * @return Indexer id to use
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public String doLoadContentIndexersState (final R01MUserContext userContext,
											  final String documentOid)
		throws R01MSecurityException, R01MContentModelException;
	
	/**
	 * Sets the indexer that will be asigned to this document indexation
	 * @param userContext User context
	 * @param documentOid Document id
	 * @param indexer Indexer id to use
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public void doSetContentIndexersState (final R01MUserContext userContext,
									    final String documentOid,
									    final String indexer)
		throws R01MSecurityException, R01MContentModelException;
	
	/**
	 * Loads the indexers that has been asigned to index this document
	 * @param userContext User context
	 * @param documentOid Document id
	 * @return Indexer id to use
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public String doLoadDocumentIndexersState (final R01MUserContext userContext,
											   final String documentOid)
		throws R01MSecurityException, R01MContentModelException;
	
	/**
	 * Sets the indexer that will be asigned to this document indexation
	 * @param userContext User context
	 * @param documentOid Document id
	 * @param indexer Indexer id to use
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public void doSetDocumentIndexersState (final R01MUserContext userContext,
									    final String documentOid,
									    final String indexer)
		throws R01MSecurityException, R01MContentModelException;
	
	/**
	 * Informs if the index files must be published for this content
	 * @param userContext User context
	 * @param contentOid Content id
	 * @param publishIndexFiles True if the index files must be published, or false if not
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public void doSetContentPublishIndexFiles (final R01MUserContext userContext,
											   final String contentOid,
											   final boolean publishIndexFiles)
		throws R01MSecurityException, R01MContentModelException;
	
	/**
	 * Informs if the index files must be published for this document
	 * @param userContext User context
	 * @param documentOid Document id
	 * @param publishIndexFiles True if the index files must be published, or false if not
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public void doSetDocumentPublishIndexFiles (final R01MUserContext userContext,
												final String documentOid,
												final boolean publishIndexFiles)
		throws R01MSecurityException, R01MContentModelException;
	
	/**
	 * Loads a content
	 * @param userContext user context
	 * @param contentOid content oid
	 * @return the loaded content
	 * @throws R01MSecurityException 
	 * @throws R01MContentModelException 
	 */
	public R01MContent doLoadContentLazy(final R01MUserContext userContext,
									       final String contentOid) 
		throws R01MSecurityException, 
			   R01MContentModelException;
	
	/**
	 * Obtiene las etiqutas por defecto de una tipologia
	 * @param location workarea where document put
	 * @param typology content's typology
	 * @return list with all default labels
	 * @throws R01MContentModelException 
	 */
	public List doGetDefaultLabels (final R01MContentLocation location,
									final R01MContentTypologyInfo typology)
		throws R01MContentModelException;
	
	/**
	 * Loads the workarea information
	 * @param userContext User context
	 * @param oid aplication's work area oid
	 * @return workarea's informationr
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public R01MContentLocation doLoadContentLocation(final R01MUserContext userContext,
												  String oid) 
		throws R01MSecurityException,R01MContentModelException;
	
	/**
	 * Loads all the information of the typology
	 * @param userContext User context
	 * @param typologyOid Typology oid
	 * @return Typology information
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public R01MContentTypologyInfo doLoadContentTypology(final R01MUserContext userContext,
												 	  String typologyOid) 
		throws R01MSecurityException,R01MContentModelException;
	
	/**
	 * Loads all the information of the typology
	 * @param userContext User context
	 * @param typologyOid Typology oid
	 * @param typologyVersion Typology version
	 * @return Typology information
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public R01MContentTypologyInfo doLoadContentTypology(final R01MUserContext userContext,
												 	  final String typologyOid,
												 	  final int typologyVersion) 
		throws R01MSecurityException,R01MContentModelException;
	
	/**
	 * Loads the available structure labels for a content
	 * @param userContext User context 
	 * @param contentOid Content id
	 * @param catalogOid Catalog id
	 * @param languageOid Language of the curent document
	 * @param loadCheckedLabelsNotAvailableOnContentTypology whether to load the checked labels not available on the content typology
	 * @return List of R01MStructureCatalog with the loaded information
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public List<R01MStructureCatalog> doLoadContentStructureLabels(final R01MUserContext userContext,
															   final String contentOid,
															   final String catalogOid,
															   final String languageOid,
															   final boolean loadCheckedLabelsNotAvailableOnContentTypology)
		throws R01MSecurityException,R01MContentModelException;
	
	/**
	 * Loads the available geopicks for a content
	 * @param userContext User context 
	 * @param contentOid Content id
	 * @return R01MGeoPicks with the loaded information
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public R01MGeoPicks doLoadContentGeoLabels(final R01MUserContext userContext,
										 final String contentOid)
		throws R01MSecurityException,R01MContentModelException;
	
	/**
	 * Saves the content geo labels
	 * @param userContext User context
	 * @param contentOid Content id
	 * @param geoPicks Geo pickes
	 * @throws R01MSecurityException 
	 * @throws R01MContentModelException If any error happens while getting the information from data base
	 */
	public void doSaveContentGeoLabels(final R01MUserContext userContext,
								 final String contentOid,
								 final R01MGeoPicks geoPicks)
		throws R01MSecurityException,R01MContentModelException;
	
	/**
	 * Loads the content history information
	 * @param userContext User context
	 * @param contentOid Content id
	 * @param filteringData filtering object
	 * @return List with the content history records
	 * @throws R01MSecurityException 
	 * @throws R01MContentModelException 
	 */
	public List doLoadContentHistory(final R01MUserContext userContext,
		    				       final String contentOid,
		    				       final R01MContentHistoryFilter filteringData) 
			throws R01MSecurityException, 
				   R01MContentModelException;
	
	/**
	 * Loads the last actions that the user has done within the given content
	 * @param userContext
	 * @param maxActions
	 * @param contentOid
	 * @throws R01MSecurityException 
	 * @throws R01MContentModelException 
	 */
	public List doLoadUserContentLastActions(final R01MUserContext userContext,
												    int maxActions,
												    String contentOid) 
			throws R01MSecurityException, 
					R01MContentModelException;
	
	/**
	 * Shows all the alljcontenidos where the user has performed more actions
	 * @param userContext Context del usuario
	 * @param maxItems Maximum number of alljcontenidos to load
	 * @return List with the identifiers the most frequently modified alljcontenidos
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public List doFrequentlyModifyUserActivity (final R01MUserContext userContext,
											 final int maxItems)
		throws R01MSecurityException, R01MContentModelException;
	
	/**
	 * Shows all the alljcontenidos where the user has performed more actions
	 * @param userContext Context del usuario
	 * @param maxItems Maximum number of alljcontenidos to load
	 * @return List with the identifiers the most frequently modified alljcontenidos
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public List doFrequentlyCreatedUserActivity (final R01MUserContext userContext,
											 final int maxItems)
		throws R01MSecurityException, R01MContentModelException;
	
	/**
	 * Gets the parsed content to be indexed
	 * @param userContext User context
	 * @param contentOid Content identifier
	 * @return an R01MIndexableContent object
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public R01MIndexableContent doGetIndexableContent(final R01MUserContext userContext,
										   		   final String contentOid)
		throws R01MSecurityException, R01MContentModelException;	

	/**
	 * Checks if a document is published and in live for a specific language
	 * @param userContext User context
	 * @param documentOid Document id to check
	 * @param language Language to check
	 * @return True if is served, or false if not
	 * @throws R01MSecurityException 
	 * @throws R01MContentModelException 
	 */
	public boolean isDocumentPublished(final R01MUserContext userContext,
										   		 final String documentOid,
										   		 final String language)
		throws R01MSecurityException, R01MContentModelException;

	/**
	 * Loads content information with the passed document information
	 * @param userContext Context del usuario
	 * @param content Content
	 * @param type Document type
	 * @return the loaded content
	 * @throws R01MSecurityException 
	 * @throws R01MContentModelException 
	 */
	public R01MContent doLoadContentDocumentLazy(final R01MUserContext userContext,
									      final R01MContent content,
									      final String type) 
		throws R01MSecurityException, 
			   R01MContentModelException;
	
	/**
	 * Gets the content of a content identified by its content type and code
	 * @param contentTypeOid Content type 
	 * @param code Code used to identify the content
	 * @return Unique identifier auto generated when the content was created
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public String doGetContentOidFromContentTypeAndName (final String contentTypeOid,
														final String code)
		throws R01MSecurityException, R01MContentModelException;
	
	/**
	 * Gets the content that contains a passed document
	 * @param documentOid Document oid
	 * @return Content oid, or null if the document doesn't exists
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public String doGetDocumentParentContent (final String documentOid)
		throws R01MSecurityException, R01MContentModelException;

	/**
	 * Gets the languages available to clone a page:
	 * 		* Non existing languages for the page
	 * 		* Existing languages but with a invalid versión status to perform this action
	 * @param userContext User context
	 * @param documentOid Document id
	 * @return Map with the available translation languages group into its level, and reason if it can't be used to create a new document
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public Map doGetAvailableLanguagesToTranslateDocument(final R01MUserContext userContext,
												final String documentOid)
		throws R01MSecurityException, R01MContentModelException;
	
	/**
	 * Executes the start revision transition in the document status, and checks all validations for this transiton to be executed
	 * @param userContext User context
	 * @param documentOid Document id
	 * @param language Document language
	 * @return Document new status, or null if no new status aplied
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public R01MDocumentRevisionState doRequestDocumentRevision(final R01MUserContext userContext,
												final String documentOid,
												final String language)
		throws R01MSecurityException, R01MContentModelException;

	/**
	 * Publishes ALL the documents of a content
	 * @param userContext User context
	 * @param contentOidDiv Contenido id del div
	 * @param operation Operation event
	 * @param scheduledPublicationDate Date to schedule the publication, or null if the publications has to be executed inmediatly
	 * @param onlyPublicationStatusDocuments If true only the documents whose state is Publisher ready wil be published
	 * @return Content with the documents published ignoring documents whose publication date must be stablished in the future
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public R01MContent doPublishAllDocuments(final R01MUserContext userContext,
								  final String contentOidDiv,
								  final int operation,
								  final Date scheduledPublicationDate,
								  final boolean onlyPublicationStatusDocuments)
		throws R01MSecurityException, R01MContentModelException;

	/**
	 * Marks ALL the documents of a content as publishing
	 * @param userContext User context
	 * @param contentOidDiv Contenido id del div
	 * @param operation Operation event
	 * @param scheduledPublicationDate Date to schedule the publication, or null if the publications has to be executed inmediatly
	 * @param onlyPublicationStatusDocuments If true only the documents whose state is Publisher ready wil be published
	 * @param publishersActions List of the actions (in the order of execution) to execute to each content in the format publisherTopic-publisherAction
	 * @return Content with the documents published ignoring documents whose publication date must be stablished in the future
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public R01MContent doPublishAllDocuments(final R01MUserContext userContext,
								  final String contentOidDiv,
								  final int operation,
								  final Date scheduledPublicationDate,
								  final boolean onlyPublicationStatusDocuments,
								  final List<R01MPublishActionObject> publishersActions)
		throws R01MSecurityException, R01MContentModelException;
	
	/**
	 * Publishes the document
	 * @param userContext User context
	 * @param documentOid Document id
	 * @param operation Operation event
	 * @param scheduledPublicationDate Date to schedule the publication, or null if the publications has to be executed inmediatly
	 * @return Document loaded and published
	 * @throws R01MSecurityException 
	 * @throws R01MPublisherException 
	 * @throws R01MContentModelException 
	 */
	public R01MDocument doPublishDocument(final R01MUserContext userContext,
							  final String documentOid,
							  final int operation,
							  final Date scheduledPublicationDate)
		throws R01MSecurityException, R01MPublisherException, R01MContentModelException;

	/**
	 * Publishes all the documents passed by parameter
	 * @param userContext User context
	 * @param contentOidDiv Content id
	 * @param documentOid Documents list
	 * @param operation Operation event
	 * @param scheduledPublicationDate Date to schedule the publication, or null if the publications has to be executed inmediatly
	 * @param onlyPublicationStatusDocuments If true only the documents whose state is Publisher ready wil be published
	 * @param publishersActions List of the actions (in the order of execution) to execute to each content in the format publicadorTopic-publicadorAction
	 * @return Content with the documents published
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public R01MContent doPublishDocuments(final R01MUserContext userContext,
								  final String contentOidDiv,
								  final List<String> documentOid,
								  final int operation,
								  final Date scheduledPublicationDate,
								  final boolean onlyPublicationStatusDocuments,
								  final List<R01MPublishActionObject> publishersActions)
		throws R01MSecurityException, R01MContentModelException;

	/**
	 * Updates the document to the publication in a gived target
	 * @param content Parent content
	 * @param documentOid Document id
	 * @param operation Operation event
	 * @param scheduledPublicationDate Scheduled publication date
	 * @param targetDestinationCode Publication target 
	 * @return R01MDocumentPublicationTarget object with the updated information
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public R01MDocumentPublicationTarget doUpdatePublicationState(final R01MContent content,
										final String documentOid,
										final int operation,
										final Date scheduledPublicationDate,
										final String targetDestinationCode)
		throws R01MSecurityException, R01MContentModelException;

	/**
	 * Publishes the document specified by its unique identifier using the specified publishing actions plan.<br> 
	 * The document must be in "Publisher ready" state to be published; in other case, no action will be taken 
	 * @param userContext User context
	 * @param documentIds The document ids to publish 
	 * @param operation Operation event
	 * @param scheduledPublicationDate Date and time of the scheduled publication, or null if the publications has to be executed inmediatly
	 * @param publishersActions The publishing actions plan
	 * @param scheduledTarget Scheduled publication target
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public void doPublishDocuments(final R01MUserContext userContext,
			   					   final List<String> documentIds,
			   					   final int operation,
			   					   final Date scheduledPublicationDate,
			   					   final List<R01MPublishActionObject> publishersActions,
			   					   final String scheduledTarget)
		throws R01MSecurityException, R01MContentModelException;
	
	/**
	 * Publishes or unpublishes the documents specified by their unique identifier using the given plan of publisher actions.<br> 
	 * The document must be in "Publisher ready" state to be published; in other case, no action will be taken.<br><br>
	 * 
	 * Documents whose publication state is to be updated must be in "Published" state.<br>
	 * The new publication state is one of the integers of class {@link R01MDocumentRevisionState}
	 *  
	 * @param userContext User context
	 * @param documentsOids The document ids to publish/unpublish
	 * @param publicationState The new publication state of ALL the documents
	 * @param scheduledPublicationDate Date and time of the scheduled publication, or null if the publications has to be executed inmediatly
	 * @param publishersActions The publishing actions plan
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public void doPublishDocuments(final R01MUserContext userContext,
								   final List<String> documentsOids,
			   					   final int publicationState,
			   					   final Date scheduledPublicationDate,
			   					   final List<R01MPublishActionObject> publishersActions)
		throws R01MSecurityException, R01MContentModelException;
	
	/**
	 * Approves the document and sets its status into publishing ready
	 * @param userContext User context
	 * @param documentOid Document id
	 * @param documentLanguage Document language
	 * @return New aproved document state
	 * @throws R01MSecurityException
	 * @throws R01MPublisherException
	 * @throws R01MContentModelException
	 */
	public R01MDocumentRevisionState doAproveDocument(final R01MUserContext userContext,
												   	  final String documentOid,
												   	  final String documentLanguage)
		throws R01MSecurityException,
			   R01MPublisherException, 
			   R01MContentModelException;
	
	/**
	 * Approves the document and sets its status into publishing ready
	 * @param userContext User context
	 * @param documentOid Document id
	 * @param documentLanguage Document language
	 * @param publisherActions Publisher actions to execute
	 * @return New aproved document state
	 * @throws R01MSecurityException
	 * @throws R01MPublisherException
	 * @throws R01MContentModelException
	 */
	public R01MDocumentRevisionState doAproveDocument(final R01MUserContext userContext,
												   	  final String documentOid,
												   	  final String documentLanguage,
											   		  final List<R01MPublishActionObject> publisherActions)
		throws R01MSecurityException,R01MPublisherException, R01MContentModelException;
	
	/**
	 * Approves the document and sets its status into publishing ready
	 * @param userContext User context
	 * @param content Parent content
	 * @param documentLanguage Document language
	 * @param publisherActions Publisher actions to execute
	 * @return New aproved document state
	 * @throws R01MPublisherException
	 * @throws R01MContentModelException
	 */
	public R01MDocumentRevisionState doAproveDocument(final R01MUserContext userContext,
												   	  final R01MContent content,
												   	  final String documentLanguage,
											   		  final List<R01MPublishActionObject> publisherActions)
		throws R01MPublisherException, R01MContentModelException;

	/**
	 * Rejects the document
	 * @param userContext User context
	 * @param documentOid Document id
	 * @param documentLanguage Document language
	 * @param revisionMessage Rejection message
	 * @return New document state
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public R01MDocumentRevisionState doRejectDocument(final R01MUserContext userContext,
												   	  final String documentOid,
												   	  final String documentLanguage,
												   	  final String revisionMessage) 
		throws R01MSecurityException, R01MContentModelException;

	/**
	 * Edits the document, inserts the revision comment and sets its status into edition
	 * @param userContext User context
	 * @param documentOid Document id
	 * @param documentLanguage Document language
	 * @param revisionMessage Rejection message
	 * @return New document state
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public R01MDocumentRevisionState doEditDocument(final R01MUserContext userContext,
												   	  final String documentOid,
												   	  final String documentLanguage,
												   	  final String revisionMessage) 
		throws R01MSecurityException, R01MContentModelException;
	
	/**
	 * Translates a document into a given language
	 * @param userContext User context
	 * @param documentOid Document id to translate
	 * @param documentLanguage Document language to translate
	 * @param targetLanguage Final language to translate
	 * @param indexDocument If the document must be indexed in translation-prerequisite init phase or not
	 * @return Document loaded and translated
	 * @throws R01MSecurityException 
	 * @throws R01MDuplicateDocumentException 
	 * @throws R01MContentModelException 
	 */
	public R01MDocument doTranslateDocument(final R01MUserContext userContext,
											 final String documentOid,
											 final String documentLanguage,
											 final String targetLanguage,
											 final boolean indexDocument)
				throws R01MSecurityException,R01MDuplicateDocumentException,R01MContentModelException;

	/**
	 * Obtains a linked resource in a specific language (without determining if the language is declared in the document being accessed)
	 * @param linkedResource Linked resource history information
	 * @param resourceAlias Linked resource alias
	 * @param resourceLanguage Target language
	 * @return Linked resource object
	 * @throws R01MContentModelException 
	 */
	public R01MLinkedResource doGetLinkedTranslated (final R01MLinkedResource linkedResource,
										 final String resourceAlias,
										 final String resourceLanguage)
		throws R01MContentModelException;
	
	
	/**
	 * Copies a document into a content
	 * @param userContext User context
	 * @param documentOid Document oid to copy
	 * @param contentOid Content oid where the new document is going to be stored
	 * @param documentAlias Document alias
	 * @param copyResources If the resources must be copied too
	 * @return Document copiado
	 * @throws R01MSecurityException 
	 * @throws R01MDuplicateDocumentException 
	 * @throws R01MContentModelException 
	 */
	public R01MDocument doCopyDocument(final R01MUserContext userContext,
									    final String documentOid,
									    final String contentOid,
									    final String documentAlias,
									    final boolean copyResources)
			throws R01MSecurityException,R01MDuplicateDocumentException,R01MContentModelException;

	/**
	 * Copies a document into a content
	 * @param userContext User context
	 * @param documentOid Document oid to copy
	 * @param contentOidOrigin Content oid from where the document is being copied
	 * @param contentOidDestiny Content oid where the new document is going to be stored
	 * @param includeHijos If must copy the document childs too
	 * @return A List with all documents copied
	 * @throws R01MSecurityException 
	 * @throws R01MDuplicateDocumentException 
	 * @throws R01MContentModelException 
	 */
	public List<R01MDocument> doCopyDocumentInto(final R01MUserContext userContext,
									    final String documentOid,
									    final String contentOidOrigin,
									    final String contentOidDestiny,
									    final boolean includeHijos)
			throws R01MSecurityException,R01MDuplicateDocumentException,R01MContentModelException;
	
	/**
	 * Sets the initial page for this content+typology+language+nodo
	 * @param userContext User context
	 * @param documentOid Document oid
	 * @param documentLanguage Document language
	 * @param documentOidInicial Initial's page document oid 
	 * @return Document with information
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException 
	 */
	public R01MDocument doSetDocumentInitialPage(final R01MUserContext userContext,
										 	  		  final String documentOid,
										 	  		  final String documentLanguage,
										 	  		  final String documentOidInicial)
			throws R01MSecurityException,R01MContentModelException;

	/**
	 * Sets the linked resources for a document
	 * @param userContext User context
	 * @param divContentOid Content oid
	 * @param documentOid Document oid
	 * @param controlOid Control id
	 * @param linkedResourcesGroup Linkeds resources group
	 * @param dataFileWithNoResources Data files with no resources
	 * @param createNewVersion If a new version must be created
	 * @return Set of resources
	 * @throws R01MSecurityException 
	 * @throws R01MContentModelObjectsValidatorException 
	 * @throws R01MContentModelException 
	 */
	public R01MLinkedResourcesGroup doSetDocumentLinkedResources(final R01MUserContext userContext,
														final String divContentOid,
														final String documentOid,
														final String controlOid,
														final R01MLinkedResourcesGroup linkedResourcesGroup,
														final Map dataFileWithNoResources,
														final boolean createNewVersion)
		throws R01MSecurityException, R01MContentModelObjectsValidatorException, R01MContentModelException;
	
	/**
	 * Renders and publishes the complete resources of a document
	 * @param userContext User context
	 * @param contentOid Content oid
	 * @param documentOid Document oid
	 * @param linkedResourcesGroup List of resources
	 * @throws R01MContentModelException 
	 */
	public void doRenderAndPublishDocumentLinkedResources(final R01MUserContext userContext,
														   final String contentOid,
														   final String documentOid,
														   final List linkedResourcesGroup)
		throws R01MContentModelException;
	
	/**
	 * Loads the available linked relations for a document
	 * @param userContext User context
	 * @param documentOid Document id
	 * @param contentOid Content oid
	 * @param language Language of the curent document
	 * @return R01MLinkedRelationsGroup with the loaded information
	 * @throws R01MSecurityException 
	 * @throws R01MContentModelException 
	 */
	public R01MLinkedRelationsGroup doGetDocumentAvailableLinkedRelations(final R01MUserContext userContext,
															   final String documentOid,
															   final String contentOid,
															   final String language)
		throws R01MSecurityException,R01MContentModelException;

	/**
	 * Obtains a list of linked resources for an existing document
	 * @param userContext User context
	 * @param documentOid Document oid
	 * @return set of linkeds resources
	 * @throws R01MSecurityException 
	 * @throws R01MContentModelException 
	 */
	public R01MLinkedResourcesGroup doGetDocumentLinkedResources(final R01MUserContext userContext,
														final String documentOid)
		throws R01MSecurityException,R01MContentModelException;
	
	/**
	 * Sets the linked gallery resources for a document
	 * @param userContext User context
	 * @param contentOid Content id
	 * @param documentOid Document id
	 * @param language Document language
	 * @param linkedResourcesGallery Gallery
	 * @throws R01MSecurityException 
	 * @throws R01MContentModelObjectsValidatorException 
	 * @throws R01MContentModelException 
	 */
	public void doSetDocumentGalleryResources(final R01MUserContext userContext,
														final String contentOid,
														final String documentOid,
														final String language,
														final R01MGallery linkedResourcesGallery)
			throws R01MSecurityException,R01MContentModelObjectsValidatorException,R01MContentModelException;
	
	/**
	 * Obtains a list of gallery resources for an existing document
	 * @param userContext User context
	 * @param documentOid Document oid
	 * @return set of gallery resources
	 * @throws R01MSecurityException 
	 * @throws R01MContentModelException 
	 */
	public R01MGalleryResourcesGroup doGetDocumentGalleryResources(final R01MUserContext userContext,
														final String documentOid)
		throws R01MSecurityException,R01MContentModelException;
	
	
	/*-------------------------------------------------------------------------
	 										DATA FILES
	 -------------------------------------------------------------------------*/
	/**
	 * Loads content using the alljdatafile
	 * @param userContext Context del usuario
	 * @param content Content to add the information to
	 * @param dataFileOid Alljdatafile id
	 * @param language Language of the curent document
	 * @return the loaded content
	 * @throws R01MSecurityException 
	 * @throws R01MContentModelException 
	 */
	public R01MContent doLoadContentDataFileLazy(final R01MUserContext userContext,
									      final R01MContent content,
									      final String dataFileOid,
									      final String language) 
		throws R01MSecurityException, 
			   R01MContentModelException;

	/**
	 * Gets the parent content for a given alljdatafile
	 * @param dataFileOid Datafile id
	 * @return Parent document
	 * @throws R01MContentModelException If something goes wrong
	 */
	public String doGetDataFileParentDocument (final String dataFileOid)
		throws R01MContentModelException;
	

	/**
	 * Obtains the state of the generated datafile
	 * @param userContext User context
	 * @param dataFileOid Alljdatafile id
	 * @return datafile state
	 * @throws R01MSecurityException 
	 * @throws R01MContentModelException
	 */
	public int doGetStateOfGeneratedDatafile(final R01MUserContext userContext,
								  final String dataFileOid)
		throws R01MSecurityException,R01MContentModelException;
			
	/**
	 * Generates the content for a alljdatafile
	 * @param userContext User context
	 * @param divContentOid Content id to wich the document is attached
	 * @param documentOid Document id
	 * @param dataFileOid Alljdatafile id
	 * @param generateXml if the xml has to be generated
	 * @param generateHtml if the html has to be generated
	 * @param templateOid Template id
	 * @param generateTextOnly if only the text has to be generated
	 * @param publishData if the data has to be published
	 * @throws R01MSecurityException 
	 * @throws R01MContentModelException 
	 */
	public void doGenerateDataFileContent(final R01MUserContext userContext,
										   final String divContentOid,
						  			   	   final String documentOid,
						  			   	   final String dataFileOid,
						  			   	   final boolean generateXml,
										   final boolean generateHtml,
										   final String templateOid,
										   final boolean generateTextOnly,
										   final boolean publishData)
	throws R01MSecurityException, R01MContentModelException;
	
	/**
	 * Generates the old XML file from the new formatted XML in data file
	 * @param userContext User context
	 * @param divContentOid Content oid
	 * @param documentOid Document oid
	 * @param language Document language
	 * @throws R01MContentModelException
	 * @throws R01MSecurityException
	 */
	public void doGenerateDataFileUsingAllPresentationTemplates(final R01MUserContext userContext,
										   final String divContentOid,
						  			   	   final String documentOid,
						  			   	   final String language)
			throws R01MContentModelException,R01MSecurityException;

	/**
	 * Generates the old XML file from the new formatted XML in data file
	 * @param userContext User context
	 * @param divContentOid Content oid
	 * @param documentOid Document oid
	 * @param language Document language
	 * @param overwriteIndexators If old xml files must be overwrited
	 * @throws R01MContentModelException
	 * @throws R01MSecurityException
	 */
	public void doGenerateDataFileUsingAllPresentationTemplates(final R01MUserContext userContext,
										   final String divContentOid,
						  			   	   final String documentOid,
						  			   	   final String language,
						  			   	   final boolean overwriteIndexators)
			throws R01MContentModelException,R01MSecurityException;
	
	/**
	 * Generates the old XML file from the new formatted XML in data file
	 * @param userContext User context
	 * @param contentOid Content oid
	 * @param documentOid Document oid
	 * @param language Document language
	 * @param presentationTemplateOid Presentation tempalte id to build the indexer for
	 * @throws R01MSecurityException 
	 * @throws R01MContentModelException 
	 */
	public void doGenerateDataFileUsingPresentationTemplate(final R01MUserContext userContext,
														   final String contentOid,
														   final String documentOid,
														   final String language,
														   final String presentationTemplateOid)
			throws R01MSecurityException, R01MContentModelException;
	
	
	/**
	 * Generates the old XML file from the new formatted XML in data file
	 * @param userContext User context
	 * @param contentOid Content oid
	 * @param documentOid Document oid
	 * @param language Document language
	 * @param presentationTemplateOid Presentation tempalte id to build the indexer for
	 * @param overwriteIndexators If old xml files must be overwrited
	 * @throws R01MSecurityException 
	 * @throws R01MContentModelException 
	 */
	public void doGenerateDataFileUsingPresentationTemplate(final R01MUserContext userContext,
														   final String contentOid,
														   final String documentOid,
														   final String language,
														   final String presentationTemplateOid,
														   final boolean overwriteIndexators)
			throws R01MSecurityException, R01MContentModelException;
	
	/**
	 * Loads the list of contents in the work area
	 * @param userContext User context
	 * @param workArea Work Area Information
	 * @return Map with the contents
	 * @throws R01MSecurityException 
	 * @throws R01MContentModelException 
	 */
	public Map doLoadWorkAreaContents(final R01MUserContext userContext,
									  final R01MContentLocation workArea) 
		throws R01MSecurityException,R01MContentModelException;

	/**
	 * Loads the list of contents id's in the work area
	 * @param userContext User context
	 * @param workArea Work Area Information
	 * @return Array with the contents id's
	 * @throws R01MSecurityException 
	 * @throws R01MContentModelException 
	 */
	public String[] doLoadWorkAreaContentsOids(final R01MUserContext userContext,
									  		final R01MContentLocation workArea) 
		throws R01MSecurityException,R01MContentModelException;

	
	/**
	 * Uploads the indexable object of a content
	 * @param userContext User context
	 * @param content Result item container
	 * @param indexableObject Indexable object
	 * @throws R01MContentModelException
	 */
	public void doUploadIndexableObject(final R01MUserContext userContext,
										final R01MContent content,
									 	final R01MIndexableContent indexableObject)
		throws R01MContentModelException
	;
	
	/**
	 * Loads the document's aliases in a specific state
	 * @param userContext User context
	 * @param contentOid Content oid
	 * @param state Status of the aliases records
	 * @return A List with all the R01MDocumentAlias of the content
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public List doLoadDocumentAliasesInState (final R01MUserContext userContext,
										   		 final String contentOid,
										   		 final int state)
		throws R01MSecurityException, R01MContentModelException;

	/**
	 * Updates the document's aliases to a new status
	 * @param userContext User context
	 * @param contentOid Content oid
	 * @param fromState Status of the aliases records to look for
	 * @param toState Status where to move the records
	 * @throws R01MContentModelException
	 */
	public void doUpdateDocumentAliasesState (final R01MUserContext userContext,
										   		 final String contentOid,
										   		 final int fromState,
										   		 final int toState)
		throws R01MContentModelException;
	
	/**
	 * Prepares the content to be indexed by generating the indexable object 
	 * @param userContext User context
	 * @param contentOid Content Oid and main document oid
	 * @return the indexable object
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public R01MIndexableContent doPrepareContentToBeIndexed(final R01MUserContext userContext,
												 final String contentOid)
		throws R01MSecurityException,R01MContentModelException;
	
	/**
	 * Makes the operations in the packet grouping by content id
	 * @param userContext
	 * @param labelsPacket
	 * @return a map with key contentOid and value a List of operations made in a content
	 * @throws R01MContentModelException
	 * @throws R01MSecurityException
	 */
	public Map doGetOperationsGroupByContents(final R01MUserContext userContext,
												 final R01MChangesLabelsPacket labelsPacket)
		throws R01MContentModelException,R01MSecurityException;
	
	/**
	 * Get business errors
	 * @param userContext User context
	 * @param contentOid Content id
	 * @return Business errors found
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public R01MBusinessErrors doLoadBusinessErrors(final R01MUserContext userContext,
    											 		 final String contentOid)
		throws R01MSecurityException,R01MContentModelException;
	
	/**
	 * Loads all business errors for the list of contents oids
	 * @param userContext User context
	 * @param contentOids Content ids
	 * @return A List with all the errors found for all the contents
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public List doLoadBusinessErrorsList(final R01MUserContext userContext,
    											 		 final List contentOids)
		throws R01MSecurityException,R01MContentModelException;
	
	/**
	 * Set business errors
	 * @param userContext User context
	 * @param contentOid Content id
	 * @param errors Business errors found
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public void doSetBusinessErrors(final R01MUserContext userContext,
    											 		 final String contentOid,
    											 		 final R01MBusinessErrors errors)
		throws R01MSecurityException,R01MContentModelException;
	
	/**
	 * compose a name with the given arguments
	 * @param userContext User context
	 * @param pageD Page id	
	 * @param name name of the content
	 * @return forged name 
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public String doComposeContentName(final R01MUserContext userContext,
    											 		 final String pageD,
    											 		 final String name)
		throws R01MSecurityException,R01MContentModelException;
	
	
	
	/**
	 * Gets the state of a UI of a content
	 * @param userContext User context
	 * @param contentOid Div content id
	 * @param uiOid UI id
	 * @return int ui state
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public int doGetUiState(final R01MUserContext userContext,
									final String contentOid,
									final String uiOid)
		throws R01MSecurityException,R01MContentModelException;
	
	/**
	 * Gets the publication resume of a content
	 * @param userContext User context
	 * @param contentOid Content id
	 * @return R01MContentPublishResume
	 * @throws R01MSecurityException Si hay problemas de seguridad
	 * @throws R01MContentModelException Si hay problemas en la lógica de negocio
	 */
	public R01MContentPublishResume doLoadContentPublishResume(final R01MUserContext userContext,
														 	final String contentOid)
			throws R01MSecurityException,R01MContentModelException;


	/**
	 * Gets all the information of all the documents whithin a contento
	 * @param userContext User context
	 * @param contentOid Content id
	 * @return List with R01MDocumentPublishResume elements with each document's information
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public List doLoadContentDocumentsPublishResume(final R01MUserContext userContext,
															final String contentOid)
			throws R01MSecurityException,R01MContentModelException;
	
	/**
	 * Gets all the information of the document whithin the content
	 * @param userContext User context
	 * @param documentOid Document id
	 * @return R01MDocumentPublishResume object with the document information
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public R01MDocumentPublishResume doLoadDocumentPublishResume(final R01MUserContext userContext,
																	String documentOid)
			throws R01MSecurityException,R01MContentModelException;
	
	/**
	 * Add or remove a element in the catalog of the content
	 * @param userContext User context
	 * @param oidContent Content id
	 * @param dataCatalogs Map with the catalog oid and the list of elements id's to relate or unrelate with the content
	 * @return R01MContent with the content without saving new information in the content model
	 * @throws R01MContentModelException 
	 * @throws R01MSecurityException 
	 */
	public R01MContent doChangeContentCatalog (final R01MUserContext userContext,
																	 String oidContent,
																	 List dataCatalogs)
		throws R01MContentModelException,R01MSecurityException;

	/**
	 * Gets the last notice read by the user
	 * @param userContext User context
	 * @return Map with the notices dates by the user
	 * @throws R01MContentModelException
	 */
	public Map doGetNoticesReadByUserLazy (final R01MUserContext userContext)
			throws R01MContentModelException;

	/**
	 * Gets the active notices
	 * @param userContext User context
	 * @param contentOid Content id of the div containing the notice
	 * @return List with all the active notices
	 * @throws R01MContentModelException
	 */
	public List<R01MNotice> doGetActiveNotices(final R01MUserContext userContext,
			final String contentOid)
		throws R01MContentModelException;

	/**
	 * Gets all the not readed notices for the user
	 * @param userContext User context
	 * @param contentOid Content id of the div containing the notices
	 * @return List with notices objects
	 * @throws R01MContentModelException
	 */
	public List<R01MNotice> doGetNoticesNotReadByUser(final R01MUserContext userContext,
			final String contentOid)
		throws R01MContentModelException;

	
	/**
	 * Marks a Notice as readed
	 * @param userContext User context
	 * @param notices Notices to mark as readed
	 * @throws R01MContentModelException
	 */
	public void doSetNoticeReadByUser(R01MUserContext userContext, List<R01MNotice> notices)
			throws R01MContentModelException;
}
