/*
 * Converts link data between four forms: anchor HTML, plain URLs, R01MUrlReference model objects,
 * and the XML form of those objects. Anchor HTML goes through parseURLToURLReference, which maps
 * it with XOManager into an R01MHtmlLink. From that link it takes the URL, the type (normalised by
 * getUrlType), the window settings parsed from onmousedown or target, and a per-type result detail
 * map. Both parseURLToURLReference and convertURLToURLReference finish by calling
 * computeURLsToHtml. That method renders every result through getHtml and
 * composeHrefWindowAppearance and stores the markup back on each result. All methods are static,
 * so the only state is in the reference objects passed in, which some methods change in place.
 */
package com.solmevo.r01m.utils.urlreferencer;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;
import com.solmevo.r01m.exceptions.R01MPortalModelException;
import com.solmevo.r01m.objects.link.R01MLinkItem;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.urlreference.R01MHtmlLink;
import com.solmevo.r01m.objects.urlreference.R01MUrlReference;
import com.solmevo.r01m.objects.urlreference.R01MUrlReferencePresentationPage;
import com.solmevo.r01m.objects.urlreference.R01MUrlReferenceWindowAppearance;
import com.solmevo.r01m.objects.urlreference.R01MUrlResult;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MConstantsUrlReferenceConfig;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchResultsFormatterConstants;
import com.solmevo.r01m.utils.url.R01MPortalURL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Has no fields, so every method works only on its arguments and on the objects those arguments
 * point to.
 */
public class R01MUrlReferenceUtils {

	/**
	 * Renders one anchor per result index and stores it in that result's refUrlHTML. Every result
	 * shares the reference-level type, alt text, window appearance and JS events; only the URL and
	 * text come from the result itself.
	 */
	public static void computeURLsToHtml(final R01MUrlReference urlReference, final String htmlToApply) {

		if (urlReference != null && urlReference.getRefResults() != null) {
			for (int i = 0; i < urlReference.getRefResults().size(); i++) {
				final R01MUrlResult urlResult = (R01MUrlResult) urlReference.getRefResults().get(i);
				urlResult.setRefUrlHTML(R01MUrlReferenceUtils.getHtml(urlReference, null, htmlToApply, null, i).toString());
			}
		}
	}

	/**
	 * A null reference gives null, which getHtml turns into its placeholder anchor.
	 */
	public static R01MUrlResult getUrlResult(final R01MUrlReference urlReference, final int index) {
		if (urlReference == null) {
			return null;
		} else {
			return urlReference.getRefResult(index);
		}
	}

	/**
	 * Renders result 0 with no extra attributes and no class.
	 */
	public static StringBuffer getHtml(final R01MUrlReference urlReference) {
		return getHtml(urlReference, null, 0);
	}

	public static StringBuffer getHtml(final R01MUrlReference urlReference, final String htmlToApply) {
		return getHtml(urlReference, htmlToApply, 0);
	}

	/**
	 * Passes null for both extra attributes and class name.
	 */
	public static StringBuffer getHtml(final R01MUrlReference urlReference, final String htmlToApply, final int elementResult) {
		return getHtml(urlReference, null, htmlToApply, null, elementResult);
	}

	/**
	 * Builds the anchor in a fixed order: href (plus target and onclick), title, class, extra
	 * attributes, then the link body. Index elementResult selects which result supplies the URL
	 * and text.
	 */
	public static StringBuffer getHtml(final R01MUrlReference urlReference, final Properties properties, final String htmlToApply, final String className, final int elementResult) {

		final StringBuffer html = new StringBuffer(21);

		final R01MUrlResult urlResult = getUrlResult(urlReference, elementResult);
		// A null reference and a missing result both end here, with a placeholder anchor instead
		// of an exception.
		if (urlResult == null) { // if urlResult is null
			return new StringBuffer("<a href=\"JavaScript:alert('URL NOT Configured');\" />");
		}

		// get the query object
		String refUrl;
		// Looks in all results, not only elementResult, for a stored query XML.
		final R01MQueryObject queryObject = getQueryObject(urlReference);

		// configure the href MASK:
		refUrl = urlResult.getRefUrl();
		if (urlResult.getRefUrl() == null || StringUtils.isEmptyString(urlResult.getRefUrl())) {
			refUrl = "#";
		}
		// set the query object in the query string
		if (queryObject != null) {
			final String queryString = "r01kQry=" + R01MSearchEngineUtils.encodeQueryObjectInURL(queryObject, false);
			// Only a URL that already has a query string is rewritten; everything from "?" on is
			// replaced. For example, "/p/search?a=1" becomes "/p/search?r01kQry=" followed by the
			// encoded query. A URL without "?" keeps its own text.
			if (urlResult != null && urlResult.getRefUrl() != null && urlResult.getRefUrl().indexOf("?") != -1) {
				refUrl = urlResult.getRefUrl().substring(0, urlResult.getRefUrl().indexOf("?")) + "?" + queryString;
			}
		}

		if (urlReference.getRefUrlType() == 0 &&
			!refUrl.startsWith("/") &&
			!"#".equals(refUrl) &&
			StringUtils.isEmptyString(getUrlProtocol(refUrl))
		) {
			refUrl = "http://" + refUrl;
		}

		html.append("<a");

		// [0] HREF
		html.append(composeHrefWindowAppearance(refUrl, urlReference.getRefWindowAppearance(), urlReference.getJsEvents()));

		// [2] title
		if (!StringUtils.isEmptyString(urlReference.getRefTextAlt())) {
			html.append(" title=\"");
			html.append(escapeHtmlText(urlReference.getRefTextAlt()));
			html.append("\"");
		}

		// [3] class
		if (className != null && className.length() > 0) {
			html.append(" class=\"");
			html.append(escapeHtmlText(className));
			html.append("\"");
		}

		// [6] other properties
		if (properties != null && !properties.isEmpty()) {
			// Each entry becomes one attribute. Values are escaped but keys are written as given,
			// so keys must already be valid attribute names.
			for (final Iterator itAttributes = properties.entrySet().iterator();
				 itAttributes.hasNext();) {
				final Map.Entry meAttribute = (Map.Entry) itAttributes.next();
				html.append(" ");
				html.append(meAttribute.getKey());
				html.append("=\"");
				html.append(escapeHtmlText(String.valueOf(meAttribute.getValue())));
				html.append("\"");
			}
		}

		// Link content: <a > htmlToApply+content </a>
		html.append(">");

		// Picks the link body by priority: htmlToApply as raw markup, then the result text
		// unescaped, then the escaped alt text, then the file name for type 7, and last the
		// escaped URL.
		if (htmlToApply != null && htmlToApply.length() > 0) {
			html.append(htmlToApply);
		} else if (urlResult.getRefText() != null && urlResult.getRefText().length() > 0) {
			// Written without escaping, so stored result text must already be valid markup.
			// parseURLToURLReference stores it XML-encoded.
			html.append(urlResult.getRefText());
		} else if (urlReference.getRefTextAlt() != null && urlReference.getRefTextAlt().length() > 0) {
			html.append(escapeHtmlText(filtrarHTML(urlReference.getRefTextAlt())));
		// Caso especifico de Document (No tiene texto), sacamos el nombre del documento
		} else if (urlReference.getRefUrlType() == 7) {
			// Takes the part after the last "/". For example, "/docs/a/report.pdf" shows as
			// "report.pdf".
			final String[] refUrlSplit = refUrl.split("/");
			final String fileName = refUrlSplit[refUrlSplit.length - 1];
			html.append(escapeHtmlText(fileName));
		} else {
			html.append(escapeHtmlText(refUrl));
		}

		html.append("</a>");

		return html;
	}

	public static StringBuffer composeHrefWindowAppearance(final String refUrl, final R01MUrlReferenceWindowAppearance refWindowAppearance) {
		return composeHrefWindowAppearance(refUrl, refWindowAppearance, null);
	}
	/**
	 * Returns attribute text that always starts with " href=\"". Without a window appearance, or
	 * with an empty or default new-window value, only the href is written. Otherwise a target is
	 * added, and if the window is marked not accessible a window.open handler is built too.
	 */
	public static StringBuffer composeHrefWindowAppearance(final String refUrl, final R01MUrlReferenceWindowAppearance refWindowAppearance, final Map jsEvents) {

		final StringBuffer link = new StringBuffer(20);

		link.append(" href=\""); // must start with the href attribute

		boolean windowOpen = false;
		final StringBuffer htmlEvent = new StringBuffer(122);

		if (refWindowAppearance != null) {

			if (refWindowAppearance.getRefNewWindow() == null || refWindowAppearance.getRefNewWindow().equals(R01MConstantsUrlReferenceConfig.DEFAULT_LINK_NEW_WINDOW)
					|| StringUtils.isEmptyString(refWindowAppearance.getRefNewWindow())) {

				link.append(escapeHtmlText(refUrl));
				link.append("\"");

			} else { // Cuando sea una nueva ventana la URL se construye con target. Solo en el caso de que no sea accesible se abre una determinada ventana con JS
				link.append(escapeHtmlText(refUrl));
				link.append("\" target=\"");
				String windowTarget = refWindowAppearance.getRefWindowTarget();
				// An empty or missing target falls back to "_blank".
				if (windowTarget == null || StringUtils.isEmptyString(windowTarget)) {
					windowTarget = "_blank";
				}
				link.append(escapeHtmlText(windowTarget));
				link.append("\"");

				// Only the exact string "false" turns on the scripted popup; any other value keeps
				// the plain target link.
				if (refWindowAppearance.getRefWindowAccessible() != null && refWindowAppearance.getRefWindowAccessible().equals("false")) {
					windowOpen = true;
					htmlEvent.append("window.open('");
					// The URL is HTML-unescaped first so that entities such as "&amp;" reach
					// window.open as "&". It is then escaped for the single-quoted JS string, and
					// the whole handler is HTML-escaped when written.
					htmlEvent.append(StringEscapeUtils.escapeJavaScript(StringEscapeUtils.unescapeHtml(refUrl)));
					htmlEvent.append("','");
					htmlEvent.append(StringEscapeUtils.escapeJavaScript(windowTarget));
					htmlEvent.append("','height=");
					htmlEvent.append(StringEscapeUtils.escapeJavaScript(String.valueOf(refWindowAppearance.getRefWindowHeight())));
					htmlEvent.append(",width=");
					htmlEvent.append(StringEscapeUtils.escapeJavaScript(String.valueOf(refWindowAppearance.getRefWindowWidth())));
					htmlEvent.append(",left=");
					htmlEvent.append(StringEscapeUtils.escapeJavaScript(String.valueOf(refWindowAppearance.getRefWindowX())));
					htmlEvent.append(",top=");
					htmlEvent.append(StringEscapeUtils.escapeJavaScript(String.valueOf(refWindowAppearance.getRefWindowY())));
					// The trailing "return false;" stops the browser from also following the href,
					// so only the popup opens.
					htmlEvent.append(",menubar=yes,resizable=yes,status=yes,titlebar=yes,toolbar=yes,location=yes,directories=yes,scrollbars=yes');return false;");
				}
			}
		} else {
			link.append(escapeHtmlText(refUrl));
			link.append("\"");
		}

		// Writes each event with a non-empty value as its own attribute, in the map's iteration
		// order.
		if (jsEvents != null && !jsEvents.isEmpty()) {
			final Iterator it = jsEvents.entrySet().iterator();
			while (it.hasNext()) {
				final Map.Entry ent = (Map.Entry) it.next();
				if (!StringUtils.isEmptyString(ent.getValue().toString())) {
					link.append(" ");
					link.append(ent.getKey());
					link.append("=\"");
					// The value is JS-unescaped and then HTML-escaped to fit inside a
					// double-quoted attribute. A ";" is added if missing so that more script can
					// be appended safely.
					link.append(StringEscapeUtils.escapeHtml(StringEscapeUtils.unescapeJavaScript(ent.getValue().toString())));
					if (!ent.getValue().toString().endsWith(";")) link.append(";");

					// The key must be exactly "ONCLICK". The popup code is then appended inside
					// that same attribute, and the flag is cleared so a second onclick is not
					// written below.
					if ((ent.getKey().equals("ONCLICK")) && windowOpen) {
						link.append(StringEscapeUtils.escapeHtml(htmlEvent.toString()));
						windowOpen = false;
					}

					link.append("\"");
				}
			}
		}

		// Reached when a popup is needed but no ONCLICK event took the code, so it gets its own
		// onclick attribute.
		if (windowOpen) {
			link.append(" onclick=\"");
			link.append(StringEscapeUtils.escapeHtml(htmlEvent.toString()));
			link.append("\"");
		}
		return link;
	}

	/**
	 * Gives the selected result's text, or "" when there is no such result, passed through
	 * filtrarHTML.
	 */
	public static String getRefText(final R01MUrlReference urlReference, final int elementResult) {

		String text = "";
		final R01MUrlResult urlResult = getUrlResult(urlReference, elementResult);
		if (urlResult != null) {
			text = urlResult.getRefText();
		}
		return filtrarHTML(text);
	}

	/**
	 * Checks the reference-level text, not any result's text. A null reference counts as empty.
	 */
	public static boolean isEmptyRefText(final R01MUrlReference urlReference) {

		if (urlReference == null || urlReference.getRefText() == null || StringUtils.isEmptyString(urlReference.getRefText())) {
			return true;
		}

		return false;
	}
	/**
	 * Prefers the NORMAL_URL entry of the result detail over refUrl. If that key is present, its
	 * value wins even when it is null. A null result gives null.
	 */
	public static String getNormalUrl(final R01MUrlResult urlResult) {

		String url = null;

		if (urlResult != null) {
			if (urlResult.getResultDetail() != null && urlResult.getResultDetail().containsKey(R01MSearchResultsFormatterConstants.NORMAL_URL)) {
				url = (String) urlResult.getResultDetail().get(R01MSearchResultsFormatterConstants.NORMAL_URL);
			} else {
				url = urlResult.getRefUrl();
			}
		}

		return url;
	}
	/**
	 * Same rule for link items: a "url" key in the data map wins over getUrl().
	 */
	public static String getNormalUrl(final R01MLinkItem link) {

		String url = null;

		if (link != null) {
			if (link.getData() != null && link.getData().containsKey("url")) {
				url = (String) link.getData().get("url");
			} else {
				url = link.getUrl();
			}
		}

		return url;
	}

	/**
	 * Same as parseURLToURLReference.
	 */
	public static R01MUrlReference getUrlReference(final String refHTML) {
		return R01MUrlReferenceUtils.parseURLToURLReference(refHTML);
	}

	/**
	 * Parses a single anchor tag into a reference with exactly one result, then renders its HTML.
	 * Returns null only when XML mapping fails.
	 */
	public static R01MUrlReference parseURLToURLReference(final String refHTML) {

		String htmlRef = refHTML;

		final R01MUrlReference urlReference = new R01MUrlReference();
		final R01MUrlResult urlResult = new R01MUrlResult();
		final R01MUrlReferenceWindowAppearance windowAppeareance = new R01MUrlReferenceWindowAppearance();

		String url = "";
		int type = -1;
		String newWindow = "";
		String newAccesible = "";
		String text = "";
		String textAlt = "";
		String windowHeight = "";
		String windowWidth = "";
		String posX = "";
		String posY = "";
		String windowTarget = "";
		final List resultsList = new ArrayList();

		R01MHtmlLink htmlLink = new R01MHtmlLink();
		R01MPortalURL portalURL = null;
		try {

			String img = null;
			// Cuts out the inner markup between the first and last "><". For `<a href="x"><img
			// src="y"/></a>` this gives `<img src="y"/>` as img and leaves `<a href="x"></a>` to
			// parse. With only one "><", img is empty, so the link text ends up as "".
			if (htmlRef.indexOf("><") > 0) {
				img = htmlRef.substring(htmlRef.indexOf("><") + 1, htmlRef.lastIndexOf("><") + 1);
				htmlRef = htmlRef.replace(img, "");
			}

			final String pathMap = R01MConstants.HTMLTOURLREFERENCER_MAPFILE;
			// Escapes every "&" so that URL query strings don't break the XML parse. This must
			// happen before validation and mapping.
			htmlRef = encodeXMLEntities(htmlRef);
			htmlRef = R01MHtmlLink.validateHtmlTagAttributes(htmlRef);

			// An empty string skips mapping and keeps the blank R01MHtmlLink, so every field below
			// starts as null.
			if (!StringUtils.isEmptyString(htmlRef)) {
				htmlLink = (R01MHtmlLink) XOManager.getObject(pathMap, htmlRef);
			}

			text = img == null ? htmlLink.getA() : img;

			textAlt = htmlLink.getAlt();
			// The title is used only when alt is missing or empty.
			if (textAlt == null || textAlt.equals("")) textAlt = htmlLink.getTitle();

			if (text == null) text = "";
			if (textAlt == null) textAlt = "";

			url = htmlLink.getHref();
			if (url == null) url = "";

			// Keeps only what follows the first "path=", for example "?path=/a/b" becomes "/a/b",
			// and marks the reference as collecting user info.
			if (url.indexOf("path=") != -1) {
				url = url.substring(url.indexOf("path=") + "path=".length(), url.length());
				urlReference.setUserInfoCollecter("true");
			}
			portalURL = new R01MPortalURL(url);

			type = getUrlType(portalURL.getURLType());
			// Stores the raw portal type for now; the mapped value overwrites it further down.
			urlReference.setRefUrlType(portalURL.getURLType());

			windowTarget = htmlLink.getTarget();

			final String onmousedown = htmlLink.getOnmousedown();
			String[] aux = null;
			// Reads popup settings from a window.open call. For
			// `window.open('/p/x.html','win','height=300,width=400,left=10,top=20')`, the
			// comma-split tokens give url "/p/x.html", height "300", width "400", left "10" and
			// top "20".
			if (onmousedown != null && onmousedown.length() > 0) {
				final StringTokenizer tokenStr = new StringTokenizer(onmousedown, ",");
				while (tokenStr.hasMoreTokens()) {
					// Removes spaces, and everything from a quote followed by ")" onward. For
					// example, "top=20')" becomes "top=20" before the value after "=" is taken.
					final String token = tokenStr.nextToken().replaceAll(" ", "").replaceFirst("['\"]\\).*", "");

					if (token.indexOf("window.open") != -1) {
						if (token.indexOf("'") != -1) {
							aux = token.split("'");
						} else {
							aux = token.split("\"");
						}
						// The second quote-delimited piece is the first window.open argument, so
						// it replaces the href as the URL.
						url = aux[1];
					} else if (token.indexOf("height") != -1) {
						windowHeight = token.substring(token.indexOf("height") + "height".length() + 1, token.length());
					} else if (token.indexOf("width") != -1) {
						windowWidth = token.substring(token.indexOf("width") + "width".length() + 1, token.length());
					} else if (token.indexOf("left") != -1) {
						posX = token.substring(token.indexOf("left") + "left".length() + 1, token.length());
					} else if (token.indexOf("top") != -1) {
						posY = token.substring(token.indexOf("top") + "top".length() + 1, token.length());
					}
				}

				// A scripted popup is recorded as a new, non-accessible window, which later makes
				// composeHrefWindowAppearance emit window.open again.
				newWindow = "true";
				newAccesible = "false";
			}

			// Comes after the onmousedown step, so a non-empty target overrides it and produces a
			// plain target link.
			if (windowTarget != null && !StringUtils.isEmptyString(windowTarget)) {
				newWindow = "true";
				newAccesible = "true";
			}

		} catch (final XOMarshallerException xoEx) {
			R01FLog.to("r01m.urlComposer").severe("Error en la transformacion del link a objeto: " + xoEx.getMessage());
			xoEx.printStackTrace();
			// A mapping failure is logged and gives null; no partial reference is returned.
			return null;
		}

		urlResult.setRefUrl(url);
		urlResult.setRefText(StringUtils.encodeXMLEntities(text));

		urlReference.setRefTextAlt(textAlt);

		// Both mapped types 1 and 3 get a presentation page from the portal URL's codes; type 3
		// also stores the query as XML.
		if (type == 3 || type == 1) {
			final R01MUrlReferencePresentationPage presentationPage = new R01MUrlReferencePresentationPage();
			presentationPage.setPortalGUID(portalURL.getPortalCode());
			presentationPage.setPageOid(portalURL.getPageCode());
			presentationPage.setLanguagePage(portalURL.getPortalLang());
			urlReference.setPageObject(presentationPage);

			if (type == 3) {
				portalURL.getURLPart("queryValue");
				final HashMap queryResult = new HashMap();
				// Rebuilds a query string of the form "?queryType=queryValue" from the URL parts,
				// so the search engine can recover the query object.
				final R01MQueryObject queryObject = R01MSearchEngineUtils.obtainQueryObjectFromUrl("?" + portalURL.getURLPart("queryType") + "=" +
																				portalURL.getURLPart("queryValue"));

				final String xmlMapping = R01MConstants.QUERY_RESULTS_MAPFILE;
				String queryXML = "";
				// Failed or absent queries store "" under QUERY_XML, which getQueryObject later
				// treats as no query.
				if (queryObject != null) {
					try {
						queryXML = XOManager.getXML(xmlMapping, queryObject);
					} catch (final XOMarshallerException ex) {
						R01FLog.to("r01m.urlComposer").severe("Error mappeando el objeto de la query: " + ex.getMessage());
					}
				}
				queryResult.put(R01MConstantsUrlReferenceConfig.QUERY_XML, queryXML);
				urlResult.setResultDetail(queryResult);
			}
		} else if (type == 5) {
			final Map newsLetterResult = new HashMap();
			newsLetterResult.put(R01MConstantsUrlReferenceConfig.NEWSLETTER_PUBLISHYEAR, portalURL.getURLPart("bopvYear"));
			newsLetterResult.put(R01MConstantsUrlReferenceConfig.NEWSLETTER_PUBLISHMONTH, portalURL.getURLPart("bopvMonth"));
			newsLetterResult.put(R01MConstantsUrlReferenceConfig.NEWSLETTER_NUMBERCODE, portalURL.getURLPart("bopvDisp"));
			urlResult.setResultDetail(newsLetterResult);
		}
		resultsList.add(urlResult);
		urlReference.setRefResults(resultsList);
		// From here on the reference carries the mapped type that getHtml tests against, not the
		// raw portal code.
		urlReference.setRefUrlType(type);

		windowAppeareance.setRefNewWindow(newWindow);
		windowAppeareance.setRefWindowAccessible(newAccesible);
		windowAppeareance.setRefWindowHeight(windowHeight);
		windowAppeareance.setRefWindowWidth(windowWidth);
		windowAppeareance.setRefWindowX(posX);
		windowAppeareance.setRefWindowY(posY);
		windowAppeareance.setRefWindowTarget(windowTarget);

		urlReference.setRefWindowAppearance(windowAppeareance);

		if (urlReference != null) {
			// Fills each result's refUrlHTML before returning.
			computeURLsToHtml(urlReference, null);
		}

		return urlReference;
	}

	/**
	 * Builds a one-result reference from a bare URL. It follows the same type rules as
	 * parseURLToURLReference, but has no text, no alt and no popup.
	 */
	public static R01MUrlReference convertURLToURLReference(final String refUrl) {

		final R01MUrlReference urlReference = new R01MUrlReference();
		final R01MUrlResult urlResult = new R01MUrlResult();
		final R01MUrlReferenceWindowAppearance windowAppeareance = new R01MUrlReferenceWindowAppearance();
		int type = -1;
		String text = "";
		String textAlt = "";
		String windowHeight = "";
		String windowWidth = "";
		String posX = "";
		String posY = "";
		String windowTarget = "";
		final List resultsList = new ArrayList();

		R01MPortalURL portalURL = null;

		// A bare URL never comes from a path= wrapper, so user-info collection is always off.
		urlReference.setUserInfoCollecter("false");
		portalURL = new R01MPortalURL(refUrl);

		type = getUrlType(portalURL.getURLType());
		urlReference.setRefUrlType(portalURL.getURLType());

		urlResult.setRefUrl(refUrl);
		// The text and alt are empty, so getHtml falls back to the file name for type 7 and to the
		// URL itself otherwise.
		urlResult.setRefText(StringUtils.encodeXMLEntities(text));

		urlReference.setRefTextAlt(textAlt);

		if (type == 3 || type == 1) {
			final R01MUrlReferencePresentationPage presentationPage = new R01MUrlReferencePresentationPage();
			presentationPage.setPortalGUID(portalURL.getPortalCode());
			presentationPage.setPageOid(portalURL.getPageCode());
			presentationPage.setLanguagePage(portalURL.getPortalLang());
			urlReference.setPageObject(presentationPage);

			if (type == 3) {
				portalURL.getURLPart("queryValue");
				final HashMap queryResult = new HashMap();
				final R01MQueryObject queryObject = R01MSearchEngineUtils.obtainQueryObjectFromUrl("?" + portalURL.getURLPart("queryType") + "=" +
																				portalURL.getURLPart("queryValue"));

				final String xmlMapping = R01MConstants.QUERY_RESULTS_MAPFILE;
				String queryXML = "";
				if (queryObject != null) {
					try {
						queryXML = XOManager.getXML(xmlMapping, queryObject);
					} catch (final XOMarshallerException ex) {
						R01FLog.to("r01m.urlComposer").severe("Error mappeando el objeto de la query: " + ex.getMessage());
					}
				}
				queryResult.put(R01MConstantsUrlReferenceConfig.QUERY_XML, queryXML);
				urlResult.setResultDetail(queryResult);
			}
		} else if (type == 5) {
			final Map newsLetterResult = new HashMap();
			newsLetterResult.put(R01MConstantsUrlReferenceConfig.NEWSLETTER_PUBLISHYEAR, portalURL.getURLPart("bopvYear"));
			newsLetterResult.put(R01MConstantsUrlReferenceConfig.NEWSLETTER_PUBLISHMONTH, portalURL.getURLPart("bopvMonth"));
			newsLetterResult.put(R01MConstantsUrlReferenceConfig.NEWSLETTER_NUMBERCODE, portalURL.getURLPart("bopvDisp"));
			urlResult.setResultDetail(newsLetterResult);
		}
		resultsList.add(urlResult);
		urlReference.setRefResults(resultsList);
		urlReference.setRefUrlType(type);

		// A plain link is always set up to open in the same window.
		windowAppeareance.setRefNewWindow("false");
		windowAppeareance.setRefWindowAccessible("false");
		windowAppeareance.setRefWindowHeight(windowHeight);
		windowAppeareance.setRefWindowWidth(windowWidth);
		windowAppeareance.setRefWindowX(posX);
		windowAppeareance.setRefWindowY(posY);
		windowAppeareance.setRefWindowTarget(windowTarget);

		urlReference.setRefWindowAppearance(windowAppeareance);

		if (urlReference != null) {
			computeURLsToHtml(urlReference, null);
		}

		return urlReference;
	}

	/**
	 * Maps raw portal URL codes onto the smaller set this class tests for: 10 becomes 2, 11 and 12
	 * become 0, 13 becomes 5, 14 becomes 3, 21 becomes 7. Codes -1, 0, 1 and 2 stay as they are,
	 * and any other code becomes 0.
	 */
	public static int getUrlType(final int urlType) {
		int returnType = 0;
		switch (urlType) {
		case -1:
			returnType = -1;
			break;
		case 0:
			returnType = 0;
			break;
		case 1:
			returnType = 1;
			break;
		case 2:
			returnType = 2;
			break;
		case 10:
			returnType = 2;
			break;
		case 11:
			returnType = 0;
			break;
		case 12:
			returnType = 0;
			break;
		case 13:
			returnType = 5;
			break;
		case 14:
			returnType = 3;
			break;
		case 21:
			returnType = 7;
			break;
		default:
			returnType = 0;
			break;
		}
		return returnType;
	}

	/**
	 * Encodes spaces only; for example, "a b.pdf" becomes "a%20b.pdf". Null and "" are returned as
	 * given.
	 */
	public static String encodeUrlSpaces(final String cadena) {

		if (cadena == null || cadena.length() == 0) {
			return cadena;
		}

		final StringBuffer cadenaAux = new StringBuffer(cadena.length());
		for (int i = 0; i < cadena.length(); i++) {
			if (cadena.charAt(i) == ' ') {
				cadenaAux.append("%20");
			} else {
				cadenaAux.append(cadena.charAt(i));
			}
		}
		return cadenaAux.toString();
	}

	/**
	 * Returns the same buffer when it is null or empty, and a new buffer otherwise.
	 */
	public static StringBuffer encodeUrlSpaces(final StringBuffer cadena) {

		if (cadena == null || StringUtils.isEmptyStringBuffer(cadena)) {
			return cadena;
		}

		final StringBuffer cadenaAux = new StringBuffer(cadena.length());
		for (int i = 0; i < cadena.length(); i++) {
			if (cadena.charAt(i) == ' ') {
				cadenaAux.append("%20");
			} else {
				cadenaAux.append(cadena.charAt(i));
			}
		}
		return cadenaAux;
	}

	/**
	 * Empty XML gives null without parsing, and a mapping failure is logged and also gives null.
	 */
	public static R01MUrlReference getUrlReferenceObject(final String xml) {

		R01MUrlReference urlReference = null;

		if (!StringUtils.isEmptyString(xml)) {
			try {
				urlReference = (R01MUrlReference) XOManager.getObject(R01MConstants.URLREFERENCER_MAPFILE, xml);
			} catch (final XOMarshallerException xoEx) {
				R01FLog.to("r01m.urlComposer").severe("Error en la obtención del objeto que encapsula el xml resultado de realizar una invocación al referenciador." + xoEx.getMessage());
				return null;
			}
		}

		//Normalizar &
		if (urlReference != null) {
			// Escapes each result URL's bare "&" left after parsing, while existing entities stay
			// as they are.
			final List results = urlReference.getRefResults();
			if (results != null && !results.isEmpty()) {
				for (final Iterator itResults = results.iterator();
					 itResults.hasNext();) {
					final R01MUrlResult result = (R01MUrlResult) itResults.next();
					result.setRefUrl(filterAmpCharacter(result.getRefUrl()));
				}
			}
		}

		return urlReference;
	}

	/**
	 * A null reference gives "". A mapping failure is rethrown as R01MPortalModelException.
	 */
	public static String getUrlReferenceXML(final R01MUrlReference urlReference) throws R01MPortalModelException {

		String xml = "";

		if (urlReference != null) {
			try {
				xml = XOManager.getXML(R01MConstants.URLREFERENCER_MAPFILE, urlReference);
			} catch (final XOMarshallerException xoEx) {
				xoEx.printStackTrace(System.out);
				throw new R01MPortalModelException("Error en la obtención del xml que encapsula la información resultado de realizar una invocación al referenciador." + xoEx.getMessage());
			} catch (final Exception ex) {
				// Any other exception is printed and "" is returned.
				ex.printStackTrace();
			}
		}

		return xml;
	}

	/**
	 * Parsea la url recibida y compone el detalle del resultado en funcion de los datos obtenidos.
	 * @param url Url a parsear.
	 * @return Map con la información obtenida de la url recibida.
	 */
	public static Map composeNewsletterResultDetail(final String url) {

		// An empty URL gives an empty map.
		final Map resultDetail = new HashMap();

		if (!StringUtils.isEmptyString(url)) {
			final R01MPortalURL portalUrl = new R01MPortalURL(url);

			//Publish Year
			resultDetail.put(R01MConstantsUrlReferenceConfig.NEWSLETTER_PUBLISHYEAR, portalUrl.getURLPart("bopvYear"));

			//Publish Month
			resultDetail.put(R01MConstantsUrlReferenceConfig.NEWSLETTER_PUBLISHMONTH, portalUrl.getURLPart("bopvMonth"));

			//Number Code
			final String dispNum = portalUrl.getURLPart("bopvDisp");

			if (!StringUtils.isEmptyString(dispNum)) {
				//Language
				if (dispNum.indexOf("a") != -1) {
					resultDetail.put(R01MConstantsUrlReferenceConfig.NEWSLETTER_NUMBERCODE, dispNum.substring(0, dispNum.length() - 1));
					resultDetail.put(R01MConstantsUrlReferenceConfig.NEWSLETTER_LANG, "a");
				} else if (dispNum.indexOf("e") != -1) {
					resultDetail.put(R01MConstantsUrlReferenceConfig.NEWSLETTER_NUMBERCODE, dispNum.substring(0, dispNum.length() - 1));
					resultDetail.put(R01MConstantsUrlReferenceConfig.NEWSLETTER_LANG, "e");
				} else {
					resultDetail.put(R01MConstantsUrlReferenceConfig.NEWSLETTER_NUMBERCODE, dispNum);
				}
			}
		}

		return resultDetail;
	}

	/**
	 * Escapes each "&" that does not already start an entity such as "&amp;" or "&#38;". For
	 * example, "a&b&amp;c" becomes "a&amp;b&amp;c". A null or blank value gives "".
	 */
	private static String filterAmpCharacter(final String value) {

		String targetValue = "";
		try {
			final String patternStr = "&(?![#a-zA-Z0-9]+;)";
			if (value != null && !value.trim().equals("")) {
				final Pattern pattern = Pattern.compile(patternStr);
				final Matcher matcher = pattern.matcher(value);
				final StringBuffer buf = new StringBuffer();
				while (matcher.find()) {
					final String strReplacement = "&amp;";
					// Appends the replacement text directly instead of passing it to
					// appendReplacement, so "$" or "\" are never read as group references.
					matcher.appendReplacement(buf, "");
					buf.append(strReplacement);
				}
				matcher.appendTail(buf);
				targetValue = buf.toString();
			}
			return targetValue;
		} catch (final Exception e) {
			// On any failure the input is returned unchanged.
			return value;
		}
	}

	/**
	 * Maps one fixed sample anchor with a fixed mapping path and logs its text, urltype and href.
	 */
	public static void main(final String[] args) {

		final String refHTML = "<A urltype='url' href='asdas' title='sdad'>asdasd</A>";
		final String pathMap = "d:/eAdmin/aplic/r01l/html/datos/";
		try {
			final R01MHtmlLink htmlLink = (R01MHtmlLink) XOManager.getObject(pathMap, refHTML);
			final String text = htmlLink.getA();
			final int type = htmlLink.getUrltype();
			final String url = htmlLink.getHref();
			R01FLog.to("r01m.test").info("text:" + text + ";type:" + type + ";url:" + url);
		} catch (final XOMarshallerException maExc) {
			R01FLog.to("r01m.urlComposer").severe("Error en la transformacion del link a objeto: " + maExc.getMessage());
		}
	}

	/**
	 * Returns its argument as it is, so callers get unfiltered text.
	 */
	public static String filtrarHTML(final String cadena) {
		return cadena;
	}

	/**
	 * Null or empty input gives "". Otherwise spaces are replaced with "&nbsp;" through
	 * StringUtils.replaceString.
	 */
	public static String filtrarEspaciosHTML(final String cadena) {

		String resp = "";
		if (cadena != null && cadena.length() > 0) {
			resp = cadena;
			resp = StringUtils.replaceString(resp, " ", "&nbsp;");
		}

		return resp;
	}

	/**
	 * Scans every result, so when several carry query XML the last one parsed successfully is
	 * returned. It returns null when none do.
	 */
	private static R01MQueryObject getQueryObject(final R01MUrlReference urlReference) {

		R01MQueryObject queryObject = null;
		if (urlReference != null && urlReference.getRefResults() != null && urlReference.getRefResults().size() > 0) {

			for (int i = 0; i < urlReference.getRefResults().size(); i++) {
				final R01MUrlResult urlResult = (R01MUrlResult) urlReference.getRefResults().get(i);

				if (urlResult != null && urlResult.getResultDetail() != null && urlResult.getResultDetail().containsKey(R01MConstantsUrlReferenceConfig.QUERY_XML)) {
					try {
						final String queryXml = (String) urlResult.getResultDetail().get(R01MConstantsUrlReferenceConfig.QUERY_XML);
						if (queryXml != null && queryXml.length() > 0) {
							queryObject = R01MClientFactory.getSearchEngineSessionAPI().getQueryObjectFromXML(queryXml);
						} else {
							R01FLog.to("r01m.urlComposer").warning("Error al obtener el objeto R01MQueryObject del xml: null" +
														 "\r\n" +
														 "Se lanza la query general (sin parametros)");
						}
					} catch (final XOMarshallerException xoEx) {
						// A parse failure is logged and the scan continues, keeping any earlier
						// query object.
						xoEx.printStackTrace(System.out);
						R01FLog.to("r01m.urlComposer").warning("Error al transformar el objeto R01MQueryObject del xml:" + xoEx + "\r\n" +
													 "Se lanza la query general (sin parametros)");
					}
				}
			}
		}

		return queryObject;
	}

	/**
	 * Encode & in the XML provided and return a string with the encoding inserted...
	 *
	 * @param xml An string representing the XML to encodeXMLEntities
	 * @return String with entities converted.
	 */
	private static String encodeXMLEntities(final String xml) {

		// Escapes every "&", including existing entities. For example, "a=1&b=2" becomes
		// "a=1&amp;b=2", and "&amp;" becomes "&amp;amp;".
		final StringBuffer xmlResp = new StringBuffer();
		for (int i = 0; i < xml.length(); i++) {
			if (xml.charAt(i) == '&') {
				xmlResp.append("&amp;");
			} else {
				xmlResp.append(xml.charAt(i));
			}
		}

		return xmlResp.toString();
	}

	private static String escapeHtmlText(final String value) {
		// Unescapes before escaping so that text already holding entities is not escaped twice.
		// For example, "&amp;" stays "&amp;" while "a<b" becomes "a&lt;b".
		return StringEscapeUtils.escapeHtml(StringEscapeUtils.unescapeHtml(value));
	}

	private static String getUrlProtocol(final String url) {
		String protocol = null;
		final String external_url_regexp = "(([A-Za-z]+:[\\/]+)|(mailto:))*(.*)";
		Pattern p = null;
		Matcher m = null;
		p = Pattern.compile(external_url_regexp);
		m = p.matcher(url);
		// Group 1 is the repeated scheme group, so it holds the last scheme matched, or null when
		// none was matched. Input with a line break does not match and also gives null.
		if (m.matches() && m.groupCount() == 4) {
			protocol = m.group(1);
		}
		return protocol;
	}

}
