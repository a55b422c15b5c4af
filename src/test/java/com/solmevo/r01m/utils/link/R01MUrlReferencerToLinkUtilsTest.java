/*
 * Converts a legacy URL reference to a link with one converter and back with the other, checking
 * which fields cross in each direction, then tries null and empty inputs on both. The first result
 * of the reference gives the link's text and URL. Its alt text becomes the title, and its
 * alias-view detail becomes the first item's "urlFriendly" data. The window strings are parsed
 * into typed window settings.
 */
package com.solmevo.r01m.utils.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.objects.link.R01MLink;
import com.solmevo.r01m.objects.urlreference.R01MUrlReference;
import com.solmevo.r01m.objects.urlreference.R01MUrlResult;
import com.solmevo.r01m.utils.searchengine.R01MSearchResultsFormatterConstants;

import org.junit.Test;

public class R01MUrlReferencerToLinkUtilsTest {

	@Test
	public void convertsLegacyReferenceToLinkAndBack() {
		R01MUrlReference ref = new R01MUrlReference();
		ref.setRefUrlType(0);
		ref.setRefTextAlt("Example");
		R01MUrlResult result = new R01MUrlResult();
		result.setRefText("Example site");
		result.setRefUrl("http://www.example.org/a");
		result.getResultDetail().put(R01MSearchResultsFormatterConstants.DOCUMENT_ALIAS_VIEW_URL, "/alias-a");
		ref.getRefResults().add(result);
		ref.getRefWindowAppearance().setRefNewWindow("true");
		ref.getRefWindowAppearance().setRefWindowWidth("640");
		ref.getRefWindowAppearance().setRefWindowTarget("w1");

		R01MLink link = R01MUrlReferencerToLinkUtils.create(ref);
		// Reference URL type 0 becomes link type code 8, and converting back gives 0 again.
		assertEquals(8, link.getType());
		assertEquals("Example site", link.getText());
		assertEquals("http://www.example.org/a", link.getUrl());
		assertEquals("Example", link.getTitle());
		assertEquals("/alias-a", link.getFirstLinkData().get("urlFriendly"));
		assertTrue(link.getWindowAppareance().isNewWindow());
		// The width string "640" is parsed to the int 640.
		assertEquals(640, link.getWindowAppareance().getWidth());
		// No alias page is set, so no page-level friendly data is added; coming back, the page
		// object's alias flag is "off".
		assertFalse(link.getData().containsKey("pageUrlFriendly"));

		R01MUrlReference back = R01MLinkToUrlReferencerUtils.create(link);
		assertEquals(0, back.getRefUrlType());
		assertEquals("Example site", back.getRefText());
		assertEquals("http://www.example.org/a", back.getRefLink());
		assertEquals("/alias-a", back.getRefResult(0).getResultDetail().get(R01MSearchResultsFormatterConstants.DOCUMENT_ALIAS_VIEW_URL));
		assertEquals("true", back.getRefWindowAppearance().getRefNewWindow());
		assertEquals("w1", back.getRefWindowAppearance().getRefWindowTarget());
		assertEquals("off", back.getPageObject().getIsAliasUrlPage());
		// The rebuilt result also gets its HTML anchor, with the window target as its target
		// attribute.
		assertTrue(back.getRefResult(0).refUrlHTML.startsWith("<a href=\"http://www.example.org/a\" target=\"w1\""));
	}

	@Test
	public void nullAndEmptyInputs() {
		// Null gives null in one direction, but in the other it gives a reference with an empty
		// result list.
		assertNull(R01MUrlReferencerToLinkUtils.create(null));
		assertTrue(R01MLinkToUrlReferencerUtils.create(null).getRefResults().isEmpty());
		// a reference with no results gives a link whose first item is empty
		R01MLink link = R01MUrlReferencerToLinkUtils.create(new R01MUrlReference());
		// A reference with no results still gives a link; its URL is the empty string, not null.
		assertEquals("", link.getUrl());
	}
}
