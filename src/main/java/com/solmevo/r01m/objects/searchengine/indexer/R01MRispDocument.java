/*
 * Holds the description of one downloadable data file (type, relative path, size and units) and
 * converts it to and from JSON objects with the keys tipo, path, tamanio and unidades.
 * composeJSONObject and loadFromJson handle one object, and mapObjectsToJsonString gathers the
 * objects built from a map's values into a JSON array string. jsonArrayToMap reads such an array
 * string into a map keyed by type, and falls back to a regex scan of brace groups when the JSON
 * parser rejects the text.
 */
package com.solmevo.r01m.objects.searchengine.indexer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RISP documento
 */
public class R01MRispDocument implements Serializable {
	
private static final long serialVersionUID = -7562167727656252709L;
	/**
	 * Tipo: tipos aceptados en la aplicación: XML, ZIP, CSV, XLS...
	 */
	public static final String TYPE_UNKNOWN = "unknown";
	/**
	 * These are the values expected in type, but the constructors and setType accept any string,
	 * so other values are stored as given.
	 */
	public static final String TYPE_ZIP = "zip";
	public static final String TYPE_THINZIP = "zipThin";
	public static final String TYPE_XML = "xml";
	public static final String TYPE_CSV = "csv";
	public static final String TYPE_XLS = "xls";
	public static final String TYPE_WMS = "wms";

	/**
	 * Tipo de File (ZIP, XML, etc)
	 */
	private String type =TYPE_UNKNOWN;
	private String size = null;
	private String contentRelativePath = null;
	private String units = null;

	public R01MRispDocument() { }
	public R01MRispDocument(final String newType,
							final String newContentRelativePath,
							final String newSize) {
		this(newType,newContentRelativePath,newSize,null);
	}
	public R01MRispDocument(final String newType,
							final String newContentRelativePath,
							final String newSize,
							final String newUnits) {
		this();
		this.type = newType;
		this.contentRelativePath = newContentRelativePath;
		this.size = newSize;
		this.units = newUnits;
	}
	
	/**
	 * @return the type
	 */
	public String getType() {
		return this.type;
	}
	/**
	 * @param theType the type to set
	 */
	public void setType(final String theType) {
		this.type = theType;
	}
	/**
	 * @return the size
	 */
	public String getSize() {
		return this.size;
	}
	/**
	 * @param theSize the size to set
	 */
	public void setSize(final String theSize) {
		this.size = theSize;
	}
	public String getContentRelativePath() {
		return this.contentRelativePath;
	}
	
	public void setContentRelativePath(final String theContentRelativePath) {
		this.contentRelativePath = theContentRelativePath;
	}
	
	/**
	 * Unidades 
	 */
	public String getUnits() {
		return this.units;
	}
	
	public void setUnits(final String theUnits) {
		this.units = theUnits;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {		
		// Units are left out of this text; for example type xml, path datos/a.xml and size 120
		// give xml;datos/a.xml,120.
		return this.type + ";" + this.contentRelativePath + "," + this.size;
	}
	
	/**
	 * Genera json object
	 */
	public JSONObject composeJSONObject() {
		JSONObject jObject = new JSONObject();
		try {
			jObject.put("tipo", this.getType());
			jObject.put("path", this.getContentRelativePath());
			jObject.put("tamanio", this.getSize());
			// A null units value is written as an empty string, so the unidades key is still
			// present in the output.
			if(this.getUnits() == null) {
				jObject.put("unidades", "");
			} else {
				jObject.put("unidades", this.getUnits());
			}
		} catch (JSONException ex) {
			ex.printStackTrace(System.out);
		}
		return jObject;
	}
	
	/**
	 * Devuelve un array de JSON en forma de String
	 */
	public static String mapObjectsToJsonString(final Map<String,R01MRispDocument> theMap) {
		JSONArray jArray = new JSONArray();
		if(theMap != null) {
			// Only the map values are written and the keys are ignored; the array order follows
			// the map's iteration order.
			for (Map.Entry<String,R01MRispDocument> me : theMap.entrySet() ) {
				jArray.put(me.getValue().composeJSONObject());
			}
		}
		return jArray.toString();
	}
	
	/**
	 * Toma un String en formato JSON-array y lo devuelve en el Map correspondiente
	 * @param jString
	 */
	public static Map<String,StringBuffer> jsonArrayToMap(final String jString) {
		JSONArray jArray = null;
		
		Map<String,StringBuffer> theMap = new HashMap<String,StringBuffer>();
		// The string must be non-null and non-empty, since its first and last characters are read;
		// anything not wrapped in square brackets returns null rather than an empty map.
		if((jString.substring(0,1).equals("[")) && (jString.substring(jString.length()-1,jString.length()).equals("]"))) {
			try {
				jArray = new JSONArray(jString);
			} catch (JSONException ex1) {				
				// Each brace group with no nested braces becomes one object, and every
				// comma-separated key:value pair inside it is trimmed and stored as a string, with
				// any quotes kept; {tipo: xml, path: a.xml} yields tipo=xml and path=a.xml.
				Pattern p1 = Pattern.compile("\\{([^\\{\\}]*)\\}");
				Matcher m1 = p1.matcher(jString);
				jArray = new JSONArray();
				while(m1.find()) {
					String JObjectString = m1.group(0); // '{'+'}'
					
					Pattern p2 = Pattern.compile("([^:,\\{\\}]*):([^,\\{\\}]*)");
					Matcher m2 = p2.matcher(JObjectString);
					JSONObject jObjectAutonomy = new JSONObject();
					
					while(m2.find()) {
						try {
							jObjectAutonomy.put(m2.group(1).trim(), m2.group(2).trim());
						} catch (JSONException ex) {
							ex.printStackTrace(System.out);
						}
					}
					jArray.put(jObjectAutonomy);
				}
			}
			try {
				if(jArray != null && jArray.length()>0){
					for(int i=0;i<jArray.length();i++){
						JSONObject jObject = (JSONObject)jArray.get(i);
						// Present fields are appended in the order path, size, units, with a comma
						// after path and size, so {tipo:xml, path:a.xml, tamanio:12, unidades:KB}
						// maps xml to a.xml,12,KB.
						StringBuffer rispValue = new StringBuffer();
						if(jObject.has("path")) {
							rispValue.append(jObject.getString("path"));
							rispValue.append(',');
						}
						if(jObject.has("tamanio")) {
							rispValue.append(jObject.getString("tamanio"));
							rispValue.append(',');
						}
						if(jObject.has("unidades")) {
							rispValue.append(jObject.getString("unidades"));
						}
						// Objects without tipo are dropped, and a later object with the same tipo
						// replaces the earlier one.
						if(jObject.has("tipo")) {
							theMap.put(jObject.getString("tipo"), rispValue);
						}
					}
				}
			} catch (JSONException ex) {
				// Any JSON error while reading the objects discards the entries gathered so far
				// and makes the result null.
				theMap = null;
				ex.printStackTrace(System.out);
			}
			return theMap;
		} else {
			return null;
		}
	}
	
	
	/**
	 * Carga los datos del documento RISP desde un objeto JSON
	 * @param jObject
	 */
	public void loadFromJson(JSONObject jObject) {
		try {
			// Only keys present in the object overwrite fields, so missing keys keep the current
			// values, such as TYPE_UNKNOWN in a new instance.
			if(jObject.has("tipo")) {
				this.type = jObject.getString("tipo");
			}
			if(jObject.has("path")) {
				this.contentRelativePath = jObject.getString("path");
			}
			if(jObject.has("tamanio")) {
				this.size = jObject.getString("tamanio");
			}
			if(jObject.has("unidades")) {
				this.units = jObject.getString("unidades");
			}
		} catch (JSONException ex) {
			ex.printStackTrace(System.out);
		}
	}
}
