/*
 * Reads portal-wide reference data (languages, events and default meta tags) through the
 * miscellaneous portal data API.
 */
package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solmevo.r01m.objects.portalmodel.R01MMetaTag;

import java.util.List;

import org.junit.Test;

public class R01MMiscellaneousPortalDataAPITest {

	@Test
	public void languagesEventsAndDefaultMetaTagsAreRead() throws Exception {
		R01MMiscellaneousPortalDataAPI api = R01MClientFactory.getMiscellaneousPortalDataAPI();
		assertFalse(api.getLanguages("es").isEmpty());
		assertFalse(api.getEvents("es").isEmpty());
		List metaTags = api.getDefaultMetaTags();
		// The robots tag is expected at index 1, so this test depends on the order of the default
		// list.
		R01MMetaTag robots = (R01MMetaTag)metaTags.get(1);
		assertEquals("robots",robots.getName());
		assertEquals("index,follow",robots.getDefaultValue());
	}
}
