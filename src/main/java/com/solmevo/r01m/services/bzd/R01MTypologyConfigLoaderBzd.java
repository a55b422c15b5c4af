/*
 * Declares loading one R01MContentCluster by cluster id, listing the cluster oids as a String
 * array, and a reset.
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.config.objects.typology.R01MContentCluster;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;

public interface R01MTypologyConfigLoaderBzd {

    public R01MContentCluster loadClusterConfig(String clusterId) throws R01MConfigLoadException;

    public String[] loadClustersOids() throws R01MConfigLoadException;

    public void reset();
}
