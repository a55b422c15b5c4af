package com.solmevo.r01m.objects.searchengine.indexer;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.exceptions.R01MIndexerModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MBaseObject;
import com.solmevo.r01m.objects.R01MPrintableInterface;
import com.solmevo.r01m.objects.R01MValidateInterface;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MDateUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import weblogic.utils.ArrayUtils;

/**
 * One indexing request, with optional publication of the result. validateObject checks that the
 * fields fit together, and debugInfo dumps them as text.
 */
public class R01MIndexDefinition
     extends R01MBaseObject
     implements R01MPrintableInterface, R01MValidateInterface,
                Serializable {
	private static final long serialVersionUID = -1054083911820762499L;
/**
 * Tipo de indexación
 */
 private int indexType;
 /**
  * El oid del objeto a indexar
  */
 private String objectOid;
 /**
  * El tipo de objeto
  */
 private int objectType;
 /**
  * Los nombres de archivo que contienen los datos de indexación
  */
 private List<String> metadataFileNames;
 /**
  * La lista de indexadores que se usarán
  */
 private List<String> indexers;
 /**
  * ¿Se deben publicar los datos indexados?
  */
 private boolean publishIndexData;
 /**
  * El tipo de publicación
  */
 private int publicationType;
 /**
  * Fecha de publicación
  */
 private Date publicationDate;
 /**
  * La lista de oids de repositorios de publicación
  */
 private List<String> repositoryOids;
 /**
  * Un String con los archivos de indexación a publicar
  */
 private String indexFilesToPublish;
 /**
  * Iteración en que se encuentra la indexación
  */
 private int iteration;
/**
 * Constructor vacio
 */
 public R01MIndexDefinition() {
  super();
  // Only this constructor defaults indexFilesToPublish to "". The other constructors store
  // whatever is passed, including null, which debugInfo prints as "null".
  this.indexFilesToPublish = "";
 }
 /**
  * Constructor con todos los datos de indexación y publicación
  * (la iteración empieza en 0)
  * @param theIndexType
  * @param theObjectOid
  * @param theObjectType
  * @param theMetadataFileNames
  * @param theIndexers
  * @param thePublishIndexData
  * @param thePublicationType
  * @param thePublicationDate
  * @param theRepositoryOids
  * @param theIndexFilesToPublish
  */
 public R01MIndexDefinition(final int theIndexType,
		 					final String theObjectOid,
		  					final int theObjectType,
		  					final List<String> theMetadataFileNames,
		  					final List<String> theIndexers,
		  					final boolean thePublishIndexData,
		  					final int thePublicationType,
		  					final Date thePublicationDate,
		  					final List<String> theRepositoryOids,
		  					final String theIndexFilesToPublish) {
	 // The lists are stored by reference, not copied. iteration starts at 0.
	 this.indexType = theIndexType;
	 this.objectOid = theObjectOid;
	 this.objectType = theObjectType;
	 this.metadataFileNames = theMetadataFileNames;
	 this.indexers = theIndexers;
	 this.publishIndexData = thePublishIndexData;
	 this.publicationType = thePublicationType;
	 this.publicationDate = thePublicationDate;
	 this.repositoryOids = theRepositoryOids;
	 this.indexFilesToPublish = theIndexFilesToPublish;
	 this.iteration = 0;
 }
 /**
  * Constructor con info de indexación, publicación e iteración
  * @param theIndexType
  * @param theObjectOid
  * @param theObjectType
  * @param theMetadataFileNames
  * @param theIndexers
  * @param thePublishIndexData
  * @param thePublicationType
  * @param thePublicationDate
  * @param theRepositoryOids
  * @param theIndexFilesToPublish
  * @param theIndexIteration
  */
 public R01MIndexDefinition(final int theIndexType,
		final String theObjectOid,
		final int theObjectType,
		final List<String> theMetadataFileNames,
		final List<String> theIndexers,
		final boolean thePublishIndexData,
		final int thePublicationType,
		final Date thePublicationDate,
		final List<String> theRepositoryOids,
		final String theIndexFilesToPublish,
		final int theIndexIteration) {
	 this.indexType = theIndexType;
	 this.objectOid = theObjectOid;
	 this.objectType = theObjectType;
	 this.metadataFileNames = theMetadataFileNames;
	 this.indexers = theIndexers;
	 this.publishIndexData = thePublishIndexData;
	 this.publicationType = thePublicationType;
	 this.publicationDate = thePublicationDate;
	 this.repositoryOids = theRepositoryOids;
	 this.indexFilesToPublish = theIndexFilesToPublish;
	 // The starting iteration is taken as given, and a negative value is not rejected.
	 this.iteration = theIndexIteration;
 }
/**
 * @return the indexType
 */
 public int getIndexType() {
	return indexType;
}
/**
 * @param theIndexType the indexType to set
 */
 public void setIndexType(int theIndexType) {
	indexType = theIndexType;
}
/**
 * @return the objectOid
 */
 public String getObjectOid() {
	return objectOid;
}
/**
 * @param theObjectOid the objectOid to set
 */
 public void setObjectOid(String theObjectOid) {
	objectOid = theObjectOid;
}
/**
 * @return the objectType
 */
 public int getObjectType() {
	return objectType;
}
/**
 * @param theObjectType the objectType to set
 */
 public void setObjectType(int theObjectType) {
	objectType = theObjectType;
}
/**
 * @return the metadataFileNames
 */
 public List<String> getMetadataFileNames() {
	return metadataFileNames;
}
/**
 * @param theMetadataFileNames the metadataFileNames to set
 */
 public void setMetadataFileNames(List<String> theMetadataFileNames) {
	this.metadataFileNames = theMetadataFileNames;
}
/**
 * @return the indexers
 */
 public List<String> getIndexers() {
	return indexers;
}
/**
 * @param theIndexers the indexers to set
 */
 public void setIndexers(List<String> theIndexers) {
	indexers = theIndexers;
}
/**
 * @return the publishIndexData
 */
 public boolean isPublishIndexData() {
	return publishIndexData;
}
/**
 * @param thePublishIndexData the publishIndexData to set
 */
 public void setPublishIndexData(boolean thePublishIndexData) {
	publishIndexData = thePublishIndexData;
}
/**
 * @return the publicationType
 */
 public int getPublicationType() {
	return publicationType;
}
/**
 * @param thePublicationType the publicationType to set
 */
 public void setPublicationType(int thePublicationType) {
	publicationType = thePublicationType;
}
/**
 * @return the publicationDate
 */
 public Date getPublicationDate() {
	return publicationDate;
}
/**
 * @param thePublicationDate the publicationDate to set
 */
 public void setPublicationDate(Date thePublicationDate) {
	publicationDate = thePublicationDate;
}
/**
 * @return the repositoryOids
 */
 public List<String> getRepositoryOids() {
	return repositoryOids;
}
/**
 * @param theRepositoryOids the repositoryOids to set
 */
 public void setRepositoryOids(List<String> theRepositoryOids) {
	repositoryOids = theRepositoryOids;
}
/**
 * @return the indexFilesToPublish
 */
 public String getIndexFilesToPublish() {
	return indexFilesToPublish;
}
/**
 * @param theIndexFilesToPublish the indexFilesToPublish to set
 */
 public void setIndexFilesToPublish(String theIndexFilesToPublish) {
	this.indexFilesToPublish = theIndexFilesToPublish;
}
/**
 * @return the iteration
 */
 public int getIteration() {
	return iteration;
}
/**
 * @param theIteration the iteration to set
 */
 public void setIteration(int theIteration) {
	iteration = theIteration;
}
/**
 * Resetea el contador 
 */
 public void resetIterations() {
	// Sets the counter back to 0 whatever its current value is.
	this.iteration = 0;	
 }
 /**
  * Incrementa el contador
  */
 public void increaseIterations() {
	// There is no upper bound: at Integer.MAX_VALUE the next call wraps the counter to
	// Integer.MIN_VALUE.
	this.iteration = this.iteration + 1;	
 }
/**
 * Validación del objeto
 */
 @Override
public final void validateObject() throws R01MIndexerModelObjectsValidatorException {
	// IndexType (0 / 1)
	if (this.indexType != 0 &&
		this.indexType != 1) {
		// Checks run in this order and the first failure throws, so an object with several bad
		// fields reports only the earliest one. indexType must be exactly 0 or 1.
		throw new R01MIndexerModelObjectsValidatorException("El tipo de indexación a realizar no se reconoce o no es válido: " + Integer.toString(this.indexType));
	}
	// ObjectOid
	if (StringUtils.isEmptyString(this.objectOid)) {
		// The message tells null apart from any other value that isEmptyString rejects.
		throw new R01MIndexerModelObjectsValidatorException("El OID del objeto a indexar es " + (this.objectOid == null ? "NULL" : "VACÍO"));	
	}
	// ObjectType (4 / 0 / 1)
	if (this.objectType != 4 &&
		this.objectType != 0 &&
		this.objectType != 1) {
		// Only 4, 0 and 1 pass, which match OBJECT_TYPE_PORTALPAGE, OBJECT_TYPE_CONTENT and
		// OBJECT_TYPE_DOCUMENT. Definitions for type 2 (datafile) or 5 (portal language page) fail
		// here.
		throw new R01MIndexerModelObjectsValidatorException("El tipo de objeto no se reconoce o no es válido: " + Integer.toString(this.objectType));
	}
	// PublicationType
	if (this.publishIndexData) {
		// - publicationType (0..3)
		if (this.publicationType != 0 &&
			this.publicationType != 1 &&
			this.publicationType != 2 &&
			this.publicationType != 3) {
			// Publication fields are checked only when publishIndexData is true. Otherwise
			// publicationType, publicationDate and repositoryOids may hold anything.
			throw new R01MIndexerModelObjectsValidatorException("El tipo de publicación no se reconoce o no es válido: " + Integer.toString(this.publicationType));
		}
		// - publicationDate: obligatoria en los tipos programados (1 / 3)
		if ((this.publicationType == 1 || this.publicationType == 3) &&
		     this.publicationDate == null) {
			// Only types 1 and 3 need a date. The date is not compared with the current time, so a
			// date in the past passes.
			throw new R01MIndexerModelObjectsValidatorException("Para el tipo de publicación " + (this.publicationType == 1 ? "PUBLICACIÓN PROGRAMADA" : "DESPUBLICACIÓN PROGRAMADA") + " la fecha de publicación pasada es NULL");
		}
		// - repositoryOids
		if (this.repositoryOids == null ||
			this.repositoryOids.isEmpty()) {
			// At least one repository oid is required. The entries themselves are not checked, so
			// a list holding a null or empty oid passes.
			throw new R01MIndexerModelObjectsValidatorException("El OID del repositorio de publicación pasado es " + (this.repositoryOids == null ? "NULL" : "VACÍO"));	
		}
	}
}
/**
 * Volcado de información
 */
@Override
public final StringBuffer debugInfo(final String prefix) {
    // 206 is only the starting capacity, and the buffer grows as the dump needs.
    StringBuffer sb = new StringBuffer(206);
    // The dump starts with CRLF. Each line begins with prefix, and field lines add a tab after it
    // so nested dumps can indent.
    sb.append("\r\n");
    sb.append(prefix); sb.append("======== R01MIndexDefinition ========\r\n");
    sb.append(prefix); sb.append("\t"); sb.append("IndexType:"); sb.append(this.getIndexType());sb.append("\r\n");
    sb.append(prefix); sb.append("\t"); sb.append("ObjectOid:"); sb.append(this.getObjectOid() == null ? "null" : this.getObjectOid()); sb.append("\r\n");
    sb.append(prefix); sb.append("\t"); sb.append("ObjectType:"); sb.append(this.getObjectType()); sb.append("\r\n");
    // An empty list is printed as "null", the same as a null list.
    sb.append(prefix); sb.append("\t"); sb.append("MetadataFileName:"); sb.append((this.getMetadataFileNames() != null && !this.getMetadataFileNames().isEmpty()) ? ArrayUtils.toString(this.getMetadataFileNames().toArray()) : "null"); sb.append("\r\n");
    sb.append(prefix); sb.append("\t"); sb.append("PublishIndexData:"); sb.append(this.isPublishIndexData()); sb.append("\r\n");
    sb.append(prefix); sb.append("\t"); sb.append("RepositoryOids:"); sb.append((this.getRepositoryOids() != null && !this.getRepositoryOids().isEmpty()) ? ArrayUtils.toString(this.getRepositoryOids().toArray()) : "null"); sb.append("\r\n");
    sb.append(prefix); sb.append("\t"); sb.append("PublicationType:"); sb.append(this.getPublicationType()); sb.append("\r\n");
    // The date is formatted with R01MDateUtils for R01MConstants.DEFAULT_LANG, not for any request
    // language.
    sb.append(prefix); sb.append("\t"); sb.append("PublicationDate:"); sb.append(this.getPublicationDate() == null ? "null" : R01MDateUtils.dateToStr(this.getPublicationDate(),R01MConstants.DEFAULT_LANG)); sb.append("\r\n");    
    sb.append(prefix); sb.append("\t"); sb.append("IndexFilesToPublish:"); sb.append(this.getIndexFilesToPublish() == null ? "null" : this.getIndexFilesToPublish()); sb.append("\r\n");
    sb.append(prefix); sb.append("\t"); sb.append("Iteration:"); sb.append(this.getIteration()); sb.append("\r\n");
    return sb;
}
}
