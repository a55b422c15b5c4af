/*
 * Renders search result items as an HTML list. Each li holds a document block that the shared
 * formatter utils assemble from a title, typology details and metadata, driven by the
 * typology-dependant class names. A second entry point returns one div fragment per item in a map
 * keyed by document oid, in input order. Formatting an item sets prefs.sourceFormatter to
 * "CONTENT_LIST" on the caller's preferences object. doFormatResultItems reaches items through the
 * overridable _formatResultItem, so subclasses can change per-item output while keeping the list
 * wrapper.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.R01MDefSearchResultItemsHtmlFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchResultItemsFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchResultsFormatterPreferences;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class R01MContentListSearchResultItemsHtmlFormatter extends R01MDefSearchResultItemsHtmlFormatter
  implements R01MSearchResultItemsFormatter, Serializable
{
  private static final long serialVersionUID = 8893493012869809487L;

  public void setTypoDependantFormatterClassNames(Properties typoDepFormatterClassNames)
  {
    this._typoDepFormatterClassNames = typoDepFormatterClassNames;
    // With no mapping supplied, "default" is read from the configuration property
    // searchEngine/defaultHTMLFormatters/contentListDefault. When that property is absent, the
    // built-in default typology formatter class is used.
    if (this._typoDepFormatterClassNames == null) {
      this._typoDepFormatterClassNames = new Properties();
      this._typoDepFormatterClassNames.put("default", R01MClientFactory.getPropertiesConfigAPI().getProperty("searchEngine/defaultHTMLFormatters/contentListDefault", "com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter"));
    }
  }

  public StringBuffer doFormatResultItems(String lang, R01MSearchResultsFormatterPreferences prefs, R01MSearchResultItem[] results)
  {
    StringBuffer sb = new StringBuffer(5000);

    // An empty array yields an empty buffer with no <ul> wrapper.
    if (results.length > 0) {
      sb.append("<ul>");
      for (int i = 0; i < results.length; i++) {
        // This dispatches to the runtime class's _formatResultItem, so a subclass override is used
        // here.
        sb.append(_formatResultItem(lang, prefs, results[i]).toString());
      }
      sb.append("</ul>");
    }
    return sb;
  }

  public Map doFormatSimpleResultItems(String lang, R01MSearchResultsFormatterPreferences prefs, R01MSearchResultItem[] results)
  {
    // LinkedHashMap keeps items in input order. If two items share a documentOid, the later
    // fragment replaces the earlier one but stays in the first one's position.
    Map sb = new LinkedHashMap();

    if (results.length > 0) {
      for (int i = 0; i < results.length; i++) {
        sb.put(results[i].documentOid, _formatSimpleResultItem(lang, prefs, results[i]));
      }
    }
    return sb;
  }

  protected StringBuffer _formatResultItem(String lang, R01MSearchResultsFormatterPreferences prefs, R01MSearchResultItem item)
  {
    if (item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
    // This mutates the shared prefs so that the composing utilities, and the caller afterwards,
    // see this formatter as the source.
    if (prefs != null) prefs.sourceFormatter = "CONTENT_LIST";
    StringBuffer sb = new StringBuffer(500);
    try {
      String linkStyleClass = null;
	
      sb.append("<li>");
      // Items in the "meteorologia" family, except those of type "avisos", get the r01clearfix
      // link class. All other items get a null class.
      if ((item.getContentTypology().getFamilyOid().equals("meteorologia")) && (!item.getContentTypology().getTypeOid().equals("avisos")))
      {
        linkStyleClass = "r01clearfix";
      }

      // The three parts are composed first and then passed to composeDocument, together with the
      // fixed arguments 0 and false and the null slots.
      StringBuffer docTitle = R01MSearchResultItemFormatterUtils.composeDocumentTitle(this._typoDepFormatterClassNames, lang, item, prefs, linkStyleClass);
      StringBuffer typoDetail = R01MSearchResultItemFormatterUtils.composeTypoDetails(this._typoDepFormatterClassNames, lang, item, prefs);
      StringBuffer metaDataDetails = R01MSearchResultItemFormatterUtils.composeMetaDataDetail(this._typoDepFormatterClassNames, lang, item, prefs);

      sb.append(R01MSearchResultItemFormatterUtils.composeDocument(this._typoDepFormatterClassNames, lang, item, 0, false, docTitle, null, null, typoDetail, null, metaDataDetails, prefs));
      sb.append("</li>");
    } catch (Exception ex) {
      sb.append("<!--<li><div class=\"r01gCLItemDocLink r01gCLItemTypoNoTypo\">[");
      sb.append(StringUtils.replaceString(R01MUtils.getLiteral(R01MConstants.API_APPCODE, "searchEngineResources", lang, "item.document.error"), "[$[documentName]$]", item.getContentName() + "/" + item.getDocumentInternalName()));
      sb.append(":");
      sb.append(ex.getMessage());
      sb.append("</div></li>-->");
    }
    return sb;
  }

  /**
   * Unlike the list variant, this method has no try/catch. An exception here propagates through
   * doFormatSimpleResultItems to its caller.
   */
  protected StringBuffer _formatSimpleResultItem(String lang, R01MSearchResultsFormatterPreferences prefs, R01MSearchResultItem item)
  {
    if (item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
    if (prefs != null) prefs.sourceFormatter = "CONTENT_LIST";
    StringBuffer sb = new StringBuffer(500);
    String linkStyleClass = null;

    sb.append("<div class=\"r01gClsDataGridItem\">");

    if ((item.getContentTypology().getFamilyOid().equals("meteorologia")) && (!item.getContentTypology().getTypeOid().equals("avisos")))
    {
      linkStyleClass = "r01clearfix";
    }

    StringBuffer docTitle = R01MSearchResultItemFormatterUtils.composeDocumentTitle(this._typoDepFormatterClassNames, lang, item, prefs, linkStyleClass);
    StringBuffer typoDetail = R01MSearchResultItemFormatterUtils.composeTypoDetails(this._typoDepFormatterClassNames, lang, item, prefs);
    StringBuffer metaDataDetails = R01MSearchResultItemFormatterUtils.composeMetaDataDetail(this._typoDepFormatterClassNames, lang, item, prefs);

    sb.append(R01MSearchResultItemFormatterUtils.composeDocument(this._typoDepFormatterClassNames, lang, item, 0, false, docTitle, null, null, typoDetail, null, metaDataDetails, prefs));
    sb.append("</div>");
    return sb;
  }
}
