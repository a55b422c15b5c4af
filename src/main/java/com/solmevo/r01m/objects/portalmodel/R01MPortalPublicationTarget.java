package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MBasePublicationTarget;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//------------------------------------------------------------------------------
public class R01MPortalPublicationTarget
     extends R01MBasePublicationTarget {
	/** */
	private static final long serialVersionUID = 6319160742734077689L;
	/**	mainAlias. Alias principal para cada uno de los idiomas, indexado por idioma. */
	protected Map<String, String> mainAlias;
	
	/**
	 * Devuelve el campo Main Alias
	 * @return Map
	 */
	public Map<String, String> getMainAlias() {
		return this.mainAlias;
	}
	/**
	 * Modifica el campo Main Alias
	 * @param mainAlias p_mainAlias
	 */
	public void setMainAlias(final Map<String, String> mainAlias) {
		this.mainAlias = mainAlias;
	}
	/**
	 * Metodo que a partir del JSONArray del campo mainAlias
	 * lo parsea e inicializa el Map resultante mainAlias
	 */
	public void setMainAliasJSONArray(final JSONArray jArray) {
		// The map is replaced before parsing, so a null or empty array clears the previous
		// aliases. Every element must be a JSON object; keys from all objects are merged into one
		// map and a later object overwrites an earlier key. A JSONException is only printed,
		// keeping the aliases parsed up to that point.
		this.mainAlias = new HashMap<String, String>();
		try{
			if (jArray!=null && jArray.length()>0){
				for ( int i=0; i<jArray.length(); i++ ) {
					final JSONObject jObject = (JSONObject)jArray.get(i);
					final String[] names = JSONObject.getNames(jObject);
					if (names!=null && names.length>0){
						for(int n=0;n<names.length;n++){
							final String key = names[n];
							this.mainAlias.put(key, jObject.getString(key));
						}
					}
				}
			}
		}catch (JSONException e){
			e.printStackTrace();
		}
	}
	/**
	 * Metodo que a partir del String del campo mainAlias
	 * lo parsea e inicializa el Map resultante mainAlias
	 */
	public void setMainAlias(final String mainAlias) {
		
		// An empty string, or text that is not a JSON array, leaves the current map untouched.
		if (!StringUtils.isEmptyString(mainAlias)){
			try{
				final JSONArray jArray = new JSONArray(mainAlias); 
				this.setMainAliasJSONArray(jArray);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
	}
	/**
	 * Devuelve el mainAlias para el lang pasado como argumento
	 */
	public String getMainAlias(final String lang) {
		if (!StringUtils.isEmptyString(lang)){
			if (this.mainAlias!=null && !this.mainAlias.isEmpty()){
				// Returns null for an empty lang, when no aliases are loaded, or for a language
				// without an alias.
				if (this.mainAlias.containsKey(lang)) return this.mainAlias.get(lang).toString();
			}
		}
		return null;
	}
	/**
	 * Devuelve el contenido del alias para ser guardado en la DB. Es un JSONArray en String
	 */
	public String getMainAliasDBValue() {
		// Reverse of setMainAlias(String): the whole map is written as one object inside a
		// one-element array, e.g. es=a, eu=b gives [{"es":"a","eu":"b"}]. With no aliases the
		// value is an empty string, not "[]".
		String mainAliasDBValue = "";
		if (this.mainAlias!=null && !this.mainAlias.isEmpty()){		
			JSONArray jArray = new JSONArray(); 
			jArray.put(this.mainAlias);
			mainAliasDBValue = jArray.toString();
		}
		return mainAliasDBValue;
	}

	/* Validations */
	@Override
	public void validateObject() throws R01MPortalModelObjectsValidatorException {
		//	Verificacion de campos null.
		if (this.oid == null 
		|| this.url == null) throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalPublicationTarget] Los atributos (oid,url) son obligatorios.");
		//	Verificacion de la longitud de los campos.
		if (this.oid.trim().equals("") || this.oid.length() > 50) throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalPublicationTarget (" + this.oid + ")][Attribute oid] 0 < tamaño <= 50.");
		// url allows up to 2000 characters, unlike the 50 allowed for oid.
		if (this.url.trim().equals("") || this.url.length() > 2000) throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalPublicationTarget (" + this.oid + ")][Attribute url] 0 < tamaño <= 2000.");
	}
} // class
