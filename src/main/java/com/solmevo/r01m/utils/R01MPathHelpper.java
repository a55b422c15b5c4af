package com.solmevo.r01m.utils;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.config.objects.storage.R01MArea;
import com.solmevo.r01m.config.objects.storage.R01MBaseStorageObject;
import com.solmevo.r01m.config.objects.storage.R01MDataRepository;
import com.solmevo.r01m.config.objects.storage.R01MServer;
import com.solmevo.r01m.config.objects.storage.R01MWorkArea;
import com.solmevo.r01m.config.objects.typologymanagement.R01MContentTypeTemplateConfig;
import com.solmevo.r01m.config.objects.typologymanagement.R01MPresentationTemplateConfig;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.objects.R01MBaseLocationObject;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.objects.searchengine.indexer.R01MRispDocument;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MStorageConfigAPI;
import com.solmevo.r01m.services.R01MTypologyManagementConfigAPI;
import com.solmevo.r01m.utils.portal.R01MPortalPathHelpper;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Holder of static path builders only; it keeps no instance state. Content-server paths come from
 * patterns in each server's configuration, resolved by _obtainContentServerPathPattern. Portal
 * paths come from the directory constants in R01MPortalPathHelpper.
 */
public abstract class R01MPathHelpper
     implements Serializable {

	/** */
	private static final long serialVersionUID = -7872880926274948303L;
	
/////////////////////////////////////////////////////////////////////////////////////////
//  AGGREGATION		
/////////////////////////////////////////////////////////////////////////////////////////
	private static R01MStorageConfigAPI storageAPI = R01MClientFactory.getStorageConfigAPI();
	/**
	 * Both configuration APIs are fetched once, when the class loads, and are shared by every
	 * call. Static fields are not part of any serialized state.
	 */
	private static R01MTypologyManagementConfigAPI typoMgmtAPI = R01MClientFactory.getTypologyManagementConfigAPI();
/////////////////////////////////////////////////////////////////////////////////////////
//  CONST		
/////////////////////////////////////////////////////////////////////////////////////////	
	public static final String URL_SEPARATOR = "/"; 
/////////////////////////////////////////////////////////////////////////////////////////
//  STORAGE OBJECT		
/////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Compone y devuelve el path en el servidor de contenidos de un objeto de configuración del tipo especificado
	 * @param storageObj
	 * @return
	 */
	public static String getStorageObjectPath(final R01MBaseStorageObject storageObj) {
		// Server path params
		if (storageObj instanceof R01MServer) {
			// Each storage level fills one more slot of the location (server, data repository,
			// area, work area), reading the ancestors through getParentObj(). The pattern key
			// matches that level. A server needs only its own oid.
			return _obtainContentServerPathPattern("locationServerAbsolutePath",
									   			   null,								// typology
									   			   new R01MContentLocation(storageObj.getOid(),
									   					   				   null,null,null), // location
												   null,								// contentOid
												   null,								// contentInternalName
												   null,								// contentName
												   null,								// documentOid
												   null,								// documentLanguage
												   null,								// documentInternalName
												   null,								// dataFileOid
												   null,								// dataFileInternalName
												   null,								// dataFileName
												   null);								// templateOid
		}
		
		// The parent of a data repository is used as its server. A null parent throws
		// NullPointerException before any pattern is read.
		if (storageObj instanceof R01MDataRepository) {
			return _obtainContentServerPathPattern("locationDataStoreAbsolutePath",
									   			   null,								// typology
									   			   new R01MContentLocation(storageObj.getParentObj().getOid(),
									   					   				  storageObj.getOid(),
									   					   				  null,null), 		// location
												   null,								// contentOid
												   null,								// contentInternalName
												   null,								// contentName
												   null,								// documentOid
												   null,								// documentLanguage
												   null,								// documentInternalName
												   null,								// dataFileOid
												   null,								// dataFileInternalName
												   null,								// dataFileName
												   null);								// templateOid
		}
		
		// For an area the grandparent supplies the server oid and the parent the repository oid.
		if (storageObj instanceof R01MArea) {
			return _obtainContentServerPathPattern("locationAreaAbsolutePath",
									   			   null,													// typology
									   			   new R01MContentLocation(storageObj.getParentObj().getParentObj().getOid(),
									   					   				   storageObj.getParentObj().getOid(),
									   					   				   storageObj.getOid(),null),			// location
												   null,													// contentOid
												   null,													// contentInternalName
												   null,													// contentName
												   null,													// documentOid
												   null,													// documentLanguage
												   null,													// documentInternalName
												   null,													// dataFileOid
												   null,													// dataFileInternalName
												   null,													// dataFileName
												   null);													// templateOid
		}
		
		// A work area needs the full four-level ancestor chain, and any missing link throws
		// NullPointerException. Any other subtype of R01MBaseStorageObject falls through to the
		// null below.
		if (storageObj instanceof R01MWorkArea) {
			return _obtainContentServerPathPattern("locationWorkAreaAbsolutePath",
									   			   null,									// typology
									   			   new R01MContentLocation(storageObj.getParentObj().getParentObj().getParentObj().getOid(),
									   					   				   storageObj.getParentObj().getParentObj().getOid(),
									   					   				   storageObj.getParentObj().getOid(),
									   					   				   storageObj.getOid()),		// location
												   null,									// contentOid
												   null,									// contentInternalName
												   null,									// contentName
												   null,									// documentOid
												   null,									// documentLanguage
												   null,									// documentInternalName
												   null,									// dataFileOid
												   null,									// dataFileInternalName
												   null,									// dataFileName
												   null);									// templateOid
		}
		// -- Unknown!
		return null;
	}
/////////////////////////////////////////////////////////////////////////////////////////
//  LOCATION PATH		
/////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Compone y devuelve el path en el servidor de contenidos de una ubicación
	 * @param loc
	 * @return
	 */
	public static String getLocationPath(final R01MBaseLocationObject loc) {
		// This always resolves the work-area pattern, whatever level loc describes, so loc must
		// carry every value that pattern references. A null loc or an empty server oid ends in
		// IllegalArgumentException, not null.
		return _obtainContentServerPathPattern("locationWorkAreaAbsolutePath",
		  								   	   null,									// typology
		  								   	   loc,										// location
				 							   null,									// contentOid
				 							   null,									// contentInternalName
				 							   null,									// contentName
				 							   null,									// documentOid
				 							   null,									// documentLanguage
				 							   null,									// documentInternalName
				 							   null,									// dataFileOid
				 							   null,									// dataFileInternalName
				 							   null,									// dataFileName
				 							   null);									// templateOid  
	}
	/**
	 * Compone y devuelve el path de staging en el servidor de contenidos de una ubicación
	 * @param loc
	 * @return
	 */
	public static String getStagingLocationPath(final R01MBaseLocationObject loc) {
		// Same as getLocationPath but with the staging pattern. The key
		// "locationStaggingAbsolutePath" must match the server configuration exactly as spelled.
		return _obtainContentServerPathPattern("locationStaggingAbsolutePath",
		  								   	   null,									// typology
		  								   	   loc,										// location
				 							   null,									// contentOid
				 							   null,									// contentInternalName
				 							   null,									// contentName
				 							   null,									// documentOid
				 							   null,									// documentLanguage
				 							   null,									// documentInternalName
				 							   null,									// dataFileOid
				 							   null,									// dataFileInternalName
				 							   null,									// dataFileName
				 							   null);									// templateOid  
	}
/////////////////////////////////////////////////////////////////////////////////////////
//  CONTENT PATH		
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Compone el path del contenido relativo al área de trabajo a partir del patrón
	 * contentWorkAreaRelative definido en la configuración del servidor de la ubicación
	 * @param typo tipología del contenido
	 * @param loc ubicación en la arquitectura 
	 * @param contentOid oid del contenido
	 * @param contentInternalName nombre interno del contenido	
	 * @param contentName nombre del contenido
	 * @return el path del contenido
	 */
	public static String getContentWorkAreaRelativePath(final R01MContentTypologyInfo typo,final R01MBaseLocationObject loc,
								  					    final String contentOid,final String contentInternalName,final String contentName) {
								// The pattern is read from the configuration of the server in loc.
								// If it references the typology internal name and typo is null or
								// unknown, the call throws IllegalArgumentException.
								return _obtainContentServerPathPattern("contentWorkAreaRelative",
			  						   						   		typo,										// typology
			  						   						   		loc,										// location
								  						   			contentOid,									// contentOid
								  						   			contentInternalName,						// contentInternalName
								  						   			contentName,								// contentName
								  						   			null,										// documentOid
								  						   			null,										// documentLanguage
								  						   			null,										// documentInternalName
								  						   			null,										// dataFileOid
								  						   			null,										// dataFileInternalName
								  						   			null,										// dataFileName
								  						   			null);										// templateOid  
	}
	/**
	 * Same variables as the work-area content path; only the pattern key differs.
	 */
	public static String getContentStagingRelativePath(final R01MContentTypologyInfo typo,final R01MBaseLocationObject loc,
														final String contentOid,final String contentInternalName,final String contentName) {
		return _obtainContentServerPathPattern("contentStagingRelative",
													typo,									// typology
													loc,									// location
													contentOid,								// contentOid
													contentInternalName,					// contentInternalName
													contentName,							// contentName
													null, 									// documentOid
													null,									// documentLanguage
													null,									// documentInternalName
													null,									// dataFileOid
													null,									// dataFileInternalName
													null,									// dataFileName
													null);									// templateOid  
	}
	/**
	 * Unlike the other content getters, this one takes the content oid and names first and typo
	 * and loc last, so arguments cannot be reordered by analogy with its neighbours.
	 */
	public static String getIndexableContentWorkAreaRelativePath(final String contentOid,final String contentInternalName,final String contentName,
														final R01MContentTypologyInfo typo,final R01MBaseLocationObject loc) {
		return _obtainContentServerPathPattern("indexableContentWorkAreaRelative",
							   		   						   	 typo,									// typology
							   		   						 loc,									// location
							  						   		 contentOid,							// contentOid
							  						   		 contentInternalName,					// contentInternalName
							  						   		 contentName,							// contentName
							  						   		 null,									// documentOid
							  						   		 null,									// documentLanguage
							  						   		 null,									// documentInternalName
							  						   		 null,									// dataFileOid
							  						   		 null,									// dataFileInternalName
							  						   		 null,									// dataFileName
							  						   		 null);									// templateOid
	}
/////////////////////////////////////////////////////////////////////////////////////////
//  CONTENT RISP INFO		
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Compone la información de un contenido para ser indexado en el motor de búsqueda
	 * Se devuelve un mapa con un documento por cada propiedad rispContentGeneratedData
	 * @return
	 */
	public static Map<String,R01MRispDocument> composeRispContentDocumentsInfo(final String waPath,final String contentWARelPath,final String contentInternalName) {
		// There is one entry per property of rispContentGeneratedData, keyed by the property name.
		// An empty property set returns an empty map.
		Map<String,R01MRispDocument> contentRispDocumentsInfo = new HashMap<String,R01MRispDocument>();
		
		Properties vars = new Properties(); 
			// Properties is a Hashtable, so a null contentInternalName throws NullPointerException
			// here.
			vars.setProperty("contentInternalName",contentInternalName);
		
		Properties generatesFilesRelativePaths = XMLProperties.getProperties(R01MConstants.API_APPCODE,
		    																 "rispContentGeneratedData");
		// Enumeration order over the property keys is unspecified, and nothing here depends on it.
		Enumeration e = generatesFilesRelativePaths.keys();
		while (e.hasMoreElements()) {
			   String obj = (String)e.nextElement();
			   // Componer el path del fichero
			   String fileContentRelPath = StringUtils.replaceVariableValues(generatesFilesRelativePaths.getProperty(obj.toString()),
		    		 														 '$',
		    		 														 vars);
			   // Obtener su tamaño si se puede
			   String fileSize = "";
			   // The size is best effort. Any exception, including a missing file, leaves it as
			   // "". Every key makes its own remote call with a fresh master system user context.
			   // contentWARelPath and the relative file path are joined with no separator, so one
			   // of them must provide it.
			   try {
			   		// usar rawdata API para obtener el tamaño del fichero
			   		fileSize = R01MClientFactory.getRawDataAPI(R01MAuthManager.createMasterSystemUserContext())
			   									.getFileAttributes(waPath,contentWARelPath + fileContentRelPath)
			   									.getProperty("size");
			   } catch (Exception ex) {
				   // no es posible obtener el tamaño del fichero por lo que no lo ponemos
			   }
			   // Componemos la información pues
			   R01MRispDocument rispDoc = new R01MRispDocument(obj,
			    							   				   fileContentRelPath,
			    							   				   fileSize);		// file size
			   // Property keys are unique, so no entry is overwritten.
			   contentRispDocumentsInfo.put(obj,rispDoc);
		}
		return contentRispDocumentsInfo;
	}
/////////////////////////////////////////////////////////////////////////////////////////
//  DOCUMENT PATH		
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Compone el path del documento relativo al área de trabajo a partir del patrón
	 * documentWorkAreaRelative definido en la configuración del servidor de la ubicación
	 * @param typo tipología del contenido
	 * @param loc ubicación en la arquitectura 
	 * @param contentOid oid del contenido
	 * @param contentInternalName nombre interno del contenido	
	 * @param contentName nombre del contenido
	 * @param documentOid oid del documento
	 * @param documentLanguage idioma del documento
	 * @param documentInternalName nombre interno del documento
	 * @return el path del documento
	 */
	public static String getDocumentWorkAreaRelativePath(final R01MContentTypologyInfo typo,final R01MBaseLocationObject loc,
									final String contentOid,final String contentInternalName,final String contentName,
			  						final String documentOid,final String documentLanguage,final String documentInternalName) {
		// Document-level variables are filled; data-file and template variables stay null for this
		// pattern.
		return _obtainContentServerPathPattern("documentWorkAreaRelative",
							   				   typo,
							   				   loc,
							  			   	   contentOid,
							  			   	   contentInternalName,
							  			   	   contentName,
							  			   	   documentOid,
							  			   	   documentLanguage,
							  			   	   documentInternalName,
							  			   	   null,
							  			   	   null,
							  			   	   null,
							  			   	   null);
	}
	/**
	 * Compone el path del documento relativo al contenido a partir del patrón
	 * documentContentRelative definido en la configuración del servidor de la ubicación
	 * @param typo tipología del contenido
	 * @param loc ubicación en la arquitectura 
	 * @param contentOid oid del contenido
	 * @param contentInternalName nombre interno del contenido	
	 * @param contentName nombre del contenido
	 * @param documentOid oid del documento
	 * @param documentLanguage idioma del documento
	 * @param documentInternalName nombre interno del documento
	 * @return
	 */
	public static String getDocumentContentRelativePath(final R01MContentTypologyInfo typo,final R01MBaseLocationObject loc,
			  								 		 	final String contentOid,final String contentInternalName,final String contentName,
			  								 		 	final String documentOid,final String documentLanguage,final String documentInternalName) {
		// Pattern key "documentContentRelative": the result is relative to the content, not to the
		// work area.
		return _obtainContentServerPathPattern("documentContentRelative",
							   		   				typo,									// typology
							   		   				loc,									// location
							  			   	   	   	contentOid,								// contentOid
							  			   	   	   	contentInternalName,					// contentInternalName
							  			   	   	   	contentName,							// contentName
							  			   	   	   	documentOid, 							// documentOid
							  			   	   	   	documentLanguage,						// documentLanguage
							  			   	   	   	documentInternalName,					// documentInternalName
							  			   	   	   	null,									// dataFileOid
							  			   	   	   	null,									// dataFileInternalName
							  			   	   	   	null,									// dataFileName
							  			   	   	   	null);									// templateOid  
	}
	public static String getDocumentDataFolderWorkAreaRelativePath(final R01MContentTypologyInfo typo,final R01MBaseLocationObject loc,
																	final String contentOid,final String contentInternalName,final String contentName,
																	final String documentOid,final String documentLanguage,final String documentInternalName) {
		// Same variables as the document work-area path, resolved with the data-folder pattern.
		return _obtainContentServerPathPattern("documentDataFolderWorkAreaRelative",
					   			   					typo,								// typology
					   			   					loc,								// location
					  			   	   				contentOid,							// contentOid
					  			   	   				contentInternalName,				// contentInternalName
					  			   	   				contentName,						// contentName
					  			   	   				documentOid, 						// documentOid
					  			   	   				documentLanguage,					// documentLanguage
					  			   	   				documentInternalName,				// documentInternalName
					  			   	   				null,								// dataFileOid
					  			   	   				null,								// dataFileInternalName
					  			   	   				null,								// dataFileName
					  			   	   				null);								// templateOid  
	}
	public static String getDocumentStagingRelativePath(final R01MContentTypologyInfo typo,final R01MBaseLocationObject loc,
			final String contentOid,final String contentInternalName,final String contentName,
			final String documentOid,final String documentLanguage,final String documentInternalName) {
		return _obtainContentServerPathPattern("documentStagingRelative",
												typo,						// typology
												loc,						// location
												contentOid,					// contentOid
												contentInternalName,		// contentInternalName
												contentName,				// contentName
												documentOid, 				// documentOid
												documentLanguage,			// documentLanguage
												documentInternalName,		// documentInternalName
												null,						// dataFileOid
												null,						// dataFileInternalName
												null,						// dataFileName
												null);						// templateOid  
	}
	public static String getIndexableDocumentWorkAreaRelativePath(final R01MContentTypologyInfo typo,final R01MBaseLocationObject loc,
																		final String contentOid,final String contentInternalName,final String contentName,
																		final String documentOid,final String documentLanguage,final String documentInternalName) {
		// Same variables as the document work-area path, resolved with the indexable-document
		// pattern.
		return _obtainContentServerPathPattern("indexableDocumentWorkAreaRelative",
							   		   				typo,								// typology
							   		   				loc,								// location
							  			   	   	   	contentOid,							// contentOid
							  			   	   	   	contentInternalName,				// contentInternalName
							  			   	   	   	contentName,						// contentName
							  			   	   	   	documentOid, 						// documentOid
							  			   	   	   	documentLanguage,					// documentLanguage
							  			   	   	   	documentInternalName,				// documentInternalName
							  			   	   	   	null,								// dataFileOid
							  			   	   	   	null,								// dataFileInternalName
							  			   	   	   	null,								// dataFileName
							  			   	   	   	null);								// templateOid
	}
/////////////////////////////////////////////////////////////////////////////////////////
//  DATA FILES PATH		
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Compone el path del fichero de datos relativo al área de trabajo a partir del patrón
	 * dataFileWorkAreaRelative definido en la configuración del servidor de la ubicación
	 * @param typo tipología del contenido
	 * @param loc ubicación en la arquitectura 
	 * @param contentOid oid del contenido
	 * @param contentInternalName nombre interno del contenido	
	 * @param contentName nombre del contenido
	 * @param documentOid oid del documento al que pertenece el fichero
	 * @param documentLanguage idioma del documento al que pertenece el fichero
	 * @param documentInternalName nombre interno del documento al que pertenece el fichero
	 * @param dataFileOid, oid del fichero
	 * @param dataFileInternalName, nombre interno del fichero
	 * @param dataFileName, nombre del fichero humano
	 * @param templateOid, oid del template asignado al fichero
	 * @return
	 */
	public static String getDataFileWorkAreaRelativePath(final R01MContentTypologyInfo typo,final R01MBaseLocationObject loc,
									final String contentOid,final String contentInternalName,final String contentName,
									final String documentOid,final String documentLanguage,final String documentInternalName,
									final String dataFileOid,final String dataFileInternalName,final String dataFileName,
									final String templateOid) {
		// This is the only content-server path that fills every variable, template oid included.
		return _obtainContentServerPathPattern("dataFileWorkAreaRelative",
							   		   				typo,									// typology
							   		   				loc,									// location
							  			   	   	   	contentOid,								// contentOid
							  			   	   	   	contentInternalName,					// contentInternalName
							  			   	   	   	contentName,							// contentName
							  			   	   	   	documentOid, 							// documentOid
							  			   	   	   	documentLanguage,						// documentLanguage
							  			   	   	   	documentInternalName,					// documentInternalName
							  			   	   	   	dataFileOid,							// dataFileOid
							  			   	   	   	dataFileInternalName,					// dataFileInternalName
							  			   	   	   	dataFileName,							// dataFileName
							  			   	   	   	templateOid);							// templateOid  
	}
	public static String getDataFileInDocumentFolderWorkAreaRelativePath(final R01MContentTypologyInfo typo,final R01MBaseLocationObject loc,
			final String contentOid,final String contentInternalName,final String contentName,
			final String documentOid,final String documentLanguage,final String documentInternalName,
			final String dataFileOid,final String dataFileInternalName,final String dataFileName,
			final String templateOid) {
		// Same variables as the data-file work-area path, resolved with the in-document pattern.
		return _obtainContentServerPathPattern("dataFileInDocumentWorkAreaRelative",
											   typo,									// typology
											   loc,										// location
											   contentOid,								// contentOid
											   contentInternalName,						// contentInternalName
											   contentName,								// contentName
											   documentOid, 							// documentOid
											   documentLanguage,						// documentLanguage
											   documentInternalName,					// documentInternalName
											   dataFileOid,								// dataFileOid
											   dataFileInternalName,					// dataFileInternalName
											   dataFileName,							// dataFileName
											   templateOid);							// templateOid
	}
	
	/**
	 * Nombre del fichero generado relativo al documento: se sustituyen las variables de
	 * generatedFileName con los datos pasados
	 * 
	 * @param typo					tipología del contenido
	 * @param loc					ubicación en la arquitectura
	 * @param contentOid			oid del contenido
	 * @param contentInternalName	nombre interno del contenido	
	 * @param contentName			nombre del contenido
	 * @param documentOid 			oid del documento al que pertenece el fichero
	 * @param documentLanguage 		idioma del documento al que pertenece el fichero
	 * @param documentInternalName 	nombre interno del documento al que pertenece el fichero
	 * @param dataFileOid 			oid del fichero
	 * @param dataFileInternalName  nombre interno del fichero
	 * @param dataFileName 			nombre del fichero humano
	 * @param templateOid 			oid del template asignado al fichero
	 * @param presentationTemplateOid			oid de la plantilla de presentación
	 * @param presentationTemplateInstanceId	id de la instancia de la plantilla de presentación
	 * @param generatedFileName		nombre del fichero a generar (puede tener una o mas variables)
	 * @return
	 */
	public static String getGeneratedDataFileDocumentRelativePath(final R01MContentTypologyInfo typo,final R01MBaseLocationObject loc,
																	final String contentOid,final String contentInternalName,final String contentName,
																	final String documentOid,final String documentLanguage,final String documentInternalName,
																	final String dataFileOid,final String dataFileInternalName,final String dataFileName,
																	final String templateOid,
																	final String presentationTemplateOid,final String presentationTemplateInstanceId,
																	final String generatedFileName) {
		// Unlike the server-pattern resolution, these variables also carry the presentation
		// template oid and instance id. Page name, language and extension stay null.
		Properties vars = R01MVariables.composeVariableParams(null,"admin",									// azMapping
																	  loc,									// location
										  		 						  typo,									// typology
										  		 						  contentOid,							// contentOid
										  		 						  contentInternalName,					// contentInternalName 
										  		 						  contentName,							// contentName 
										  		 						  documentOid,							// documentOid
										  		 						  documentLanguage,						// documentLanguage
										  		 						  documentInternalName,					// documentInternalName
										  		 						  dataFileOid,							// dataFileOid
										  		 						  dataFileInternalName,					// dataFileInternalName
										  		 						  dataFileName,							// dataFileName
										  		 						  templateOid,							// templateOid
										  		 						  presentationTemplateOid,				// presentationTemplateOid  
										  		 						  presentationTemplateInstanceId,		// presentationTemplateInstanceId
										  		 						  null,									// pageInternalName
										  		 						  null,									// language
										  		 						  null);								// generatedFileExt
		// A null generatedFileName throws NullPointerException here.
		String effectiveGeneratedFileName = new String(generatedFileName);
		// - Sustituir variables en el fichero
		effectiveGeneratedFileName = R01MVariables.customize(effectiveGeneratedFileName,vars);		
		// The result is only the file name with its variables replaced; no directory is prefixed.
		return effectiveGeneratedFileName;
	}
	public static String getGeneratedDataFileWorkAreaRelativePath(final R01MContentTypologyInfo typo,R01MBaseLocationObject loc,
																  final String contentOid,final String contentInternalName,final String contentName,
																  final String documentOid,final String documentLanguage,final String documentInternalName,
																  final String dataFileOid,final String dataFileInternalName,final String dataFileName,
																  final String templateOid,
																  final String presentationTemplateOid,final String presentationTemplateInstanceId,
																  final String generatedFileName) {
		// The file name is resolved first. The document path below may still throw
		// IllegalArgumentException if the server pattern is missing.
		String effectiveGeneratedFileName = R01MPathHelpper.getGeneratedDataFileDocumentRelativePath(typo,
				 																					   loc,
				 																					   contentOid,contentInternalName,contentName,
				 																					   documentOid,documentLanguage,documentInternalName,
				 																					   dataFileOid,dataFileInternalName,dataFileName,
				 																					   templateOid,
				 																					   presentationTemplateOid,presentationTemplateInstanceId, 
				 																					   generatedFileName);
		String documentWorkAreaRelativePath = R01MPathHelpper.getDocumentWorkAreaRelativePath(typo,
				 																			  loc,
				 																			  contentOid,contentInternalName,contentName,
				 																			  documentOid,documentLanguage,documentInternalName);
		// Example: the document path "a/b/doc1" and the file name "doc1.html" give
		// "a/b/doc1/doc1.html". A document path that already ends in "/" would yield "//".
		return documentWorkAreaRelativePath + URL_SEPARATOR + effectiveGeneratedFileName;
	}
	/**
	 * Igual que getGeneratedDataFileDocumentRelativePath
	 * 
	 * Aquí el nombre del fichero generado se obtiene de la plantilla de presentación por defecto
	 * del template ({@link #getGeneratedDataFileDocumentRelativePath})
	 * 
	 * @param typo
	 * @param loc
	 * @param contentOid
	 * @param contentInternalName
	 * @param contentName
	 * @param documentOid
	 * @param documentLanguage
	 * @param documentInternalName
	 * @param dataFileOid
	 * @param dataFileInternalName
	 * @param dataFileName
	 * @param templateOid
	 * @return
	 */
	public static String getDefaultGeneratedDataFileDocumentRelativePath(final R01MContentTypologyInfo typo,final R01MContentLocation loc,
																	      final String contentOid,final String contentInternalName,final String contentName,
																	      final String documentOid,final String documentLanguage,final String documentInternalName,
																	      final String dataFileOid,final String dataFileInternalName,final String dataFileName,
																	      final String templateOid) {
		// - Obtener la configuración del template en typologyManagementConfig.xml
		try {
			// Errors in this method are returned as strings starting with "[error]:[" rather than
			// thrown, unlike _obtainContentServerPathPattern. Callers must test for that prefix.
			R01MContentTypeTemplateConfig templateCfg = typoMgmtAPI.getTemplateConfig(loc,
																					  typo,
																					  templateOid);
			if (templateCfg == null) {
				// The message reads the typology ids, so typo must be non-null on this branch.
				String errMsg = "NO se ha encontrado la configuración de la plantilla " + templateOid + " para el tipo " + typo.getClusterOid()+":"+typo.getFamilyOid()+":"+typo.getTypeOid() + ">> Revisa el fichero typologyManagementConfig.xml";
						
				R01FLog.to("r01m.util")
				   	   	 .severe(errMsg);
				
				return "[error]:[" + errMsg + "]";
			}
			// Obtener la configuración para la plantilla por defecto
			R01MPresentationTemplateConfig tplCfg = templateCfg.getDefaultPresentationTemplate();
			if (tplCfg == null) {
				// This branch runs only when the template has no default presentation template
				// configured.
				String errMsg = "Plantilla de presentacion " + templateCfg.getDefaultPresentationTemplate() + " NO definida en el fichero typologyManagementConfig.xml para el tipo " + typo.getClusterOid()+":"+typo.getFamilyOid()+":"+typo.getTypeOid();
				
				R01FLog.to("r01m.util")
				       .severe(errMsg);
				
				return "[error]:[" + errMsg + "]";
			}
			// The file name is the main generated file of the default presentation template. Its
			// oid and instance id also become variables.
			return getGeneratedDataFileDocumentRelativePath(typo,
					 										loc,
					 										contentOid,contentInternalName,contentName,
					 										documentOid,documentLanguage,documentInternalName,
					 										dataFileOid,dataFileInternalName,dataFileName,
					 										templateOid,
					 										tplCfg.getOid(),tplCfg.getInstanceId(),tplCfg.getMainGeneratedFile());
		} catch (R01MConfigLoadException cfgLoadEx) {
			// Configuration load failures are turned into the same "[error]:[...]" marker format.
			return "[error]:[" + cfgLoadEx.getMessage() + "]";
		}
	}
	public static String getDefaultGeneratedDataFileWorkAreaRelativePath(final R01MContentTypologyInfo typo,R01MContentLocation loc,
																		  final String contentOid,final String contentInternalName,final String contentName,
																		  final String documentOid,final String documentLanguage,final String documentInternalName,
																		  final String dataFileOid,final String dataFileInternalName,final String dataFileName,
																		  final String templateOid) {
		// When this returns an "[error]:[...]" marker, the marker is appended unchanged after the
		// document path below.
		String effectiveGeneratedFileName = R01MPathHelpper.getDefaultGeneratedDataFileDocumentRelativePath(typo,
				 																							    loc,
				 																							    contentOid,contentInternalName,contentName,
				 																							    documentOid,documentLanguage,documentInternalName,
				 																							    dataFileOid,dataFileInternalName,dataFileName,
				 																							    templateOid);
		// This call can still throw IllegalArgumentException even though the file-name step
		// reports errors as strings.
		String documentWorkAreaRelativePath = R01MPathHelpper.getDocumentWorkAreaRelativePath(typo,
				 																			  loc,
				 																			  contentOid,contentInternalName,contentName,
				 																			  documentOid,documentLanguage,documentInternalName);
		// Same join as getGeneratedDataFileWorkAreaRelativePath: document path, then "/", then
		// file name.
		return documentWorkAreaRelativePath + URL_SEPARATOR + effectiveGeneratedFileName;
	}
	public static String getIndexableDataFileWorkAreaRelativePath(final R01MContentTypologyInfo typo,final R01MBaseLocationObject loc,
			      														final String contentOid,final String contentInternalName,final String contentName,
			      														final String documentOid,final String documentLanguage,final String documentInternalName,
			      														final String dataFileOid,final String dataFileInternalName,final String dataFileName,
			      														final String templateOid) {
			// Same variables as the data-file work-area path, resolved with the indexable pattern.
			return _obtainContentServerPathPattern("indexableDataFileWorkAreaRelative",
							   		   				typo,								// typology
							   		   				loc,								// location
							  			   	   	   	contentOid,							// contentOid
							  			   	   	   	contentInternalName,				// contentInternalName
							  			   	   	   	contentName,						// contentName
							  			   	   	   	documentOid, 						// documentOid
							  			   	   	   	documentLanguage,					// documentLanguage
							  			   	   	   	documentInternalName,				// documentInternalName
							  			   	   	   	dataFileOid,						// dataFileOid
							  			   	   	   	dataFileInternalName,				// dataFileInternalName
							  			   	   	   	dataFileName,						// dataFileName
							  			   	   	   	templateOid);						// templateOid
	}
/////////////////////////////////////////////////////////////////////////////////////////
//  DOCUMENT DESCRIPTORS/METADATA PATH		
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * El path del descriptor de enlaces del documento se obtiene de
	 * contentServices/contentDirectories/contentFilesPathsAndNames/docLinkedDescriptorPath
	 * @param documentLanguage
	 * @param documentInternalName
	 * @return
	 */
	public static String getDocumentLinkedDescriptorDocumentRelativePath(final String documentLanguage,
			  													 		 final String documentInternalName) {
		// contentServices/contentDirectories/contentFilesPathsAndNames/docLinkedDescriptorPath
		Properties vars = new Properties();
				// Properties rejects null values, so a null documentLanguage or
				// documentInternalName throws NullPointerException.
				vars.put("documentLanguage",documentLanguage);	// documentLanguage
				vars.put("documentInternalName",documentInternalName);
				
		// The pattern comes from the content-manager configuration, not from a server, so it is
		// the same on every server.
		String effectiveGeneratedFileName = XMLProperties.get(R01MConstants.CONTENTMANAGER_APPCODE,
									  						  "contentServices/contentDirectories/contentFilesPathsAndNames/docLinkedDescriptorPath");
		
		// - Sustituir variables en el fichero
		effectiveGeneratedFileName = R01MVariables.customize(effectiveGeneratedFileName,vars);
		
		return effectiveGeneratedFileName;
	}
	/**
	 * El path del descriptor de galería del documento se obtiene de
	 * contentServices/contentDirectories/contentFilesPathsAndNames/docGalleryDescriptorPath
	 * @param documentLanguage
	 * @param documentInternalName
	 * @return El nombre del fichero
	 */
	public static String getDocumentGalleryDescriptorDocumentRelativePath(final String documentLanguage,
																	       final String documentInternalName) {
		Properties vars = new Properties();
				// Properties rejects null values, so a null documentLanguage or
				// documentInternalName throws NullPointerException.
				vars.put("documentLanguage",documentLanguage);
				vars.put("documentInternalName",documentInternalName);
		
		// The pattern is global configuration and does not depend on any location.
		String effectiveGeneratedFileName = XMLProperties.get(R01MConstants.CONTENTMANAGER_APPCODE,
									  						  "contentServices/contentDirectories/contentFilesPathsAndNames/docGalleryDescriptorPath");
		
		// - Sustituir variables en el fichero
		effectiveGeneratedFileName = R01MVariables.customize(effectiveGeneratedFileName,vars);
		
		return effectiveGeneratedFileName;
	}
	
	/** 
	 * El path del XML GEOCatalog se obtiene de
	 * contentServices/contentDirectories/contentFilesPathsAndNames/contGeocatalogDescriptorPath
	 * @param contentInternalName nombre interno del contenido
	 * @return
	 */
	public static String getGeoCatalogDescriptorContentRelativePath(final String contentInternalName) {
		Properties vars = new Properties();
		// Properties rejects null values, so a null contentInternalName throws
		// NullPointerException.
		vars.put("contentInternalName",contentInternalName);
		
		// The pattern is global configuration and does not depend on any location.
		String effectiveGeneratedFileName = XMLProperties.get(R01MConstants.CONTENTMANAGER_APPCODE,
				  "contentServices/contentDirectories/contentFilesPathsAndNames/contGeocatalogDescriptorPath");
		// - Sustituir variables en el fichero
		effectiveGeneratedFileName = R01MVariables.customize(effectiveGeneratedFileName,vars);
		
		return effectiveGeneratedFileName;
		
	}
	
	
/////////////////////////////////////////////////////////////////////////////////////////
//  PORTAL PATH		
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Get work area absolute directory path for given portal
	 */
	public static String getPortalAbsolutePath(final R01MBaseLocationObject locationObj,final String portalOid) {
		String portalPath = R01MPortalPathHelpper.replacePortalCodeInPath(R01MPortalPathHelpper.PORTALBASEPATH_DIR,
                                                                      	  portalOid);
		// Only one leading "/" is removed, so the location path must supply the separator.
		// Example: the location path "x/" and the directory "/p1/" give "x/p1/".
		if (portalPath.startsWith(URL_SEPARATOR)) portalPath = portalPath.substring(1);
		String portalAbsolutePath = R01MPathHelpper.getLocationPath(locationObj) + portalPath;
		return portalAbsolutePath;
	}
	/**
	 * Admin page path
	 * @param portalOid
	 * @param pageInternalName
	 * @return
	 */
	public static String getPortalAdminPageWorkAreaRelativePath(final String portalOid,final String pageInternalName) {
		// The admin pages directory is portal-scoped only. The page name is renamed for the portal
		// before the extension check.
		String pagesAdminDir = R01MPortalPathHelpper.replacePortalCodeInPath(R01MPortalPathHelpper.ADMINPAGES_DIR,
																	  	  portalOid);
		String pagesAdminFinalFileName = R01MPortalPathHelpper.renamePortalElement(portalOid,pageInternalName);
		// The check is case-sensitive. "home" becomes "home.shtml", "home.shtml" is unchanged, and
		// "HOME.SHTML" becomes "HOME.SHTML.shtml".
		if (!pagesAdminFinalFileName.endsWith(".shtml"))
			pagesAdminFinalFileName = pagesAdminFinalFileName + ".shtml";
		// The directory and the file name are joined with no separator, so the directory constant
		// must end with one.
		String pagesAdminPath = pagesAdminDir + pagesAdminFinalFileName;
		return pagesAdminPath;
	}
	/**
	 * Web page path
	 * @param portalOid
	 * @param pageInternalName
	 * @return
	 */
	public static String getPortalPageWorkAreaRelativePath(final String portalOid,final String pageInternalName) {
		String pagesPortalDir = R01MPortalPathHelpper.replacePortalCodeInPath(R01MPortalPathHelpper.PORTALPAGES_DIR,
																			  portalOid);
		String portalPageFileName = R01MPortalPathHelpper.renamePortalElement(portalOid,pageInternalName);
		// Same extension rule as the admin pages: ".shtml" is added only when that exact lowercase
		// suffix is absent.
		if (!portalPageFileName.endsWith(".shtml"))
			portalPageFileName = portalPageFileName + ".shtml";
		String pagesPortalPath = pagesPortalDir + portalPageFileName;
		return pagesPortalPath;
	}
	/**
	 * Indexable page path
	 * @param portalOid
	 * @param pageInternalName
	 * @return
	 */
	public static String getPortalIndexablePageWorkAreaRelativePath(final String portalOid,final String pageInternalName) {
		// The index directory is scoped to the page as well as the portal.
		String pagesPortalDir = R01MPortalPathHelpper.replacePortalPageCodeInPath(R01MPortalPathHelpper.INDEXES_DIR,
																	  	  portalOid,pageInternalName);
        String indexPortalPageFileNam = R01MPortalPathHelpper.renamePortalElement(portalOid,pageInternalName);
        // The ".shtml" suffix is replaced by "-idxPage.xml", so "home.shtml" and "home" both give
        // "home-idxPage.xml".
        if (indexPortalPageFileNam.endsWith(".shtml"))
        	indexPortalPageFileNam = indexPortalPageFileNam.substring(0,indexPortalPageFileNam.length() - ".shtml".length());
        indexPortalPageFileNam = indexPortalPageFileNam + "-idxPage.xml";
        String pagesPortalPath = pagesPortalDir + indexPortalPageFileNam;
        return pagesPortalPath;
	}
	/**
	 * Portal alias file path
	 * @param portalOid
	 * @return
	 */
	public static String getPortalAliasWorkAreaRelativePath(final String portalOid) {
		String dataPortalDir = R01MPortalPathHelpper.replacePortalCodeInPath(R01MPortalPathHelpper.DATA_DIR,
																			  portalOid);
		// The oid and "alias.xml" are joined with nothing between them: "web01" gives
		// "web01alias.xml" inside the data directory.
		String portalAliasFileName = portalOid + "alias.xml";
		return dataPortalDir + portalAliasFileName;
	}
	/**
	 * Redirection page path
	 * @param portalOid El oid del portal
	 * @param pageInternalName
	 * @return
	 */
	public static String getPortalInitialPageWorkAreaRelativePath(final String portalOid,final String pageInternalName) {
		String pagesPortalDir = R01MPortalPathHelpper.replacePortalCodeInPath(R01MPortalPathHelpper.PORTALBASEPATH_DIR,
																			  portalOid);
		// This is the only portal builder that inserts "/" between the directory and the file
		// name. The page name is used as given, with no renaming and no extension added.
		String pagesPortalPath = pagesPortalDir + URL_SEPARATOR + pageInternalName;
		return pagesPortalPath;
	}
	/**
	 * Web page template path
	 * @param portalOid
	 * @param templateInternalName
	 * @return
	 */
	public static String getPortalTemplateWorkAreaRelativePath(final String portalOid,final String templateInternalName) {
		String templatesDir = R01MPortalPathHelpper.replacePortalCodeInPath(R01MPortalPathHelpper.TEMPLATES_DIR,
																			  portalOid);
		String templateFinalFileName = R01MPortalPathHelpper.renamePortalElement(portalOid,templateInternalName);
		// Same case-sensitive ".shtml" rule as the portal pages.
		if (!templateFinalFileName.endsWith(".shtml"))
			templateFinalFileName = templateFinalFileName + ".shtml";
		String templatePath = templatesDir + templateFinalFileName;
		return templatePath;
	}
	/**
	 * Visual area page path
	 * @param portalOid
	 * @param avType
	 * @param avLang
	 * @param avInternalName
	 * @param generatedFileExt
	 * @return
	 */
	public static String getPortalAVWorkAreaRelativePath(final String portalOid,
																   final String avType,final String avLang,final String avInternalName,
																   final String generatedFileExt) {
		String visualAreasDir = R01MPortalPathHelpper.replacePortalCodeInPath(R01MPortalPathHelpper.VISUALAREA_DIR,
																			  portalOid);
		// The file name, extension included, comes entirely from obtainVisualAreaURL and is
		// appended directly to the directory.
		String visualAreaFinalFileName = R01MPortalPathHelpper.obtainVisualAreaURL(portalOid,
																				   avType,avLang,avInternalName, 
																				   generatedFileExt);
		String visualAreaPath = visualAreasDir + visualAreaFinalFileName;
		return visualAreaPath;
	}
	/**
	 * Visual area resource path
	 * @param portalOid
	 * @param avType
	 * @param resourceType
	 * @param resourceName
	 * @return
	 */
	public static String getPortalAVResourceWorkAreaRelativePath(final String portalOid,
																	final String avType,final String resourceType,final String resourceName) {
		String visualAreasDir = R01MPortalPathHelpper.replacePortalCodeInPath(R01MPortalPathHelpper.VISUALAREA_DIR,
																			  portalOid);
		// The resource file name comes from obtainVisualAreaResourceURL and is appended with no
		// separator.
		String visualAreaResourceFinalFileName = R01MPortalPathHelpper.obtainVisualAreaResourceURL(portalOid,
																								   avType,resourceType,resourceName);
		String visualAreaPath = visualAreasDir + visualAreaResourceFinalFileName;
		return visualAreaPath;
	}
	/**
	 * Resource path
	 * @param portalOid
	 * @param resourceType
	 * @param resourceName
	 * @return
	 */
	public static String getPortalResourceWorkAreaRelativePath(final String portalOid,int resourceType,final String resourceName) {
		// Types not listed fall back to the portal base directory. In this overload only 8, 9 and
		// 10 return null.
		String portalResourceDir = R01MPortalPathHelpper.PORTALBASEPATH_DIR; 
		if (resourceType == 2) {					// image
			portalResourceDir = R01MPortalPathHelpper.IMAGES_DIR;
		} else if (resourceType == 3) {				// script
			portalResourceDir = R01MPortalPathHelpper.SCRIPTS_DIR;
		} else if (resourceType == 4) {				// style
			portalResourceDir = R01MPortalPathHelpper.STYLES_DIR;
		} else if (resourceType == 12) {			// alias
			portalResourceDir = R01MPortalPathHelpper.ALIAS_DIR;
		} else if (resourceType == 8) {				// index
			// NO ES UN RECURSO SINO UN FICHERO DERIVADO
			return null;
		} else if (resourceType == 9 || resourceType == 10) {	// data / partial data
			// NO ES UN RECURSO SINO UN FICHERO DERIVADO
			return null;
		}  
		String portalResourcePath = R01MPortalPathHelpper.replacePortalCodeInPath(portalResourceDir,
						                                                         portalOid) + resourceName;
		return portalResourcePath;
	}
	/**
	 * Resource path
	 * @param portalOid
	 * @param pageInternalName
	 * @param resourceType
	 * @param resourceName
	 * @return
	 */
	public static String getPortalResourceWorkAreaRelativePath(final String portalOid,final String pageInternalName,int resourceType,final String resourceName) {
		// This differs from the three-argument overload. Type 8 maps to the page-scoped index
		// directory instead of null, and 12 is not mapped, so it falls back to the base directory.
		String portalResourceDir = R01MPortalPathHelpper.PORTALBASEPATH_DIR;
		if (resourceType == 2) {					// image
			portalResourceDir = R01MPortalPathHelpper.IMAGES_DIR;
		} else if (resourceType == 3) {				// script
			portalResourceDir = R01MPortalPathHelpper.SCRIPTS_DIR;
		} else if (resourceType == 4) {				// style
			portalResourceDir = R01MPortalPathHelpper.STYLES_DIR;
		} else if (resourceType == 8) {				// index
			portalResourceDir = R01MPortalPathHelpper.INDEXES_DIR;
		} else if (resourceType == 9 || resourceType == 10) {	// data / partial data
			// NO ES UN RECURSO SINO UN FICHERO DERIVADO
			return null;
		}  
		// Only index paths substitute the page name as well as the portal code.
		String portalResourcePath = (resourceType != 8)
                              	  ? R01MPortalPathHelpper.replacePortalCodeInPath(portalResourceDir,portalOid) + resourceName
                              	  : R01MPortalPathHelpper.replacePortalPageCodeInPath(portalResourceDir, 
						                                                    			  portalOid,pageInternalName) + resourceName;
		return portalResourcePath;
	}
	/**
	 * Resource path
	 * @param portalOid
	 * @param pageInternalName
	 * @param language
	 * @param resourceType
	 * @param resourceName
	 * @return
	 */
	public static String getPortalResourceWorkAreaRelativePath(final String portalOid,final String pageInternalName,final String language,final int resourceType,final String resourceName) {
		// No type returns null here. 7, 9 and 10 map to language-scoped directories, 8 to a
		// page-scoped one, and 12 falls back to the base directory.
		String portalResourceDir = R01MPortalPathHelpper.PORTALBASEPATH_DIR;
		if (resourceType == 2) {					// image
			portalResourceDir = R01MPortalPathHelpper.IMAGES_DIR;
		} else if (resourceType == 3) {				// script
			portalResourceDir = R01MPortalPathHelpper.SCRIPTS_DIR;
		} else if (resourceType == 4) {				// style
			portalResourceDir = R01MPortalPathHelpper.STYLES_DIR;
		} else if (resourceType == 8) {				// index
			portalResourceDir = R01MPortalPathHelpper.INDEXES_DIR;
		} else if (resourceType == 9) {				// data
			portalResourceDir = R01MPortalPathHelpper.HTML_DATA_DIR;
		} else if (resourceType == 10) {			// partial data
			portalResourceDir = R01MPortalPathHelpper.PARTIAL_INDEXES_DIR;
		} else if (resourceType == 7) {
			portalResourceDir = R01MPortalPathHelpper.HTML_DATA_DIR;
		}
		// There are three substitution depths: page for 8; page and language for 7, 9 and 10;
		// portal only for every other type.
		String portalResourcePath = (resourceType == 8)
								  ? R01MPortalPathHelpper.replacePortalPageCodeInPath(portalResourceDir,
						                                                          			 portalOid,pageInternalName) + resourceName
                              	  : (resourceType == 9 || 
                              	     resourceType == 10 || 
                              	     resourceType == 7) 
                              	  ? R01MPortalPathHelpper.replacePortalPageLanguageCodeInPath(portalResourceDir,
						                                                            	    		  portalOid,pageInternalName,language) + resourceName
                              	  : R01MPortalPathHelpper.replacePortalCodeInPath(portalResourceDir,
						                                                    				  portalOid) + resourceName;
		return portalResourcePath;
	}
	/**
	 * Publication filelist folder 
	 * @param portalOid
	 * @return
	 */
	public static String getPortalPublicationFilelistFolderWorkAreaRelativePath(final String portalOid) {
		// The directory is returned as is, with the portal code substituted and no file name.
		String filelistDir = R01MPortalPathHelpper.replacePortalCodeInPath(R01MPortalPathHelpper.PUBLISH_DIR,portalOid);
		return filelistDir;
	}
	/**
	 * Publication page path
	 * @param portalOid
	 * @param pageInternalName
	 * @return
	 */
	public static String getPortalPagePublicationPath(final String portalOid,final String pageInternalName) {
		String pageWARelativePath = R01MPathHelpper.getPortalPageWorkAreaRelativePath(portalOid,pageInternalName);
		// The first portalOid.length() + 6 characters of the work-area path are dropped; with a
		// 5-character oid that is 11 characters. A shorter path throws
		// StringIndexOutOfBoundsException.
		return pageWARelativePath.substring(portalOid.length() + 6,
											pageWARelativePath.length()); 
	}
	/**
	 * Publication redirection page path
	 * @param portalOid
	 * @param pageInternalName
	 * @return
	 */
	public static String getPortalInitialPublicationPath(final String portalOid,final String pageInternalName) {
		String pageWARelativePath = R01MPathHelpper.getPortalInitialPageWorkAreaRelativePath(portalOid,pageInternalName);
		// Same fixed cut of portalOid.length() + 6 characters as getPortalPagePublicationPath.
		return pageWARelativePath.substring(portalOid.length() + 6,
											pageWARelativePath.length()); 
	}
	/**
	 * Publication resource path
	 * @param portalOid
	 * @param resourceType
	 * @param resourceName
	 * @return
	 */
	public static String getPortalResourcePublicationPath(final String portalOid,final int resourceType,final String resourceName) {
		String portalResourceWARelativePath = R01MPathHelpper.getPortalResourceWorkAreaRelativePath(portalOid,resourceType,resourceName);
		// The result is null for types 8, 9 and 10, which the work-area builder rejects; every
		// other type gets the same fixed cut.
		if (portalResourceWARelativePath != null)
			return portalResourceWARelativePath.substring(portalOid.length() + 6,
														  portalResourceWARelativePath.length());
		else
			return null;
	}
	/**
	 * Publication resource path
	 * @param portalOid
	 * @param pageInternalName
	 * @param resourceType
	 * @param resourceName
	 * @return
	 */
	public static String getPortalResourcePublicationPath(final String portalOid,final String pageInternalName,int resourceType,final String resourceName) {
		String portalResourceWARelativePath = R01MPathHelpper.getPortalResourceWorkAreaRelativePath(portalOid,pageInternalName,resourceType,resourceName);
		// Here null comes only for types 9 and 10; type 8 resolves and is cut like the rest.
		if (portalResourceWARelativePath == null) return null;
		return portalResourceWARelativePath.substring(portalOid.length() + 6,
													  portalResourceWARelativePath.length()); 
	}
	/**
	 * Publication resource path
	 * @param portalOid
	 * @param pageInternalName
	 * @param language
	 * @param resourceType
	 * @param resourceName
	 * @return
	 */
	public static String getPortalResourcePublicationPath(final String portalOid,final String pageInternalName,final String language,final int resourceType,final String resourceName) {
		String portalResourceWARelativePath = R01MPathHelpper.getPortalResourceWorkAreaRelativePath(portalOid,pageInternalName,language,resourceType,resourceName);
		// Unlike the other publication paths, this one cuts at the first "/pages" and keeps that
		// segment. A path without "/pages" makes indexOf return -1 and substring throw
		// StringIndexOutOfBoundsException.
		return portalResourceWARelativePath.substring(portalResourceWARelativePath.indexOf("/pages"));
	}
	/**
	 * Publication visual area path
	 * @param portalOid
	 * @param avType
	 * @param avLang
	 * @param avInternalName
	 * @param generatedFileExt
	 * @return
	 */
	public static String getPortalAVPublicationPath(final String portalOid,
													final String avType,final String avLang,final String avInternalName,final String generatedFileExt) {
		String portalAVWARelativePath = R01MPathHelpper.getPortalAVWorkAreaRelativePath(portalOid,avType,avLang,avInternalName,generatedFileExt);
		// Same fixed cut of portalOid.length() + 6 characters.
		return portalAVWARelativePath.substring(portalOid.length() + 6,
												portalAVWARelativePath.length()); 
	}
	/**
	 * Publication visual area resource path
	 * @param portalOid
	 * @param avType
	 * @param resourceType
	 * @param resourceName
	 * @return
	 */
	public static String getPortalAVResourcePublicationPath(final String portalOid,
															final String avType,final String resourceType,final String resourceName) {
		String portalAVResourceWARelativePath = R01MPathHelpper.getPortalAVResourceWorkAreaRelativePath(portalOid,avType,resourceType,resourceName);
		// Same fixed cut of portalOid.length() + 6 characters.
		return portalAVResourceWARelativePath.substring(portalOid.length() + 6,
														portalAVResourceWARelativePath.length()); 
	}
/////////////////////////////////////////////////////////////////////////////////////////
//  UTIL
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Compone y devuelve el path en el servidor de contenidos del objeto:
	 * 		- servidor
	 * 		- repositorio
	 * 		- area
	 * 		- area de trabajo
	 * 		- contenido
	 * 		- documento
	 * 		- fichero de datos
	 * @param pathIdx	El índice del patrón de path en la configuración del servidor
	 * @param typo 	El tipo de contenido
	 * @param loc  	La ubicación del contenido
	 * @param contentOid
	 * @param contentInternalName
	 * @param contentName
	 * @param documentOid
	 * @param documentLanguage
	 * @param documentInternalName
	 * @param dataFileOid
	 * @param dataFileInternalName
	 * @param dataFileName
	 * @param templateOid 	El oid del template asignado al fichero de datos
	 * @return
	 */
	private static String _obtainContentServerPathPattern(final String pathIdx,
														  final R01MContentTypologyInfo typo,final R01MBaseLocationObject loc,
														  final String contentOid,final String contentInternalName,final String contentName,
														  final String documentOid,final String documentLanguage,final String documentInternalName,
														  final String dataFileOid,final String dataFileInternalName,final String dataFileName,
														  final String templateOid) {
		// errMsg is the single failure flag. Every branch that cannot build a path sets it, and
		// the check after the try turns it into a logged IllegalArgumentException, so no missing
		// pattern ever comes back as null.
		String errMsg = null;
		String outPath = null;
		
        try {

			// A null location or an empty server oid is reported with the same message as a server
			// whose configuration is not found.
			if (loc != null && !StringUtils.isEmptyString(loc.getServerOid())) {		
				// The server configuration is looked up twice, and both lookups must return the
				// same object for the null check to hold.
				if (storageAPI.getServerConfig(loc.getServerOid()) != null) {
					outPath = storageAPI.getServerConfig(loc.getServerOid())
				 			   			.getPath(pathIdx);
					// A server configuration without this key is treated as an error, not as an
					// empty path.
					if (outPath == null) {
						errMsg = "NO se ha definido el patrón del path " + pathIdx + " en el fichero de configuracion del servidor " + loc.getServerOid();
					} else {					
						// Template and page variables stay null, so patterns resolved here cannot
						// depend on them.
						Properties vars = R01MVariables.composeVariableParams(null, "admin", // azMapping
								loc, // location
								typo, // typology
								contentOid, // contentOid
								contentInternalName, // contentInternalName
								contentName, // contentName
								documentOid, // documentOid
								documentLanguage, // documentLanguage
								documentInternalName, // documentInternalName
								dataFileOid, // dataFileOid
								dataFileInternalName, // dataFileInternalName
								dataFileName, // dataFileName
								templateOid, // templateOid
								null, // presentationTemplateOid  
								null, // presentationTemplateInstanceId
								null, // pageInternalName
								null, // language
								null);								// generatedFileExt
						// Variables are replaced in a copy of the pattern string.
						outPath = R01MVariables.customize(new String(outPath), vars);

						// Si queda la variable de la tipología sin sustituir no se ha podido componer el path
						if (outPath.indexOf("$[typo.typeInternalName]$") > -1) {
							errMsg = "NO se puede componer el path " + pathIdx + " para el servidor " + loc.getServerOid() + ": no se ha pasado la tipología en la que se gestiona el contenido o no se encuentra su configuracion!!!!"
									+ (typo != null ? typo.composeMemoCode() : "null");
							throw new IllegalArgumentException("[error]:[" + errMsg + "]");
						}
					}
				} else {
					errMsg = "NO se puede componer el path " + pathIdx + ": no se ha pasado el servidor en el que se gestiona el contenido o no se encuentra su configuracion!!!!";
				}
			} else {
				errMsg = "NO se puede componer el path " + pathIdx + ": no se ha pasado el servidor en el que se gestiona el contenido o no se encuentra su configuracion!!!!";
			}
		} catch (R01MConfigLoadException cfgLoadEx) {
			// Configuration load failures also end as IllegalArgumentException, keeping only the
			// cause's message.
			errMsg = "Error al utilizar el API de configuracion: " + cfgLoadEx.getMessage();
		}
		
		if (errMsg != null) {
			R01FLog.to("r01m.util")
		   	   	   	  .severe(errMsg);
			// The message is wrapped as "[error]:[...]", the same format
			// getDefaultGeneratedDataFileDocumentRelativePath returns as a string.
			throw new IllegalArgumentException("[error]:[" + errMsg + "]");
		}
		
		return outPath;
	}
}
