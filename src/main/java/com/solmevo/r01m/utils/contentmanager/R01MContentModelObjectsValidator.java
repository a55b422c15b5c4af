/*
 * Validates content-model objects and fills in what they lack before they are stored.
 * validateContent walks each document and data file, fills in missing edit, preview and generate
 * URLs, runs the object's own validateObject, checks URL aliases and then drops repeated catalog
 * labels. The alias check runs in two passes: first for repeats inside the object, then against
 * stored documents through the content-model API. validateDocument and validateDataFile repeat
 * these steps for a single document or data file. The remaining methods check a move or copy
 * target against the stored content, a structure/label/role triple against the catalog, and
 * content names; all are static, and aliases and data files are changed in place.
 */
package com.solmevo.r01m.utils.contentmanager;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.config.objects.storage.R01MWorkArea;
import com.solmevo.r01m.config.objects.typology.R01MAllowedTypo;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MCatalogElementNotFoundException;
import com.solmevo.r01m.exceptions.R01MCatalogException;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.R01MURLAlias;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.objects.contentmodel.R01MDataFile;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MContentModelAPI;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MURLHelpper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is an utility to control if content objects satisfy it's requeriments
 */
public class R01MContentModelObjectsValidator  {

	// ||||||||||||||||||||||||||||||||||||||||
	//		(PUBLIC) VALIDAR EL OBJETO CONTENIDO 
	// ||||||||||||||||||||||||||||||||||||||||
	/**
	 * Validar el contenido:
	 * 	+ rellenar las urls de los ficheros de datos que no se han rellenado
	 * 	+ validar el objeto, los alias y las catalogaciones
	 * @param userCtx
	 * @param content
	 * @throws R01MContentModelObjectsValidatorException
	 */
	public static void validateContent(final R01MUserContext userCtx,
									   final R01MContent content) throws R01MContentModelObjectsValidatorException {
		R01FLog.to("r01m.util")
			   .info("Validando el contenido...");

		// [0] - el objeto no debe ser vacio
		if(content == null)  {
			throw new R01MContentModelObjectsValidatorException("[Object R01MContent] No puede ser vacío.");
		}
		
		// A null documents map only skips URL completion; the object, alias and label checks below
		// still run.
		if(content.getDocuments()!=null)  {
			// [1] - recorrer cada documento del contenido
			R01MDocument currDoc = null;
			// A raw iterator is used, so map values that are not R01MDocument are skipped without
			// error.
			Iterator it = content.getDocuments().entrySet().iterator();
			while(it.hasNext())  {
				Map.Entry me = (Map.Entry)it.next();
				if(me.getValue() instanceof R01MDocument) {
					currDoc = (R01MDocument)me.getValue();
					if(currDoc.getDataFiles()!=null)  {
						// [2]		.- RELLENAR LA URL DE EDICION, PREVISUALIZACION Y GENERACION
						R01MDataFile currDataFile = null;
						Iterator itdoc = currDoc.getDataFiles().entrySet().iterator();
						while(itdoc.hasNext())  {
							Map.Entry mefile = (Map.Entry)itdoc.next();
							if(mefile.getValue() instanceof R01MDataFile) {
								currDataFile = (R01MDataFile)mefile.getValue();
								// The document and data file are passed by oid and fetched again
								// from the content's maps, so each must be stored under its own
								// oid as key.
								_completeDataFile(content,currDoc.getOid(),currDataFile.getOid());
							}
						}
					}
				}
			}
		}

		// URLs are filled in before the object validates itself, so an edit, preview or generate
		// URL the caller left empty has already been replaced when validateObject sees it.
		content.validateObject();
		
		// [5] - Validar Alias
		_validateAlias(userCtx,
					   content);

		// [6] - eliminar las catalogaciones repetidas
		_validateCatalogations(content);		
	}
	
	/**
	 * Validar un documento
	 * @param userCtx
	 * @param cont
	 * @param documentOid
	 * @throws R01MContentModelObjectsValidatorException
	 */
	public static void validateDocument(final R01MUserContext userCtx,
										final R01MContent cont,
										final String documentOid) throws R01MContentModelObjectsValidatorException {
		
		R01FLog.to("r01m.util")
			   .info("\t...validando documento");

		// [0] - el objeto documento no puede ser vacio
		if(cont == null || cont.getDocuments() == null) {
			throw new R01MContentModelObjectsValidatorException("[Object R01MContent] No puede ser vacío y debe tener documentos.");
		}
		
		R01MDocument doc = (R01MDocument)cont.getDocuments().get(documentOid);
		if(doc == null)  {
			throw new R01MContentModelObjectsValidatorException("[Object R01MDocument (" + documentOid + ")] " +
																		   "No puede ser vacío.");
		}
		if(doc.getDataFiles()!=null)  {
			R01MDataFile currDataFile = null;
			Iterator itdoc = doc.getDataFiles().entrySet().iterator();
			while(itdoc.hasNext())  {
				Map.Entry mefile = (Map.Entry)itdoc.next();
				if(mefile.getValue() instanceof R01MDataFile) {
					currDataFile = (R01MDataFile)mefile.getValue();
					_completeDataFile(cont,
									  doc.getOid(),
									  currDataFile.getOid());
				}
			}
		}
		
		doc.validateObject();

		// The document overload checks alias repeats only inside this document, not across the
		// content's other documents as validateContent does.
		_validateAlias(userCtx,
				       doc);
	}
	
	/**
	 * Validar un dataFile
	 * @param cont
	 * @param docOid
	 * @param dataFileOid
	 * @throws R01MContentModelObjectsValidatorException
	 */
	public static void validateDataFile(final R01MContent cont,final String docOid,final String dataFileOid) throws R01MContentModelObjectsValidatorException {
		
		// [0] - el objeto documento no puede ser vacio
		R01FLog.to("r01m.util")
			   .info("\t\t...validando fichero de datos");

		if(cont == null || cont.getDocuments() == null) {
			throw new R01MContentModelObjectsValidatorException("[Object R01MContent] No puede ser vacío y debe tener documentos.");
		}
		
		R01MDocument doc = cont.getDocument(docOid);
		if(doc == null || doc.getDataFiles() == null)  {
			throw new R01MContentModelObjectsValidatorException("[Object R01MDocument] No puede ser vacío y debe tener archivos de datos.");
		}
		
		R01MDataFile dataFile = doc.getDataFile(dataFileOid);
		if(dataFile == null)  {
			throw new R01MContentModelObjectsValidatorException("[Object R01MDataFile (" + dataFileOid + ")] " +
																		   "No puede ser vacío.");
		}
		// [1] - validar y autocompletar
        _completeDataFile(cont,docOid,dataFileOid);

        // As in the other entry points, the data file is completed before it validates itself.
        dataFile.validateObject();
	}

	/**
	 * Valida si el cluster al que se pretende cambiar el cluster es valido
	 * @param location
	 * @param typologyInfo
	 * @param clusterOid
	 * @return true si el cluster es distinto del actual y esta permitido en el area de trabajo
	 * @throws R01MContentModelObjectsValidatorException
	 */
	public static boolean validateChangeCluster(R01MContentLocation location,R01MContentTypologyInfo typologyInfo,String clusterOid) throws R01MContentModelObjectsValidatorException {
		
		R01FLog.to("r01m.util")
			   .info("\t\t...validando cluster al que se pretende mover el contenido");

		// Moving to the cluster the content already has is not a change, so it yields false rather
		// than an error.
		if (typologyInfo.getClusterOid().equals(clusterOid))
			return false;
		
		R01MWorkArea workArea;
		try {
			// The work area configuration comes from the content's current location, so the
			// allowed typologies are those of the area it lives in now.
			workArea = R01MClientFactory.getStorageConfigAPI().getWorkAreaConfig(location.getServerOid(),
																				 location.getDataRepositoryOid(),
																				 location.getAreaOid(),
																				 location.getWorkAreaOid());
		} catch (R01MConfigLoadException cfgEx) {
			// Error al obtener la configuración
			R01FLog.to("r01m.util")
				   .severe("Error al obtener la configuración del Storage."
						   + "ServerOid:"+location.getServerOid()
						   + ";RepositoryOid:"+location.getDataRepositoryOid()
						   + ";AreaOid:"+location.getAreaOid()
						   + ";WorkAreaOid:"+location.getWorkAreaOid()
						   +"\n\tDetalle:" + cfgEx.getDetailedMessage()
				   );
			throw new R01MContentModelObjectsValidatorException("Error al obtener la configuración del Storage."
																+ "ServerOid:"+location.getServerOid()
																+ ";RepositoryOid:"+location.getDataRepositoryOid()
																+ ";AreaOid:"+location.getAreaOid()
																+ ";WorkAreaOid:"+location.getWorkAreaOid()
																+"\n\tDetalle:" + cfgEx.getDetailedMessage()
															   );
		}
		
		// The target is allowed only if some entry matches the target cluster together with the
		// content's current family and type. For example, content of family F and type T may move
		// to cluster C only if an entry (C, F, T) exists. A null or empty list yields false.
		List<R01MAllowedTypo> allowedTypes = workArea.getTypologyConfig().getAllowedTypos();
		if (allowedTypes != null && allowedTypes.size()>0) {
			for(int i=0; i<allowedTypes.size(); i++) {
				R01MAllowedTypo allowedTypo = allowedTypes.get(i);
				if (allowedTypo.getClusterOid().equals(clusterOid)
						&& allowedTypo.getFamilyOid().equals(typologyInfo.getFamilyOid()) 
						&& allowedTypo.getTypeOid().equals(typologyInfo.getTypeOid()) ) 
					return true;
			}
		}
		return false;
	}

	public static boolean validateChangeLocation(R01MUserContext userCtx,String contentOid,R01MContentLocation locTarget) throws R01MContentModelObjectsValidatorException {
		R01FLog.to("r01m.util")
			   .info("\t\t...validando la localización a la que se pretende mover el contenido");
		
		R01MContent content;
		try {
			// The stored content is loaded so that its store location, not a caller-supplied one,
			// is compared with the target.
			content = R01MClientFactory.getContentModelAPI(userCtx).loadContent(contentOid);
		} catch (R01MSecurityException secEx) {
			// Error al cargar el contenido
			R01FLog.to("r01m.util")
				   .severe("Error de seguridad al  cargar el contenido ligero  de oid:"+contentOid 			   
						   +"\n\tDetalle:" + secEx.getDetailedMessage()
				   );
			// Both the security failure and the content-model failure are logged and rethrown as
			// the validator exception, without the original exception attached as cause.
			throw new R01MContentModelObjectsValidatorException("Error al cargar el contenido ligero  de oid:"+contentOid 			   
																+"\n\tDetalle:" + secEx.getDetailedMessage()
															   );
		} catch (R01MContentModelException cmEx) {
			// Error al cargar el contenido
			R01FLog.to("r01m.util")
				   .severe("Error al cargar el contenido ligero  de oid:"+contentOid 			   
						   +"\n\tDetalle:" + cmEx.getDetailedMessage()
				   );
			throw new R01MContentModelObjectsValidatorException("Error al cargar el contenido ligero  de oid:"+contentOid 	
																+"\n\tDetalle:" + cmEx.getDetailedMessage()
															   );
		}
	
		// Returns true only when the target is on the same server and repository but in a
		// different area or work area. Identical area and work area means no move and gives false,
		// and so does a different server or repository.
		if (content.getStoreLocation().getServerOid().equals(locTarget.getServerOid()) 
				&& content.getStoreLocation().getDataRepositoryOid().equals(locTarget.getDataRepositoryOid()))
		{
			if (content.getStoreLocation().getAreaOid().equals(locTarget.getAreaOid()) 
					&& content.getStoreLocation().getWorkAreaOid().equals(locTarget.getWorkAreaOid()) ) 
				return false;
			else
				return true;
		}
		return false;
	}
	
	/**
	 * Comprueba si la copia de contenido es válida
	 * @param contentOid
	 * @param locTarget
	 * @param newContentName
	 * @param usrCtx
	 * @return true si el destino esta en el mismo servidor y repositorio y el nombre es valido
	 * @throws R01MContentModelObjectsValidatorException
	 */
	public static boolean validateCopyToLocation(String contentOid, R01MContentLocation locTarget, String newContentName, R01MUserContext usrCtx) throws R01MContentModelObjectsValidatorException {
		R01FLog.to("r01m.util").info("\t\t...validando la localización a la que se pretende copiar el contenido");
		
		R01MContent content;
		try {
			content = R01MClientFactory.getContentModelAPI(usrCtx).loadContent(contentOid);
		} catch (R01MSecurityException e) {
			R01FLog.to("r01m.util")
				   .severe("Error de seguridad al  cargar el contenido ligero  de oid:"+contentOid 			   
						   +"\n\tDetalle:" + e.getDetailedMessage());
			throw new R01MContentModelObjectsValidatorException("Error al cargar el contenido ligero  de oid:"+contentOid 			   
																+"\n\tDetalle:" + e.getDetailedMessage());
		} catch (R01MContentModelException e) {
			R01FLog.to("r01m.util")
				   .severe("Error al cargar el contenido ligero  de oid:"+contentOid 			   
						   +"\n\tDetalle:" + e.getDetailedMessage());
			throw new R01MContentModelObjectsValidatorException("Error al cargar el contenido ligero  de oid:"+contentOid 	
																+"\n\tDetalle:" + e.getDetailedMessage());
		}
	
		// A different server or repository returns false without looking at the name; on the same
		// server and repository, a bad name throws instead of returning false.
		if (content.getStoreLocation().getServerOid().equals(locTarget.getServerOid()) 
				&& content.getStoreLocation().getDataRepositoryOid().equals(locTarget.getDataRepositoryOid())){
			// The name must be non-empty, at most 30 characters long, and made only of lowercase
			// letters, digits and underscores as checked by isValidName.
			if (StringUtils.isEmptyString(newContentName) || newContentName.length()>30 || !isValidName(newContentName) )
				throw new R01MContentModelObjectsValidatorException("El nombre de contenido "+newContentName + " no es válido.");
			else
				return true;
		}
		return false;
	}
	
	public static void validatePairStructureCatalog(R01MUserContext userCtx,R01MStructureCatalog structureCatalog)throws R01MContentModelObjectsValidatorException {
		// Structure validation is on by default. The validateStructures property turns it off when
		// it is 0, and also when it cannot be parsed as an integer, because the parse error is
		// caught and treated as off.
		boolean validateStructure = true;		
		if (XMLProperties.get(R01MConstants.API_APPCODE, "validateStructures")!= null) {			
			try{
				if (Integer.parseInt(XMLProperties.get(R01MConstants.API_APPCODE, "validateStructures").toString())==0){
					validateStructure = false;
				}
			}catch(Exception e){
				validateStructure = false;
			}
		}
		
		if (validateStructure) {
			try {
				// The returned item is ignored; only whether the lookup throws matters. A missing
				// item and any other catalog error both become the same validator exception, with
				// the cause kept.
				R01MClientFactory.getCatalogAPI(userCtx).getStructureItem(structureCatalog.structureOid,structureCatalog.oid,Integer.parseInt(structureCatalog.role), false);
			}catch (R01MCatalogElementNotFoundException catExc){					
				//No existe la pareja estructura/etiqueta/rol
				throw new R01MContentModelObjectsValidatorException("El par estructura/etiqueta/rol es incorrecto. Revise la catalogación.",catExc);
			} catch (R01MCatalogException e) {
				//No existe la pareja estructura/etiqueta/rol
				throw new R01MContentModelObjectsValidatorException("El par estructura/etiqueta/rol es incorrecto. Revise la catalogación.",e);
			}
		}
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
	// métodos privados
	//////////////////////////////////////////////////////////////////////////////////////
	private static void _validateAlias(final R01MUserContext userCtx,
									   final R01MContent content) throws R01MContentModelObjectsValidatorException {
		//doble parámetro para poder reutilizar más el código a la hora de guardar los documentos
		if(content.getDocuments()!=null) {
			//validacion en el objeto recibido
			Map<String, R01MURLAlias> aliasMap = new HashMap<String, R01MURLAlias>();
			// One alias map is shared by every document, so the same alias used in two documents
			// of one content is rejected.
			Iterator itDocuments = content.getDocuments().values().iterator();
			while(itDocuments.hasNext()) {
				Object object = itDocuments.next();
				if(object instanceof R01MDocument) {
					R01MDocument document = (R01MDocument)object;
					_validateAliasInObject(document,aliasMap);
				}
			}
		}
		// The stored-alias pass runs only after every document has passed the in-object repeat
		// check, which keeps API calls out of the case where the object itself is already invalid.
		if(content.getDocuments()!=null) {
			//validacion en la base de datos
			Iterator itDocuments = content.getDocuments().values().iterator();
			while(itDocuments.hasNext()) {
				Object object = itDocuments.next();
				if(object instanceof R01MDocument) {
					R01MDocument document = (R01MDocument)object;
					_validateAliasInBD(userCtx,document);
				}
			}
		}
	}

	/**
	 * Removes repeated catalog labels, treating two labels as the same when their oid and
	 * structure oid concatenate to the same key. For example, labels (A,S), (A,S), (A,T) give keys
	 * AS, AS, AT, and only the second (A,S) is queued for removal.
	 */
	private static void _validateCatalogations(final R01MContent content) {
		List<String> labelKeys = new ArrayList<String>();
		List<R01MStructureCatalog> labelsToDelete = new ArrayList<R01MStructureCatalog>();
		
		if (content != null && content.getLabels() != null && !content.getLabels().isEmpty()) {
			// Recorrer todas las etiquetas para verificar que no hay tuplas iguales
			// En caso de que las haya... borrar una de ellas
			// IMPORTANTE: Como identificador único de la estructura catalogada es su oid+estructura
			Iterator itLabels = content.getLabels().iterator();
			while(itLabels.hasNext()) {
				R01MStructureCatalog labelObj = (R01MStructureCatalog)itLabels.next();
				String key = labelObj.getOid()+labelObj.getStructureOid();
				if(labelKeys.contains(key)) {
					//añadir al listado para borrar una de las repetidas
					labelsToDelete.add(labelObj);
				} else {
					labelKeys.add(key);
				}
			}
			
			// borrar las etiquetas encontradas
			if(labelsToDelete!=null && !labelsToDelete.isEmpty()) {
				// Removal happens after the scan has finished, so the labels collection is not
				// changed while its iterator is still in use.
				Iterator itLabelsToDelete = labelsToDelete.iterator();
				while(itLabelsToDelete.hasNext()) {
					content.getLabels().remove(itLabelsToDelete.next());
				}
			}
		}
	}
	
	private static void _validateAlias(final R01MUserContext userCtx,
									   final R01MDocument document) throws R01MContentModelObjectsValidatorException {
		// Passing null gives a fresh map, so only repeats inside this single document are
		// detected.
		_validateAliasInObject(document, null);
		_validateAliasInBD(userCtx,document);
	}

	private static void _validateAliasInObject(final R01MDocument document, Map<String, R01MURLAlias> aliasMap)
	throws R01MContentModelObjectsValidatorException{
		if(aliasMap==null) {
			aliasMap = new HashMap<String, R01MURLAlias>();
		}
		if(document!=null && document.getUrlAliases()!=null && !document.getUrlAliases().isEmpty()) {
			Iterator<R01MURLAlias> itAlias = document.getUrlAliases().iterator();
			while(itAlias.hasNext()) {
				R01MURLAlias alias = itAlias.next();
				//slash final para poderlos comparar bien
				if(alias.getAlias().lastIndexOf('/')!=alias.getAlias().length()-1) {
					alias.setAlias(alias.getAlias()+'/');
				}
				//validacion en el objeto recibido
				if(aliasMap.containsKey(alias.getAlias())) {
					throw new R01MContentModelObjectsValidatorException("El alias '"+alias.getAlias()+"' está repetido.");
				} else {
					aliasMap.put(alias.getAlias(),alias);
					continue;
				}
			}
		}
	}
	
	private static void _validateAliasInBD(final R01MUserContext userCtx,
									   	   final R01MDocument document) throws R01MContentModelObjectsValidatorException{
		try {
			R01MDocument documentBD = null;
			R01MContentModelAPI contentAPI = R01MClientFactory.getContentModelAPI(userCtx);
			// The stored copy of the document is loaded only when it exists; a new document has no
			// stored copy, so every one of its aliases gets the global existence check.
			if(contentAPI.checkDocumentExistence(document.getOid())) {
				documentBD = (R01MDocument)contentAPI.loadDocument(document.getOid());
			}
	
			if(document!=null && document.getUrlAliases()!=null && !document.getUrlAliases().isEmpty()) {
				Iterator<R01MURLAlias> itAlias = document.getUrlAliases().iterator();
				while(itAlias.hasNext()) {
					boolean found = false;
					R01MURLAlias alias = itAlias.next();
					//slash final para poderlos comparar bien
					if(alias.getAlias().lastIndexOf('/')!=alias.getAlias().length()-1) {
						alias.setAlias(alias.getAlias()+'/');
					}
					//validacion en la base de datos
					if(documentBD!=null && documentBD.getUrlAliases()!=null) {
						Iterator<R01MURLAlias> itAliasBD = documentBD.getUrlAliases().iterator();
						while(itAliasBD.hasNext()) {
							R01MURLAlias aliasBD = itAliasBD.next();
							//slash final para poderlos comparar bien
							if(aliasBD.getAlias().lastIndexOf('/')!=aliasBD.getAlias().length()-1) {
								// Stored aliases are given the same trailing-slash form before
								// comparing, so a stored "/news" matches an incoming "/news/".
								aliasBD.setAlias(aliasBD.getAlias()+'/');
							}
							if(aliasBD.getAlias().equals(alias.getAlias())) {
								found = true;
								break;
							}
						}
					}
					// An alias the stored document already had is accepted as the document's own.
					// Any other alias fails if checkAliasExistence reports it anywhere.
					if(!found) {
						if(contentAPI.checkAliasExistence(alias.getAlias())) {
							throw new R01MContentModelObjectsValidatorException("El alias '"+alias.getAlias()+"' ya existe.");
						} else {
							continue;
						}
					}
				}
			}
		} catch(R01MSecurityException ex) {
			// API security and content-model failures are wrapped so callers only deal with the
			// validator exception.
			throw new R01MContentModelObjectsValidatorException(ex);
		} catch(R01MContentModelException ex) {
			throw new R01MContentModelObjectsValidatorException(ex);
		}
	}
	
	/**
	 * Rellenar las urls de edicion, previsualizacion y generacion del fichero de datos
	 * @param cont
	 * @param docOid
	 * @param dataFileOid
	 */
	private static void _completeDataFile(R01MContent cont,String docOid,String dataFileOid) {
		R01FLog.to("r01m.util")
			   .info("\t\t...autocompletar fichero de datos");
		
        // Document and data file are looked up by the oids passed in; callers pass the keys they
        // just iterated or checked.
        R01MDocument doc = (R01MDocument)cont.getDocuments().get(docOid);
        R01MDataFile dataFile = (R01MDataFile)doc.getDataFiles().get(dataFileOid);
        String urlEdit=dataFile.getEditUrl(),urlPreview=dataFile.getPreviewUrl(),urlGenerate=dataFile.getGenerateUrl();
        // Only null or empty URLs are generated; a URL already set by the caller is kept
        // unchanged. The edit and generate URLs get null as first argument, while the preview URL
        // gets the document language.
        if(dataFile.getEditUrl()==null || StringUtils.isEmptyString(dataFile.getEditUrl()))  {
        	urlEdit = R01MURLHelpper.getDataFileEditionURL(null,
        												   cont.getTypo(),
        												   cont.getStoreLocation(),	
        												   cont.getOid(),cont.getName(),cont.getName(),
        												   doc.getOid(),
														   doc.getLanguage(),
														   doc.getInternalName(),
														   dataFile.getOid(),dataFile.getName(),dataFile.getName(),
														   dataFile.getTemplateOid());
        	dataFile.setEditUrl(urlEdit);
        }
        if(dataFile.getPreviewUrl()==null || StringUtils.isEmptyString(dataFile.getPreviewUrl()))  {
        	dataFile.setPreviewUrl(R01MURLHelpper.getDefaultGeneratedDataFilePreviewURL(doc.getLanguage(),
        																				cont.getTypo(),
        																				cont.getStoreLocation(),
        																				cont.getOid(),cont.getName(),cont.getName(),
        																				doc.getOid(),
        																				doc.getLanguage(),
        																				doc.getInternalName(),
        																				dataFile.getOid(),dataFile.getName(),dataFile.getName(),
        																				dataFile.getTemplateOid()));
        }
        if(dataFile.getGenerateUrl()==null || StringUtils.isEmptyString(dataFile.getGenerateUrl()))  {
        	urlGenerate = R01MURLHelpper.getDataFileGenerateURL(null,
														   		cont.getTypo(),
														   		cont.getStoreLocation(),
														   		cont.getOid(),cont.getName(),cont.getName(),
														   		doc.getOid(),
														   		doc.getLanguage(),
														   		doc.getInternalName(),
														   		dataFile.getOid(),dataFile.getName(),dataFile.getName(),
														   		dataFile.getTemplateOid());
        	dataFile.setGenerateUrl(urlGenerate);
        }
        R01FLog.to("r01m.util")
		   	   .info("\t\t\turl de edicion fichero datos: " + urlEdit);
        R01FLog.to("r01m.util")
	   	   	   .info("\t\t\turl de previsualizacion fichero datos: " + urlPreview);
        R01FLog.to("r01m.util")
	   	       .info("\t\t\turl de generacion fichero datos: " + urlGenerate);
    }
	
	/**
	 * Returns the data file whose initial page flag equals 1. If several have it, the last one in
	 * the map's iteration order wins; if none has it, or the content has no documents, the result
	 * is null.
	 */
	public static R01MDataFile getDataFileInitialDataFile(final R01MContent content,
												  		  final String documentOid) {

		if(content.getDocuments() == null) return null;

		R01MDocument document = (R01MDocument)content.getDocuments().get(documentOid);
		Map datafiles = document.getDataFiles();
		R01MDataFile initialDataFile = null;
		R01MDataFile currDataFile = null;
		Map.Entry me = null;
		Iterator it = datafiles.entrySet().iterator();
		
		while(it.hasNext()){
			me = (Map.Entry)it.next();
			// Unlike the other loops here, every value is cast to R01MDataFile without an
			// instanceof filter.
			currDataFile = (R01MDataFile)me.getValue();
			if (currDataFile.getInitialPage() == 1)
				initialDataFile = currDataFile;
		}
		return initialDataFile;
	}
	
	/**
	 * Valida si un nombre es correcto o no.
	 * @return	boolean		True/False
	 */
	public static boolean isValidName(final String name) {
		// Comprobar si el nombre contiene retornos de carro o new line.
		if((name.indexOf('\r') > 0) || (name.indexOf('\n') > 0))
			return false;
		
		// The 50-char buffer holds names up to 50 characters; validateCopyToLocation rejects names
		// over 30 before calling this method.
		char[] cName = new char[50];
		
		name.getChars(0,name.length(),cName,0);
		// Character.getNumericValue gives 0 to 9 for digits, 10 to 35 for Latin letters of either
		// case, and -1 for most other characters. A character passes if its value is in 0 to 35 or
		// it is an underscore, and letters are then rejected when uppercase. So "news_2" passes,
		// "News" fails on 'N' (value 23, uppercase), and "a-b" fails on '-' (value -1). A line
		// break at index 0, which the check above does not catch, also fails here with value -1.
		for (int i=0; i<name.length(); i++) {
			// Solo se admiten letras minusculas, digitos del 0 al 9 y '_'
			if (((Character.getNumericValue(cName[i])<10 || Character.getNumericValue(cName[i])>35) && (Character.getNumericValue(cName[i])<0 || Character.getNumericValue(cName[i])>9)) && !String.valueOf(cName[i]).equals("_"))
				return false;
			else if (Character.getNumericValue(cName[i])>=10 && Character.getNumericValue(cName[i])<=35 && Character.isUpperCase(cName[i]))
				return false;
		}
		return true;
	}				
}
