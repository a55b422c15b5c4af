/*
 * Models a page template with Spanish and Basque names and descriptions, a file name, a group, a
 * subpage flag, a property map, visual areas keyed by id, a resource list and an error list.
 * validateObject checks the required text fields. debugInfo builds an indented, multi-line dump
 * and hands each visual area and resource to its own debugInfo, one tab level deeper. compareTo
 * orders templates by file name.
 */
package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

//------------------------------------------------------------------------------
public class R01MPortalTemplate
     extends R01MBasePortalModelObject implements Comparable {

	private static final long serialVersionUID = 5274475701489531080L;	
	/**
	 * These four codes carry the same string values as the constants of the same names in
	 * R01MResource.
	 */
	public static final String RESOURCE_HTML = "html";
	public static final String RESOURCE_SCRIPT_SSI = "sjs";
	public static final String RESOURCE_STYLESHEET_SSI = "scss";
	public static final String RESOURCE_STYLESHEETTEMPLATE = "csst";

	private String oid;
	private String group;//Grupo en el que un sitio puede ser mostrado
	private boolean subpage = false; //plantilla utiizada en secundario
	private String nameES;
	private String descriptionES;	
	private String nameEU;
	private String descriptionEU;	
	private String fileName;
	/**
	 * The map is untyped. debugInfo prints each entry as "key - value" in the map's iteration
	 * order.
	 */
	private Map properties;	//Propiedades que definen el contenido de la plantilla
	private Map<String, R01MTemplateVAInclude> templateVisualAreas; //Areas Visuales de la plantilla indexado por sus id's.
	/**
	 * debugInfo casts every element to String, so any element of another type raises
	 * ClassCastException there.
	 */
	private List errors; //Listado de Strings que indica errores detectados en el template
	/**
	 * debugInfo casts every element to R01MResource.
	 */
	private List templateResources; //Conjunto de recursos que forma el contenido de la plantilla(js,css) 

	public String getOid() {
		return this.oid;
	}

	public void setOid(final String newOid) {
		this.oid = newOid;
	}

	public String getNameES() {
		return this.nameES;
	}

	public void setNameES(final String newNameES) {
		this.nameES = newNameES;
	}

	public String getDescriptionES() {
		return this.descriptionES;
	}

	public void setDescriptionES(final String newDescriptionES) {
		this.descriptionES = newDescriptionES;
	}

	public String getNameEU() {
		return this.nameEU;
	}

	public void setNameEU(final String newNameEU) {
		this.nameEU = newNameEU;
	}

	public String getDescriptionEU() {
		return this.descriptionEU;
	}

	public void setDescriptionEU(final String newDescriptionEU) {
		this.descriptionEU = newDescriptionEU;
	}
	
	/**
	 * The match is exact and case-sensitive. Any lang other than "es" returns the Basque value, so
	 * "ES" or "en" both yield nameEU. A null lang throws NullPointerException.
	 */
	public String getName(final String lang) {
		return (lang.equals("es")?this.nameES:this.nameEU);
	}
	
	/**
	 * Uses the same rule as getName: only "es" selects the Spanish description.
	 */
	public String getDescription(final String lang) {
		return (lang.equals("es")?this.descriptionES:this.descriptionEU);
	}

	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(final String newFileName) {
		this.fileName = newFileName;
	}

	
	public Map<String, R01MTemplateVAInclude> getTemplateVisualAreas() {
		return this.templateVisualAreas;
	}

	public void setTemplateVisualAreas(final Map<String, R01MTemplateVAInclude> newTemplateVisualAreas) {
		this.templateVisualAreas = newTemplateVisualAreas;
	}
	
	public List getErrors() {
		return this.errors;
	}

	public void setErrors(final List newErrors) {
		this.errors = newErrors;
	}

	public List getTemplateResources() {
		return this.templateResources;
	}

	public void setTemplateResources(final List newTemplateResources) {
		this.templateResources = newTemplateResources;
	}
	
	public String getGroup() {
		return this.group;
	}
	public void setGroup(final String newGroup) {
		this.group = newGroup;
	}
	public Map getProperties() {
		return this.properties;
	}
	public void setProperties(final Map newProperties) {
		this.properties = newProperties;
	}
	
    /**
     * @return the subpage
     */
    public boolean isSubpage() {
        return this.subpage;
    }
    /**
     * @param subpage the subpage to set
     */
    public void setSubpage(final boolean subpage) {
        this.subpage = subpage;
    }	
	/* Validations */
	@Override
	public void validateObject() throws R01MPortalModelObjectsValidatorException {
		//	Verificacion de campos null.
		if (this.oid == null 	|| this.nameES == null || this.nameEU == null || 
				this.descriptionES == null || this.descriptionEU == null || this.fileName == null) throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalTemplate] Los atributos (oid,name,nameEU,description,descriptionEU,fileName) son obligatorios.");
		//	Verificacion de la longitud de los campos.
		if (this.oid.trim().equals("") || this.oid.length() > 50) throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalTemplate("+this.oid + ")][Attribute oid] 0 < tamaño <= 50.");
		// Names are limited to 50 characters and descriptions to 255. In each case the blank test
		// trims, but the limit counts the raw length.
		if (this.nameES.trim().equals("") || this.nameES.length() > 50) throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalTemplate("+this.oid + ")][Attribute name] tamaño <= 50.");
		if (this.nameEU.trim().equals("") || this.nameEU.length() > 50) throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalTemplate("+this.oid + ")][Attribute nameEU] tamaño <= 50.");
		if (this.descriptionES.trim().equals("") || this.descriptionES.length() > 255) throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalTemplate("+this.oid + ")][Attribute description] tamaño <= 255.");
		if (this.descriptionEU.trim().equals("") || this.descriptionEU.length() > 255) throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalTemplate("+this.oid + ")][Attribute descriptionEU] tamaño <= 255.");
		// fileName is already known to be non-null here, so only the 100-character limit applies.
		// A blank file name passes, unlike the other fields.
		if (this.fileName!=null && this.fileName.length() > 100) throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalTemplate("+this.oid + ")][Attribute path] tamaño <= 100.");
	}
	@Override
	public StringBuffer debugInfo(final String prefix) {
		// 227 is only the starting capacity; the buffer grows as needed.
		final StringBuffer sb = new StringBuffer(227);
		sb.append("\r\n");
		// Nested objects get this deeper prefix so that their lines are indented one level below
		// the template's own.
		final String tabPrefix = prefix+"\t";
		sb.append(prefix); sb.append("======== Template ========\r\n");
		sb.append(prefix); sb.append("\tOid:"); sb.append((this.getOid() == null)?"null":this.getOid()); sb.append("\r\n");
		sb.append(prefix); sb.append("\tGroup:"); sb.append((this.getGroup() == null)?"null":this.getGroup()); sb.append("\r\n");
		sb.append(prefix); sb.append("\tName:"); sb.append((this.getNameES() == null)?"null":this.getNameES().toString()); sb.append("\r\n");
		sb.append(prefix); sb.append("\tDescription:"); sb.append((this.getDescriptionES() == null)?"null":this.getDescriptionES().toString()); sb.append("\r\n");
		sb.append(prefix); sb.append("\tNameEU:"); sb.append((this.getNameEU() == null)?"null":this.getNameEU().toString()); sb.append("\r\n");
		sb.append(prefix); sb.append("\tDescriptionEU:"); sb.append((this.getDescriptionEU() == null)?"null":this.getDescriptionEU().toString()); sb.append("\r\n");
		sb.append(prefix); sb.append("\tFileName:"); sb.append((this.getFileName() == null)?"null":this.getFileName()); sb.append("\r\n");
		sb.append(prefix); sb.append("\tProperties:\r\n");
		// A null or empty collection prints only its header line. The same pattern repeats for
		// visual areas, resources and errors.
		if ((this.getProperties()!=null) && (this.getProperties().size()>0)) {
			final Iterator it = this.getProperties().entrySet().iterator();
			while(it.hasNext()) {
				final Map.Entry me = (Map.Entry)it.next();
				sb.append(prefix); sb.append("\t\t"); sb.append(me.getKey()); sb.append(" - "); sb.append(me.getValue()); sb.append("\r\n");
            }
		}
		//	TemplateVAInclude
		sb.append(prefix); sb.append("\tTemplateVAInclude:\r\n");
		if ((this.getTemplateVisualAreas()!=null) && (this.getTemplateVisualAreas().size()>0)) {
			// Keys are ignored; only the R01MTemplateVAInclude values are rendered, and each
			// value's output starts with its own line break.
			Map.Entry me = null;
			final Iterator it = this.getTemplateVisualAreas().entrySet().iterator();
			while(it.hasNext()) {
				me = (Map.Entry)it.next();
				final R01MTemplateVAInclude va = (R01MTemplateVAInclude)me.getValue();
				sb.append(prefix); sb.append("\t\t"); sb.append(va.debugInfo(tabPrefix)); sb.append("\r\n");
            }
		}
		//	TemplateResources
		sb.append(prefix); sb.append("\tTemplateResources:\r\n");
		if ((this.getTemplateResources()!=null) && (this.getTemplateResources().size()>0)) {
			final Iterator it = this.getTemplateResources().iterator();
			while(it.hasNext()) {
				// Each resource writes its own block using tabPrefix.
				final R01MResource resource = (R01MResource)it.next();
				sb.append(prefix); sb.append("\t\t"); sb.append(resource.debugInfo(tabPrefix)); sb.append("\r\n");
            }
		}
		//	Errores
		sb.append(prefix); sb.append("\tErrors:\r\n");
		if ((this.getErrors()!=null) && (this.getErrors().size()>0)) {
			final Iterator it = this.getErrors().iterator();
			while(it.hasNext()) {
				final String error = (String)it.next();
				sb.append(prefix); sb.append("\t\t"); sb.append(error); sb.append("\r\n");
            }
		}		
		// The returned text begins with a CRLF, so callers can append it directly after their own
		// line.
		return sb;
	}
	@Override
	public int compareTo(final Object obj) {
		// A non-template argument throws ClassCastException.
		final R01MPortalTemplate otherTemplate = (R01MPortalTemplate)obj;
	   // The order is lexicographic and case-sensitive, so "Z.shtml" sorts before "a.shtml". A
	   // null file name on either side throws NullPointerException.
	   return this.getFileName().compareTo(otherTemplate.getFileName());
	}
} //~class
