/*
 * Renders a search result item as HTML: composeDocument writes the name line from the docTitle
 * buffer it is given, then appends the block built by composePrevisionTiempoDetail from the item's
 * metadata. That block holds a forecast icon, the forecast text and min/max temperature pairs
 * under three localized captions. composeDocumentTitleText supplies the title text, adding the
 * formatted meteoDateStart in parentheses when the parent's date helper returns one.
 * composeDocument ignores numItems, allItemsAreAttachmentFiles and every buffer except docTitle.
 * Metadata values pass through _escapeHtml before output, and captions come from the
 * searchEngineResources literals for the given language.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoMeteoFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

public class R01MDefSearchResultItemTypoPrevisionTiempoFormatter
	 extends R01MDefSearchResultItemTypoMeteoFormatter {


	@Override
	public StringBuffer composeDocument(final String lang,
										final R01MSearchResultItem item,
										final int numItems,
										final boolean allItemsAreAttachmentFiles,
										final StringBuffer docTitle,
										final StringBuffer docDescription,
										final StringBuffer typoInfo,
										final StringBuffer typoDetails,
										final StringBuffer catalogDetails,
										final StringBuffer metaDataDetails) {

		// A null item returns the EMPTY_TEXT constant from the default formatter instead of any
		// markup.
		if (item == null)
			return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;

		// A capacity of 700 is only a sizing hint; the buffer grows if the title and details are
		// longer.
		StringBuffer sb = new StringBuffer(700);

		sb.append("\t\t\t\t<div class=\"r01srItemDocLink\">\r\n");

		/* Nombre del documento */
		if (docTitle != null && docTitle.length() > 0) {
			sb.append("\t\t\t\t\t<em class=\"r01srItemDocName\">\r\n");
			// The title buffer is appended as given, without escaping.
			sb.append(docTitle);
			sb.append("</em>\r\n");
		} else {
			// A null or empty title still writes the em element, filled with &nbsp;, so the name
			// element is always present.
			sb.append("\t\t\t\t\t<em class=\"r01srItemDocName\">&nbsp;</em>\r\n");
		}

		/* Cierre de la linea del documento */
		sb.append("\t\t\t\t</div>\r\n");

		// The detail block is appended after the name line's closing div, as a sibling of that div
		// rather than inside it.
		sb.append(composePrevisionTiempoDetail(lang, item));

		return sb;

	}

	@Override
	public StringBuffer composeDocumentTitleText(final String lang,
												 final R01MSearchResultItem item) {
		StringBuffer titleText = new StringBuffer();

		// The title is "name&nbsp;(date)" when meteoDateStart gives a formatted date, otherwise
		// just the document name. The item must not be null here.
		String dateStart = getMetaDateFormatedString(item.getDocumentMetaData("meteoDateStart"), lang);

		if (dateStart != null) {

			// Neither the document name nor the date goes through _escapeHtml here; both are
			// written as the item and the date helper return them.
			titleText.append(item.getDocumentName());
			titleText.append("&nbsp;");
			titleText.append('(');
			titleText.append(dateStart);
			titleText.append(')');

			return new StringBuffer(titleText.toString());
		} else {
			return new StringBuffer(item.getDocumentName());
		}
	}

	/**
	 * Writes the same fixed structure whatever metadata is present, so an item with no forecast
	 * data still gets an image tag, a text div and three list entries.
	 */
	private StringBuffer composePrevisionTiempoDetail(final String lang,
													  final R01MSearchResultItem item) {

		StringBuffer sb = new StringBuffer();

		sb.append("\t\t\t\t<div class=\"r01srItemDetailsPrevision\">\r\n");
		sb.append("\t\t\t\t\t<div class=\"r01srItemPrevision r01clearfix\">\r\n");
		sb.append("\t\t\t\t\t\t<div class=\"r01srItemImage\">\r\n");

		sb.append("\t\t\t\t\t\t\t<img src=\"");
		sb.append(_escapeHtml(item.getDocumentMetaData("meteoForecastIcon")));
		sb.append("\" alt=\"");
		// The alt literal is looked up only when an icon URL exists, and its resource key comes
		// from getImageResourceNameFromUrl, so each icon needs a matching literal; with no icon,
		// alt stays empty.
		if (!StringUtils.isEmptyString(item.getDocumentMetaData("meteoForecastIcon"))) {
			sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
										   "searchEngineResources", lang,
										   getImageResourceNameFromUrl(item.getDocumentMetaData("meteoForecastIcon"))));
		}

		sb.append("\"/>\r\n");

		sb.append("\t\t\t\t\t\t</div>\r\n");
		sb.append("\t\t\t\t\t\t<div class=\"r01srItemDocDesc\">\r\n");
		sb.append(_escapeHtml(item.getDocumentMetaData("meteoForecastText")));
		sb.append("\t\t\t\t\t\t</div>\r\n");
		sb.append("\t\t\t\t\t\t<div class=\"r01srItemDocInfo\">\r\n");
		sb.append("\t\t\t\t\t\t\t<ul class=\"r01clearfix\">\r\n");
		sb.append("\t\t\t\t\t\t\t\t<li>\r\n");

		// Each of the three entries follows the same pattern: a caption in strong, two
		// non-breaking spaces, then min and max joined by '/'. For example, min 8 and max 15 give
		// 8/15.
		sb.append("<strong>");
		sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
									   "searchEngineResources", lang,
									   "meteo.bilbao.caption"));
		sb.append(":</strong>&nbsp;&nbsp;");
		sb.append(_escapeHtml(item.getDocumentMetaData("meteoBizkaiaMinTemp")));
		sb.append('/');
		sb.append(_escapeHtml(item.getDocumentMetaData("meteoBizkaiaMaxTemp")));

		sb.append("\t\t\t\t\t\t\t\t</li>\r\n");
		sb.append("\t\t\t\t\t\t\t\t<li>\r\n");

		sb.append("<strong>");
		sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
									   "searchEngineResources", lang,
									   "meteo.donosti.caption"));
		sb.append(":</strong>&nbsp;&nbsp;");
		sb.append(_escapeHtml(item.getDocumentMetaData("meteoGipuzkoaMinTemp")));
		sb.append('/');
		sb.append(_escapeHtml(item.getDocumentMetaData("meteoGipuzkoaMaxTemp")));

		sb.append("\t\t\t\t\t\t\t\t</li>\r\n");
		sb.append("\t\t\t\t\t\t\t\t<li>\r\n");

		sb.append("<strong>");
		sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
									   "searchEngineResources", lang,
									   "meteo.vitoria.caption"));
		sb.append(":</strong>&nbsp;&nbsp;");
		sb.append(_escapeHtml(item.getDocumentMetaData("meteoArabaMinTemp")));
		sb.append('/');
		sb.append(_escapeHtml(item.getDocumentMetaData("meteoArabaMaxTemp")));

		sb.append("\t\t\t\t\t\t\t\t</li>\r\n");
		sb.append("\t\t\t\t\t\t\t</ul>\r\n");
		sb.append("\t\t\t\t\t\t</div>\r\n");
		sb.append("\t\t\t\t\t</div>\r\n");
		sb.append("\t\t\t\t</div>\r\n");

		return sb;

	}


}
