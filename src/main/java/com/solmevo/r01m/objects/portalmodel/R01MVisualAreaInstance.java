/*
 * Holds one instance of a visual area: its own oid, the oid of the visual area it instantiates,
 * its languages, named parameter sets, instance resources and last regeneration time. Name and
 * description are not fields but the "name" and "description" entries of the parameter set stored
 * under key "all", so those getters and setters, validateObject and debugInfo all need that set to
 * exist first. validateObject checks the oid, name and description and returns normally only when
 * all pass; getXML marshals the whole object through the portal model map file.
 */
package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;
import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;
import com.solmevo.r01m.utils.R01MConstants;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class R01MVisualAreaInstance 
     extends R01MBasePortalModelObject
{

	private static final long serialVersionUID = -612181458714262745L;

	private String 						oid;
	
	private String 						visualAreaOid;
	
	private List<String> 				languages;
	
	/**
	 * Parameter sets keyed by set name; the set under "all" carries name and description. It
	 * starts null, so setParams must run before any name or description access.
	 */
	private Map<String, R01MParamsSet>	params;
	
	/**
	 * Starts as an empty map, unlike params and languages, so it can be iterated without a null
	 * check until setInstanceResources replaces it.
	 */
	private Map<String, R01MResource>	instanceResources = 
		new HashMap<String, R01MResource>();
	
	private Date                        lastDateRegeneration = null;
	
	public String getOid() {
		return this.oid;
	}
	public void setOid(String newOid) {
		this.oid = newOid;
	}
	public String getVisualAreaOid() {
		return this.visualAreaOid;
	}
	public void setVisualAreaOid(String newVisualAreaOid) {
		this.visualAreaOid = newVisualAreaOid;
	}
	public Map<String, R01MParamsSet> getParams() {
		return this.params;
	}
	public void setParams(Map<String, R01MParamsSet> newParams) {
		this.params = newParams;
	}
	public List<String> getLanguages() {
		return this.languages;
	}
	public void setLanguages(List<String> newLanguages) {
		this.languages = newLanguages;
	}
	
	public Map<String, R01MResource> getInstanceResources() {
		return this.instanceResources;
	}
	public void setInstanceResources(Map<String, R01MResource> newResources) {
		this.instanceResources = newResources;
	}	
	
	/**
	 * A missing params map, "all" set or "description" entry throws NullPointerException, while a
	 * stored null value comes back as the empty string.
	 */
	public String getDescription() {
		String description = null;
		R01MParamsSet r01mParamsSet = this.params.get("all");
		R01MParamInstance r01mParamInstance = (R01MParamInstance) r01mParamsSet.getParams().get("description");
		description = r01mParamInstance.getValue();
		if(description == null) description = "";
		return description;
	}
	/**
	 * Replaces any existing "description" entry with a new param instance whose oid is
	 * "description"; the "all" set must already exist.
	 */
	public void setDescription(String newDescription) {
		R01MParamsSet r01mParamsSet = this.params.get("all");
		R01MParamInstance paramInstanceName = new R01MParamInstance();
		paramInstanceName.setOid("description");
		paramInstanceName.setValue(newDescription);
		r01mParamsSet.getParams().put("description",paramInstanceName);
	}	
	
	/**
	 * Same lookup as getDescription, but a stored null or "" both come back as "unknown", so this
	 * never returns null or the empty string.
	 */
	public String getName() {
		String name = null;
		R01MParamsSet r01mParamsSet = this.params.get("all");
		R01MParamInstance r01mParamInstance = (R01MParamInstance) r01mParamsSet.getParams().get("name");
		name = r01mParamInstance.getValue();
		if(name == null || name.equals("")) name = "unknown";
		return name;
	}
	/**
	 * Stores the value as given with no checks; a name that validateObject would reject is only
	 * caught when it runs.
	 */
	public void setName(String newName) {
		R01MParamsSet r01mParamsSet = this.params.get("all");
		R01MParamInstance paramInstanceName = new R01MParamInstance();
		paramInstanceName.setOid("name");
		paramInstanceName.setValue(newName);
		r01mParamsSet.getParams().put("name",paramInstanceName);
	}
	
	public Date getLastDateRegeneration() {
		return lastDateRegeneration;
	}
	
	public void setLastDateRegeneration(Date newLastDateRegeneration) {
		this.lastDateRegeneration = newLastDateRegeneration;
	}	
	
	/**
	 * Adds the ISO-8859-1 declaration in front only when the marshalled text does not already
	 * start with that exact string.
	 */
	public String getXML() throws XOMarshallerException {
		String xml = XOManager.getXML(R01MConstants.PORTALMODEL_MAPFILE, this);
		if (xml.startsWith("<?xml version='1.0' encoding='ISO-8859-1'?>")){
			return xml;
		}
		else {
			return "<?xml version='1.0' encoding='ISO-8859-1'?>" + xml;
		}
	}
	
	
	public void validateObject() throws R01MPortalModelObjectsValidatorException {
		// Both reads throw before any check when the "all" set or its entries are missing. The name
		// is read as stored, not through getName, so an unset or empty name fails the checks below.
		String name        = ((R01MParamInstance)this.params.get("all").getParams().get("name")).getValue();
		String description = this.getDescription();

		// The null checks come first so the trim and length calls below cannot hit a null.
		if (name == null || this.oid == null) {
			throw new R01MPortalModelObjectsValidatorException("[Object R01MVisualAreaInstance] Los atributos (oid,name) son obligatorios.");
		}
		// Only the emptiness test trims, so an oid of three spaces fails while the 50-character
		// limit counts the untrimmed length.
		if(this.oid.trim().equals("") || this.oid.length()>50){  
			throw new R01MPortalModelObjectsValidatorException("[Object R01MVisualAreaInstance(" + this.oid + ")][Attribute oid] 0 < tamaño <= 50.");
		}
		// Rejecting names over 50 characters here keeps them within the 50-slot buffer that
		// isValidName copies into.
		if("".equals(name) || name.length()>50){  	
			throw new R01MPortalModelObjectsValidatorException("[Object R01MVisualAreaInstance(" + this.oid + ")][Attribute name] 0 < tamaño <= 50.");
		}
		// getDescription returns "" for an unset value, so only text longer than 500 characters
		// fails.
		if((description != null) && (description.length()>500)){  	
			throw new R01MPortalModelObjectsValidatorException("[Object R01MVisualAreaInstance(" + this.oid + ")][Attribute description] 0 < tamaño <= 500.");
		}
		if(!isValidName(name)){
			throw new R01MPortalModelObjectsValidatorException("[Object R01MVisualAreaInstance(" + this.oid + ")][Attribute name] Debe ser caracteres en minúsculas, números y guión bajo. Ej: inst_2_ad.");
		}
		
	}

	/**
	 * A carriage return or line feed anywhere makes the name fail, and every other character must
	 * be a lowercase letter, a digit or an underscore. The name is copied into a 50-char buffer,
	 * so a longer name makes getChars throw; validateObject checks the length before calling this.
	 */
	public static boolean isValidName(String name) {
		if (name.indexOf('\r') > 0 || name.indexOf('\n') > 0)
			return false;
	    char [] cName = new char[50];
	    name.getChars(0, name.length(), cName, 0);
	    for (int i=0;i<name.length();i++){
	    	// Numeric value 10 to 35 covers Latin letters, accepted only in lowercase, and 0 to 9 covers
	    	// digits. "inst_2_ad" passes; "inst-2" fails at '-', whose value is -1.
	    	if(!((Character.getNumericValue(cName[i])>=10 && 
	    		  Character.getNumericValue(cName[i])<=35 && !Character.isUpperCase(cName[i])) || 
	    		 (Character.getNumericValue(cName[i])>=0 && 
	    		  Character.getNumericValue(cName[i])<=9)) &&
	    	    !String.valueOf(cName[i]).equals("_")) {
	    			return false;
	    		} 
	    }
		return true;
	}
		
	
	/**
	 * Calls getName and getDescription, so it throws when params or its "all" set is missing;
	 * nested resources and parameter sets render with tabPrefix, one tab deeper than prefix.
	 */
	public StringBuffer debugInfo(String prefix){
		String tabPrefix = prefix + "\t";
		StringBuffer sb = new StringBuffer(161);
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("======== Visual Area ========\r\n");
		sb.append(prefix);
		sb.append("\tOid:");
		sb.append((this.getOid()==null?"null":this.getOid()));
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tName:");
		sb.append((this.getName()==null?"null":this.getName()));
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tDescription:");
		sb.append((this.getDescription()==null?"null":this.getDescription()));
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tVisualAreaOid:");
		sb.append((this.getVisualAreaOid()==null?"null":this.getVisualAreaOid()));
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tLanguages:\r\n");
		// Each language follows the prefix and two tabs and ends with a comma, and the run closes
		// with the prefix and a line break; a null or empty list prints only the heading.
		if (this.getLanguages()!=null && this.getLanguages().size()>0){
			for (String language : this.getLanguages()) {
				sb.append(prefix);
				sb.append("\t\t");
				sb.append(language);
				sb.append(',');
			}
			sb.append(prefix);
			sb.append("\r\n");
		}
		sb.append(prefix);
		sb.append("\tinstanceResources:\r\n");
		if (this.getInstanceResources()!=null && this.getInstanceResources().size()>0){
			
			for (Map.Entry<String, R01MResource> me : this.getInstanceResources().entrySet()) {
				sb.append(prefix);
				sb.append("\t\t");
				sb.append(((R01MResource)me.getValue()).debugInfo(tabPrefix));
				sb.append(',');
			}
			sb.append(prefix);
			sb.append("\r\n");
		}
		
		sb.append(prefix);
		sb.append("\tParams:\r\n");
		// Unlike the two lists above, each parameter set ends with a line break instead of a
		// comma.
		if (this.getParams()!=null && this.getParams().size()>0){
			for (Map.Entry<String, R01MParamsSet> me : this.getParams().entrySet()) {
				R01MParamsSet param = me.getValue();
				sb.append(prefix);
				sb.append("\t\t");
				sb.append(param.debugInfo(tabPrefix));
				sb.append("\r\n");
			}
		}
		return sb;
	}	
}
