package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.config.objects.storage.R01MWorkArea;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;

import org.junit.Test;

/**
 * Storage configuration and work-area extended info through the content-server stand-in
 */
public class R01MStorageConfigAPITest {

	@Test
	public void loadsServersDownToTheWorkArea() throws R01MConfigLoadException {
		R01MStorageConfigAPI api = R01MClientFactory.getStorageConfigAPI();
		assertTrue(api.getAllServerConfig().containsKey("server1"));
		R01MWorkArea wa = api.getWorkAreaConfig("workarea1");
		// Both lookups must return the same instance, not equal copies.
		assertSame(wa,api.getWorkAreaConfig("server1","repository1","area1","workarea1"));
		assertEquals("area1",wa.getParentObj().getOid());
		assertEquals("Area 1",api.getDataRepositoryConfigLazy("server1","repository1","es").getAreas().get("area1"));
		assertNotNull(api.getWorkAreaExtendedInfo().getWorkAreaExtInfo("server1","repository1","area1","workarea1"));
		// The single-server lookup and the full map must hold the same object.
		assertSame(api.getServerConfig("server1"),api.getAllServerConfig().get("server1"));
	}

	@Test(expected = R01MConfigLoadException.class)
	public void unknownServerFails() throws R01MConfigLoadException {
		R01MClientFactory.getStorageConfigAPI().getServerConfig("unknownServer");
	}
}
