/*
 * Checks that a metadata storage config finds a family only through the clusters it currently
 * holds. Each config comes from a helper that builds one cluster with one family. Replacing the
 * cluster map changes which families the config finds.
 */
package com.solmevo.r01m.config.objects.searchmetadatastorage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Collections;

import org.junit.Test;

public class R01MSearchMetaDataStorageConfigTest {

	@Test
	public void eachConfigFindsTheFamiliesOfItsOwnClusters() {
		R01MSearchMetaDataStorageConfig first = _config("familyA");
		R01MSearchMetaDataStorageConfig second = _config("familyB");
		assertNotNull(first.getFamilyStorageConfig("familyA"));
		assertNotNull(second.getFamilyStorageConfig("familyB"));
		assertNull(second.getFamilyStorageConfig("familyA"));

		// Swapping in another config's cluster map makes familyC findable, so the assertion
		// expects lookups to follow the map that was set last.
		second.setClustersStorageConfig(_config("familyC").getClustersStorageConfig());
		assertNotNull(second.getFamilyStorageConfig("familyC"));
	}

	private static R01MSearchMetaDataStorageConfig _config(final String familyOid) {
		R01MFamilyStorageConfig family = new R01MFamilyStorageConfig();
		family.setOid(familyOid);
		R01MClusterStorageConfig cluster = new R01MClusterStorageConfig();
		cluster.setOid("cluster1");
		// The family is keyed by its own oid, so looking it up by that oid finds it.
		cluster.setFamiliesStorageConfigs(Collections.singletonMap(familyOid,family));
		R01MSearchMetaDataStorageConfig config = new R01MSearchMetaDataStorageConfig();
		config.setClustersStorageConfig(Collections.singletonMap("cluster1",cluster));
		return config;
	}
}
