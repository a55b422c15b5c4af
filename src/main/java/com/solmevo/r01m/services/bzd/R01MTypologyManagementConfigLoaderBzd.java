/*
 * Declares loaders for templates config and typology management config keyed by application and
 * module ids. It also loads template resources as Properties keyed by application and template id,
 * and declares a reset.
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.config.objects.typologymanagement.R01MContentManagerTemplatesConfig;
import com.solmevo.r01m.config.objects.typologymanagement.R01MTypologyManagementConfig;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;

import java.util.Properties;

public interface R01MTypologyManagementConfigLoaderBzd {

    public R01MContentManagerTemplatesConfig loadContentManagerTemplatesConfig(String applicationId, String moduleId) throws R01MConfigLoadException;

    public R01MTypologyManagementConfig loadTypologyManagementConfig(String applicationId, String moduleId) throws R01MConfigLoadException;

    public Properties loadTemplateResources(String applicationId, String templateId) throws R01MConfigLoadException;

    public void reset();
}
