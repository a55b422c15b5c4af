/*
 * Sets up an initialized session with one source whose pager holds 95 elements, and checks the
 * navigation bar that goToPage builds for page 5.
 */
package com.solmevo.r01m.objects.searchengine.session;

import static org.junit.Assert.assertEquals;

import com.solmevo.r01f.util.Pager;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchNavBar;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSourceInitResult;
import com.solmevo.r01m.objects.searchengine.results.R01MSessionSearchInitResult;

import java.util.Iterator;

import org.junit.Test;

public class R01MSearchSessionTest {

	@Test
	public void navBarOfAPageInTheMiddleOfTheResults() throws Exception {
		// a source with 95 results: 10 pages of 10, in blocks of 3 pages
		Pager pager = new Pager();
		pager.setPageSize(10);
		pager.setBlockSize(3);
		for (int i=0; i < 95; i++) pager.addPageElement("doc" + i);
		R01MSessionSearchInitResult initResult = new R01MSessionSearchInitResult();
		initResult.getSourcesInitResults().put("src1",new R01MSearchSourceInitResult("src1",pager,null,null));
		
		R01MSearchSession session = new R01MSearchSession();
		session.setEffectiveQuery(new R01MQueryObject());
		session.setSessionSearchInitResult(initResult);
		session.setInitialized(true);
		session.setCacheResults(false);
		
		R01MSearchNavBar navBar = session.goToPage("src1",5).getNavBar();
		assertEquals(5,navBar.getCurrentPage());
		assertEquals(10,navBar.getTotalNumberOfPages());
		// Page 5 of size 10 covers elements (5-1)*10+1 = 41 to 5*10 = 50, and 95 elements make
		// ceil(95/10) = 10 pages.
		assertEquals(41,navBar.getCurrentPageFirstElementNumber());
		assertEquals(50,navBar.getCurrentPageLastElementNumber());
		StringBuffer items = new StringBuffer();
		for (Iterator it = navBar.getItems().iterator(); it.hasNext(); ) {
			R01MSearchNavBar.R01MSearchNavBarItem item = (R01MSearchNavBar.R01MSearchNavBarItem)it.next();
			items.append(item.getItemType()).append(':').append(item.getTargetPageNumber()).append(' ');
		}
		// With blocks of 3, page 5 lies in the block 4 to 6. The previous block therefore leads to
		// page 3 and the next to page 7, while previous and next page are 4 and 6.
		assertEquals("firstPage:1 previousBlock:3 prevPage:4 pageX:4 pageX:5 pageX:6 nextPage:6 nextBlock:7 lastPage:10 ",items.toString());
	}
}
