/*
 * Reads Properties by resource bundle base name, optionally per language, and single values by
 * key, alone or within a bundle; also exposes reset().
 */
package com.solmevo.r01m.services.bzd;

import java.util.Properties;

public interface R01MPropertiesConfigLoaderBzd {
    
    Properties getProperties(String resourceBundleBaseName);
    
    Properties getProperties(String resourceBundleBaseName, String language);
    
    String getProperty(String key);
    
    String getProperty(String resourceBundleBaseName, String key);

    void reset();

}
