package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.solmevo.r01m.config.objects.tags.links.R01MAppTagLinks;

import org.junit.Test;

/**
 * Link tags of an application through the content-server stand-in: kept in the client cache until a reset
 */
public class R01MLinkedTagsConfigAPITest {

	@Test
	public void cachesTheTagsUntilReset() throws Exception {
		R01MLinkedTagsConfigAPI api = R01MClientFactory.getLinkedTagsConfigAPI();
		R01MAppTagLinks tags = api.getTagLinks("r01mt");
		assertEquals("Dokumentua",tags.getDescriptionTagLink("doc","eu"));
		assertSame(tags,api.getTagLinks("r01mt"));
		api.reset();
		assertNotSame(tags,api.getTagLinks("r01mt"));
	}
}
