/*
 * Builds a query with a server, repository, area, work area, family and an order-by metadata, then
 * round-trips it through loadToJson and loadFromJson. The copy is compared with the original
 * through the string encoding of R01MSearchEngineUtils.
 */
package com.solmevo.r01m.objects.searchengine.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import org.junit.Test;

public class R01MQueryObjectTest {

	@Test
	public void queryGoesToJSONAndBackWithAreasAndWorkAreas() throws Exception {
		R01MQueryObject qry = new R01MQueryObject();
		qry.addServer("s1");
		qry.addDataRepository("s1","r1","repositorio");
		qry.addArea("s1","r1","a1","area");
		qry.addWorkArea("s1","r1","a1","w1","workArea");
		qry.addContentFamily("informacion");
		qry.addOrderByMetaData("fechaNoticia","Fecha","asc");

		R01MQueryObject back = new R01MQueryObject();
		back.loadFromJson(qry.loadToJson().toString());

		assertEquals(qry.getQueryOid(),back.getQueryOid());
		assertEquals(R01MSearchEngineUtils.encodeQueryObjectInString(qry),R01MSearchEngineUtils.encodeQueryObjectInString(back));
		// each storage level comes back as its own class, with its name
		assertTrue(back.getAreas().get(0) instanceof R01MSearchedArea);
		// Storage levels are looked up by their dotted path of server, repository, area and work
		// area oids.
		assertEquals("workArea",back.getWorkArea("s1.r1.a1.w1").getName());
		assertEquals("repositorio",back.getDataRepository("s1.r1").getName());
	}
}
