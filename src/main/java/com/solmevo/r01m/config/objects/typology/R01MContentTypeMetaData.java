/*
 * Holds the configuration of one metadata field of a content type as a serializable bean: its
 * identity, localized name and description, value format, input widget, allowed and selected query
 * operations, ordering and presentation flags, the manager that supplies its values, an extractor
 * configuration and free-form properties. String constants name the accepted data types, widgets,
 * formats and operation codes, and the type names are joined into METADATA_TYPE_REGEX. Apart from
 * plain accessors, setFormat holds the only rule: a date or number format switches
 * languageDependent off. getName(lang) and getProperty return null instead of failing when their
 * maps are absent.
 */
package com.solmevo.r01m.config.objects.typology;

import com.solmevo.r01m.config.objects.searchmetadatastorage.R01MDataFileMetaDataExtractorConfig;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class R01MContentTypeMetaData implements Serializable {
	
private static final long serialVersionUID = 7831911233802149779L;
	public static final String METADATA_UNKNOWN = "unknown";
	public static final String METADATA_STRING = "String";
	public static final String METADATA_INTEGER = "Integer";
	public static final String METADATA_LONG = "Long";
	public static final String METADATA_SHORT = "Short";
	public static final String METADATA_FLOAT = "Float";
	public static final String METADATA_DOUBLE = "Double";
	public static final String METADATA_DATE = "Date";
	public static final String METADATA_LIST = "List";
	public static final String METADATA_MAP = "Map";
	public static final String METADATA_STRUCTURECATALOG = "R01MStructureCatalog";
	public static final String METADATA_GEOCATALOG = "R01MGeoCatalog";
	public static final String METADATA_DOCUMENTPUBLICATIONINFO = "R01MSearchResultItemPublicationInfo";
	/**
	 * Puts every type-name constant in group 1, followed by an optional parenthesised argument in
	 * group 2. For example, "List(String)" gives group 1 "List" and group 2 "String", while a bare
	 * "Date" leaves group 2 null. A new type constant has to be added to this alternation as well,
	 * or strings using it will not match.
	 */
	public static final String METADATA_TYPE_REGEX = "("+METADATA_UNKNOWN+"|"+METADATA_STRING+"|"+METADATA_INTEGER
													   +"|"+METADATA_LONG+"|"+METADATA_SHORT+"|"+METADATA_FLOAT+"|"+METADATA_DOUBLE
													   +"|"+METADATA_DATE+"|"+METADATA_LIST+"|"+METADATA_MAP+"|"+METADATA_STRUCTURECATALOG+"|"+METADATA_GEOCATALOG+"|"+METADATA_DOCUMENTPUBLICATIONINFO+")(?:\\((.+)\\))*";
	
	public static final String METADATA_WIDGET_TEXT = "text";
	public static final String METADATA_WIDGET_CALENDAR = "date";
	public static final String METADATA_WIDGET_LIST = "list";
	public static final String METADATA_WIDGET_MULTIPLELIST = "multipleList";
	
	public static final String FORMAT_GENERAL = "general";
	public static final String FORMAT_NUMBER = "number";
	public static final String FORMAT_DATE = "Date(^[)]*)";
	/**
	 * setFormat tests this with String.matches, which must match the whole string and is
	 * case-sensitive. So "Date" and "Date(dd/MM/yyyy)" match, but "date" and "myDate" do not.
	 */
	public static final String FORMAT_SIMPLE_DATE = "Date.*";
	
	
	public static final String OPERATION_EQUALS			  = "EQ";
	public static final String OPERATION_NOTEQUALS		  = "NEQ";
	public static final String OPERATION_LIKE			  = "LIKE";
	public static final String OPERATION_LESSTHAN		  = "LT";
	public static final String OPERATION_GREATHERTHAN	  = "GT";
	public static final String OPERATION_LESSTHAN_OR_EQUALS		  = "LTE";
	public static final String OPERATION_GREATHERTHAN_OR_EQUALS	  = "GTE";
	public static final String OPERATION_BETWEEN		  = "BETWEEN";
	public static final String OPERATION_LAST             = "LAST";
	public static final String OPERATION_NEXT             = "NEXT";
	public static final String OPERATION_IN				  = "IN";
	public static final String OPERATION_ALL			  = "ALL";
	public static final String OPERATION_ANY              = "ANY";
	
	private String oid;
	private String internalName;
	/**
	 * New instances start with the plain text widget; setWidget accepts any string, including
	 * values outside the METADATA_WIDGET_* constants.
	 */
	private String widget = METADATA_WIDGET_TEXT;        // Por omisión el tipo es text
	/**
	 * Maps a language key to the display name; it is protected, so subclasses can read or replace
	 * it without going through setName.
	 */
	protected Map name;
	private Map description;
	private String format;
	private List aviableOperations;
	private String operationSelected;
	private boolean canBeOrderedBy = false;
	private boolean onlyForPresentation = false;
	
	private Map relationships;
	
	private String presentationGroup;
	
	private R01MMetaDataManager valuesManager;
	
	/**
	 * Starts true and is switched off only by setFormat or by setLanguageDependent(false); only
	 * setLanguageDependent(true) turns it back on.
	 */
	private boolean languageDependent=true;
	
	private boolean scoreDate=true;
	
	private String searchResultItemMember;
	private String dataType;
	
	private boolean indexable = true;
	
	private boolean commonMetaData = false;
	
	private R01MDataFileMetaDataExtractorConfig dataFileMetaDataExtractorConfig;
	
	private Map properties;
	
	/**
	 * indexable is already true from its initializer and is set again here, so every new instance
	 * starts indexable.
	 */
	public R01MContentTypeMetaData() {
		this.indexable = true;
	}

	public String getOid() {
		return this.oid;
	}
	public void setOid(String oid) {
		this.oid = oid;
	}
	public String getInternalName() {
		return this.internalName;
	}
	public void setInternalName(String internalName) {
		this.internalName = internalName;
	}
	public Map getName() {
		return this.name;
	}
	/**
	 * Looks up the entry for the given language key and returns null when no name map is set or
	 * the key is absent; a value that is not a String raises ClassCastException.
	 */
	public String getName( String lang ) {
		return this.name != null ? (String)this.name.get(lang) : null;
	}
	public void setName(Map name) {
		this.name = name;
	}
	public Map getDescription() {
		return this.description;
	}
	public void setDescription(Map description) {
		this.description = description;
	}
	public String getFormat() {
		return this.format;
	}
	public void setFormat(String format) {
		this.format = format;
		
		//Si el formato es una fecha o un número, el metadato no depende del idioma
		if ((this.format != null) && ((this.format.matches(R01MContentTypeMetaData.FORMAT_SIMPLE_DATE) || (this.format.matches(R01MContentTypeMetaData.FORMAT_NUMBER)))))  {
			this.setLanguageDependent(false);
		}
	}
	public List getAviableOperations() {
		return this.aviableOperations;
	}
	public void setAviableOperations(List availableOperations) {
		this.aviableOperations = availableOperations;
	}
	
	public boolean getCanBeOrderedBy() {
		return canBeOrderedBy;
	}
	
	public void setCanBeOrderedBy( boolean canBeOrderedBy ) {
		this.canBeOrderedBy = canBeOrderedBy;
	}
	
	public boolean isOnlyForPresentation() {
		return onlyForPresentation;
	}

	public void setOnlyForPresentation(boolean onlyForPresentation) {
		this.onlyForPresentation = onlyForPresentation;
	}

	public String getOperationSelected() {
		return operationSelected;
	}

	public void setOperationSelected(String operationSelected) {
		this.operationSelected = operationSelected;
	}

	public Map getRelationships() {
		return this.relationships;
	}
	public void setRelationships( Map relationships ) {
		this.relationships = relationships;
	}
	
	public String getWidget() {
		return widget;
	}
	public void setWidget(String type) {
		this.widget = type;
	}
	
	public String getPresentationGroup() {
		return this.presentationGroup;
	}
	public void setPresentationGroup(String presentationGroup) {
		this.presentationGroup = presentationGroup;
	}
	
	
	
	public R01MMetaDataManager getValuesManager() {
		return this.valuesManager;
	}
	
	
	public void setValuesManager(R01MMetaDataManager manager) {
		this.valuesManager = manager;
	}
	
	public boolean isLanguageDependent() {
		return this.languageDependent;
	}
	
	public void setLanguageDependent(boolean languageDependent) {
		this.languageDependent = languageDependent;
	}
	public boolean isScoreDate() {
		return this.scoreDate;
	}
	
	public void setScoreDate(boolean scoreDate) {
		this.scoreDate = scoreDate;
	}
	
	/**
	 * The key is checked first, so a null id returns null without touching the map. A missing
	 * properties map or an absent key also yields null, and a value that is not a String raises
	 * ClassCastException.
	 */
	public String getProperty(String propertyOid) {
		if (propertyOid == null) return null;
		if (this.properties != null) return (String) this.properties.get(propertyOid);
		return null;
	}
	
	public boolean isIndexable() {
		return this.indexable;
	}
	
	public void setIndexable(boolean theIsIndexable) {
		this.indexable = theIsIndexable;
	}
	/**
	 * Second setter name for the same indexable field as setIndexable, so either property name
	 * sets the flag.
	 */
	public void setIsIndexable(boolean theIsIndexable) {
		this.indexable = theIsIndexable;
	}

	public boolean isCommonMetaData() {
		return this.commonMetaData;
	}
	public void setCommonMetaData(boolean theIsCommonMetaData) {
		this.commonMetaData = theIsCommonMetaData;
	}

	public String getSearchResultItemMember() {
		return this.searchResultItemMember;
	}
	public void setSearchResultItemMember(String theSearchResultItemMember) {
		this.searchResultItemMember = theSearchResultItemMember;
	}

	public String getDataType() {
		return this.dataType;
	}
	public void setDataType(String theDataType) {
		this.dataType = theDataType;
	}

	public R01MDataFileMetaDataExtractorConfig getDataFileMetaDataExtractorConfig() {
		return this.dataFileMetaDataExtractorConfig;
	}
	public void setDataFileMetaDataExtractorConfig(
			R01MDataFileMetaDataExtractorConfig theDataFileMetaDataExtractorConfig) {
		this.dataFileMetaDataExtractorConfig = theDataFileMetaDataExtractorConfig;
	}



    public Map getProperties() {
        return this.properties;
    }
    public void setProperties( Map theProperties ) {
        this.properties = theProperties;
    }
}
