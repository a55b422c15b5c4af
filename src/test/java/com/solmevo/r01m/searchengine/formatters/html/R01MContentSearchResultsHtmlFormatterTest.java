package com.solmevo.r01m.searchengine.formatters.html;

import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtilsTest;

import org.junit.Test;

public class R01MContentSearchResultsHtmlFormatterTest {

	@Test
	public void itemsAreListedWithTheContentManagerTexts() throws Exception {
		R01MSearchResultItem item = R01MSearchResultItemFormatterUtilsTest.item("zqcsr");
		item.itemNumber = 1;
		// the titles come from the content manager's text bundle of the language
		String html = new R01MContentSearchResultsHtmlFormatter().doFormatResultItems("eu",null,new R01MSearchResultItem[]{item}).toString();
		assertTrue(html,html.indexOf("1.- <label  title='EDUKI MOTA'>noticia</label>") > 0);
		assertTrue(html,html.indexOf("title='EDUKIAREN IZENA'>\n\t\t\t\tzqcsr") > 0);
	}
	@Test
	public void aContentNameLongerThanTheRowCutsTheWholeDocumentName() throws Exception {
		R01MSearchResultItem item = R01MSearchResultItemFormatterUtilsTest.item("zqcsrlong");
		item.contentName = new String(new char[80]).replace('\0','x');
		String html = new R01MContentSearchResultsHtmlFormatter().doFormatResultItems("eu",null,new R01MSearchResultItem[]{item}).toString();
		assertTrue(html,html.indexOf("\">...</span>") > 0);
	}
}
