/*
 * Checks single pieces of several typology formatters for result items. The pieces are the list
 * holding the online-processing link of a contract, balanced div tags in an agreement, and the
 * link of a form with a relative URL and no typology. The last two are a plan whose end date
 * cannot be parsed and a transfer title with no name. Well-formedness is checked by counting tag
 * occurrences with a small helper.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtilsTest;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchResultsFormatterPreferences;

import org.junit.Test;

public class R01MDefSearchResultItemTypoFormattersTest {

	/**
	 * Counts matches of tag by restarting each search one character after the previous match. For
	 * example, "<ul><ul>" with "<ul>" finds matches at 0 and 4, which gives 2.
	 */
	private static int count(final String html,final String tag) {
		int n = 0;
		for (int i = html.indexOf(tag); i >= 0; i = html.indexOf(tag,i + 1)) n++;
		return n;
	}

	@Test
	public void onlineProcessingLinkIsInsideItsList() {
		R01MSearchResultItem item = R01MSearchResultItemFormatterUtilsTest.item("zqcontrato");
		// With online processing set to "Si" and a URL given, the details include the
		// online-processing link.
		item.addDocumentMetaData("prcTramitacionOnline","Si");
		item.addDocumentMetaData("prcUrlTramitacionOnline","/tramite");
		String html = new R01MDefSearchResultItemTypoContratacionFormatter().composeMetaDataDetails("es",item).toString();
		// Exactly one opening ul and one closing ul show that the link sits inside a single list
		// and does not open a second one.
		assertEquals(html,1,count(html,"<ul>"));
		assertEquals(html,1,count(html,"</ul>"));
	}

	@Test
	public void convenioClosesEveryDivItOpens() {
		R01MSearchResultItem item = R01MSearchResultItemFormatterUtilsTest.item("zqconvenio");
		R01MDefSearchResultItemTypoConvenioFormatter formatter = new R01MDefSearchResultItemTypoConvenioFormatter();
		// The test gives the formatter default preferences before composing.
		formatter.setFormatterPreferences(new R01MSearchResultsFormatterPreferences());
		String html = formatter.composeDocument("es",item,1,false,new StringBuffer("Convenio"),new StringBuffer("Objeto"),
												new StringBuffer("<em>&nbsp;</em>"),new StringBuffer(),new StringBuffer(),new StringBuffer()).toString();
		// The check compares counts of "<div" and "</div>", so every div the agreement opens must
		// also be closed.
		assertEquals(html,count(html,"<div"),count(html,"</div>"));
	}

	@Test
	public void formWithARelativeUrlAndNoTypologyLinksUnderTheDocument() {
		R01MSearchResultItem item = R01MSearchResultItemFormatterUtilsTest.item("zqform");
		item.contentTypology = null;
		// A URL without a scheme or a leading slash is relative, and with contentTypology null the
		// link has to be built from the document itself.
		item.addDocumentMetaData("serviceUrl","impreso.pdf");
		R01MDefSearchResultItemTypoFormularioFormatter formatter = new R01MDefSearchResultItemTypoFormularioFormatter();
		formatter.setFormatterPreferences(new R01MSearchResultsFormatterPreferences());
		String html = formatter.composeMetaDataDetails("es",item).toString();
		// The expected link runs through the item's own folder "/zqform/" and ends with the file
		// name.
		assertTrue(html,html.indexOf("/zqform/") > 0 && html.indexOf("/impreso.pdf'>") > 0);
	}

	@Test
	public void planWithAnUnparsableEndDateIsOfUnknownState() {
		R01MSearchResultItem item = R01MSearchResultItemFormatterUtilsTest.item("zqplan");
		item.addDocumentMetaData("subType","5255");
		// "pronto" is not a date, so the end-date comparison cannot run and the state is unknown.
		item.addDocumentMetaData("projectEndDate","pronto");
		R01MDefSearchResultItemTypoPlanProgramaProyectoFormatter formatter = new R01MDefSearchResultItemTypoPlanProgramaProyectoFormatter();
		assertEquals("Typo_plan_unknow",formatter.obtainTypoId("es",item));
		String html = formatter.composeTypoDetails("es",item).toString();
		assertTrue(html,html.endsWith("</span></em>"));
	}

	@Test
	public void transferWithoutRuleOrNameHasAnEmptyTitle() {
		R01MSearchResultItem item = R01MSearchResultItemFormatterUtilsTest.item("zqtransfer");
		item.documentName = null;
		// With no rule and a null name, the title is an empty buffer, not the text "null".
		assertEquals("",new R01MDefSearchResultItemTypoTransferenciaFormatter().composeDocumentTitleText("es",item).toString());
	}
}
