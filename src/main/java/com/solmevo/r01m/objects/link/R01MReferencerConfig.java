/*
 * Holds the settings of a link referencer and answers which kinds of link it may offer. State
 * arrives through one of the constructors, through the setters, or through loadFromJson.
 * loadFromJson rebuilds the allowed-types list from JSON and overwrites only the scalar fields
 * whose keys are present. Each is...Allowed predicate and both page lookups scan the same
 * allowedTypes list, whose elements must be R01MReferencerConfigLinkType instances, and each
 * returns on the first matching entry. A null or empty list makes every predicate false and
 * pageNeededVAContains return null.
 */
package com.solmevo.r01m.objects.link;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class R01MReferencerConfig implements Serializable {
	
	private static final long serialVersionUID = -3038375790832022348L;

	/**
	 * Type codes compared against R01MReferencerConfigLinkType.getType(). The predicates below
	 * also test the bare literals 5, 6 and 8, which have no constant here, and the literal 2 in
	 * isContentAllowed.
	 */
	public static final int EXTERNAL_LINK_OPTION = 1;

	public static final int DOCUMENT_ATTACHMENT_LINK_OPTION = 2;

	public static final int NEWSLETTER_LINK_OPTION = 3;

	public static final int OTHERS_LINK_OPTION = 4;
	
	/**
	 * Raw list of R01MReferencerConfigLinkType entries. Each predicate casts its elements, so an
	 * element of any other class throws ClassCastException when scanned. It may be null when a
	 * constructor or setAllowedTypes passes null.
	 */
	private List allowedTypes = new ArrayList();

	private String documentOid = "";

	private String contentOid = "";
	
	private String portalOid = "";	

	private String path = "";

	private boolean createPath = false;

	private String lang = "";
	
	private String objectReferencer = "";

	private boolean showText = true;

	private boolean showAppearance = true;

	private boolean showJsEvents = true;
	
	private boolean showAccessibility = true;
	
	/**
	 * Kept as a string and defaulting to "1"; no method in this class compares it with the int
	 * type codes.
	 */
	private String activeOption = "1";
	
	private String prefixQuery = "";
	
	/**
	 * Read only by isResourcesSearchAllowed, where it gates type code 6.
	 */
	private boolean fileSearchAllowed= false;

	/**
	 * Leaves every field at its initializer value: empty strings, an empty list, createPath and
	 * fileSearchAllowed false, the four show flags true, and activeOption "1".
	 */
	public R01MReferencerConfig(){
		super();
	}

	/**
	 * Stores the given list itself, not a copy, so later changes the caller makes to it show up in
	 * every predicate. portalOid, createPath and showAccessibility keep their initializer values.
	 */
	public R01MReferencerConfig(List theAllowedLinkType,
								String theDocumnetoOid,
								String theContentOid,
							 	String thePath, 
							 	String theObjectReferencer, 
							 	boolean theShowText, 
							 	boolean theShowAppearance,
							 	boolean theShowJsEvents,
							 	String theActiveOption,
							 	String thePrefixQuery,
							 	String theLang,
							 	boolean theFileSearchAllowed){
		super();	
		allowedTypes = theAllowedLinkType;
		documentOid = theDocumnetoOid;
		contentOid = theContentOid;
		path = thePath;
		objectReferencer = theObjectReferencer;
		showText =  theShowText;
		showAppearance = theShowAppearance; 
		showJsEvents = theShowJsEvents;
		activeOption = theActiveOption;
		prefixQuery = thePrefixQuery;
		lang = theLang;
		fileSearchAllowed = theFileSearchAllowed;
	}
	
	/**
	 * Same as the twelve-argument constructor but also sets portalOid; createPath stays false and
	 * showAccessibility stays true.
	 */
	public R01MReferencerConfig(List theAllowedLinkType,
								String theDocumnetoOid,
								String theContentOid,
							 	String thePath, 
							 	String theObjectReferencer, 
							 	boolean theShowText, 
							 	boolean theShowAppearance,
							 	boolean theShowJsEvents,
							 	String theActiveOption,
							 	String thePrefixQuery,
							 	String theLang,
							 	boolean theFileSearchAllowed,
							 	String thePortalOid){
		super();	
		allowedTypes = theAllowedLinkType;
		documentOid = theDocumnetoOid;
		contentOid = theContentOid;
		portalOid = thePortalOid;
		path = thePath;
		objectReferencer = theObjectReferencer;
		showText =  theShowText;
		showAppearance = theShowAppearance; 
		showJsEvents = theShowJsEvents;
		activeOption = theActiveOption;
		prefixQuery = thePrefixQuery;
		lang = theLang;
		fileSearchAllowed = theFileSearchAllowed;
	}	

	/**
	 * Variant that sets createPath, passed right after thePath; portalOid stays empty and
	 * showAccessibility stays true.
	 */
	public R01MReferencerConfig(List theAllowedLinkType,
								String theDocumnetoOid,
								String theContentOid,
							 	String thePath, 
							 	boolean theCreatePath,
							 	String theObjectReferencer, 
							 	boolean theShowText, 
							 	boolean theShowAppearance,
							 	boolean theShowJsEvents,
							 	String theActiveOption,
							 	String thePrefixQuery,
							 	String theLang,
							 	boolean theFileSearchAllowed){
		super();	
		allowedTypes = theAllowedLinkType;
		documentOid = theDocumnetoOid;
		contentOid = theContentOid;
		path = thePath;
		createPath = theCreatePath;
		objectReferencer = theObjectReferencer;
		showText =  theShowText;
		showAppearance = theShowAppearance; 
		showJsEvents = theShowJsEvents;
		activeOption = theActiveOption;
		prefixQuery = thePrefixQuery;
		lang = theLang;
		fileSearchAllowed = theFileSearchAllowed;
	}
	
	/**
	 * Variant ending with the showAccessibility flag; portalOid stays empty and createPath stays
	 * false. It differs from the portalOid variant only in the type of that last argument, boolean
	 * here and String there.
	 */
	public R01MReferencerConfig(List theAllowedLinkType,
			String theDocumnetoOid,
			String theContentOid,
		 	String thePath, 
		 	String theObjectReferencer, 
		 	boolean theShowText, 
		 	boolean theShowAppearance,
		 	boolean theShowJsEvents,
		 	String theActiveOption,
		 	String thePrefixQuery,
		 	String theLang,
		 	boolean theFileSearchAllowed,
		 	boolean theShowAccesibility){
		super();	
		allowedTypes = theAllowedLinkType;
		documentOid = theDocumnetoOid;
		contentOid = theContentOid;
		path = thePath;
		objectReferencer = theObjectReferencer;
		showText =  theShowText;
		showAppearance = theShowAppearance; 
		showJsEvents = theShowJsEvents;
		activeOption = theActiveOption;
		prefixQuery = thePrefixQuery;
		lang = theLang;
		fileSearchAllowed = theFileSearchAllowed;
		showAccessibility = theShowAccesibility;
}

	/**
	 * Returns the live list, so a caller that modifies it changes what the predicates see.
	 */
	public List getAllowedTypes() {
		return this.allowedTypes;
	}
	
	public void setAllowedTypes(List theAllowedTypes) {
		this.allowedTypes = theAllowedTypes;
	}
	
	public String getDocumentOid() {
		return this.documentOid;
	}
	
	public void setDocumentOid(String theOid) {
		this.documentOid = theOid;
	}
	
	public String getContentOid() {
		return contentOid;
	}

	public void setContentOid(String theContentOid) {
		this.contentOid = theContentOid;
	}

	public String getPath() {
		return this.path;
	}
	
	public void setPath(String thePath) {
		this.path = thePath;
	}

	public boolean isCreatePath() {
		return this.createPath;
	}

	public void setCreatePath(boolean createPath) {
		this.createPath = createPath;
	}

	
	public String getObjectReferencer() {
		return this.objectReferencer;
	}
	
	public void setObjectReferencer(String theObjectReferencer) {
		this.objectReferencer = theObjectReferencer;
	}
	
	public boolean isShowText() {
		return this.showText;
	}
	
	public void setShowText(boolean theShowText) {
		this.showText = theShowText;
	}
	
	public boolean isShowAppearance() {
		return this.showAppearance;
	}
	
	public void setShowAppearance(boolean theShowAppearance) {
		this.showAppearance = theShowAppearance;
	}

	public boolean isShowJsEvents() {
		return this.showJsEvents;
	}
	
	public void setShowJsEvents(boolean theShowJsEvents) {
		this.showJsEvents = theShowJsEvents;
	}
	
	public String getActiveOption() {
		return activeOption;
	}

	public void setActiveOption(String theActiveOption) {
		this.activeOption = theActiveOption;
	}

	public String getPrefixQuery() {
		return this.prefixQuery;
	}
	
	public void setPrefixQuery(String thePrefixQuery) {
		this.prefixQuery = thePrefixQuery;
	}

	public String getLang() {
		return this.lang;
	}
	
	public void setLang(String theLang) {
		this.lang = theLang;
	}
	
	public boolean isFileSearchAllowed(){
		return fileSearchAllowed;
	}

	public void setFileSearchAllowed(boolean fileSearchAllowed){
		this.fileSearchAllowed = fileSearchAllowed;
	}
	
	public String getPortalOid() {
		return portalOid;
	}

	public void setPortalOid(String portalOid) {
		this.portalOid = portalOid;
	}

	public boolean isShowAccessibility() {
		return showAccessibility;
	}

	public void setShowAccessibility(boolean showAccessibility) {
		this.showAccessibility = showAccessibility;
	}

	/**
	 * A null argument leaves the object untouched. Otherwise allowedTypes is replaced by a fresh
	 * list built from the required "allowedLinkTypes" array. Every other field is overwritten only
	 * when its key is present, so absent keys keep their current values. The key "filePath" feeds
	 * path and "createFilePath" feeds createPath.
	 */
	public void loadFromJson(JSONObject jsonReferencerParams) throws JSONException{
		if (jsonReferencerParams != null){
			// The list is reset before the array is read. If "allowedLinkTypes" is missing, the
			// JSONException is thrown after this point, leaving allowedTypes empty and the other
			// fields unchanged. An element that fails to parse likewise leaves only the entries
			// read before it.
			allowedTypes = new ArrayList(); 
			for (int i = 0; i < jsonReferencerParams.getJSONArray("allowedLinkTypes").length();i++){
				// Each array element must be a JSON object; any other value fails the cast with
				// ClassCastException.
				JSONObject jObject = (JSONObject)jsonReferencerParams.getJSONArray("allowedLinkTypes").get(i);
				R01MReferencerConfigLinkType linkType = new R01MReferencerConfigLinkType();
				linkType.loadFromJson(jObject);
				allowedTypes.add(linkType);
			}
			if (jsonReferencerParams.has("documentOid")){
				documentOid = jsonReferencerParams.getString("documentOid");
			}
			if (jsonReferencerParams.has("contentOid")){
				contentOid = jsonReferencerParams.getString("contentOid");
			}
			if (jsonReferencerParams.has("portalOid")){
				portalOid = jsonReferencerParams.getString("portalOid");
			}
			if (jsonReferencerParams.has("filePath")){
				path = jsonReferencerParams.getString("filePath");
			}
			if (jsonReferencerParams.has("createFilePath")){
				createPath = jsonReferencerParams.getBoolean("createFilePath");
			}
			if (jsonReferencerParams.has("lang")){
				lang = jsonReferencerParams.getString("lang");
			}
			if (jsonReferencerParams.has("objectReferencer")){
				objectReferencer = jsonReferencerParams.getString("objectReferencer");
			}
			if (jsonReferencerParams.has("showText")){
				showText = jsonReferencerParams.getBoolean("showText");
			}
			if (jsonReferencerParams.has("showAppearance")){
				showAppearance = jsonReferencerParams.getBoolean("showAppearance");
			}
			if (jsonReferencerParams.has("showJsEvents")){
				showJsEvents = jsonReferencerParams.getBoolean("showJsEvents");
			}
			if (jsonReferencerParams.has("showAccessibility")){
				showAccessibility = jsonReferencerParams.getBoolean("showAccessibility");
			}
			if (jsonReferencerParams.has("activeOption")){
				activeOption = jsonReferencerParams.getString("activeOption");
			}
			if (jsonReferencerParams.has("prefixQuery")){
				prefixQuery = jsonReferencerParams.getString("prefixQuery");
			}
			if (jsonReferencerParams.has("fileSearchAllowed")){
				fileSearchAllowed = jsonReferencerParams.getBoolean("fileSearchAllowed");
			}
		}
		
	}
	
	/**
	 * True when any entry has code DOCUMENT_ATTACHMENT_LINK_OPTION (2). isContentAllowed tests the
	 * same code, so the two always agree.
	 */
	public boolean isResourcesSelectedAllowed(){
		if (allowedTypes != null && !allowedTypes.isEmpty()){
			for(int i = 0;i< allowedTypes.size();i++){
				if (DOCUMENT_ATTACHMENT_LINK_OPTION == ((R01MReferencerConfigLinkType)allowedTypes.get(i)).getType())
					return true;
			}
		}
		return false;
	}
	
	/**
	 * True on the first entry with code 2, 3 or 4, or with code 6 while fileSearchAllowed is set.
	 * For example, types [6] give false when fileSearchAllowed is false and true when it is true,
	 * while [5] gives false either way.
	 */
	public boolean isResourcesSearchAllowed(){
		if (allowedTypes != null && !allowedTypes.isEmpty()){
			for(int i = 0;i< allowedTypes.size();i++){
				if ((DOCUMENT_ATTACHMENT_LINK_OPTION == ((R01MReferencerConfigLinkType)allowedTypes.get(i)).getType()) ||
					(NEWSLETTER_LINK_OPTION == ((R01MReferencerConfigLinkType)allowedTypes.get(i)).getType()) ||
					(OTHERS_LINK_OPTION == ((R01MReferencerConfigLinkType)allowedTypes.get(i)).getType()) || 
					(6 == ((R01MReferencerConfigLinkType)allowedTypes.get(i)).getType() && fileSearchAllowed))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Tests OTHERS_LINK_OPTION (4), the same code as isContentListAllowed, so the two always
	 * return the same value.
	 */
	public boolean isMultipleSelectAllowed(){
		if (allowedTypes != null && !allowedTypes.isEmpty()){
			for(int i = 0;i< allowedTypes.size();i++){
				if (OTHERS_LINK_OPTION == ((R01MReferencerConfigLinkType)allowedTypes.get(i)).getType())
					return true;
			}
		}
		return false;		
	}
	
	/**
	 * Tests the bare code 8, not EXTERNAL_LINK_OPTION; that constant's value 1 is what
	 * isPageAllowed tests.
	 */
	public boolean isExternalLinkAllowed(){
		if (allowedTypes != null && !allowedTypes.isEmpty()){
			for(int i = 0;i< allowedTypes.size();i++){
				if (8 == ((R01MReferencerConfigLinkType)allowedTypes.get(i)).getType())
					return true;
			}
		}
		return false;
	}
	
	public boolean isPageAllowed(){
		if (allowedTypes != null && !allowedTypes.isEmpty()){
			for(int i = 0;i< allowedTypes.size();i++){
				if (EXTERNAL_LINK_OPTION == ((R01MReferencerConfigLinkType)allowedTypes.get(i)).getType())
					return true;
			}
		}
		return false;
	}
	
	/**
	 * True when any entry has code 6, regardless of the document and content oids; the two methods
	 * below add those oid conditions.
	 */
	public boolean isAttachmentAllowed(){
		if (allowedTypes != null && !allowedTypes.isEmpty()){
			for(int i = 0;i< allowedTypes.size();i++){
				if (6 == ((R01MReferencerConfigLinkType)allowedTypes.get(i)).getType())
					return true;
			}
		}
		return false;		
	}
	
	public boolean isContentAllowed(){
		if (allowedTypes != null && !allowedTypes.isEmpty()){
			for(int i = 0;i< allowedTypes.size();i++){
				if (2 == ((R01MReferencerConfigLinkType)allowedTypes.get(i)).getType())
					return true;
			}
		}
		return false;
	}
	
	public boolean isContentListAllowed(){
		if (allowedTypes != null && !allowedTypes.isEmpty()){
			for(int i = 0;i< allowedTypes.size();i++){
				if (OTHERS_LINK_OPTION == ((R01MReferencerConfigLinkType)allowedTypes.get(i)).getType())
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Needs code 6 plus a documentOid that is neither null nor empty, since StringUtils.isEmpty
	 * treats both as empty.
	 */
	public boolean isAttachmentForDocumentAllowed(){
		if (allowedTypes != null && !allowedTypes.isEmpty()){
			for(int i = 0;i< allowedTypes.size();i++){
				if (6 == ((R01MReferencerConfigLinkType)allowedTypes.get(i)).getType() &&
					!StringUtils.isEmpty(this.getDocumentOid()))
					return true;
				
			}
		}
		return false;		
	}
	
	/**
	 * Needs code 6 plus a non-empty contentOid and an empty documentOid, so this and
	 * isAttachmentForDocumentAllowed are never both true. With documentOid "D1" and contentOid
	 * "C1" only the document variant answers true; with documentOid "" only this one does.
	 */
	public boolean isAttachmentForContentAllowed(){
		if (allowedTypes != null && !allowedTypes.isEmpty()){
			for(int i = 0;i< allowedTypes.size();i++){
				if (6 == ((R01MReferencerConfigLinkType)allowedTypes.get(i)).getType() &&
					!StringUtils.isEmpty(this.getContentOid()) && 
					StringUtils.isEmpty(this.getDocumentOid()))
					return true;	
			}
		}
		return false;		
	}
	
	/**
	 * Tests NEWSLETTER_LINK_OPTION (3).
	 */
	public boolean isSearchAllowed(){
		if (allowedTypes != null && !allowedTypes.isEmpty()){
			for(int i = 0;i< allowedTypes.size();i++){
				if (NEWSLETTER_LINK_OPTION == ((R01MReferencerConfigLinkType)allowedTypes.get(i)).getType())
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Tests the bare code 5.
	 */
	public boolean isNewsPaperAllowed(){
		if (allowedTypes != null && !allowedTypes.isEmpty()){
			for(int i = 0;i< allowedTypes.size();i++){
				if (5 == ((R01MReferencerConfigLinkType)allowedTypes.get(i)).getType())
					return true;
			}
		}
		return false;
	}
	
	/**
	 * True when some entry of the given type carries a non-empty visual area container page.
	 * Entries of that type with a null or empty page are skipped rather than ending the search.
	 * The result equals pageNeededVAContains(selectedType) != null.
	 */
	public boolean isPageNeeded(int selectedType){
		if (allowedTypes != null && !allowedTypes.isEmpty()){
			for(int i = 0;i< allowedTypes.size();i++){
				if (selectedType == ((R01MReferencerConfigLinkType)allowedTypes.get(i)).getType() &&
					!StringUtils.isEmpty(((R01MReferencerConfigLinkType)allowedTypes.get(i)).getVisualAreaContainerPage()))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the page of the first entry, in list order, that matches the type and has a
	 * non-empty page, so among duplicates of one type the earlier entry wins. Returns null when
	 * none qualifies, including for a null or empty list.
	 */
	public String pageNeededVAContains(int selectedType){
		if (allowedTypes != null && !allowedTypes.isEmpty()){
			for(int i = 0;i< allowedTypes.size();i++){
				if (selectedType == ((R01MReferencerConfigLinkType)allowedTypes.get(i)).getType() &&
					!StringUtils.isEmpty(((R01MReferencerConfigLinkType)allowedTypes.get(i)).getVisualAreaContainerPage()))
					return ((R01MReferencerConfigLinkType)allowedTypes.get(i)).getVisualAreaContainerPage();
			}
		}
		return null;
	}
}
