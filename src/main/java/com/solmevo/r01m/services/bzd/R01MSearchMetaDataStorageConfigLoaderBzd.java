/*
 * Declares lookups of search metadata storage config keyed by application and module ids. The
 * type-level lookup narrows further by cluster, task and type ids, and the family-level lookup by
 * cluster and type ids.
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.config.objects.searchmetadatastorage.R01MFamilyStorageConfig;
import com.solmevo.r01m.config.objects.searchmetadatastorage.R01MSearchMetaDataStorageConfig;
import com.solmevo.r01m.config.objects.searchmetadatastorage.R01MTypeStorageConfig;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;

public interface R01MSearchMetaDataStorageConfigLoaderBzd {

    public R01MSearchMetaDataStorageConfig loadSearchMetaDataStorageConfig(String applicationId, String moduleId) throws R01MConfigLoadException;

    public R01MTypeStorageConfig getTypeStorageConfig(String applicationId, String moduleId, String clusterId, String taskId, String typeId) throws R01MConfigLoadException;

    /**
     * Same key as getTypeStorageConfig but without taskId.
     */
    public R01MFamilyStorageConfig getFamilyStorageConfig(String applicationId, String moduleId, String clusterId, String typeId) throws R01MConfigLoadException;

    public void reset();
}
