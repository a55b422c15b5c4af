/*
 * Checks the content-manager formatters against fixed items built by the shared item(...) helper.
 * The checks cover the numbered HTML rows with Basque labels, the cut-off of a content name that
 * is too long, and the XSL transformation of content-list items with a stylesheet uploaded to the
 * portal. They also cover the "vigente" state of public information that has only an end date, and
 * the unknown state of a plan whose end date cannot be read. The XSL test mutates a single
 * preferences map step by step, so the order of its calls decides which path each call sees.
 */
package com.solmevo.r01m.searchengine.formatters.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtilsTest;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.R01MContentListSearchResultItemsXslFormatter;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typo.R01MContentListTypoInformacionPublicaFormatter;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typo.R01MContentListTypoPlanProgramaProyectoFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchResultsFormatterPreferences;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;

import java.io.ByteArrayInputStream;
import java.util.Date;
import java.util.HashMap;

import org.junit.Test;

public class R01MContentSearchResultsHtmlFormatterTest {

	@Test
	public void itemsAreListedWithTheContentManagerTexts() throws Exception {
		R01MSearchResultItem item = R01MSearchResultItemFormatterUtilsTest.item("zqcsr");
		// The item number is printed as the "1.- " prefix of the row label checked below.
		item.itemNumber = 1;
		// the titles come from the content manager's text bundle of the language
		String html = new R01MContentSearchResultsHtmlFormatter().doFormatResultItems("eu",null,new R01MSearchResultItem[]{item}).toString();
		// The check uses indexOf > 0, not >= 0, so a match at the very first character of the
		// output would fail it.
		assertTrue(html,html.indexOf("1.- <label  title='EDUKI MOTA'>noticia</label>") > 0);
		assertTrue(html,html.indexOf("title='EDUKIAREN IZENA'>\n\t\t\t\tzqcsr") > 0);
	}
	@Test
	public void aContentNameLongerThanTheRowCutsTheWholeDocumentName() throws Exception {
		R01MSearchResultItem item = R01MSearchResultItemFormatterUtilsTest.item("zqcsrlong");
		// new char[80] holds 80 NUL characters, and replace turns them into 80 'x' characters,
		// which is wider than a row.
		item.contentName = new String(new char[80]).replace('\0','x');
		String html = new R01MContentSearchResultsHtmlFormatter().doFormatResultItems("eu",null,new R01MSearchResultItem[]{item}).toString();
		// The ellipsis span is the sign that the formatter shortened the document name.
		assertTrue(html,html.indexOf("\">...</span>") > 0);
	}
	@Test
	@SuppressWarnings("unchecked")
	public void contentListItemsAreTransformedWithThePortalXSL() throws Exception {
		// This is a minimal XSLT 1.0 stylesheet that writes one li per searchResultItem holding
		// its documentName. With omit-xml-declaration the output is only the ul fragment.
		String xsl = "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
				   + "<xsl:output method='xml' omit-xml-declaration='yes' encoding='UTF-8'/>"
				   + "<xsl:template match='/'><ul><xsl:for-each select='//searchResultItem'>"
				   + "<li><xsl:value-of select='documentName'/></li></xsl:for-each></ul></xsl:template>"
				   + "</xsl:stylesheet>";
		// The template is uploaded by file name and then read back below through the path
		// "templates/zqclresults.xsl".
		R01MClientFactory.getPortalDataAPI(R01MAuthManager.createMasterSystemUserContext(),"portal1")
						 .uploadTemplate("zqclresults.xsl",new ByteArrayInputStream(xsl.getBytes("UTF-8")));
		R01MSearchResultsFormatterPreferences prefs = new R01MSearchResultsFormatterPreferences();
		// A raw HashMap is used here, which is why the method suppresses unchecked warnings.
		prefs.formatterAtributtes = new HashMap();
		R01MSearchResultItem[] items = {R01MSearchResultItemFormatterUtilsTest.item("zqclxsl")};
		// without the XSL path there is nothing to transform
		prefs.formatterAtributtes.put("portalCode","portal1");
		// With a portal code but no stylesheet path, the formatter returns the Spanish no-results
		// text instead of throwing.
		assertEquals("No se han encontrado resultados...",new R01MContentListSearchResultItemsXslFormatter().doFormatResultItems("es",prefs,items).toString());
		prefs.formatterAtributtes.put("xslPortalRelativePath","templates/zqclresults.xsl");
		// This is the same prefs object as before, now holding both attributes, so it reaches the
		// transformation path.
		String html = new R01MContentListSearchResultItemsXslFormatter().doFormatResultItems("es",prefs,items).toString();
		// The output is trimmed because the transformation may add surrounding whitespace.
		assertEquals("<ul><li>Canción zqclxsl</li></ul>",html.trim());
		// a stylesheet that does not parse: the no-results message, as when the XSL cannot be downloaded
		R01MClientFactory.getPortalDataAPI(R01MAuthManager.createMasterSystemUserContext(),"portal1")
						 .uploadTemplate("zqclbad.xsl",new ByteArrayInputStream("<xsl:stylesheet".getBytes("UTF-8")));
		prefs.formatterAtributtes.put("xslPortalRelativePath","templates/zqclbad.xsl");
		// String.valueOf turns a null return into "null", so a null result fails the assertion
		// instead of throwing a NullPointerException.
		assertEquals("No se han encontrado resultados...",String.valueOf(new R01MContentListSearchResultItemsXslFormatter().doFormatResultItems("es",prefs,items)));
	}
	@Test
	public void publicInformationWithoutBeginDateIsCurrentUntilItsEnd() throws Exception {
		R01MSearchResultItem pubInf = R01MSearchResultItemFormatterUtilsTest.item("zqpubinf");
		String pattern = DateUtils.getLanguageDateFormat("es",R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS);
		// The end date is ten days ahead: 10*24*3600*1000 = 864,000,000 ms. It is written with the
		// language's presentation pattern so the formatter can parse it back.
		pubInf.addDocumentMetaData("pubInfEndDate",DateUtils.getDateFormated(new Date(System.currentTimeMillis() + 10L*24*3600*1000),pattern));
		String html = new R01MContentListTypoInformacionPublicaFormatter().composeDocument("es",pubInf,1,false,
																							 new StringBuffer("t"),new StringBuffer(),
																							 new StringBuffer(),new StringBuffer(),
																							 new StringBuffer(),new StringBuffer()).toString();
		// With no begin date and a future end date, the very first element must carry the
		// "vigente" class.
		assertTrue(html,html.startsWith("<div class=\"r01srItemPublicInformation_vigente\">"));
	}
	@Test
	public void aProgrammeWithAnUnreadableEndDateHasAnUnknownState() throws Exception {
		R01MSearchResultItem plan = R01MSearchResultItemFormatterUtilsTest.item("zqplan");
		plan.addDocumentMetaData("subType","5255");
		// "sin fecha" cannot be parsed as a date, so the programme's state cannot be worked out.
		plan.addDocumentMetaData("projectEndDate","sin fecha");
		// The expected id is spelled exactly as the formatter returns it, with "unknow" and not
		// "unknown".
		assertEquals("Typo_plan_unknow",new R01MContentListTypoPlanProgramaProyectoFormatter().obtainTypoId("es",plan));
		String details = new R01MContentListTypoPlanProgramaProyectoFormatter().composeTypoDetails("es",plan).toString();
		// Even in the unknown state, the details still close their span and em elements.
		assertTrue(details,details.endsWith("</span></em>"));
	}
}
