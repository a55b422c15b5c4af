package com.solmevo.r01m.objects.searchengine.results;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MPublicationsUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * Resultado de búsqueda extraido del buscador.
 */
public class R01MSearchResultItem 
  implements Serializable {
	private static final long serialVersionUID = -7276133116716145658L;
/////////////////////////////////////////////////////////////////////////////////////////
///  Datos del buscador
/////////////////////////////////////////////////////////////////////////////////////////
	/** El id del item resultado de búsqueda */
	@Getter @Setter public String itemId = "unknown";
	/** El orden del item resultado de búsqueda */
	@Getter @Setter public int itemNumber = -1;
	/** La puntuación del item */
	@Getter @Setter public float score = -1;
	/** El nombre lógico de la base de datos del buscador */
	@Getter @Setter public String searchEngineDBName = "default";
	/** El oid del origen de datos que ha generado el resultado de búsqueda */
	@Getter @Setter public String searchSourceOid;
/////////////////////////////////////////////////////////////////////////////////////////
///  Datos del contents
/////////////////////////////////////////////////////////////////////////////////////////
	/** El id del content del resultado de búsqueda */
	@Getter @Setter public String contentOid;
	/** El path relativo del content dentro del workarea */
	@Getter @Setter public String contentWorkAreaRelativePath;
	/** El tipo del content */
	@Getter @Setter public R01MSearchResultItemTypologyInfo contentTypology;
	/** El nombre del content */
	@Getter @Setter public String contentName;
	/** La descripción del content */
	@Getter @Setter public String contentDescription;
	/** El autor del content */
	@Getter @Setter public String contentAuthor;
	/** El responsable del content */
	@Getter @Setter public String contentResponsible;
	/** La fecha de creación del content */
	@Getter @Setter public Date contentCreateDate;
	/** La fecha tope de descuelgue de la novedad del content */
	@Getter @Setter public Date contentNewnessUntilDate;
	/** El mapa con las direcciones para la edición del content por idioma */
	@Getter @Setter public Map contentEditURLs;
	/** Información de los manuales técnicos y capítulos vinculados */
	@Getter @Setter public Map<String,String> contentRispDocumentsInfo;
	/** La localización del content */
	@Getter @Setter public R01MSearchResultItemLocation contentLocation;
	/** Las etiquetas de catalogación por estructura */
	@Getter @Setter public List structureCatalogs; 
	/** La información de geocatalogación */
	@Getter @Setter public List geoCatalogs;
/////////////////////////////////////////////////////////////////////////////////////////
///  Datos del document
/////////////////////////////////////////////////////////////////////////////////////////
	/** El id del documento del resultado de búsqueda */
	@Getter @Setter public String documentOid;
	/** El lenguaje del documento */
	@Getter @Setter public String documentLanguage;
	/** El path relativo del documento dentro del workarea */
	@Getter @Setter public String documentWorkAreaRelativePath;
	/** El path relativo del documento dentro del contents */
	@Getter @Setter public String documentContentRelativePath;
	/** El nombre interno del documento */
	@Getter @Setter public String documentInternalName;
	/** El nivel de profundidad del documento */
	@Getter @Setter public String documentDepthLevel;
	/** El estado de aprobación del documento */
	@Getter @Setter public String documentApprovalStatus;
	/** La fecha de creación del documento */
	@Getter @Setter public Date documentCreateDate;
	/** El autor del documento */
	@Getter @Setter public String documentAuthor;
	/** El nombre del documento */
	@Getter @Setter public String documentName;
	/** La descripción del documento */
	@Getter @Setter public String documentDescription;
	/** La información de publicación del documento */
	public List<R01MSearchResultItemPublicationInfo> documentPublicationInfo;
	/** El mapa con la metadata del documento Web */
	@Getter @Setter public Map documentMetaData;
	/** El mapa con las direcciones para la edición del documento */
	@Getter @Setter public Map documentEditURLs;
	/** Lista de documentos enlazados por tag desde este documento */
	@Getter @Setter public List linkedDocumentsByTagSrc;
	/** Lista de documentos que enlazan a este documento */
	@Getter @Setter public List linkedDocumentsByTagDst;
	/** El mapa de tamaños de los enlaces por tag desde este documento */
	@Getter @Setter public Map linkedSizeByTagSrc;
	/** La URL amigable correspondiente al documento a mostrar en publicación */
	@Getter @Setter public String mainFriendlyURL;
	
	// Los documentos generados a partir del fichero principal de datos
	@Getter @Setter public Map documentMainDataFileGeneratedFilesDocumentRelativePaths;
		// El default generated file document relative path
	@Getter @Setter public String documentMainDataFileDefaultGeneratedFileDocumentRelativePath;
	
	// Los documentos generados a partir de los ficheros de datos
	@Getter @Setter public Map documentDataFilesGeneratedFilesDocumentRelativePaths;
/////////////////////////////////////////////////////////////////////////////////////////
///  Datos de document wa files
/////////////////////////////////////////////////////////////////////////////////////////
	/** El path relativo al fichero dentro del documento */
	@Getter @Setter public String fileDocumentRelativePath;
	/** El path relativo del fichero dentro del workarea */
	@Getter @Setter public String fileWorkAreaRelativePath;
	/** El path relativo al fichero del fichero real de workarea */
	@Getter @Setter public String realFileWorkAreaRelativePath;
	/** El path absoluto fichero */
	@Getter @Setter public String fileAbsolutePath;
	/** El nombre del fichero */
	@Getter @Setter public String fileName;
	/** El resumen del fichero */
	@Getter @Setter public String fileResume;
	/** El título del fichero */
	@Getter @Setter public String fileTitle;
	/** La URL al fichero */
	@Getter @Setter public String fileURL;
	/** Indica si el fichero es el fichero principal de datos del documento */
	@Getter @Setter public boolean isDocumentMainDataFile;
/////////////////////////////////////////////////////////////////////////////////////////
///  Setters & getters
/////////////////////////////////////////////////////////////////////////////////////////
	public Map getContentEditURLs() {
		// Lombok generates no accessor where a method of the same name is written here, so these
		// hand-written ones are used. The map itself is returned, so changes made by the caller
		// affect this item.
		return this.contentEditURLs;
	}
	public String getContentEditURL() {
		// Returns null when there is no map or no URL for R01MConstants.DEFAULT_LANG.
		return this.getContentEditURL(R01MConstants.DEFAULT_LANG);
	}
	public String getContentEditURL(String lang) {
		// The cast throws ClassCastException if a map set through setContentEditURLs holds a
		// non-String value for this language.
		return this.contentEditURLs != null ? (String)this.contentEditURLs.get(lang) : null;
	}
	public void setContentEditURLs(Map theContentEditURLs) {
		this.contentEditURLs = theContentEditURLs;
	}
	public String addContentEditURL(String lang, String editURL) {
		// The map is created on the first add. Returns the URL that was replaced for that
		// language, or null.
		if (this.contentEditURLs == null) this.contentEditURLs = new HashMap();
		return (String)this.contentEditURLs.put(lang, editURL);
	}
	/**
	 * This field has no Lombok annotations, so these are its only getter and setter.
	 */
	public List<R01MSearchResultItemPublicationInfo> getDocumentPublicationInfo() {
		return this.documentPublicationInfo;
	}
	public void setDocumentPublicationInfo(List<R01MSearchResultItemPublicationInfo> theDocumentPublicationInfo) {
		this.documentPublicationInfo = theDocumentPublicationInfo;
	}
	public Map getDocumentMetaData() {
		return this.documentMetaData;
	}
	public String getDocumentMetaData(String metaDataOid) {
		// Date values are formatted with SEARCHRESULT_DATE_FORMATS. Other non-null values are
		// returned through toString. A missing entry or no map gives null.
		if (this.documentMetaData != null 
		 && this.documentMetaData.get(metaDataOid) != null 
		 && this.documentMetaData.get(metaDataOid) instanceof Date) {
			return DateUtils.getDateLanguageFormated((Date)this.documentMetaData.get(metaDataOid),null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
		}
		return this.documentMetaData != null && this.documentMetaData.get(metaDataOid) != null ? this.documentMetaData.get(metaDataOid).toString() : null;
	}
	public void setDocumentMetaData(Map theDocumentMetaData) {
		this.documentMetaData = theDocumentMetaData;
	}
	public String addDocumentMetaData(String metaDataOid, String metaDataValue) {
		// The map is created on the first add. If the replaced value is not a String, for example
		// a Date put through setDocumentMetaData, the cast of the returned previous value throws
		// ClassCastException.
		if (this.documentMetaData == null) this.documentMetaData = new HashMap();
		return (String)this.documentMetaData.put(metaDataOid, metaDataValue);
	}
	public Map getDocumentEditURLs() {
		return this.documentEditURLs;
	}
	public String getDocumentEditURL(String lang) {
		return this.documentEditURLs != null ? (String)this.documentEditURLs.get(lang) : null;
	}
	public void setDocumentEditURLs(Map theDocumentEditURLs) {
		this.documentEditURLs = theDocumentEditURLs;
	}
	public String addDocumentEditURL(String lang, String editURL) {
		// The map is created on the first add. Returns the URL that was replaced for that
		// language, or null.
		if (this.documentEditURLs == null) this.documentEditURLs = new HashMap();
		return (String)this.documentEditURLs.put(lang, editURL);
	}

/////////////////////////////////////////////////////////////////////////////////////////
///  Metodos sencillo
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Indica si está publicado en un repositorio
	 * @param repOid
	 * @return true si está publicado en el repositorio
	 */
	public boolean isPublishedInRepository(final String repOid) {
		// The publication list is passed as it stands and may be null if it was never set.
		return R01MPublicationsUtils.isPublishedInRepository(this.getDocumentPublicationInfo(),repOid);
	}

	public boolean isPublishedInAnyRepository() {
		return R01MPublicationsUtils.isPublishedInAnyRepository(this.getDocumentPublicationInfo());
	}
}
