/*
 * Loads one object from each configuration API twice and requires the very same instances. It then
 * sets a newer load time stamp through the timing API, waits past the check period and requires a
 * new instance from every API. _load fixes the array order, so index i names the same API in each
 * comparison.
 */
package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * The configuration caches keep what they loaded until the server reports a newer load (checked every checkTSperiod ms)
 */
public class R01MConfigLoadersTimingAPITest {

	@Test
	public void cachesReloadAfterANewerLoadTimeStamp() throws Exception {
		Object[] before = _load();
		Object[] cached = _load();
		for (int i = 0; i < before.length; i++) assertSame("api " + i,before[i],cached[i]);

		// The current time is newer than any earlier load stamp, so every cache must see a reload.
		long newTS = System.currentTimeMillis();
		R01MClientFactory.getConfigLoadersTimingAPI().setLoadTimeStamp(newTS);
		assertEquals(newTS,R01MClientFactory.getConfigLoadersTimingAPI().getLoadTimeStamp());
		// The wait must exceed the configured check period; a shorter one could find the cached
		// objects still current.
		Thread.sleep(1100);		// checkTSperiod in r01mt.properties.xml

		Object[] after = _load();
		for (int i = 0; i < before.length; i++) assertNotSame("api " + i,before[i],after[i]);
	}

	private static Object[] _load() throws Exception {
		return new Object[] {R01MClientFactory.getStorageConfigAPI().getServerConfig("server1"),
							 R01MClientFactory.getWorkAreaExtendedInfoAPI().getWorkAreaExtendedInfo(),
							 R01MClientFactory.getTypologyConfigAPI().getClusterConfig("euskadi"),
							 R01MClientFactory.getTypologyConfigAPI().getFamilyConfig("portal"),
							 R01MClientFactory.getTypologyManagementConfigAPI().getTypologyManagementConfig("server1","repository1"),
							 R01MClientFactory.getSearchMetaDataStorageConfigAPI().getSearchMetaDataStorageConfig("server1","repository1"),
							 R01MClientFactory.getSearchEngineConfigAPI().getSearchEngineConfig(),
							 R01MClientFactory.getEntitiesConfigAPI().getGroupConfig("organismos"),
							 R01MClientFactory.getLinkedRelationsConfigAPI().getLinkedRelationsConfig(),
							 R01MClientFactory.getLinkedTagsConfigAPI().getTagLinks("r01mt"),
							 R01MClientFactory.getPortalConfigAPI().loadPortal("portal1")};
	}
}
