/*
 * Checks that validateHtmlTagAttributes rewrites an anchor keeping href, title and target but
 * dropping class, quoting values and escaping inner quotes. Markup with no anchor gives an empty
 * string.
 */
package com.solmevo.r01m.objects.urlreference;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class R01MHtmlLinkTest {

	@Test
	public void anchorIsReducedToTheMappedAttributes() {
		assertEquals("<A href=\"/x?a=1&amp;b=2\" title=\"say &quot;hi&quot;\" target=\"_blank\">Text</A>",
					 R01MHtmlLink.validateHtmlTagAttributes("<a class=c HREF=/x?a=1&amp;b=2 title='say \"hi\"' target=\"_blank\">Text</a>"));
		assertEquals("", R01MHtmlLink.validateHtmlTagAttributes("<span>no link</span>"));
	}
}
