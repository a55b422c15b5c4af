package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.config.objects.publisher.R01MLogicalPublicationInfo;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;

import java.util.Map;

/**
 * Publisher configuration loader service.
 * 
 * This service contains shared methods to obtain the configuration
 * of back end publication systems.
 *
 */
public interface R01MPublisherConfigLoaderBzd {

    /**
     * Loads all the back end publication systems configuration of the specified type.
     * 
     * @param backEndSystemType The back end system type.
     * @return A Map indexed by the system name of all the back end publication systems configuration.
     * @throws R01MConfigLoadException
     */
    Map<String, R01MLogicalPublicationInfo> loadSystemsConfigs(int backEndSystemType) throws R01MConfigLoadException;

    /**
     * Loads the configuration of the specified back end publication system by type and name.
     * 
     * @param backEndSystemType The back end system type.
     * @param systemName The name of the system.
     * @return The configuration of the system.
     * @throws R01MConfigLoadException
     */
    Object loadSystemConfig(int backEndSystemType, String systemName) throws R01MConfigLoadException;
    
    /**
     * Declares no checked exception, unlike the two load methods. loadSystemConfig returns Object,
     * so its callers must cast the result.
     */
    void reset();

}
