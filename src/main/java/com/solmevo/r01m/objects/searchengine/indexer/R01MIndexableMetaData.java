/*
 * Holds one indexable metadata item: an oid, a data type that starts as "String", a string value,
 * and two raw maps of names and value descriptions by language. composeDebugInfo turns these into
 * a single log line, and R01MIndexableDocument.getMetaData gathers these objects from its
 * metadata-container data files into one map. In that map, a later data file whose key matches an
 * earlier one replaces the earlier entry.
 */
package com.solmevo.r01m.objects.searchengine.indexer;

import com.solmevo.r01m.utils.R01MConstants;

import java.io.Serializable;
import java.util.Map;

/**
 * Data to index
 */
public class R01MIndexableMetaData
  implements Serializable {

	private static final long serialVersionUID = -5447490051789266242L;

	/**
	 * Metadata oid
	 */
	private String metaDataOid;

	/**
	 * Metadata's name by language
	 */
	@SuppressWarnings("rawtypes")
	private Map metaDataName;

	/**
	 * Data type
	 */
	private String metaDataType = "String";

	/**
	 * Metadata's value
	 */
	private String metaDataValue;

	/**
	 * Metadata's value description by language
	 */
	@SuppressWarnings("rawtypes")
	private Map metaDataValueDescription;

	/**
	 * Builds "oid (type) name=value" and uses placeholders for null parts. For example, oid m1,
	 * the default type, a name map mapping the default language to Title, and value x give "m1
	 * (String) Title=x".
	 */
	public String composeDebugInfo() {
		java.lang.StringBuffer outStr = new java.lang.StringBuffer();
		outStr.append(getMetaDataOid() == null ? "oid null" : getMetaDataOid());
		outStr.append(" (");
		// The type is null only after setMetaDataType(null), because the field starts as "String".
		outStr.append(getMetaDataType() == null ? "dataType null" : getMetaDataType());
		outStr.append(") ");
		// Only the default-language entry of the name map is read. If the map lacks that key, get
		// returns null and StringBuffer appends the text "null".
		outStr.append(getMetaDataName() == null ? "name null" : getMetaDataName().get(R01MConstants.DEFAULT_LANG));
		outStr.append('=');
		outStr.append(getMetaDataValue() == null ? "value null" : getMetaDataValue());
		return outStr.toString();
	}

	/**
	 * Every field stays null except the type, which keeps "String".
	 */
	public R01MIndexableMetaData() {
		super();
	}
	public String getMetaDataOid() {return this.metaDataOid;}
	public String getMetaDataType() {return this.metaDataType;}
	@SuppressWarnings("rawtypes")
	public Map getMetaDataName() {return this.metaDataName;}
	public String getMetaDataValue() {return this.metaDataValue;}
	@SuppressWarnings("rawtypes")
	public Map getMetaDataValueDescription() {return this.metaDataValueDescription;}

	public void setMetaDataOid(final String theMetaDataOid) {this.metaDataOid = theMetaDataOid;}
	/**
	 * Any string is accepted, including null.
	 */
	public void setMetaDataType(final String theMetaDataType) {this.metaDataType = theMetaDataType;}
	@SuppressWarnings("rawtypes")
	public void setMetaDataName(final Map theMetaDataName) {this.metaDataName = theMetaDataName;}
	public void setMetaDataValue(final String theMetaDataValue) {this.metaDataValue = theMetaDataValue;}
	@SuppressWarnings("rawtypes")
	public void setMetaDataValueDescription(final Map theMetaDataValueDescription) {this.metaDataValueDescription = theMetaDataValueDescription;}

}
