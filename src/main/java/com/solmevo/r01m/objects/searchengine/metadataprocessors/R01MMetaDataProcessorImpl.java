/*
 * Routes metadata processing to the processors configured for a content's cluster, family and
 * type. Each public method pulls the three typology oids out of its argument.
 * _obtainMetaDataProcessors then looks up the matching storage configs and their processor class
 * names, and _obtainMetaDataProcessorImpl turns each name into an instance, created by reflection
 * the first time and then reused from a map owned by this object. The non-null processors are
 * called in cluster, family, type order with the same arguments. For result items a flag saying
 * whether the item is the document's generated main data file is set afterwards.
 */
package com.solmevo.r01m.objects.searchengine.metadataprocessors;

import com.solmevo.r01f.reflection.ReflectionException;
import com.solmevo.r01f.reflection.ReflectionUtils;
import com.solmevo.r01m.config.objects.searchmetadatastorage.R01MClusterStorageConfig;
import com.solmevo.r01m.config.objects.searchmetadatastorage.R01MFamilyStorageConfig;
import com.solmevo.r01m.config.objects.searchmetadatastorage.R01MSearchMetaDataStorageConfig;
import com.solmevo.r01m.config.objects.searchmetadatastorage.R01MTypeStorageConfig;
import com.solmevo.r01m.objects.searchengine.indexer.R01MIndexableContent;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedCluster;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedContentType;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedFamily;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;

import java.util.HashMap;
import java.util.Map;

public class R01MMetaDataProcessorImpl 
  implements R01MMetaDataProcessor {
/////////////////////////////////////////////////////////////////////////////////////////
//	INSTANCE VARIABLES
/////////////////////////////////////////////////////////////////////////////////////////
	private Map _metadataProcessorImplsCacheClassNameIndexed = null;
	
/////////////////////////////////////////////////////////////////////////////////////////
//	METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void processIndexableContentMetaData(final R01MSearchMetaDataStorageConfig searchMetadataStorage,
												final R01MIndexableContent idxCont) {
		// Content without a typology is left untouched, and no processor is looked up for it.
		if (idxCont != null 
		 && idxCont.getTypo() != null) {
			
			// A missing cluster, family or type gives a null oid. The lookup then skips that level
			// and leaves its slot in the processor array null.
			String clusterOid = idxCont.getTypo().getCluster() != null ? idxCont.getTypo().getCluster().getOid() : null;
			String familyOid = idxCont.getTypo().getFamily() != null ? idxCont.getTypo().getFamily().getOid() : null;
			String typeOid = idxCont.getTypo().getType() != null ? idxCont.getTypo().getType().getOid() : null;
			
			// Obtener el metaDataProcessor
			R01MMetaDataProcessor[] mdProcessors = _obtainMetaDataProcessors(searchMetadataStorage,
																		  	 clusterOid,familyOid,typeOid);
			
			// Ejecutar los metaDataProcessors
			if (mdProcessors != null) {
				// The array always has three slots in cluster, family, type order. Empty slots are
				// skipped, so content with only a type processor configured runs just that one.
				for (int i=0 ; i < mdProcessors.length ; i++) {
					if (mdProcessors[i] != null) mdProcessors[i].processIndexableContentMetaData(searchMetadataStorage,idxCont);
				} // for
			}
		} // if
	}
@Override
    public void processQueryObjectMetaData(final R01MSearchMetaDataStorageConfig searchMetadataStorage,
    						               final R01MQueryObject qry) {
	// A query is dispatched only when it has both a content families list and metadata. A query
	// with clusters or types but a null families list is not processed at all.
	if (qry != null 
	 && qry.getContentFamilies() != null
	 && qry.getMetaData() != null ) {
					
			// Only the first element of each list counts: a query over clusters c1 and c2 resolves
			// processors from c1 alone, and those processors still receive the whole query. The
			// casts rely on the lists holding these searched types.
			String clusterOid = (qry.getContentClusters() != null && !qry.getContentClusters().isEmpty()) ? ((R01MSearchedCluster) qry.getContentClusters().get(0)).getOid() : null;
			String familyOid = (qry.getContentFamilies() != null && !qry.getContentFamilies().isEmpty()) ? ((R01MSearchedFamily) qry.getContentFamilies().get(0)).getOid() : null;
			String typeOid = (qry.getContentTypes() != null && !qry.getContentTypes().isEmpty()) ? ((R01MSearchedContentType) qry.getContentTypes().get(0)).getOid() : null;
			// Obtener el metaDataProcessor
			R01MMetaDataProcessor[] mdProcessors = _obtainMetaDataProcessors(searchMetadataStorage,
																			 clusterOid,familyOid,typeOid);
			
			if (mdProcessors != null) {
				for (int i=0 ; i < mdProcessors.length ; i++) {
					if (mdProcessors[i] != null) mdProcessors[i].processQueryObjectMetaData(searchMetadataStorage,qry);
				} // for
			}
		} // if
    }
	@Override
    public void processSearchResultItemMetaData(final R01MSearchMetaDataStorageConfig searchMetadataStorage,
    										    final R01MSearchResultItem item) {
		// Items without a content typology get neither processing nor the main-file flag, which
		// keeps whatever value it had.
		if (item != null 
		&& item.getContentTypology() != null) {
			
			String clusterOid = (item.getContentTypology().getClusterOid() != null) ? item.getContentTypology().getClusterOid() : null;
			String familyOid = (item.getContentTypology().getFamilyOid() != null) ? item.getContentTypology().getFamilyOid() : null;
			String typeOid = (item.getContentTypology().getTypeOid() != null) ? item.getContentTypology().getTypeOid() : null;
			
			// Obtener el metaDataProcessor
			R01MMetaDataProcessor[] mdProcessors = _obtainMetaDataProcessors(searchMetadataStorage,
																			  	 clusterOid,familyOid,typeOid);
			// Ejecutar los metaDataProcessors
			if (mdProcessors != null) {
				for (int i=0 ; i < mdProcessors.length ; i++) {
					if (mdProcessors[i] != null) mdProcessors[i].processSearchResultItemMetaData(searchMetadataStorage,item);
				} // for
			}
			
			// Determinar si el SearchResultItem es el principal  
			boolean isMainDataFile = _isSearchResultItemTheMainDataFile(item);
			// The flag is set after the processors run, so path changes they make on the item
			// count in the decision. It is overwritten on each call, with false when the needed
			// paths are missing.
			item.setDocumentMainDataFile(isMainDataFile);
			
		} // if
	}
/////////////////////////////////////////////////////////////////////////////////////////
//	HELPER METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	private R01MMetaDataProcessor[] _obtainMetaDataProcessors(final R01MSearchMetaDataStorageConfig searchMetadataStorage,
			  												final String clusterOid,
			  												final String familyOid,
			  												final String typeOid) {
		// Family and type configs are looked up with their parent oids, and those parents are
		// passed even when null; for example, a type oid with no cluster oid still calls
		// getTypeStorageConfig(null, familyOid, typeOid).
		R01MClusterStorageConfig clusterStorageCfg = null;
		R01MFamilyStorageConfig familyStorageCfg = null;
		R01MTypeStorageConfig typeStorageCfg = null;
		
		// searchMetadataStorage is dereferenced only when an oid is present. A null config
		// therefore passes only for content with no typology oids at all.
		if (clusterOid != null) clusterStorageCfg = searchMetadataStorage.getClusterStorageCfg(clusterOid);
		if (familyOid != null) familyStorageCfg = searchMetadataStorage.getFamilyStorageConfig(clusterOid,familyOid);
		if (typeOid != null) typeStorageCfg = searchMetadataStorage.getTypeStorageConfig(clusterOid,familyOid,typeOid);

		String clusterMetaDataProcessorClassName = clusterStorageCfg != null ? clusterStorageCfg.getMetaDataProcessorClassImpl() : null;
		String familyMetaDataProcessorClassName = familyStorageCfg != null ? familyStorageCfg.getMetaDataProcessorClassImpl() : null;
		String typeMetaDataProcessorClassName = typeStorageCfg != null ? typeStorageCfg.getMetaDataProcessorClassImpl() : null;

		// Each name resolves through the cache. If the same class is named at two levels, the same
		// instance appears twice and runs twice on the same object.
		R01MMetaDataProcessor clusterMetaDataProcessorImpl = clusterMetaDataProcessorClassName != null ? _obtainMetaDataProcessorImpl(clusterMetaDataProcessorClassName) : null;
		R01MMetaDataProcessor familyMetaDataProcessorImpl = familyMetaDataProcessorClassName != null ? _obtainMetaDataProcessorImpl(familyMetaDataProcessorClassName) : null;
		R01MMetaDataProcessor typeMetaDataProcessorImpl = typeMetaDataProcessorClassName != null ? _obtainMetaDataProcessorImpl(typeMetaDataProcessorClassName) : null;
		
		return new R01MMetaDataProcessor[] { clusterMetaDataProcessorImpl,familyMetaDataProcessorImpl,typeMetaDataProcessorImpl };
	}
	/**
	 * Returns the cached instance for the name, or creates and caches one. On a
	 * ReflectionException the stack trace goes to standard output and null is returned, so that
	 * level is skipped and, since nothing was cached, creation is tried again on the next call. A
	 * class that does not implement R01MMetaDataProcessor makes the cast throw ClassCastException,
	 * which is not caught here.
	 */
	private R01MMetaDataProcessor _obtainMetaDataProcessorImpl(final String processorClassName) {
		// Crear una instancia del metaDataProcessor
		R01MMetaDataProcessor mdProcessorImpl = _metadataProcessorImplsCacheClassNameIndexed != null ? (R01MMetaDataProcessor)_metadataProcessorImplsCacheClassNameIndexed.get(processorClassName) : null;
		try {
			if (mdProcessorImpl == null) {
				mdProcessorImpl = (R01MMetaDataProcessor)ReflectionUtils.getObjectInstance(processorClassName);
				if (mdProcessorImpl != null) {
					// The map is created on the first successful instantiation, and entries are
					// never removed, so each class name is instantiated at most once per
					// dispatcher after success.
					if (_metadataProcessorImplsCacheClassNameIndexed == null) _metadataProcessorImplsCacheClassNameIndexed = new HashMap();
					_metadataProcessorImplsCacheClassNameIndexed.put(processorClassName,mdProcessorImpl);
				} 
			}
		} catch (ReflectionException refEx) {
			refEx.printStackTrace(System.out);
		} // try-catch
		return mdProcessorImpl;
	}
	
	/**
	 * Método para determinar si el SearchResultItem es el fichero principal del documento
	 */
	private boolean _isSearchResultItemTheMainDataFile(final R01MSearchResultItem item) {
		boolean isMainDataFileDefGenerated = false;
		
		// Building the comparison needs three things: the document's work-area path, the default
		// generated main file's path relative to the document, and at least one of the item's file
		// paths.
		if(item.documentWorkAreaRelativePath != null 
				&& item.documentMainDataFileDefaultGeneratedFileDocumentRelativePath != null
				&& (item.realFileWorkAreaRelativePath != null || item.fileWorkAreaRelativePath != null)) {
			// Ruta del fichero principal generado
			String mainDataFileGeneratedWAPath = item.documentWorkAreaRelativePath + "/" + item.documentMainDataFileDefaultGeneratedFileDocumentRelativePath;
			// Ruta del fichero resultado
			String itemFileWAPath= item.realFileWorkAreaRelativePath != null ? item.realFileWorkAreaRelativePath :  item.fileWorkAreaRelativePath; 

			// contempla si lo que añadimos en el descriptor ya incluye la barra inicial o no
			if(mainDataFileGeneratedWAPath.charAt(0) == '/') mainDataFileGeneratedWAPath = mainDataFileGeneratedWAPath.substring(1);
			// Only one leading slash is dropped from each side. The item path may be empty, hence
			// the length guard. The built path always contains a slash, so it is never empty.
			if(!itemFileWAPath.isEmpty() && itemFileWAPath.charAt(0) == '/') itemFileWAPath = itemFileWAPath.substring(1);
			
			// The match is exact and case-sensitive. Example: document path "/wa/doc1" plus
			// "main.html" gives "/wa/doc1/main.html", trimmed to "wa/doc1/main.html"; an item
			// whose real path is "/wa/doc1/main.html" trims to the same string and is flagged
			// true. The real path is used in preference to fileWorkAreaRelativePath whenever both
			// are set.
			if(mainDataFileGeneratedWAPath.equals(itemFileWAPath)) {
				isMainDataFileDefGenerated = true;
			} else {
				isMainDataFileDefGenerated = false;
			}
		}
		
		return isMainDataFileDefGenerated;
	}
}
