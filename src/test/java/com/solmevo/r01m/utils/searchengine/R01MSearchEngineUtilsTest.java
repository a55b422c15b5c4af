/*
 * Round-trips a query object through its URL encoding and checks how legacy search URLs are
 * parsed. The first test fills each storage level, the typology, a metadata condition, an
 * ordering, a catalogue label, a publish repository and a presentation property. It encodes the
 * query into a URL, decodes it back and compares both through their string encoding.
 */
package com.solmevo.r01m.utils.searchengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedOrderByMetaData;

import java.net.URLDecoder;

import org.junit.Test;

public class R01MSearchEngineUtilsTest {

	@Test
	public void queryGoesToURLAndBackEqual() throws Exception {
		R01MQueryObject qry = new R01MQueryObject();
		qry.addServer("s1");
		qry.addDataRepository("s1","r1");
		qry.addArea("s1","r1","a1");
		qry.addWorkArea("s1","r1","a1","w1");
		qry.addContentCluster("euskadi");
		qry.addContentFamily("informacion");
		qry.addContentType("noticia");
		qry.addMetaData("fechaNoticia","GT","01/01/2020");
		qry.addOrderByMetaData("fechaNoticia",null,"desc");
		qry.addANDStructureCatalog("r01lblempleo");
		qry.addPublishRepository("p1");
		qry.setPresentationProperty("r01PageSize","5");

		// the URL carries the query URL-encoded; the web processor decodes the parameter before parsing it
		String url = R01MSearchEngineUtils.encodeQueryObjectInURL(qry);
		R01MQueryObject back = R01MSearchEngineUtils.decodeURLInQueryObject(URLDecoder.decode(url,"UTF-8"));

		assertNotNull(back);
		// Comparing the two string encodings checks every encoded part at once rather than field
		// by field.
		assertEquals(R01MSearchEngineUtils.encodeQueryObjectInString(qry),R01MSearchEngineUtils.encodeQueryObjectInString(back));
		// the storage levels are rebuilt from their parents' keys
		assertNotNull(back.getWorkArea("s1.r1.a1.w1"));
		// The first order-by entry keeps the metadata oid and the direction.
		R01MSearchedOrderByMetaData order = (R01MSearchedOrderByMetaData)back.getOrderBy().get(0);
		assertEquals("fechaNoticia",order.getOid());
		assertEquals("desc",order.getOrder());
	}
	@Test
	public void legacyURLKeepsItsSearchLanguage() {
		// Legacy parameters map to the new query: languageSearch=eu becomes the documentLanguage
		// metadata value, and nodeId becomes an AND catalogue label.
		R01MQueryObject qry = R01MSearchEngineUtils.obtainQueryObjectFromUrl("/buscar/?languageAplication=r01h&languageSearch=eu&nodeId=r01lblcultura");
		assertEquals("eu",qry.getMetaData("documentLanguage").getValue());
		assertNotNull(qry.getANDStructureCatalog("r01lblcultura"));
		// typesId lists the types separated by ";", so "4;2" gives two content types.
		qry = R01MSearchEngineUtils.obtainQueryObjectFromUrl("/buscar/?languageAplication=r01h&typesId=4;2");
		assertEquals(2,qry.getContentTypes().size());
	}
}
