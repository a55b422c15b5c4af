package com.solmevo.r01m.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;

import org.junit.Test;

/**
 * Typology, its management (templates) and its search-metadata storage through the content-server stand-in
 */
public class R01MTypologyConfigAPITest {

	@Test
	public void loadsClustersFamiliesTypesAndMetaData() throws R01MConfigLoadException {
		R01MTypologyConfigAPI api = R01MClientFactory.getTypologyConfigAPI();
		assertEquals(2,api.getAllClusterConfig().size());
		// The numeric id maps to the type's oid.
		assertEquals("portal_page",api.getTypeConfigFromNumericId(211).getOid());
		assertEquals("date",api.getContentTypeMetaData("euskadi","informacion","noticia","fechaNoticia").getWidget());
		// With a null cluster the metadata tema of informacion/noticia is still found.
		assertEquals("list",api.getContentTypeMetaData(null,"informacion","noticia","tema").getWidget());
		// noticia belongs to one family only.
		assertArrayEquals(new String[] {"informacion"},api.getFamiliesContainingType("noticia"));
	}

	@Test
	public void loadsTheTemplatesAndSearchStorageOfATypeInAStore() throws R01MConfigLoadException {
		R01MContentLocation loc = new R01MContentLocation("server1","repository1","area1","workarea1");
		R01MTypologyManagementConfigAPI api = R01MClientFactory.getTypologyManagementConfigAPI();
		// Template properties come back as strings, "3" here.
		assertEquals("3",api.getTemplateProperty(loc,new R01MContentTypologyInfo("euskadi","informacion","noticia"),"plantillaNoticia","maxImages"));
		assertEquals("Albistea",api.getTemplateResources("plantillaNoticia","eu").getProperty("title"));
		// The storage properties of a type are looked up by server and repository plus the full
		// typology.
		assertEquals("noticias",R01MClientFactory.getSearchMetaDataStorageConfigAPI()
												 .getTypeStorageConfig("server1","repository1","euskadi","informacion","noticia")
												 .getProperties().get("table"));
	}
}
