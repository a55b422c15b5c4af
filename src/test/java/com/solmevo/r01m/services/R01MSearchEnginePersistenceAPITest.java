/*
 * Stores, reloads and deletes queries and navigation guide definitions through the search engine
 * persistence API, and builds guides from them against queries. Definitions are saved either as
 * XML built by guideXML or as parsed definition objects. Two tests call reset between save and
 * load, so the loaded values must survive it. Guides over the catalogue topics are narrowed by the
 * structure catalogs a query carries; each test uses its own zq-prefixed oids.
 */
package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solmevo.r01m.config.objects.searchengine.guide.R01MSearchGuideDef;
import com.solmevo.r01m.exceptions.R01MSearchStorageException;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuide;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuideNode;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;

import org.junit.Test;

/**
 * Stored queries and navigation guides (search-engine stand-in, catalogue seed r01strtemas).
 */
public class R01MSearchEnginePersistenceAPITest {

	/** A guide over the topics of the catalogue seed, as the persistence API stores it */
	public static String guideXML(final String oid) {
		// One branch, "temas", of type structure, starting at catalogue path r01strtemas and at
		// most two levels deep. Its path in the guide is the oid plus the branch name, e.g.
		// zqGuide1/temas.
		return "<searchGuideDef oid='" + oid + "'><name><es>Temas</es></name>"
			 + "<searchGuideDefBranch name='temas' branchType='structure' startingPath='r01strtemas' maxLevels='2'/></searchGuideDef>";
	}

	@Test
	public void queriesAreSavedAndLoaded() throws Exception {
		R01MSearchEnginePersistenceAPI api = R01MClientFactory.getSearchEnginePersistenceAPI();
		R01MQueryObject qry = new R01MQueryObject();
		qry.setFullText("zqstored");
		// A new query's oid is not stored until saveQuery.
		assertFalse(api.existsQuery(qry.getQueryOid()));
		api.saveQuery(qry);
		assertTrue(api.existsQuery(qry.getQueryOid()));
		api.reset();
		assertEquals("zqstored",api.loadQuery(qry.getQueryOid()).getFullText());
		try {
			api.loadQuery("zqNoQuery");
			fail("la query no existe");
		} catch (R01MSearchStorageException ssEx) {
			// The message must contain the missing oid after its first character, since indexOf >
			// 0 rejects a match at position 0.
			assertTrue(ssEx.getMessage().indexOf("zqNoQuery") > 0);
		}
	}
	@Test
	public void guidesAreSavedLoadedAndDeleted() throws Exception {
		R01MSearchEnginePersistenceAPI api = R01MClientFactory.getSearchEnginePersistenceAPI();
		api.saveGuideDef("zqGuide1","Temas",guideXML("zqGuide1"));
		R01MSearchGuideDef def = api.loadGuideDef("zqGuide1");
		assertEquals("zqGuide1/temas",def.getStartingBranch().getPathInGuide());

		// the same definition saved as an object under another oid
		def.setOid("zqGuide2");
		// The changed object is saved under zqGuide2, while zqGuide1 keeps its stored XML.
		api.saveGuideDef("zqGuide2","Temas",def);
		api.reset();
		// The starting path given in the XML must survive saving as an object and the reset.
		assertEquals("r01strtemas",api.loadGuideDef("zqGuide2").getStartingBranch().getStartingPath());

		api.deleteGuideDef("zqGuide2");
		// A deleted guide's XML loads as null rather than an exception. The other guide's XML must
		// equal the text guideXML produces.
		assertNull(api.loadXMLGuide("zqGuide2"));
		assertEquals(guideXML("zqGuide1"),api.loadXMLGuide("zqGuide1"));
	}
	@Test
	public void aGuideWrittenOnSeveralLinesIsSaved() throws Exception {
		R01MSearchEnginePersistenceAPI api = R01MClientFactory.getSearchEnginePersistenceAPI();
		// A version attribute and a CRLF are inserted after the opening tag, and the load must
		// return the text exactly, line break included.
		String xml = guideXML("zqGuide4").replace("<searchGuideDef oid='zqGuide4'>","<searchGuideDef version='1' oid='zqGuide4'>\r\n");
		api.saveGuideDef("zqGuide4","Temas",xml);
		assertEquals(xml,api.loadXMLGuide("zqGuide4"));
	}
	@Test
	public void guideIsFilteredByTheQueryLabels() throws Exception {
		R01MSearchEnginePersistenceAPI api = R01MClientFactory.getSearchEnginePersistenceAPI();
		api.saveGuideDef("zqGuide3","Temas",guideXML("zqGuide3"));
		// With an empty query both seed topics are next elements (2); the label r01lblcultura
		// below leaves only "Cultura".
		assertEquals(2,api.getGuide("zqGuide3",new R01MQueryObject()).getCurrentNodeFutureElementsArray().length);

		R01MQueryObject qry = new R01MQueryObject();
		qry.addANDStructureCatalog("r01lblcultura");
		R01MSearchGuide guide = api.getGuide("zqGuide3",qry);
		assertEquals(1,guide.getCurrentNodeFutureElementsArray().length);
		assertEquals("Cultura",guide.getCurrentNodeFutureElementsArray()[0].getDescription("es"));
	}
	@Test
	public void typologyGuideKeepsTheWayToTheQueryTypology() throws Exception {
		// the built-in guide: the families of euskadi, then their types
		R01MQueryObject byType = new R01MQueryObject();
		byType.addContentType("noticia");
		R01MQueryObject byFamily = new R01MQueryObject();
		byFamily.addContentFamily("informacion");
		// One query names only the type noticia, the other only the family informacion. Both must
		// lead from the family node to noticia as its first next element.
		for (R01MQueryObject qry : new R01MQueryObject[] {byType,byFamily}) {
			R01MSearchGuide guide = R01MClientFactory.getSearchEnginePersistenceAPI().getGuide("r01TestGuide",qry);
			assertTrue(guide.followGuide("r01TestGuide/branchTypos/informacion"));
			assertEquals("r01TestGuide/branchTypos/informacion/noticia",guide.getCurrentNodeFutureElementsArray()[0].getPathInGuide());
		}
	}
	@Test
	public void reloadedGuidesHaveTheirBranchPaths() throws Exception {
		R01MSearchEnginePersistenceAPI api = R01MClientFactory.getSearchEnginePersistenceAPI();
		api.saveGuideDef("zqGuide4","Temas",guideXML("zqGuide4"));
		// The reload comes after the save, so the guide built for zqGuide4 includes the new
		// definition.
		api.reloadGuidesInCache();

		// the master guide composed by the reload, and the branch its nodes name
		R01MSearchGuideNode node = (R01MSearchGuideNode)api.getGuide("zqGuide4",null).getGuideNodesIndex().get("zqGuide4/temas/r01lblcultura");
		// A node's branch path names the definition it came from, and getGuideBranchDef resolves
		// it back to the structure branch.
		assertEquals("zqGuide4/temas",node.getBranchDefPath());
		assertEquals("structure",api.getGuideBranchDef(node.getBranchDefPath()).getBranchType());
	}
}
