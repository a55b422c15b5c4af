/*
 * Declares loading R01MServer config by server id or all at once, reloads scoped from data store
 * down to work area, and a reset.
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.config.objects.storage.R01MServer;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;

import java.util.Map;

public interface R01MStorageConfigLoaderBzd {

    public R01MServer loadServerConfig(String serverId) throws R01MConfigLoadException;

    /**
     * Returns a Map keyed by String.
     */
    public Map<String, R01MServer> loadAllServerConfig() throws R01MConfigLoadException;

    public void reloadDataStoreConfig(String serverId, String dataStoreId) throws R01MConfigLoadException;

    public void reloadAreaConfig(String serverId, String dataStoreId, String areaId) throws R01MConfigLoadException;

    /**
     * Each reload takes the ids of every enclosing level first, in the order server, data store,
     * area, work area.
     */
    public void reloadWorkAreaConfig(String serverId, String dataStoreId, String areaId, String workAreaId) throws R01MConfigLoadException;

    public void reset();
}
