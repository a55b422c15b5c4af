/*
 * Exercises the link helper: building a link from a bare URL or a page path, composing its HTML
 * anchor and URL, picking an item by position, filling the HTML of content-list items, building
 * friendly search URLs and writing the new-window script. Links come either from
 * convertURLToURLReference or are built by hand with a numeric type code. They are then passed to
 * the compose methods, whose strings are matched by prefix, suffix or content.
 */
package com.solmevo.r01m.utils.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.objects.link.R01MLink;
import com.solmevo.r01m.objects.link.R01MLinkItem;
import com.solmevo.r01m.objects.link.R01MPresentationPage;

import java.util.HashMap;

import org.junit.Test;

public class R01MLinkUtilsTest {

	@Test
	public void buildsLinkFromBareUrlAndComposesHtmlAndUrl() {
		R01MLink link = R01MLinkUtils.convertURLToURLReference("http://www.example.org/a/b");
		// A full URL with a protocol gives type code 8 and keeps the URL exactly as given.
		assertEquals(8, link.getType());
		assertEquals("http://www.example.org/a/b", link.getUrl());

		String html = R01MLinkUtils.composeHTML(link);
		assertTrue(html, html.startsWith("<a href=\"http://www.example.org/a/b\""));
		assertTrue(html, html.endsWith("</a>"));
		assertEquals("http://www.example.org/a/b", R01MLinkUtils.composeURL(link));
	}

	@Test
	public void externalUrlWithoutProtocolGetsHttp() {
		R01MLink link = R01MLinkUtils.convertURLToURLReference("mail.example.org/x/y");
		assertTrue(R01MLinkUtils.composeHTML(link).startsWith("<a href=\"http://mail.example.org/x/y\""));
	}

	@Test
	public void composesTheItemAtTheGivenPosition() {
		R01MLink link = R01MLinkUtils.convertURLToURLReference("/a-b/es/one");
		// Friendly URLs are turned off, and a second item is added so that positions 0 and 1 both
		// exist.
		link.setUrlFriendly(false);
		link.getLinkItems().add(new R01MLinkItem("two", "/two", "", "", null));
		assertEquals("/two", R01MLinkUtils.composeURL(link, 1));
		assertTrue(R01MLinkUtils.composeHTML(link, 1).contains(">two</a>"));
		// a position past the end falls back to the first item
		assertTrue(R01MLinkUtils.composeHTML(link, 2).startsWith("<a href=\"/a-b/es/one\""));
		// A link with no items composes to "#", even at position 0.
		assertEquals("#", R01MLinkUtils.composeURL(new R01MLink(), 0));
	}

	@Test
	public void contentListItemsGetTheirHtmlAsText() {
		R01MLink list = new R01MLink();
		// Type code 4 with two items. composeHtmlLinks stores an anchor for each item, read back
		// by index with getHtml(i) and for the first item with getHtml().
		list.setType(4);
		list.getLinkItems().add(new R01MLinkItem("one &lt;b&gt;", "/one.html", "", "", new HashMap()));
		list.getLinkItems().add(new R01MLinkItem("two", "/two.html", "", "", new HashMap()));
		R01MLinkUtils.composeHtmlLinks(list);
		assertTrue(list.getHtml(1), list.getHtml(1).contains(">two</a>"));
		// the stored HTML of a content list is not escaped, so it is not unescaped either
		assertTrue(list.getHtml(), list.getHtml().contains("one &lt;b&gt;</a>"));
	}

	@Test
	public void friendlySearchLinksPutTheQueryMarkBeforeTheQuery() {
		R01MLink link = new R01MLink();
		// Type code 3 with a presentation page and a "query" data entry. The URL is portal and
		// page joined by a dash, then the language, then "?r01kQry=" and the query: "p", "pg",
		// "eu" and "abc" give /p-pg/eu?r01kQry=abc.
		link.setType(3);
		link.setPresentationPage(new R01MPresentationPage("p", "pg", "o1", "eu"));
		link.getData().put("query", "abc");
		link.getLinkItems().add(new R01MLinkItem("Search", "abc", "", "", new HashMap()));
		assertEquals("/p-pg/eu?r01kQry=abc", R01MLinkUtils.composeURL(link));
		// setLinksURL stores the same composed URL on the link itself.
		R01MLinkUtils.setLinksURL(link);
		assertEquals("/p-pg/eu?r01kQry=abc", link.getUrl());
	}

	@Test
	public void newWindowScriptIsKeptBesideOtherScriptEvents() {
		R01MLink link = R01MLinkUtils.convertURLToURLReference("http://www.example.org/a");
		link.getWindowAppareance().setNewWindow(true);
		link.getWindowAppareance().setPredefType(2);
		// A second script event is present; the onclick window.open for the new window must still
		// appear in the anchor.
		link.getJs().put("onmouseover", "track();");
		String html = R01MLinkUtils.composeHTML(link);
		assertTrue(html, html.contains("onclick=\"window.open('http://www.example.org/a'"));
	}

	@Test
	public void pageLinksComposeToThePage() {
		// The same page path gives the same URL whether it is built from the path or parsed from
		// an anchor.
		assertEquals("/web01-x/eu", R01MLinkUtils.composeURL(R01MLinkUtils.convertURLToURLReference("/web01-x/eu")));
		assertEquals("/web01-x/eu", R01MLinkUtils.composeURL(R01MLinkUtils.getUrlReference("<a href='/web01-x/eu'>x</a>")));
		// a content shown in a page keeps the page too
		assertEquals("x", R01MLinkUtils.convertURLToURLReference("/web01-x/eu/contenidos/informacion/c/es_d/d.html").getPresentationPage().getPageInternalName());
	}
}
