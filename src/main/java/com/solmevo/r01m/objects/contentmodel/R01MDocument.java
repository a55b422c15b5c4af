/*
 * Models a content document: its identity, language, names, metadata, datafiles keyed by oid,
 * publication targets, pending publication requests and URL aliases. The constructor fills
 * defaults and generates a new oid. Lookup helpers find the initial-page datafile, a datafile by
 * name and the repository of the most recent publication. validateObject checks required fields
 * and size and range limits, throwing on the first failure. It also changes the document: it
 * removes incomplete or duplicate immediate publication requests and leaves at most one base URL
 * alias.
 */
package com.solmevo.r01m.objects.contentmodel;

import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MURLAlias;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MPublicationsUtils;
import com.solmevo.r01m.utils.R01MUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import weblogic.utils.StringUtils;

//---------------------------------------------------------------------------------------------------------->
//R01MDocument
//---------------------------------------------------------------------------------------------------------->

public class R01MDocument extends R01MBaseContentModelObject implements R01MBaseDocumentInterface {

	private static final long serialVersionUID = 6217818886934884980L;
	
	/**
	 * The constructor starts actionPost at 0, which is the same value as ACTION_POST_NO_ACTION.
	 */
	public static final int ACTION_POST_NO_ACTION = 0;
	public static final int ACTION_POST_DELETE = 1;
	
	// Prefijo de los mensajes de validacion
	public static final String START_STRING = "[Object R01MDocument (";

	// Marcas de estado de publicacion
	public static final int DOC_UI_STATE_NOTPUBLISHED = 0;
	public static final int DOC_UI_STATE_PUBLISHED = 1;
	public static final int DOC_UI_STATE_PUBLISHED_AND_MODIFIED = 2;
	
	private String oid;
	private String language;
	private String versionId;

	private String name;
	/**
	 * Kept apart from name; validateObject limits it to 8 characters of lowercase a-z, digits and
	 * underscore.
	 */
	private String internalName;
	private String description;
	private Date createDate = Calendar.getInstance().getTime();
	private String author;
	/**
	 * Null means unset and passes validation; a set value must be 1..6, and updatePeriod must be
	 * 1..4.
	 */
	private Integer depthLevel;
	private Integer updatePeriod;

	/**
	 * Required by validateObject; the constructor creates a fresh instance so a new document
	 * passes that check.
	 */
	private R01MDocumentRevisionState revisionState;

	/**
	 * May be null. validateObject rejects null entries, and getPublishRepositoryOid reads the
	 * publish date and state of each entry.
	 */
	private List<R01MDocumentPublicationTarget> publicationInfo;

	// Datafiles
	private Map<String, R01MDataFile> dataFiles;


	// Publicación en portales y etiquetas
	private String tags;

	private Date portalDataInitDate;
	private Date portalDataEndDate;

	// Datos SEO
	private String portalDataSEOName;
	private String portalDataSEODescription;

	private boolean indexOff;

	/**
	 * Keyed by each request's own oid, as addPublicationRequest stores them; validateObject may
	 * remove entries from this map.
	 */
	private Map<String, R01MDocumentPublicationRequested> requestedPublications;

	// Acción a realizar con el original en el POST
	private Integer actionPost;

	// Timestamp de la última modificación del documento
	private long lastUpdateTS;

	// Lista de URLAlias asociados al documento.
	private List<R01MURLAlias> urlAliases;

	/**
	 * getBaseValue/setBaseValue and getEmptyValue/setEmptyValue expose these flags as 1 or 0.
	 */
	private boolean base;
	private boolean empty;

	// ------------------------------------------------------------------------>
	public R01MDataFile getDocumentInitialDataFile() {
		// Scans every datafile and does not stop at a match, so if several have initialPage == 1
		// the last one in the map's iteration order is returned. Returns null when the map is null
		// or empty, or when no datafile is marked.
		R01MDataFile initialDataFile = null;

		R01MDataFile currDataFile = null;

		if (this.dataFiles != null && dataFiles.size() > 0){
			for (Map.Entry<String, R01MDataFile> me : dataFiles.entrySet()) {
				currDataFile = me.getValue();
				if(currDataFile.getInitialPage() == 1){
					initialDataFile = currDataFile;
				}
			}
		}

		return initialDataFile;
	}

	/**
	 * Obtiene el datafile con el nombre indicado, o null si no existe.
	 */
	public R01MDataFile getDataFileByName(String name){
		// Linear scan that returns the first datafile whose name equals the argument. The argument
		// must not be null when datafiles exist, because equals is called on it.
		if(this.getDataFiles() != null && !this.getDataFiles().isEmpty()){
			for (R01MDataFile curDataFile : this.getDataFiles().values()) {
				if (name.equals(curDataFile.getName())) {
					return curDataFile;
				}
			}
		}
		return null;
	}

	//------------------------------------------------------------------------>
  	// CONSTRUCTORES
	//------------------------------------------------------------------------>
	public R01MDocument() {
		// Field initializers run first, so createDate is set twice; both times it takes the
		// current time.
		this.createDate = Calendar.getInstance().getTime();
		this.revisionState = new R01MDocumentRevisionState();
		this.actionPost = Integer.valueOf("0");

		// Tags and SEO fields start as empty strings rather than null, so string operations on
		// them need no null check until a setter stores null.
		this.tags = "";
	
		this.portalDataSEOName = "";
		this.portalDataSEODescription = "";

		this.lastUpdateTS = 0;
		
		this.indexOff = false;
		
		this.base = false;
		
		this.empty = false;

		// If oid generation fails, the error is printed and the oid is left null, so construction
		// never throws. validateObject then rejects the document because the oid is missing.
		try {
			this.oid = R01MUtils.generateNewOid(R01MConstants.CONTENTMANAGER_APPCODE,"content");
		} catch (GUIDDispenserException guidDispEx) {
			guidDispEx.printStackTrace(System.out);
			this.oid = null;
		}
	}

	//------------------------------------------------------------------------->
	// GETTER & SETTERS
	//------------------------------------------------------------------------>
	@Override
	public String getOid() {
		return oid;
	}

	public void setOid(String theOid) {
		this.oid = theOid;
	}

	@Override
	public String getLanguage() {
		return language;
	}

	public void setLanguage(String theLanguage) {
		this.language = theLanguage;
	}

	public String getVersionId() {
		return versionId;
	}

	public void setVersionId(String theVersionId) {
		this.versionId = theVersionId;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(String theName) {
		this.name = theName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String theDescription) {
		this.description = theDescription;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String theAuthor) {
		this.author = theAuthor;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date theCreateDate) {
		this.createDate = theCreateDate;
	}

	public R01MDocumentRevisionState getRevisionState() {
		return revisionState;
	}

	public void setRevisionState(R01MDocumentRevisionState theRevisionState) {
		this.revisionState = theRevisionState;
	}

	public List<R01MDocumentPublicationTarget> getPublicationInfo() {
		return publicationInfo;
	}
	public void setPublicationInfo(List<R01MDocumentPublicationTarget> thePublicationInfo) {
		this.publicationInfo = thePublicationInfo;
	}

	public boolean isPublishedInRepository(String repOid) {
		return R01MPublicationsUtils.isPublishedInRepository(this.getPublicationInfo(),repOid);
	}
	
	public boolean isPublishedInAnyRepository() {
		return R01MPublicationsUtils.isPublishedInAnyRepository(this.getPublicationInfo());
	}
	
	public R01MDataFile getDataFile(String dataFileOid) {
		// Null either when no datafile map exists or when no entry has that oid.
		return dataFiles == null ? null : dataFiles.get(dataFileOid);
	}
	public void addDataFile(R01MDataFile newDataFile) {
		// A null datafile is ignored. The map is created on first use and keyed by the datafile's
		// oid, so adding another datafile with the same oid replaces the earlier one.
		if (newDataFile == null) return;
		if (dataFiles == null) dataFiles = new HashMap<String, R01MDataFile>();
		dataFiles.put(newDataFile.getOid(),newDataFile);
	}
	public Map<String, R01MDataFile> getDataFiles() {
		return this.dataFiles;
	}

	public void setDataFiles(Map<String, R01MDataFile> theDataFiles) {
		this.dataFiles = theDataFiles;
	}

	public Map<String, R01MDocumentPublicationRequested> getRequestedPublications() {
		return this.requestedPublications;
	}

	public void setRequestedPublications(
			Map<String, R01MDocumentPublicationRequested> theRequestedPublications) {
		this.requestedPublications = theRequestedPublications;
	}

	public void addPublicationRequest(R01MDocumentPublicationRequested pubReq) {
		if (this.requestedPublications == null) {
			requestedPublications = new HashMap<String, R01MDocumentPublicationRequested>();
		}

		// No se añade si ya existe una petición inmediata (tipo 0 o 2)
		// del mismo tipo para el mismo repositorio
		boolean alreadyExists = false;
		if (this.requestedPublications != null) {
			for (R01MDocumentPublicationRequested currPub : requestedPublications.values()) {
				// The loop does not break and only flags duplicates of types 0 and 2. For example,
				// with a type 0 request for repository R stored, another type 0 for R is skipped,
				// while a type 1 for R is still added.
				if (currPub.getRepositoryOid()
						.equals(pubReq.getRepositoryOid())
						&& currPub.getOperationType() == pubReq
								.getOperationType()
						&& (currPub.getOperationType() == 0 || currPub
								.getOperationType() == 2)) {
					alreadyExists = true;
				}
			}
		}
		if (!alreadyExists) {
			// Stored under the request's oid, so a new request with an existing oid replaces the
			// old entry.
			requestedPublications.put(pubReq.getOid(), pubReq);
		}
	}

	public Integer getDepthLevel() {
		return depthLevel;
	}

	public void setDepthLevel(Integer theDepthLevel) {
		this.depthLevel = theDepthLevel;
	}

	public void setUpdatePeriod(Integer theUpdatePeriod) {
		this.updatePeriod = theUpdatePeriod;
	}

	public Integer getUpdatePeriod() {
		return updatePeriod;
	}

	@Override
	public String getInternalName() {
		return internalName;
	}

	public void setInternalName(String theInternalName) {
		this.internalName = theInternalName;
	}

	// Acción a realizar con los documentos originales para el metodo POST
	public Integer getActionPost() {
		return actionPost;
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

	public String getTags() {
		return tags;
	}

	public void setTags(String theTags) {
		this.tags = theTags;
	}

	public Date getPortalDataInitDate() {
		return portalDataInitDate;
	}

	public void setPortalDataInitDate(Date thePortalDataInitDate) {
		this.portalDataInitDate = thePortalDataInitDate;
	}

	public Date getPortalDataEndDate() {
		return portalDataEndDate;
	}

	public void setPortalDataEndDate(Date thePortalDataEndDate) {
		this.portalDataEndDate = thePortalDataEndDate;
	}

	@Override
	public boolean isIndexOff() {
		return this.indexOff;
	}

	public void setIndexOff(boolean bIndexOff) {
		this.indexOff = bIndexOff;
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

	public List<R01MURLAlias> getUrlAliases() {
		return this.urlAliases;
	}

	public void setUrlAliases(List<R01MURLAlias> theUrlAliases) {
		this.urlAliases = theUrlAliases;
	}

	public boolean isBase() {
		return this.base;
	}
	
	/**
	 * Obtener el valor de base tratado como numerico (1 = true, 0 = false).
	 */
	public int getBaseValue(){
		if(this.base) {
			return 1;
		} else {
			return 0;
		}
	}
	
	/**
	 * Establecer el valor de base a partir de un numerico (1 = true, resto = false).
	 */
	public void setBaseValue(final int baseParam){
		// Any value other than 1 clears the flag, so 2 or -1 both give false.
		if(baseParam==1){
			this.setBase(true);
		}else{
			this.setBase(false);
		}
	}
	
	public void setBase(boolean isBase) {
		this.base = isBase;
	}

	@Override
	public boolean isEmpty() {
		return this.empty;
	}
	
	/**
	 * Obtener el valor de empty tratado como numerico (1 = true, 0 = false).
	 */
	public int getEmptyValue(){
		if(this.empty) {
			return 1;
		} else {
			return 0;
		}
	}
	
	/**
	 * Establecer el valor de empty a partir de un numerico (1 = true, resto = false).
	 */
	public void setEmptyValue(final int emptyParam){
		if(emptyParam==1){
			this.setEmpty(true);
		}else{
			this.setEmpty(false);
		}
	}
	
	public void setEmpty(boolean isEmpty) {
		this.empty = isEmpty;
	}
	public String getPublishRepositoryOid(){
		// Returns "" when the document is published in no repository; otherwise it looks for the
		// target with the latest publish date.
		Date pubDate = null;
		String pubRepositoryOid = "";
		int pubState = 0;
		if(this.isPublishedInAnyRepository()){
			for(R01MDocumentPublicationTarget pubTarget:this.getPublicationInfo()){
				// The first target seeds the choice. A target whose oid is empty does not count as
				// a seed, so the next target replaces it whatever its date.
				if(StringUtils.isEmptyString(pubRepositoryOid)){
					pubDate = pubTarget.getPublishDate();
					pubRepositoryOid = pubTarget.getOid();
					pubState = pubTarget.getState();
				}else{
					// after() is strict, so of two targets with the same date the one earlier in
					// the list is kept.
					if(pubTarget.getPublishDate().after(pubDate)){
						pubDate = pubTarget.getPublishDate();
						pubRepositoryOid = pubTarget.getOid();
						pubState = pubTarget.getState();
					}
				}
			}
			// If the newest target has state 0, the result is "". For example, target A published
			// earlier with state 1 and target B later with state 0 gives B, and so "".
			if(pubState == 0){
				pubRepositoryOid = "";
			}
		}
		return pubRepositoryOid;
	}
	
	//------------------------------------------------------------------------>

	@Override
	public void validateObject() throws R01MContentModelObjectsValidatorException {
		List<String> documentAllowedLangs = new ArrayList<String>();

		try{
			// The allowed languages are the keys of the map the miscellaneous API returns for the
			// default language.
			documentAllowedLangs.addAll(R01MClientFactory.getMiscellaneousAPI().getLanguages(R01MConstants.DEFAULT_LANG).keySet());
		}catch(Exception ex){
			documentAllowedLangs = null;
		}finally{
			// Runs after both the success and the exception path, so an API failure or an empty
			// result falls back to the constant list.
			if(documentAllowedLangs == null || documentAllowedLangs.isEmpty()){
				documentAllowedLangs = R01MConstants.DOCUMENT_ALLOWED_LANGS;
			}
		}

		// These five must be present and non-empty. The length checks below call length() on oid,
		// language, name and internalName, relying on this guard.
		if(StringUtils.isEmptyString(this.oid) || StringUtils.isEmptyString(this.language) || StringUtils.isEmptyString(this.name) || StringUtils.isEmptyString(this.internalName)
				|| this.revisionState == null){
			throw new R01MContentModelObjectsValidatorException("[Object R01MDocument] Los atributos (oid,language,name,internalName,revisionState) son obligatorios.");
		}

		// Checks run in order and the first failure throws, so only one error code (51..59, or 7
		// for the SEO fields) is reported per call.
		if (oid.length() > 50){
			throw new R01MContentModelObjectsValidatorException(51L, START_STRING + oid + ")][Attribute oid] 0 < tamaño <= 50.");
		}

		// The language must pass both tests: at most 3 characters and a member of the allowed
		// list.
		if (language.length() > 3 || !documentAllowedLangs.contains(language)){
			throw new R01MContentModelObjectsValidatorException(52L, START_STRING + oid + ")][Attribute language] El código de idioma no es válido: " + language);
		}

		if (internalName.length() > 8){
			throw new R01MContentModelObjectsValidatorException(53L, START_STRING + oid + ")][Attribute internalName] tamaño <= 8.");
		}

		// versionId, description and author are optional; only non-null values are length-checked.
		if (versionId != null && versionId.length() > 50){
			throw new R01MContentModelObjectsValidatorException(54L, START_STRING + oid + ")(" + language +"_" + internalName + ")][Attribute versionId] tamaño <= 50.");
		}

		if (name.length() > 1000){
			throw new R01MContentModelObjectsValidatorException(55L, START_STRING + oid + ")(" + language +"_" + internalName + ")][Attribute name] tamaño <= 1000.");
		}

		if (description != null && description.length() > 4000){
			throw new R01MContentModelObjectsValidatorException(56L,
					START_STRING + oid + ")(" + language +"_" + internalName + ")][Attribute description] tamaño <= 4000.");
		}

		if (author != null && author.length() > 75){
			throw new R01MContentModelObjectsValidatorException(57L, START_STRING + oid + ")(" + language +"_" + internalName + ")][Attribute author] tamaño <= 75.");
		}

		// For example, depthLevel 0 or 7 fails with code 58, while null passes.
		if (depthLevel != null && (depthLevel < 1 || depthLevel > 6)){
			throw new R01MContentModelObjectsValidatorException(58L, START_STRING + oid + ")(" + language +"_" + internalName + ")][Attribute depthLevel] 1 <= tamaño <= 6.");
		}

		if (this.updatePeriod != null && (this.updatePeriod < 1 || this.updatePeriod > 4)){
			throw new R01MContentModelObjectsValidatorException(59L, START_STRING + oid + ")(" + language +"_" + internalName + ")][Attribute updatePeriod] 1 <= tamaño <= 4.");
		}

		// Both SEO limits report code 7 and use a message prefix without START_STRING.
		if(portalDataSEOName != null && portalDataSEOName.length() > 255){
			throw new R01MContentModelObjectsValidatorException(7L,"[Object R01MDocument(" + oid + ")][Attribute portalDataSEOName] tamaño <= 255.");
		}

		if(portalDataSEODescription != null && portalDataSEODescription.length() > 4000){
			throw new R01MContentModelObjectsValidatorException(7L,"[Object R01MDocument(" + oid + ")][Attribute portalDataSEODescription] tamaño <= 4000.");
		}
		// The 8-character limit above has already passed here, which keeps the name within the
		// 50-char buffer in _isValidName.
		if(!this._isValidName(this.internalName)){
			throw new R01MContentModelObjectsValidatorException(START_STRING + oid + ")(" + language +"_" + internalName + ")] [Attribute internalName] Debe ser caracteres en minúsculas, números y guión bajo. Ej:cont_2_ad.");
		}

		// Realizamos el validado del tipo RevisionState
		this.revisionState.validateObject();

		// Realizamos el validado del tipo PublicationInfo
		if( publicationInfo != null && !this.publicationInfo.isEmpty()){
			// A null entry fails the whole validation; an exception from a target's own
			// validateObject propagates unchanged.
			for (R01MDocumentPublicationTarget publicationTarget: publicationInfo) {
				if(publicationTarget!=null){
					publicationTarget.validateObject();
				} else{
					throw new R01MContentModelObjectsValidatorException(START_STRING + oid + ")(" + language +"_" + internalName + ")] [Attribute publicationInfo] Contiene valores NULL.");
				}
			}
		}
		
		// Realizamos el validado del tipo PublicationRequested
		// Eliminamos los elementos del mapa que no sean correctos y no bloqueamos el editado.
		if (this.requestedPublications != null && !this.requestedPublications.isEmpty()) {
			// Fixed to "false" here, so the duplicate check on immediate requests always runs.
			String multipleRequestedPublishAllowedByRepository = "false";
			List<String> checkRequestedPublication = new ArrayList<String>();
			List<String> incorrectRequest = new ArrayList<String>();
			// Keys of bad requests are collected and removed after the loop, because removing from
			// a HashMap while iterating its entry set throws ConcurrentModificationException.
			for (Map.Entry<String, R01MDocumentPublicationRequested> registry : this.requestedPublications.entrySet()) {
				R01MDocumentPublicationRequested publicationRequested = registry.getValue();

				if (multipleRequestedPublishAllowedByRepository.equals("false")) {
					if (publicationRequested.getOperationType() == 0
							|| publicationRequested.getOperationType() == 2) {
						// Only the repository oid is compared, not the type. A type 0 and a type 2
						// request for the same repository count as duplicates, and the one met
						// later in iteration order is dropped without being validated.
						if (checkRequestedPublication.contains(publicationRequested.getRepositoryOid())) {
							R01FLog.to("r01m.util").warning(	START_STRING + oid + ")(" + language + "_" + internalName
										+ ")] Contiene mas de una peticion de publicacion / despublicacion inmediata para el repositorio con oid:"
										+ publicationRequested.getRepositoryOid()
										+ " procedemos a eliminar la ultima peticion ");
							incorrectRequest.add(registry.getKey());
							continue;
						}else{
							checkRequestedPublication.add(publicationRequested.getRepositoryOid());
						}
					}
				}

				// A request lacking its oid, repository oid or operation date is removed with a
				// warning instead of failing validation; complete requests are validated and their
				// exceptions propagate.
				if(publicationRequested.getOid() != null && publicationRequested.getRepositoryOid() != null && publicationRequested.getOperationDate() != null){
					publicationRequested.validateObject();
				}else{
					R01FLog.to("r01m.util").warning(START_STRING + oid + ")(" + language +"_" + internalName + ")] [Attribute publicationRequested] Contiene valores NULL. Procedemos a eliminar la peticion ");
					incorrectRequest.add(registry.getKey());
				}
			}
			
			if(!incorrectRequest.isEmpty()){
				this.removeIncorrectReq(incorrectRequest);
			}
		}
		// Realizamos el validado del tipo DataFiles
		if(dataFiles != null && !dataFiles.isEmpty()){
				// Every non-null datafile is validated and its exception propagates; a null value
				// fails with this document's prefix.
				for (Map.Entry<String, R01MDataFile> me : dataFiles.entrySet()){
					if (me.getValue() == null || me.getValue() instanceof R01MDataFile){
						R01MDataFile datafile = me.getValue();
						if(datafile!=null){
							datafile.validateObject();
						}else{
							throw new R01MContentModelObjectsValidatorException(START_STRING + oid + ")(" + language +"_" + internalName + ")] [Attribute dataFiles] Contiene valores NULL.");
						}
					}
				}
		}

		boolean documentHasAliasBase = false;
		// Solo puede haber un alias base; si no hay ninguno, el primero pasa a serlo
		if(this.urlAliases != null && !this.urlAliases.isEmpty()){
			// Aliases are handled in list order, so the first base alias is kept and each later
			// one is cleared and logged. For example, [a(base), b(base)] leaves only a as base. A
			// null alias throws, and an alias validation error is rethrown wrapped in the
			// content-model exception.
			for (R01MURLAlias alias:this.urlAliases){
				if(alias != null){
					if(alias.isBaseAlias()){
						if(documentHasAliasBase){
							alias.setBaseAlias(false);
							R01FLog.to("r01m.util").info(START_STRING + oid + ")(" + language +"_" + internalName + ")] [Attribute urlalias] El alias base para el documento debe ser único: " + alias.getAlias() + " se establece como no base.");
						}
						documentHasAliasBase = true;
					}

					try {
						alias.validateObject();
					} catch (R01MModelObjectsValidatorException ex) {
						throw new R01MContentModelObjectsValidatorException(ex);
					}
				}else{
					throw new R01MContentModelObjectsValidatorException(START_STRING + oid + ")(" + language +"_" + internalName + ")] [Attribute urlalias] Contiene valores NULL.");
				}
			}

			if(!documentHasAliasBase){
				// Runs after the loop, so with [a, b] and no base alias, a becomes base without
				// being validated again.
				this.urlAliases.get(0).setBaseAlias(true);
			}
		}
		return;
	}

	// Metodo que elimina las peticiones incorrectas del mapa de peticiones.

	private void removeIncorrectReq(List<String> theIncorrectRequests){
		// Null keys are skipped; each remaining key is removed from requestedPublications.
		if(theIncorrectRequests != null && !theIncorrectRequests.isEmpty()){
			for(String request: theIncorrectRequests){
				if(request != null){
					requestedPublications.remove(request);
				}
			}
		}
	}
	/**
	 * El Nombre interno del documento solo se acepta minúsculas,
	 * numeros y guión bajo ( _ )
	 */

	private boolean _isValidName(final String theName) {

		//Se confronta con CR y LN
		if(theName.indexOf(13) > 0 || theName.indexOf(10)  > 0) return false;

		// CR or LF after the first position is rejected above; the character loop also rejects
		// them. The 50-char buffer makes getChars throw for names longer than 50, so callers must
		// keep names within that length.
		char[] cName = new char[50];
		theName.getChars(0,theName.length(),cName,0);

		//Se revisa el nombre caracter por caracter
		for (int i=0;i<theName.length(); i++) {
			//Se admiten los siguientes rangos: (0-9),(a-z),(_)
			if((Character.getNumericValue(cName[i]) < 10 || Character.getNumericValue(cName[i]) > 35) && (Character.getNumericValue(cName[i]) < 0 || Character.getNumericValue(cName[i]) > 9) && !String.valueOf(cName[i]).equals("_")) {
				// getNumericValue gives 0..9 for digits and 10..35 for letters a-z or A-Z. Any
				// other character passes only if it is '_'. For example, '-' yields -1 and is
				// rejected, while "cont_2_ad" passes every character.
				return false;
			}
			//Solo se admiten minusculas entre Caracteres (a-z)
			if((Character.getNumericValue(cName[i]) >= 10 && Character.getNumericValue(cName[i]) <= 35) && (Character.isUpperCase(cName[i]))){
				// Letters share values 10..35 in both cases, so uppercase is ruled out separately;
				// for example, "Ab" fails on 'A'.
				return false;
			}
		}

		// An empty name reaches here and passes, but validateObject has already rejected an empty
		// internalName.
		return true;
	}

}
