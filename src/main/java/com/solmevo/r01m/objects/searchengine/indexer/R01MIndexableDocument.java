package com.solmevo.r01m.objects.searchengine.indexer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Searchable document, object type 1. It holds publication states, data files and portal data.
 * getDocumentCommonMetaData exposes most of these fields as one flat map for indexing.
 */
public class R01MIndexableDocument
     extends R01MBaseIndexableObject
  implements Serializable {

	/**
	 * Keep this value while serialized instances must still be read; changing it makes them fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = -6759943549116142479L;

	/**
	 * Data not obtained directly from the data source but calculated 
	 * in the indexing process like the weight of the document for 
	 * taking into account in the ranking
	 */
	private float boosting = 1.0f;

	private java.util.Date scoreDate;

	/**
	 * Approval Status
	 */
	private int approvalStatus;
	/**
	 * Document's publication info (do NOT confuse it with a publication)
	 */
	private List<R01MIndexablePublicationInfo> publicationInfo;

	/**
	 * Document's language
	 */
	private String language;

	/**
	 * Document's depth level from ROOT node
	 */
	private String depthLevel;

	/**
	* Indexable document data from data model (for indexing)
	*/
	private Map<String,R01MIndexableDataFile> dataFiles;

	/**
	 * Content relative path from data store's content path 
	 */
	private String contentRelativePath;

	/**
	 * Document's linked data
	 */
	private R01MIndexableDocumentLinkedData documentLinkedData = new R01MIndexableDocumentLinkedData();

	/**
	 * Delimited tags
	 */
	private String tags;

	/**
	 * Start publishing moment
	 */
	private Date portalDataInitDate;

	/**
	 * End publishing moment
	 */
	private Date portalDataEndDate;

	/**
	 * Document's SEO tag
	 */
	private String portalDataDocumentSEOName = "";
	/**
	 * Document's SEO description
	 */
	private String portalDataDocumentSEODescription = "";
	/**
	 * Main Friendly URL
	 */
	private String mainFriendlyURL;
	/**
	 * The URL by Language of the document
	 */
	private Map<String,Map<String,String>> urlsByLanguage;
	/**
	 * The Friendly URL by Language of the document
	 */
	private Map<String,Map<String,String>> friendlyUrlsByLanguage;	

	/**
	 * Both constructors must set object type 1, so keep them in step if it ever changes.
	 */
	public R01MIndexableDocument() {
		super();
		setObjectType(1);
	}
	public R01MIndexableDocument(final String theOid) {
		super();
		setObjectType(1);
		setOid(theOid);
	}


	/**
	 * @return the boosting
	 */
	public float getBoosting() {
		return boosting;
	}

	/**
	 * @param theBoosting the boosting to set
	 */
	public void setBoosting(final float theBoosting) {
		this.boosting = theBoosting;
	}

	/**
	 * @return the scoreDate
	 */
	public java.util.Date getScoreDate() {
		return scoreDate;
	}
	/**
	 * @param theScoreDate the scoreDate to set
	 */
	public void setScoreDate(final java.util.Date theScoreDate) {
		this.scoreDate = theScoreDate;
	}
	
	/**
	 * @return the approvalStatus
	 */
	public int getApprovalStatus() {
		return approvalStatus;
	}
	/**
	 * @param theApprovalStatus the approvalStatus to set
	 */
	public void setApprovalStatus(final int theApprovalStatus) {
		this.approvalStatus = theApprovalStatus;
	}	
	
	/**
	 * @return the publicationInfo
	 */
	public List<R01MIndexablePublicationInfo> getPublicationInfo() {
		return publicationInfo;
	}
	/**
	 * @param thePublicationInfo the publicationInfo to set
	 */
	public void setPublicationInfo(final List<R01MIndexablePublicationInfo> thePublicationInfo) {
		this.publicationInfo = thePublicationInfo;
	}

	/**
	 * <P> It's published in the given repository. 
	 * 
	 * @return true if an approved publication in the repository is not superseded by a later unpublication
	 */
	public boolean isPublishedInRepository( String repOid ) {
		// A null repository oid gives false without reading the list. Every entry needs a non-null
		// repository oid, and state-0 and state-1 entries need non-null publish dates, or a
		// NullPointerException follows.
		if ( repOid == null ) return false;
		boolean isPublished = false;
		List<R01MIndexablePublicationInfo> pubs = getPublicationInfo();
		if (pubs != null && !pubs.isEmpty()) {
			List<R01MIndexablePublicationInfo> pubs2=new ArrayList<R01MIndexablePublicationInfo>();
			for ( R01MIndexablePublicationInfo publicacion : pubs ) {
				if ( publicacion.getRepositoryOid().equals(repOid) ) pubs2.add( publicacion );
			}
			if (!pubs2.isEmpty()) {
				boolean estadoAnterior;
				int estado;
				// Each state-1 entry is compared with every state-0 entry. A state-1 entry dated
				// after all of them ends the search with true.
				for ( R01MIndexablePublicationInfo porPublicar1 : pubs2 ) {
					estado = porPublicar1.getState();
					if ( estado == 1 ) {
						estadoAnterior=false;
						for ( R01MIndexablePublicationInfo porPublicar2 : pubs2 ) {
							if ( porPublicar1.getRepositoryOid().equals(porPublicar2.getRepositoryOid()) ) {
								// State 1 on day 5 against state 0 on day 3 passes. With a
								// state-0 entry on day 7 it does not, and another state-1 entry
								// is tried. Equal dates do not count as after.
								if ( porPublicar2.getState() == 0
								  && !porPublicar1.getPublishDate().after(porPublicar2.getPublishDate()) ) {
									estadoAnterior = true;
									break;
								}
							}
						}
						if ( !estadoAnterior ) {
							isPublished = true;
							break;
						}
					}
				}
			}
		}		
		
		return isPublished;
	}
	
	/**
	 * <P> It's published or reviewing... 
	 * 
	 * @return true if the latest publication state is approved or reviewing
	 */
	public boolean isPublished() {
		// A null or empty list leaves lastState at -1, so the result is false.
		List<R01MIndexablePublicationInfo> pubs = getPublicationInfo();
		Date lastDate = null;
		int lastState = -1;
		if (pubs != null && !pubs.isEmpty()) {
			for ( R01MIndexablePublicationInfo publicacion : pubs ) {
				// The first entry is taken whatever its state. A later entry replaces it only if
				// it is strictly later and not in state 4 or 5, so on equal dates the earlier list
				// entry wins. For example, state 1 on day 1, state 4 on day 3 and state 0 on day 2
				// selects state 0 and gives false.
				if ( lastDate == null || ( lastDate.before(publicacion.getPublishDate())  && publicacion.getState() != 4 && publicacion.getState() != 5) ) {
					lastDate = publicacion.getPublishDate();
					lastState = publicacion.getState();
				}
			}
		}

		if ( lastState == 1 || lastState == 3 )
			return true;
		else return false;
	}
	
	
	public String getDepthLevel() {
		return depthLevel;
	}
	public void setDepthLevel(final String theDepthLevel) {
		this.depthLevel = theDepthLevel;
	}

	public String getLanguage() {
		return language;
	}
	public void setLanguage(final String theLanguage) {
		this.language = theLanguage;
	}

	public String getTags() {
		return tags;
	}
	public void setTags(final String theTags) {
		this.tags = theTags;
	}
	
	public Date getPortalDataInitDate() {
		return portalDataInitDate;
	}
	public void setPortalDataInitDate(Date thePortalDataInitDate) {
		portalDataInitDate = thePortalDataInitDate;
	}
	
	public Date getPortalDataEndDate() {
		return portalDataEndDate;
	}
	public void setPortalDataEndDate(Date thePortalDataEndDate) {
		portalDataEndDate = thePortalDataEndDate;
	}
	
	public String getPortalDataDocumentSEOName() {
		return portalDataDocumentSEOName;
	}
	public void setPortalDataDocumentSEOName(String thePortalDataDocumentSEOName) {
		portalDataDocumentSEOName = thePortalDataDocumentSEOName;
	}
	
	public String getPortalDataDocumentSEODescription() {
		return portalDataDocumentSEODescription;
	}
	public void setPortalDataDocumentSEODescription(String thePortalDataDocumentSEODescription) {
		portalDataDocumentSEODescription = thePortalDataDocumentSEODescription;
	}	
	public String getMainFriendlyURL() {
		return mainFriendlyURL;
	}
	public void setMainFriendlyURL(String theMainFriendlyURL) {
		mainFriendlyURL = theMainFriendlyURL;
	}
	public Map<String,Map<String,String>> getUrlsByLanguage() {
		return urlsByLanguage;
	}
	public void setUrlsByLanguage(Map<String,Map<String,String>> theUrlsByLanguage) {
		urlsByLanguage = theUrlsByLanguage;
	}	
	public Map<String,Map<String,String>> getFriendlyUrlsByLanguage() {
		return friendlyUrlsByLanguage;
	}
	public void setFriendlyUrlsByLanguage(Map<String,Map<String,String>> theFriendlyUrlsByLanguage) {
		friendlyUrlsByLanguage = theFriendlyUrlsByLanguage;
	}
	/**
	 * @return the dataFiles
	 */
	public Map<String,R01MIndexableDataFile> getDataFiles() {
		return dataFiles;
	}
	/**
	 * @param theDataFiles the dataFiles to set
	 */
	public void setDataFiles(final Map<String,R01MIndexableDataFile> theDataFiles) {
		this.dataFiles = theDataFiles;
	}
	/**
	 * Adds a document data file
	 * @param theDataFile 
	 */
	public void addDataFile(final R01MIndexableDataFile theDataFile) {
		// The map is created on the first add. Files are keyed by oid, so adding a file whose oid
		// is already present replaces the earlier file.
		if (this.dataFiles == null) this.dataFiles = new HashMap<String,R01MIndexableDataFile>();
		this.dataFiles.put(theDataFile.getOid(),
							theDataFile);
	}
	/**
	 * Returns a document data file
	 * @param dataFileOid
	 * @return the data file or null if there are no data files
	 */
	public R01MIndexableDataFile getDataFile(final String dataFileOid) {
		// Null both when no data files were added and when the oid is not among them.
		return dataFiles == null ? null
								  : dataFiles.get(dataFileOid);
	}
	/**
	 * Returns the document main file
	 * @return the main data file or null if there is none
	 */
	public R01MIndexableDataFile getMainDataFile() {
		if (dataFiles == null) return null;
		R01MIndexableDataFile mainDataFile = null;
		// Returns the first flagged file in the map's iteration order. If several files are
		// flagged, which one comes back depends on that order.
		for(R01MIndexableDataFile currDF : this.dataFiles.values()) {
			if (currDF.isMainDataFile()) {
				mainDataFile = currDF;
				break;
			}
		}
		return mainDataFile;
	}
	/**
	 * Returns the document file that are containers for metadata
	 * @return the metadata container data files or null if there are no data files
	 */
	public R01MIndexableDataFile[] getMetaDataContainerDataFiles() {
		// Null when there is no map, but an empty array when the map holds no metadata containers.
		if (dataFiles == null) return null;
		List<R01MIndexableDataFile> metaDataContainerDataFiles = new ArrayList<R01MIndexableDataFile>();
		for(R01MIndexableDataFile currDF : this.dataFiles.values()) {
			if (currDF.isMetaDataContainer()) {
				metaDataContainerDataFiles.add(currDF);
			}
		}
		return metaDataContainerDataFiles.toArray(
												new R01MIndexableDataFile[metaDataContainerDataFiles.size()]);
	}
    /**
     * Default generated file relative path for the main file within the content
     * @return String
     */
    public String getDocumentMainDataFileDefaultGeneratedFileDocumentRelativePath() {
		// Null when no data file is flagged as main.
		R01MIndexableDataFile mainDf = getMainDataFile();
		if (mainDf == null) return null;
		return mainDf.getDefaultTemplateGeneratedFileDocumentRelativePath();
    }
	/**
	 * Returns the relative paths of the main data file's generated files (<u>relative to the document path</u>)
	 * @return Map<String,String>
	 */
	public Map<String,String> getDocumentMainDataFileGeneratedFilesDocumentRelativePaths() {
		R01MIndexableDataFile mainDf = getMainDataFile();
		if (mainDf == null) return null;
		return mainDf.getGeneratedFilesDocumentRelativePaths();
	}

	/**
	 * Merges the metadata of all container files into a new map. The result is never null and is
	 * empty when there are no data files. On a repeated key, the file visited later in the map's
	 * iteration order wins. The values are the same objects the data files hold.
	 */
	public Map<String,R01MIndexableMetaData> getMetaData() {
		Map<String,R01MIndexableMetaData> metaData = new HashMap<String,R01MIndexableMetaData>();
		Map<String,R01MIndexableDataFile> docDFs = getDataFiles();
		if (docDFs != null) {
			for(R01MIndexableDataFile idxDf : docDFs.values()) {
				if (idxDf.isMetaDataContainer()
				 && idxDf.getMetaData() != null && idxDf.getMetaData().size() > 0) {
					for(Map.Entry<String,R01MIndexableMetaData> mdME : idxDf.getMetaData().entrySet()) {
						metaData.put(mdME.getKey(),
							     	 mdME.getValue());
					}
				}
			}
		}
		return metaData;
	}

	/**
	 * Returns all commmon metadata<br/>
	 * 		<ul>
	 * 			<li>the key is the name of the property</li>
	 * 			<li>the value is the property's value</li>
	 * 		</ul>
	 */
	public Map<String,Object> getDocumentCommonMetaData() {
		// Keys equal the field names. approvalStatus is stored as its decimal text, so 2 becomes
		// "2". Other values are the field objects themselves and may be null. boosting, scoreDate
		// and dataFiles are not included.
		Map<String,Object> metaData = new HashMap<String,Object>();
		metaData.put("approvalStatus",
				     Integer.toString(this.approvalStatus));
		metaData.put("publicationInfo",
				     publicationInfo);
		metaData.put("language",
				     language);
		metaData.put("depthLevel",
				     depthLevel);
		metaData.put("contentRelativePath",
				     contentRelativePath);
		metaData.put("tags",
				     tags);
		metaData.put("portalDataInitDate",
				     portalDataInitDate);
		metaData.put("portalDataEndDate",
				     portalDataEndDate);
		metaData.put("portalDataDocumentSEOName",
				     portalDataDocumentSEOName);
		metaData.put("portalDataDocumentSEODescription",
				     portalDataDocumentSEODescription);
		metaData.put("mainFriendlyURL",
				     mainFriendlyURL);
		metaData.put("documentLinkedData",
				     this.documentLinkedData);		
		metaData.put("urlsByLanguage",
				     this.urlsByLanguage);	
		metaData.put("friendlyUrlsByLanguage",
				     this.friendlyUrlsByLanguage);									
		return metaData;
	}

	public String getContentRelativePath() {
		return contentRelativePath;
	}
	
	public void setContentRelativePath(String theContentRelativePath) {
		contentRelativePath = theContentRelativePath;
	}
	
	/**
	 * @return the documentLinkedData
	 */
	public R01MIndexableDocumentLinkedData getDocumentLinkedData() {
		return documentLinkedData;
	}

	/**
	 * @param theDocumentLinkedData the documentLinkedData to set
	 */
	public void setDocumentLinkedData(final R01MIndexableDocumentLinkedData theDocumentLinkedData) {
		this.documentLinkedData = theDocumentLinkedData;
	}

}
