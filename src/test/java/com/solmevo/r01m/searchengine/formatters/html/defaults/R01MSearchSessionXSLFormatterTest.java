/*
 * Uploads an XSLT stylesheet to portal storage and points the session formatter's properties at it
 * through a portal code and an absolute path. It then checks that the results of one item are
 * transformed into a link list. The link prefix comes from itemUrlPrefix and reaches the
 * stylesheet through its pageContents parameter.
 */
package com.solmevo.r01m.searchengine.formatters.html.defaults;

import static org.junit.Assert.assertEquals;

import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtilsTest;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchSessionFormatterPreferences;
import com.solmevo.r01m.services.R01MClientFactory;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class R01MSearchSessionXSLFormatterTest {

	@Test
	public void resultsAreTransformedWithThePortalXSL() throws Exception {
		// the XSL is a file of the portal
		String xsl = "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
				   + "<xsl:output method='xml' omit-xml-declaration='yes' encoding='UTF-8'/><xsl:param name='pageContents'/>"
				   + "<xsl:template match='/'><ul><xsl:for-each select='//searchResultItem'>"
				   + "<li><a href='{$pageContents}{documentOid}'><xsl:value-of select='documentName'/></a></li></xsl:for-each></ul></xsl:template>"
				   + "</xsl:stylesheet>";
		R01MClientFactory.getPortalDataAPI(R01MAuthManager.createMasterSystemUserContext(),"portal1")
						 .uploadTemplate("zqresults.xsl",new ByteArrayInputStream(xsl.getBytes("UTF-8")));
		R01MSearchSessionFormatterPreferences prefs = new R01MSearchSessionFormatterPreferences();
		prefs.addFormatterProperty("portalCode","portal1");
		prefs.addFormatterProperty("xslPortalAbsolutePath","templates/zqresults.xsl");
		// This prefix is what the expected href starts with: "/es/" followed by the helper item's
		// documentOid "d_zqxsl".
		prefs.resultsFormatterPreferences.itemUrlPrefix = "/es/";

		R01MQueryObject qry = new R01MQueryObject();
		// The sections map is passed as null, so formatSearchResults is called here without the
		// header and guide that a full page would have.
		String html = new R01MSearchSessionXSLFormatter().formatSearchResults("es",prefs,
																			  R01MSearchResultItemFormatterUtilsTest.results(qry,R01MSearchResultItemFormatterUtilsTest.item("zqxsl")),
																			  null,qry).toString();
		// The output is trimmed. The expected text uses double quotes around the href because that
		// is how the transformer writes the attribute.
		assertEquals("<ul><li><a href=\"/es/d_zqxsl\">Canción zqxsl</a></li></ul>",html.trim());
	}
}
