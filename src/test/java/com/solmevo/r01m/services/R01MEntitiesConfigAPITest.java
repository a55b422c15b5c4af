package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;

import org.junit.Test;

/**
 * Entities, linked relations and link tags through the content-server stand-in
 */
public class R01MEntitiesConfigAPITest {

	@Test
	public void loadsEntitiesRelationsAndTags() throws R01MConfigLoadException {
		R01MEntitiesConfigAPI api = R01MClientFactory.getEntitiesConfigAPI();
		assertTrue(api.getAllGroupConfig().containsKey("organismos"));
		assertEquals("ayuntamiento",api.getEntityConfigFromCatalogOid("label1").getOid());
		// the family "informacion" allows only the relation "relacionado"
		assertEquals(2,R01MClientFactory.getLinkedRelationsConfigAPI().getLinkedRelationsConfig().getRelations().size());
		assertEquals("[relacionado]",R01MClientFactory.getLinkedRelationsConfigAPI()
													 .getLinkedRelationsConfigByTypo(new R01MContentTypologyInfo("euskadi","informacion","noticia"))
													 .getRelations().keySet().toString());
		// the family "portal" allows no list of relations: it keeps them all
		assertEquals(2,R01MClientFactory.getLinkedRelationsConfigAPI()
										.getLinkedRelationsConfigByTypo(new R01MContentTypologyInfo("euskadi","portal","portal_page"))
										.getRelations().size());
		assertEquals("Dokumentua",R01MClientFactory.getLinkedTagsConfigAPI().getTagLinks("r01mt").getDescriptionTagLink("doc","eu"));
	}
}
