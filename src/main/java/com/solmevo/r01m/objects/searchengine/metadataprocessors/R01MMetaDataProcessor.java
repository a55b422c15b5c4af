/*
 * Declares the three callbacks a metadata processor answers: one for content being indexed, one
 * for a search query and one for a search result item. Each callback receives the metadata storage
 * configuration together with the object to work on. None returns anything, so any effect comes
 * from changing that object. R01MMetaDataProcessorImpl both dispatches these calls and casts every
 * configured processor class to this type.
 */
package com.solmevo.r01m.objects.searchengine.metadataprocessors;

import com.solmevo.r01m.config.objects.searchmetadatastorage.R01MSearchMetaDataStorageConfig;
import com.solmevo.r01m.objects.searchengine.indexer.R01MIndexableContent;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;

/**
 * The dispatcher keeps one implementing instance per class name and reuses it across calls, so an
 * implementation may be called many times on different objects.
 */
public interface R01MMetaDataProcessor {
/////////////////////////////////////////////////////////////////////////////////////////
//  - R01MIndexableContent
/////////////////////////////////////////////////////////////////////////////////////////	
	public void processIndexableContentMetaData(final R01MSearchMetaDataStorageConfig searchMetadataStorage,
									            final R01MIndexableContent idxCont);
	
/////////////////////////////////////////////////////////////////////////////////////////
//  - R01MQueryObject
/////////////////////////////////////////////////////////////////////////////////////////
    public void processQueryObjectMetaData(final R01MSearchMetaDataStorageConfig searchMetadataStorage,
    						               final R01MQueryObject qry);
    
/////////////////////////////////////////////////////////////////////////////////////////
//  - R01MSearchResultItem
/////////////////////////////////////////////////////////////////////////////////////////
    public void processSearchResultItemMetaData(final R01MSearchMetaDataStorageConfig searchMetadataStorage,
    										    final R01MSearchResultItem item);	
}
