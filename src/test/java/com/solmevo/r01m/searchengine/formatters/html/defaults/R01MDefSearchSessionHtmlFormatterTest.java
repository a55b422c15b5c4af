/*
 * Gets a session formatter from the instance manager, hand-builds the results of one source as
 * page 3 of 5 with 41 results, and builds a guide with one first-level node. It then renders the
 * page in the same order as the web request processor. Header and guide are formatted first and
 * stored in a shared sections map. The results are formatted next, and format assembles the whole
 * page from them and the map. The assertions check the result count, the guide element with its
 * subtotal and follow link, the item name, and the navigation bar.
 */
package com.solmevo.r01m.searchengine.formatters.html.defaults;

import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuide;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuideNode;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchNavBar;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemTypologyInfo;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSessionResults;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSourceResults;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSourceResume;
import com.solmevo.r01m.searchengine.formatters.R01MSearchSessionFormatterInstanceManager;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchSessionFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchSessionFormatterPreferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class R01MDefSearchSessionHtmlFormatterTest {

	@Test
	public void sessionIsFormattedAsHtmlSectionBySection() throws Exception {
		R01MSearchSessionFormatterPreferences prefs = new R01MSearchSessionFormatterPreferences();
		// A null class name makes the manager fall back to the session formatter named in the
		// settings, which the instanceof check below confirms is the default HTML one.
		prefs.formatterImpls.sessionFormatterClassName = null;		// the default session formatter of the settings
		prefs.formatterImpls.searchedRepositoriesFormatterClassName = R01MDefSearchedRepositoriesResumeHtmlFormatter.class.getName();
		prefs.formatterImpls.searchGuideFormatterClassName = R01MDefSearchGuideHtmlFormatter.class.getName();
		prefs.formatterImpls.searchResultItemFormatterClassName = R01MDefSearchResultItemsHtmlFormatter.class.getName();
		prefs.formatterImpls.searchResultsNavBarFormatterClassName = null;
		R01MSearchSessionFormatter formatter = new R01MSearchSessionFormatterInstanceManager().getSessionFormatter(prefs);
		assertTrue(formatter instanceof R01MDefSearchSessionHtmlFormatter);

		// page 3 of 5 of one source
		R01MSearchResultItem item = new R01MSearchResultItem();
		item.documentOid = "doc1";
		item.documentName = "Primer documento";
		item.contentTypology = new R01MSearchResultItemTypologyInfo();
		item.contentTypology.clusterOid = "euskadi";
		item.contentTypology.familyOid = "informacion";
		item.contentTypology.typeOid = "noticia";
		R01MSearchSourceResults srcResults = new R01MSearchSourceResults("src1");
		srcResults.sourceDetails = new R01MSearchSourceResume();
		srcResults.sourceDetails.sourceName = "Contenidos";
		// The source reports 41 results while holding a single item, and the session below is also
		// built with 41, which is the number the header shows.
		srcResults.numberOfResults = 41;
		srcResults.results = new R01MSearchResultItem[] {item};
		srcResults.navBar = new R01MSearchNavBar();
		// The bar marks page 3 as current. Below it come a previous entry pointing to 2, pages 1
		// to 5, and a next entry pointing to 4.
		srcResults.navBar.setCurrentPage(3);
		srcResults.navBar.addItem("prevPage",2);
		for (int pg=1; pg <= 5; pg++) srcResults.navBar.addItem("pageX",pg);
		srcResults.navBar.addItem("nextPage",4);
		R01MSearchSessionResults results = new R01MSearchSessionResults("ss1","es",41,new R01MQueryObject(),null,null);
		results.setSearchResultsBySource(Collections.singletonMap("src1",srcResults));

		// a guide on its first level, with results on one element
		R01MSearchGuideNode node = new R01MSearchGuideNode("structure","g1/temas","r01lblcultura",Collections.singletonMap("es","Cultura"));
		R01MSearchGuide guide = new R01MSearchGuide("g1",null,null);
		guide.setFirstLevelNodes(new R01MSearchGuideNode[] {node});
		// The count 7 appears as "Cultura (7)" in the rendered guide.
		node.addNodeElementState(7,false);

		// as the web request processor does: each section, then the whole page
		Map sections = new HashMap();
		sections.put("header",formatter.formatHeader("es",prefs,results.getQry(),results,sections));
		sections.put("guide",formatter.formatSearchGuide("es",prefs,guide,sections));
		String html = formatter.format("es",prefs,
									   formatter.formatSearchResults("es",prefs,results,sections,results.getQry()),
									   sections).toString();
		
		assertTrue(html.indexOf("Se han encontrado 41 resultados") > 0);
		assertTrue(html.indexOf("Cultura (7)") > 0);
		assertTrue(html.indexOf("r01kTgtGuideEl=g1/temas/r01lblcultura") > 0);
		assertTrue(html.indexOf("Primer documento") > 0);
		// the current page is not a link; the pages around it are
		assertTrue(html.indexOf("<li class=\"r01NavBarCurrent\">3</li>") > 0);
		// Inside the HTML the ampersand between link parameters is escaped as &amp;.
		assertTrue(html.indexOf("r01kSrchSrcId=src1&amp;r01kTgtPg=4") > 0);
	}
}
