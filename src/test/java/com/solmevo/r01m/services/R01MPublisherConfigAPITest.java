package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;

import com.solmevo.r01m.exceptions.R01MConfigLoadException;

import org.junit.Test;

/**
 * Publisher systems and search sources through the content-server stand-in
 */
public class R01MPublisherConfigAPITest {

	@Test
	public void loadsPublicationTargetsAndSearchSources() throws R01MConfigLoadException {
		R01MPublisherConfigAPI api = R01MClientFactory.getPublisherConfigAPI();
		assertEquals("cms",api.getLogicalPublicationConfig("internet").getSourceSystemOid());
		assertEquals("localhost",api.getSourceSystemConfig("cms").getHost());
		// The alias pattern is compared as an exact string, so any change in how aliases are
		// joined breaks this check.
		assertEquals("(contenidos|contenidos)",api.getLogicalPublicationsAliasRegExp());
		assertEquals("server1",R01MClientFactory.getSearchEngineConfigAPI().getSearchEngineConfig()
												.getSearchSourceCfg("intranet","contents")
												.getSearchMetaDataStorageConfigLocation().getServerOid());
	}
}
