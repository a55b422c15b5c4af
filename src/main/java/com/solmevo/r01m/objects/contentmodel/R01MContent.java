/*
 * Holds one content item of the content model and checks it against fixed size and format rules.
 * The item has its identity, typology, store location, descriptive and SEO fields, cataloguing
 * labels and a map of its documents. The documents map is the state most methods share: filters
 * return fresh lists of documents matching a language, an internal name or a publication state,
 * and group queries treat each distinct internal name that has data files as a group. Publication
 * is decided from each document's publication targets, keeping only the newest entry per target.
 * setDocuments and setDocumentResumes swap the map between full documents and resumes, and
 * setDocuments reloads full documents through the client API. validateObject enforces the required
 * fields and cascades to the location, typology, documents, labels and geo picks.
 */
package com.solmevo.r01m.objects.contentmodel;

import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.config.objects.searchengine.R01MSearchSource;
import com.solmevo.r01m.config.objects.searchengine.R01MSearchSourceIndexer;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.cataloguing.R01MGeoCatalog;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.cataloguing.picks.R01MGeoPick;
import com.solmevo.r01m.objects.cataloguing.picks.R01MGeoPicks;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class R01MContent
	     extends R01MBaseContentModelObject
		 implements R01MBaseContentInterface {

	private static final long serialVersionUID = 2095777711387979726L;

	/**
	 * Values for actionPost; a new content starts with ACTION_POST_NO_ACTION (0).
	 */
	public static final int ACTION_POST_NO_ACTION = 0;
	public static final int ACTION_POST_DELETE = 1;

	private String oid;
	/**
	 * Required: validateObject throws when it is null and then calls its own validateObject.
	 */
	private R01MContentLocation storeLocation;

	/**
	 * Required like storeLocation; its cluster, family and type oids select the type configuration
	 * that isGeneratedRispFiles reads.
	 */
	private R01MContentTypologyInfo typo;

	/**
	 * Also exposed as the internal name; validateObject requires 1 to 30 characters, all lowercase
	 * letters, digits or underscores.
	 */
	private String name;
	private String description;

	/**
	 * Both dates start at the construction instant; the constructor then truncates
	 * newnessUntilDate to midnight.
	 */
	private Date createDate = Calendar.getInstance().getTime();

	private Date newnessUntilDate = Calendar.getInstance().getTime();

	private String author;
	private String chargePerson;
	private String source;

	/**
	 * Keyed by document oid when filled through addDocument, and by the caller's keys when filled
	 * through setDocuments or setDocumentResumes. Values are full R01MDocument objects or
	 * R01MDocumentResume summaries, depending on how the map was last filled. The field stays null
	 * until a document is added or a setter runs.
	 */
	private Map<String,R01MBaseDocumentInterface> documents;

	private List<R01MStructureCatalog> labels;
	private Map<String,R01MGeoCatalog> geoLabels;
	private R01MGeoPicks geoPicks;

	/**
	 * Evaluates to 0, the same as ACTION_POST_NO_ACTION.
	 */
	private Integer actionPost = Integer.valueOf(Integer.toString(R01MContent.ACTION_POST_NO_ACTION));

	/**
	 * Empty rather than null by default; validateObject caps the SEO name at 255 characters and
	 * the SEO description at 4000.
	 */
	private String portalDataSEOName = "";
	private String portalDataSEODescription = "";

	private long lastUpdateTS = 0L;

	private boolean hideTypeHeader = false;
	private boolean hideEntityHeader = false;

	public R01MContent() {
		super();
		try {
			// The oid comes from the GUID dispenser under the content manager app code. If the
			// dispenser throws, the date truncation below is skipped, so newnessUntilDate keeps
			// the full construction time.
			this.oid = R01MUtils.generateNewOid(
									R01MConstants.CONTENTMANAGER_APPCODE,
									"content");
			
			// Truncates today's date to local midnight; a content built at 14:37:12.500 gets
			// 00:00:00.000 of the same day.
			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.MILLISECOND,0);
			cal.set(Calendar.SECOND,0);
			cal.set(Calendar.MINUTE,0);
			cal.set(Calendar.HOUR_OF_DAY,0);
			this.newnessUntilDate = cal.getTime();
		} catch (GUIDDispenserException guidDispEx) {
			// The object is still built, with no oid, so validateObject rejects it.
			guidDispEx.printStackTrace(System.out);
			this.oid = null;
		}
	}
	/**
	 * Joins the memo code of each structure label in list order with ';' and no trailing
	 * separator, so labels with codes A and B give "A;B". A null list and an empty list both give
	 * "".
	 */
	public String composeStructureLabelsMemoCode() {
		// Compone las etiquetas dinámicas para un content
		if (this.getLabels() == null) return "";
		StringBuffer labelsStr = new StringBuffer("");
		Iterator<R01MStructureCatalog> lit = this.getLabels().iterator();
		while (lit.hasNext()) {
			labelsStr.append(lit.next().composeMemoCode());
			labelsStr.append(lit.hasNext() ? ";" : "");
		}
		return labelsStr.toString();
	}
	/**
	 * Joins the same way as composeStructureLabelsMemoCode, over the geo label map's values, in
	 * whatever order the supplied map iterates.
	 */
	public String composeGeoLabelsMemoCode() {
		if (this.getGeoLabels() == null) return "";
		StringBuffer labelsStr = new StringBuffer("");
		Iterator<R01MGeoCatalog> lit = this.getGeoLabels().values().iterator();
		while (lit.hasNext()) {
			labelsStr.append(lit.next().composeMemoCode());
			labelsStr.append(lit.hasNext() ? ";" : "");
		}
		return labelsStr.toString();
	}
	/**
	 * Joins the memo code of each pick's geocode. A null R01MGeoPicks gives "", but the list of
	 * picks inside it is read without a null check.
	 */
	public String composeGeoPicksMemoCode() {
		//Compone las etiquetas por mapas para un content
		if (this.getGeoPicks() == null) return "";
		StringBuffer labelsStr = new StringBuffer("");
		Iterator<R01MGeoPick> lit = this.getGeoPicks().getGeopicks().iterator();
			
		while (lit.hasNext()) {
			labelsStr.append(lit.next().getGeocode().composeMemoCode());
			labelsStr.append(lit.hasNext() ? ";" : "");
		}
		return labelsStr.toString();
	}
	@Override
	public String getOid() {
		return this.oid;
	}
	public void setOid(String newOid) {
		this.oid = newOid;
	}
	public R01MContentLocation getStoreLocation() {
		return this.storeLocation;
	}
	public void setStoreLocation(R01MContentLocation newStoreLocation) {
		this.storeLocation = newStoreLocation;
	}
	public R01MContentTypologyInfo getTypo() {
		return typo;
	}
	public void setTypo(R01MContentTypologyInfo theTypo) {
		this.typo = theTypo;
	}
	@Override
	public String getName() {
		return this.name;
	}
	public void setName(String theName) {
		this.name = theName;
	}
	/**
	 * Alias of name: both accessor pairs read and write the same field.
	 */
	public String getInternalName() {
		return this.name;
	}
	public void setInternalName(String theInternalName) {
		this.name = theInternalName;
	}
	public String getDescription() {
		return this.description;
	}
	public void setDescription(String theDescription) {
		this.description = theDescription;
	}
	public Date getCreateDate() {
		return this.createDate;
	}
	public void setCreateDate(Date theCreateDate) {
		this.createDate = theCreateDate;
	}
	public Date getNewnessUntilDate() {
		return this.newnessUntilDate;
	}
	public void setNewnessUntilDate(Date theNewnessUntilDate) {
		this.newnessUntilDate = theNewnessUntilDate;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String theAuthor) {
		this.author = theAuthor;
	}
	public String getChargePerson() {
		return chargePerson;
	}
	public void setChargePerson(String theChargePerson) {
		this.chargePerson = theChargePerson;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String theSource) {
		this.source = theSource;
	}
	/**
	 * Looks a document up by its map key, which equals the oid for documents added through
	 * addDocument. Returns null when no map exists or the key is absent.
	 */
	public R01MDocument getDocument(String documentOid) {
		if (this.documents == null) return null;
		return (R01MDocument)this.documents.get(documentOid);
	}
	@SuppressWarnings("unchecked")
	public Map<String,R01MDocument> getDocuments() {
	    // Returns the live map, not a copy, re-typed through Map<?,?> without checking its values,
	    // so changes made through it change this content's documents.
	    return (Map<String,R01MDocument>)(Map<?, ?>)this.documents;
	}
	/**
	 * Keeps each document whose newest publication in at least one target has state 1. Always
	 * returns a new list, which is empty when there are no documents.
	 */
	public List<R01MDocument> getPublishedDocuments() {
		List<R01MDocument> publishedDocuments = new ArrayList<R01MDocument>();
		if (this.documents != null) {
			for (R01MBaseDocumentInterface document : this.documents.values()) {
				if (_isDocumentPublishedInAnyRepository((R01MDocument)document))
					publishedDocuments.add((R01MDocument)document);
			}
		}
		return publishedDocuments;
	}
	/**
	 * Works like getPublishedDocuments, but only the newest publication in the target whose oid
	 * equals repoPub counts.
	 */
	public List<R01MDocument> getPublishedDocuments(String repoPub) {
		List<R01MDocument> publishedDocuments = new ArrayList<R01MDocument>();
		if (this.documents != null) {
			for (R01MBaseDocumentInterface document : this.documents.values()) {
				if (_isDocumentPublishedInSpecifiedRepository((R01MDocument)document, repoPub))
					publishedDocuments.add((R01MDocument)document);
			}
		}
		return publishedDocuments;
	}
	/**
	 * Compares the language with case-sensitive equals. Every assignment to documents creates a
	 * HashMap, so the result order is HashMap iteration order, not insertion order.
	 */
	public List<R01MDocument> getDocumentsByLanguage(String lang) {
		List<R01MDocument> documentList = new ArrayList<R01MDocument>();
		if (this.documents != null) {
			for (R01MBaseDocumentInterface document : this.documents.values()) {
				if (document.getLanguage().equals(lang))
					documentList.add((R01MDocument)document);
			}
		}
		return documentList;
	}
	/**
	 * A document is kept only if it passes both the language filter and the any-target publication
	 * check.
	 */
	public List<R01MDocument> getPublishedDocumentsByLanguage(String lang) {
		List<R01MDocument> publishedDocuments = new ArrayList<R01MDocument>();
		if (this.documents != null) {
			for (R01MBaseDocumentInterface document : this.documents.values()) {
				if (document.getLanguage().equals(lang) && _isDocumentPublishedInAnyRepository((R01MDocument)document))
					publishedDocuments.add((R01MDocument)document);
			}
		}
		return publishedDocuments;
	}
	public List<R01MDocument> getPublishedDocumentsByLanguage(String lang, String repoPub) {
		List<R01MDocument> publishedDocuments = new ArrayList<R01MDocument>();
		if (this.documents != null) {
			for (R01MBaseDocumentInterface document : this.documents.values()) {
				if (document.getLanguage().equals(lang)
				 && _isDocumentPublishedInSpecifiedRepository((R01MDocument)document, repoPub))
					publishedDocuments.add((R01MDocument)document);
			}
		}
		return publishedDocuments;
	}
	/**
	 * Collects every document that shares the internal name, which is how a group's members are
	 * found.
	 */
	public List<R01MDocument> getDocumentsByInternalName(String internalName) {
		List<R01MDocument> documentList = new ArrayList<R01MDocument>();
		if (this.documents != null) {
			for (R01MBaseDocumentInterface document : this.documents.values()) {
				if (document.getInternalName().equals(internalName))
					documentList.add((R01MDocument)document);
			}
		}
		return documentList;
	}
	public List<R01MDocument> getPublishedDocumentsByInternalName(String internalName) {
		List<R01MDocument> publishedDocuments = new ArrayList<R01MDocument>();
		if (this.documents != null) {
			for (R01MBaseDocumentInterface document : this.documents.values()) {
				if (document.getInternalName().equals(internalName)
				 && _isDocumentPublishedInAnyRepository((R01MDocument)document))
					publishedDocuments.add((R01MDocument)document);
			}
		}
		return publishedDocuments;
	}
	public List<R01MDocument> getPublishedDocumentsByInternalName(String internalName, String repoPub) {
		List<R01MDocument> publishedDocuments = new ArrayList<R01MDocument>();
		if (this.documents != null) {
			for (R01MBaseDocumentInterface document : this.documents.values()) {
				if (document.getInternalName().equals(internalName)
				 && _isDocumentPublishedInSpecifiedRepository((R01MDocument)document, repoPub))
					publishedDocuments.add((R01MDocument)document);
			}
		}
		return publishedDocuments;
	}
	/**
	 * Returns a single document: the first, in map iteration order, that matches both the internal
	 * name and the language, or null when none does.
	 */
	public R01MDocument getDocumentsByLanguageAndInternalName(String lang, String internalName) {
		if (this.documents != null) {
			for (R01MBaseDocumentInterface docu : this.documents.values()) {
			    if (docu.getInternalName().equals(internalName) && docu.getLanguage().equals(lang))
			        return (R01MDocument)docu;
			}
		}
		return null;
	}
	/**
	 * A group is a distinct internal name carried by at least one document with a non-empty data
	 * file list. Returns null, not an empty list, when the content has no documents, and an empty
	 * list when documents exist but none has data files. For example, two documents named g1 with
	 * files and one named g2 without give [g1].
	 */
	public List<String> getGroupsName() {
	   if (this.documents == null || this.documents.isEmpty()) return null;
	   
	   List<String> groups = new ArrayList<String>();
	   for (R01MBaseDocumentInterface document : this.documents.values()) {
	           if ((((R01MDocument)document).getDataFiles()!=null) && (!((R01MDocument)document).getDataFiles().isEmpty())) {
	               if (!groups.contains(document.getInternalName())) {
	                   groups.add(document.getInternalName());
	               }
	           }
	    }
	      
	   return groups;
	}
	/**
	 * True only when more than one group exists: groups [g1, g2] give true, while [g1] or null
	 * give false.
	 */
	public boolean hasGroups() {
		  boolean isGroup = false;
		  List<String> groups = this.getGroupsName();
		  
		  if(groups!=null && !groups.isEmpty() && groups.size()>1)
	      isGroup = true;
	  
	  return isGroup;
	}
	/**
	 * Maps each group name to all documents with that internal name, including members that have
	 * no data files themselves. The result is an empty map, not null, when there are no groups.
	 */
	public Map<String, List<R01MDocument>> getDocumentsByGroups() {
		  Map<String, List<R01MDocument>> documentsByGroups = new HashMap<String, List<R01MDocument>>();
		  List<String> groups=this.getGroupsName();
		  
	      if(groups!=null && !groups.isEmpty())
	          {
	              List<R01MDocument> documentsByGroup = null;
	              for(int i=0; i<groups.size(); i++)
	              {
	                  String group = groups.get(i).toString(); 
	                  documentsByGroup= null;
	                  // Empty group names are skipped, so they never become keys.
	                  if(!StringUtils.isEmptyString(group))
	                      {
	                   documentsByGroup = this.getDocumentsByInternalName(group);
	                   documentsByGroups.put(group, documentsByGroup);
	                      }
	              }
	          }
	      return documentsByGroups;
	}
	/**
	 * Accepts a new group name only if it is non-empty, at most 8 characters long and not already
	 * a group. For example, "annex" passes when absent and "appendix01" fails on length. Internal
	 * names of documents without data files are not groups, so they do not count as taken.
	 */
	public boolean validateGroupName(String groupName) {
		   boolean res = false;
		   if (!StringUtils.isEmptyString(groupName) && groupName.length() <=8){
		       if(!_existGroupName(groupName)){
		           res = true;
		       }
		   }
		   return res;
	}
	private boolean _existGroupName(String groupName) {
		  boolean res = false;
		  List<String> groups = this.getGroupsName();
		  if(groups!=null) {
		      for(int i=0;i<groups.size();i++) {
		          if(groupName.equals(groups.get(i))) {
		              res = true;
		              break;
		          }
		      }
		  }
		  return res;
	}
	/**
	 * Keys the document by its own oid, so a later document with the same oid replaces the earlier
	 * one. A null argument is ignored, and the map is created on first use.
	 */
	public void addDocument(R01MDocument newDoc) {
		if (newDoc == null) return;
		if (this.documents == null) 
			this.documents = new HashMap<String,R01MBaseDocumentInterface>();
		this.documents.put(newDoc.getOid(),newDoc);
	}
	public void setDocuments(Map<String,?> theDocuments) {
		// Builds a new map and swaps it in at the end, so any entry not carried over is dropped
		// from the content.
		Map<String,R01MBaseDocumentInterface> finalDocuments = new HashMap<String,R01MBaseDocumentInterface>();
		R01MDocument currentDocument;
		
		if (theDocuments != null) {
			
			for (Map.Entry<String, ?> entry : theDocuments.entrySet()) {
				
				// A resume is expanded to a full document only when its oid is already a key of
				// the current map. Resumes with unknown oids are dropped, and so are values of any
				// type other than the two checked here.
				if(entry.getValue() instanceof R01MDocumentResume) {
					
					currentDocument = new R01MDocument();
					
					if(this.documents!=null && this.documents.containsKey(((R01MDocumentResume)entry.getValue()).getOid())) {
						
						try {
							
							// Loads the full document as the master system user, then overwrites
							// its oid, internal name, language, name, timestamp and revision state
							// with the resume's values, so those fields come from the resume
							// rather than from the loaded copy.
							currentDocument = R01MClientFactory.getContentModelAPI(R01MAuthManager.createMasterSystemUserContext())
								.loadDocument(((R01MDocumentResume)entry.getValue()).getOid());
						
								currentDocument.setOid(((R01MDocumentResume)entry.getValue()).getOid());
								currentDocument.setInternalName(((R01MDocumentResume)entry.getValue()).getInternalName());
								currentDocument.setLanguage(((R01MDocumentResume)entry.getValue()).getLanguage());
								currentDocument.setName(((R01MDocumentResume)entry.getValue()).getName());
								currentDocument.setLastUpdateTS(((R01MDocumentResume)entry.getValue()).getLastUpdateTS());
								currentDocument.setRevisionState(new R01MDocumentRevisionState(((R01MDocumentResume)entry.getValue()).getState().intValue()));
								
							// The new entry goes under the incoming key, while the lookups above
							// use the resume's oid.
							finalDocuments.put(entry.getKey(),currentDocument);
							
						} catch (R01MSecurityException e) {
							// On a load failure the current entry is kept in the new map instead of
							// aborting the whole replacement.
							e.printStackTrace();
							finalDocuments.put(entry.getKey(),this.documents.get(((R01MDocumentResume)entry.getValue()).getOid()));
						} catch (R01MContentModelException e) {
							e.printStackTrace();
							finalDocuments.put(entry.getKey(),this.documents.get(((R01MDocumentResume)entry.getValue()).getOid()));
						}						
					}
				}
				else if (entry.getValue() instanceof R01MDocument){
					// Full documents are taken as they are, with no reload.
					finalDocuments.put(entry.getKey(),(R01MDocument)entry.getValue());
				}
			}
		}
		this.documents = finalDocuments;
	}
	/**
	 * Turns each full document into a resume, keeps existing resumes and drops values of other
	 * types. Unlike setDocuments, the argument must not be null, since its entrySet is read
	 * directly.
	 */
	public void setDocumentResumes(Map<String,?> theDocuments) {
		Map<String,R01MBaseDocumentInterface> finalDocuments =  new HashMap<String,R01MBaseDocumentInterface>();

		R01MDocumentResume currentDocument;

		for (Map.Entry<String, ?> entry : theDocuments.entrySet()){
			if(entry.getValue() instanceof R01MDocument){							
				currentDocument = new R01MDocumentResume((R01MDocument)entry.getValue());
				finalDocuments.put(entry.getKey(),currentDocument);
			}						
			else if (entry.getValue() instanceof R01MDocumentResume){
				finalDocuments.put(entry.getKey(),(R01MDocumentResume)entry.getValue());
			}
		}	
		this.documents = finalDocuments;
	}
	public List<R01MStructureCatalog> getLabels() {
		return this.labels;
	}
	public void setLabels(List<R01MStructureCatalog> theLabels) {
		this.labels = theLabels;
	}
	/**
	 * Always returns null, and setGeocods ignores its argument, so no value round-trips through
	 * this pair.
	 */
	public Map getGeocods() {
		return null; 
	}
	public void setGeocods(Map theGeocods) {
		/* No hace nada */
	}
	public Map<String,R01MGeoCatalog> getGeoLabels() {
		return this.geoLabels;
	}
	public void setGeoLabels(Map<String,R01MGeoCatalog> theGeoLabels) {
		this.geoLabels = theGeoLabels;
	}
	public R01MGeoPicks getGeoPicks() {
		return this.geoPicks;
	}
	public void setGeoPicks(R01MGeoPicks theGeoPicks) {
		this.geoPicks = theGeoPicks;
	}
	public Integer getActionPost() {
		return this.actionPost;
	}
	public void setActionPost(Integer theActionPost) {
		this.actionPost = theActionPost;
	}
	public long getLastUpdateTS() {
		return lastUpdateTS;
	}
	public void setLastUpdateTS(long theLastUpdateTS) {
		this.lastUpdateTS = theLastUpdateTS;
	}
	public String getPortalDataSEOName() {
		return portalDataSEOName;
	}
	public void setPortalDataSEOName(String thePortalDataSEOName) {
		this.portalDataSEOName = thePortalDataSEOName;
	}
	public String getPortalDataSEODescription() {
		return portalDataSEODescription;
	}
	public void setPortalDataSEODescription(String thePortalDataSEODescription) {
		this.portalDataSEODescription = thePortalDataSEODescription;
	}
	public boolean isHideTypeHeader() {
		return hideTypeHeader;
	}
	public void setHideTypeHeader(boolean theHideTypeHeader) {
		this.hideTypeHeader = theHideTypeHeader;
	}
	public boolean isHideEntityHeader() {
		return this.hideEntityHeader;
	}
	public void setHideEntityHeader(boolean theHideEntityHeader) {
		this.hideEntityHeader = theHideEntityHeader;
	}
	/**
	 * Returns the documents of one internal name as an array. It returns null, not an empty array,
	 * for a null or empty name or when nothing matches.
	 */
	public R01MDocument[] getDocumentGroup(String internalName) {
		R01MDocument[] returnArray = null;
		
		if(internalName!=null && !internalName.equals("")){
			
			List<R01MDocument> documentList = this.getDocumentsByInternalName(internalName);

			if(documentList!=null && !documentList.isEmpty()){
				
				returnArray = new R01MDocument[documentList.size()];
				
				for(int i=0;i<documentList.size();i++){
					returnArray[i] = documentList.get(i);
				}
			}
		}
		
		return returnArray;
	}
	/**
	 * Returns the base document of the group, or null when none is base. The loop does not stop at
	 * the first match, so when several documents are base, the last one in map iteration order
	 * wins.
	 */
	public R01MDocument getReferenceDocument(String internalName) {

		R01MDocument retDocument = null;
		if(internalName!=null && !internalName.equals("")){
			List<R01MDocument> documentList = this.getDocumentsByInternalName(internalName);

			if(documentList!=null && !documentList.isEmpty()){
				Iterator<R01MDocument> it = documentList.iterator();
				while(it.hasNext()){
					R01MDocument document = it.next();
					if(document.isBase())
						retDocument = document;
				}
				
			}
		}
		return retDocument;
	}
	
	/**
	 * Decides whether the content counts as open data. It first checks every indexer of the
	 * configured search sources, then the indexers of the content's own type, for the DCAT, RDF or
	 * Risp indexer classes.
	 */
	public boolean isGeneratedRispFiles() {
		boolean isOpendata=false;
		
		boolean generateRispFiles = false;
		try {
			// The type's opendata setting affects only the Risp indexer. If loading the type
			// configuration fails, this flag stays false and the search still runs.
			generateRispFiles = R01MClientFactory.getTypologyConfigAPI().getTypeConfig(this.getTypo().getClusterOid(), this.getTypo().getFamilyOid(), this.getTypo().getTypeOid()).getOpendata().isGenerateRispFiles();
		} catch (R01MConfigLoadException e1) {}
		
		// A config load failure inside this block ends the search and returns whatever was found
		// before it.
		try {
			// The search-engine context comes from the defaultSearchEngineContext property, or
			// "intranet" when the property is unset.
			String context = R01MSearchEngineUtils.obtainContext(XMLProperties.get(R01MConstants.API_APPCODE,
					"searchEngine/defaultSearchEngineContext", "intranet"), 
					null);
			
			Map<String, R01MSearchSource> srchEngineSources = null;
	    	srchEngineSources = R01MClientFactory.getSearchEngineConfigAPI().getSearchEngineConfig().getSearchSources(context);
	    	
	    	Iterator<R01MSearchSource> it = srchEngineSources.values().iterator();
	    	
	    	R01MSearchSource currentSource = null;
	    	while (it.hasNext()) {
	    		
	    		currentSource = it.next();
	    		
				// Sources without indexers are skipped.
				final List<R01MSearchSourceIndexer> srchIndexers = currentSource.getIndexers();
				if (srchIndexers == null) continue;
				
				// Class names are compared ignoring case. Because && binds tighter than ||, a DCAT
				// or RDF indexer matches on its own, while a Risp indexer matches only when
				// generateRispFiles is true.
				for (final R01MSearchSourceIndexer indexer : srchIndexers) {
					
					// Obtener las clases
					final String indexerClassName = indexer.getImplClassName();
					
					// El content es RDF o DCAT (o RISP si se generan sus ficheros)
					
					if (indexerClassName.equalsIgnoreCase("com.solmevo.r01k.searchorchestrator.indexer.indexers.R01KDCATIndexer" )
							|| indexerClassName.equalsIgnoreCase("com.solmevo.r01k.searchorchestrator.indexer.indexers.R01KRDFIndexer" )
							|| indexerClassName.equalsIgnoreCase("com.solmevo.r01k.searchorchestrator.indexer.indexers.R01KRispIndexer" ) && generateRispFiles) {
						isOpendata=true;
						break;
					}
				}		
				if(isOpendata)break;		
			}
	    	// The type-level indexers are checked, with the same rule, only when no search source
	    	// matched.
	    	if(!isOpendata){
				final List<R01MSearchSourceIndexer> srchIndexers = R01MClientFactory.getTypologyConfigAPI().getTypeConfig(this.getTypo().getClusterOid(), this.getTypo().getFamilyOid(), this.getTypo().getTypeOid()).getTypoIndexer();
				if (srchIndexers != null) for (final R01MSearchSourceIndexer indexer : srchIndexers) {
					
					// Obtener las clases
					final String indexerClassName = indexer.getImplClassName();
					
					// El content es RDF o DCAT (o RISP si se generan sus ficheros)
					if (indexerClassName.equalsIgnoreCase("com.solmevo.r01k.searchorchestrator.indexer.indexers.R01KDCATIndexer" )
							|| indexerClassName.equalsIgnoreCase("com.solmevo.r01k.searchorchestrator.indexer.indexers.R01KRDFIndexer" )
							|| indexerClassName.equalsIgnoreCase("com.solmevo.r01k.searchorchestrator.indexer.indexers.R01KRispIndexer" ) && generateRispFiles) {
						isOpendata=true;
						break;
					}
				}		
	    	}
		} catch (R01MConfigLoadException e) {}
			
		return isOpendata;
	}	
	
	/**
	 * Checks run in a fixed order and stop at the first failure. The exception codes are 2 for
	 * oid, 3 for name, 4 for description, 5 for author, 6 for chargePerson, and 7 shared by source
	 * and both SEO fields.
	 */
	@Override
	public void validateObject() throws R01MContentModelObjectsValidatorException {
		
		// These three fields must be non-null before any other check runs, since the later steps
		// call validateObject on storeLocation and typo.
		if (this.storeLocation == null 
		 || this.typo == null 
		 || this.newnessUntilDate == null) throw new R01MContentModelObjectsValidatorException("[Object R01MContent] Los atributos (oid,name,storeLocation,chargePerson,newnessUntilDate) son obligatorios.");

		if (StringUtils.isEmptyString(this.oid) || oid.length() > 50)
			throw new R01MContentModelObjectsValidatorException(
						  2L,
						  "[Object R01MContent("+this.oid+")][Attribute oid] 0 < tamaño <= 50.");
		// The 30-character cap also keeps _isValidName within its 50-character buffer, so this
		// check has to stay before that call.
		if (StringUtils.isEmptyString(this.name) || this.name.length() > 30)
			throw new R01MContentModelObjectsValidatorException(
						  3L,
						  "[Object R01MContent("+this.oid+")][Attribute name] 0 < tamaño <= 30.");
		if (this.description != null && this.description.length() > 255)
			throw new R01MContentModelObjectsValidatorException(
						  4L,
						  "[Object R01MContent("+this.oid+")][Attribute description] tamaño <= 255.");
		if (this.author != null && this.author.length() > 75)
			throw new R01MContentModelObjectsValidatorException(
						  5L,
						  "[Object R01MContent("+this.oid+")][Attribute author] tamaño <= 75.");
		if (StringUtils.isEmptyString(this.chargePerson) || this.chargePerson.length() > 75)
			throw new R01MContentModelObjectsValidatorException(
						  6L,
						  "[Object R01MContent("+this.oid+")][Attribute chargePerson] 0 < tamaño <= 75.");
		if (this.source != null && this.source.length() > 50)
			throw new R01MContentModelObjectsValidatorException(
						  7L,
						  "[Object R01MContent("+this.oid+")][Attribute source] tamaño <= 50.");
		
		if(this.portalDataSEOName != null && this.portalDataSEOName.length() > 255)
			throw new R01MContentModelObjectsValidatorException(
						  7L,
						  "[Object R01MContent("+this.oid+")][Attribute portalDataSEOName] tamaño <= 255.");
		if(this.portalDataSEODescription != null && this.portalDataSEODescription.length() > 4000)
			throw new R01MContentModelObjectsValidatorException(
						  7L,
						  "[Object R01MContent("+this.oid+")][Attribute portalDataSEODescription] tamaño <= 4000.");

		// For example, "cont_2_ad" passes, while "Cont_2" and "cont-2" fail.
		if (!this._isValidName(this.name))
			throw new R01MContentModelObjectsValidatorException(
						  "[Object R01MContent("+this.oid+")][Attribute name] Debe ser caracteres en minúsculas, números y guión bajo. Ej:cont_2_ad.");
		
		this.storeLocation.validateObject();
		this.typo.validateObject();
		
		// Only values that are R01MDocument are validated, so resumes in the map pass without
		// checks.
		if (this.documents != null && !this.documents.isEmpty()) {
			Object o = null;
			Iterator<?> i = this.documents.entrySet().iterator();
			while (i.hasNext()) {
				Map.Entry<?,?> se = (Map.Entry<?,?>)i.next();
				o = se.getValue();
				if (o instanceof R01MDocument) {
					R01MDocument d = (R01MDocument)o;
					if (d != null) {
						d.validateObject();
					} else {
						throw new R01MContentModelObjectsValidatorException(
								"[Object R01MContent("+this.oid+")][Attribute documents] Contiene valores NULL.");
					}
				}
			}
		}
		// A null label fails validation instead of being skipped.
		if (this.labels != null && !this.labels.isEmpty()) {
			R01MStructureCatalog lbl = null;
			for (int i=0; i < this.labels.size(); i++) {
				lbl = this.labels.get(i);
				if (lbl != null) {
					lbl.validateObject();
				} else {
					throw new R01MContentModelObjectsValidatorException(
							"[Object R01MContent("+this.oid+")][Attribute labels] Contiene valores NULL.");
				}
			}
		}
		
		// Each pick is checked through its geocode only. When geoPicks is set, its getGeopicks
		// must return a non-null list, since the list is read directly.
		if (this.geoPicks != null && !this.geoPicks.getGeopicks().isEmpty()) {
			R01MGeoPick lbl = null;
			Iterator<R01MGeoPick> it = this.geoPicks.getGeopicks().iterator();
			
			while (it.hasNext()){
				lbl = (R01MGeoPick) it.next();
				if (lbl != null) {
					lbl.getGeocode().validateObject();
				} else {
					throw new R01MContentModelObjectsValidatorException(
							"[Object R01MContent("+this.oid+")][Attribute geoPicks] Contiene valores NULL.");
				}
			}
		}
	}
	/**
	 * Keeps only the newest publication per target oid, comparing publishDate; on equal dates the
	 * entry seen first stays. The document counts as published if any of those newest entries has
	 * state 1. For example, a target with an earlier state-1 entry and a later entry in another
	 * state does not make the document published, though another target's newest entry still can.
	 */
	private boolean _isDocumentPublishedInAnyRepository(R01MDocument document) {
		boolean isPublished = false;
		List<R01MDocumentPublicationTarget> publications = document.getPublicationInfo();
		if (publications != null && !publications.isEmpty()) {
			// Se queda con la publicación más reciente de cada destino
			Map<String,R01MDocumentPublicationTarget> newestPublicationsByTarget = new HashMap<String,R01MDocumentPublicationTarget>();
			for (R01MDocumentPublicationTarget publication : publications) {
				if (newestPublicationsByTarget.keySet().contains(publication.getOid())) {
					if (newestPublicationsByTarget.get(publication.getOid()).getPublishDate().before(publication.getPublishDate()))
						newestPublicationsByTarget.put(publication.getOid(),publication);
				} else {
					newestPublicationsByTarget.put(publication.getOid(),publication);
				}
			}
			// Publicado si alguna de ellas está en estado publicado (1)
			for (R01MDocumentPublicationTarget publication : newestPublicationsByTarget.values()) {
				if (publication.getState() == 1) {
					isPublished = true;
					break;
				}
			}
		}
		return isPublished;
	}
	/**
	 * Looks only at entries whose target oid equals repoPub and keeps the newest by publishDate,
	 * with ties keeping the first. The result is true only if that entry has state 1, and false
	 * when the target has no entries.
	 */
	private boolean _isDocumentPublishedInSpecifiedRepository(R01MDocument document, String repoPub) {
		boolean isPublished = false;
		List<R01MDocumentPublicationTarget> publications = document.getPublicationInfo();
		if (publications != null && !publications.isEmpty()) {
			// Publicación más reciente en el repositorio indicado
			R01MDocumentPublicationTarget publication = null;
			for (R01MDocumentPublicationTarget currentPublication : publications) {
				if (currentPublication.getOid().equals(repoPub)
				 && (publication == null || publication.getPublishDate().before(currentPublication.getPublishDate())))
					publication = currentPublication;
			}
			if (publication != null && publication.getState() == 1) isPublished = true;
		}
		return isPublished;
	}
	/**
	 * Rejects names containing line breaks, then checks each character with
	 * Character.getNumericValue. That method returns 0 to 9 for digits, 10 to 35 for Latin letters
	 * of either case, and -1 for characters such as '_' or '-'.
	 */
	private boolean _isValidName(String theName) {
		// A line break at index 0 is not caught here, but it fails the character loop below,
		// because its numeric value is -1 and it is not '_'.
		if (theName.indexOf('\r') > 0 || theName.indexOf('\n') > 0) return false;
		char[] cName = new char[50];
		theName.getChars(0,theName.length(),cName,0);
		// A character passes if its value is 0 to 35 or it is '_', but a value of 10 to 35 that is
		// also upper case fails. For example, 'C' (12, upper case) is rejected, 'c' is accepted
		// and '-' (-1) is rejected.
		for (int i=0; i < theName.length(); i++) {
			// Solo letras, dígitos y guión bajo
			if ((Character.getNumericValue(cName[i]) < 10 || Character.getNumericValue(cName[i]) > 35)
			 && (Character.getNumericValue(cName[i]) < 0 || Character.getNumericValue(cName[i]) > 9)
			 && !String.valueOf(cName[i]).equals("_")) return false;
			// Las letras deben ir en minúsculas
			if (Character.getNumericValue(cName[i]) >= 10 && Character.getNumericValue(cName[i]) <= 35
			 && Character.isUpperCase(cName[i])) return false;
		}
		return true;
	}
}
