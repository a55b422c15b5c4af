/*
 * Renders an array of search result items as HTML, one small table per item. Each table shows a
 * row style chosen by parity, the content type label, a JavaScript link to the content edit page,
 * a possibly truncated document name and the main friendly URL. Column titles come from a language
 * properties file. That file is loaded lazily on the first formatting call and kept for later
 * calls, unless setLanguageResources is called again. A failure while formatting one item is
 * caught and replaced by an error row, so the remaining items are still rendered.
 */
package com.solmevo.r01m.searchengine.formatters.html;

import com.solmevo.r01f.file.ResourcesLoader;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchResultItemsFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchResultsFormatterPreferences;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringEscapeUtils;

public class R01MContentSearchResultsHtmlFormatter
  implements R01MSearchResultItemsFormatter, Serializable
{
  private static final long serialVersionUID = 5881988650916720053L;
  /**
   * Typology-dependant formatter class names. The setter replaces a null argument with a one-entry
   * map whose "default" key names the default typology formatter.
   */
  private Properties _typoDepFormatterClassNames = null;
  /**
   * Column-title literals. This stays null until setLanguageResources runs, and
   * doFormatResultItems triggers that on first use.
   */
  private Properties _propertiesResources = null;

  public void setTypoDependantFormatterClassNames(Properties typoDepFormatterClassNames) { this._typoDepFormatterClassNames = typoDepFormatterClassNames;

    if (this._typoDepFormatterClassNames == null) {
      this._typoDepFormatterClassNames = new Properties();
      this._typoDepFormatterClassNames.put("default", "com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter");
    }
  }

  /**
   * For a null or empty array it returns the default formatter's EMPTY_TEXT buffer itself.
   */
  public StringBuffer doFormatResultItems(String lang, R01MSearchResultsFormatterPreferences prefs, R01MSearchResultItem[] results)
  {
    if ((results == null) || (results.length == 0)) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;

    StringBuffer sb = new StringBuffer(500);

    // Resources load only when none are present. The lang of the first call therefore fixes the
    // titles for later calls with a different lang.
    if (this._propertiesResources == null) {
      setLanguageResources(lang);
    }
    sb.append(_formatHeadTable());
    for (int i = 0; i < results.length; i++) {
      try {
        sb.append(_formatResultItem(lang, results[i]));
      } catch (Exception ex) {
        // The error row takes its parity from the array index, not from the item number. For
        // example, i=0 gives r01dFilaPar and is shown as entry 1.
        String filaStyle = "r01dFilaImparPar";
        if (i % 2 == 0) filaStyle = "r01dFilaPar";

        sb.append("\n<table class='r01dSearchResultsTable'>\n\t<tr class='");
        sb.append(filaStyle);
        sb.append("'>\n\t\t<td colspan=\"2\"><span>");
        sb.append(i + 1);
        sb.append(".- ");
        // The error literal's [$[documentName]$] placeholder is replaced by the HTML-escaped
        // "contentName/documentInternalName", or by "null" when the item itself is null.
        sb.append(StringUtils.replaceString(R01MUtils.getLiteral(R01MConstants.API_APPCODE, "searchEngineResources", lang, "item.document.error"), "[$[documentName]$]", results[i] != null ? StringEscapeUtils.escapeHtml(results[i].getContentName() + "/" + results[i].getDocumentInternalName()) : "null"));
        sb.append(':');
        sb.append(StringEscapeUtils.escapeHtml(ex.getMessage()));
        sb.append("</span></td>\n\t</tr>\n</table>");
      }
    }
    return sb;
  }

  private StringBuffer _formatResultItem(String lang, R01MSearchResultItem item)
  {
    if (item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;

    StringBuffer sb = new StringBuffer(500);
    NumberFormat format = DecimalFormat.getNumberInstance();
    format.setMaximumFractionDigits(1);

    // A zero or negative item number is displayed as "0".
    String itemNumber = item.getItemNumber() > 0 ? Integer.toString(item.getItemNumber()) : "0";
    String filaStyle = "r01dFilaImparPar";
    // An even item number gets r01dFilaPar and an odd one gets r01dFilaImparPar. For example, item
    // 3 gets r01dFilaImparPar.
    if (item.getItemNumber() % 2 == 0) filaStyle = "r01dFilaPar";

    sb.append("\n<table class='r01dSearchResultsTable'>\n\t<tr class='");
    sb.append(filaStyle);
    sb.append("'>\n\t\t<td width='30%'>");
    // The buffer length is recorded before the label. If the label fails midway, the partial
    // output can be cut back before the fallback label is written.
    int labelStart = sb.length();
    try
    {
      sb.append("\n\t\t\t");
      sb.append(itemNumber);
      sb.append(".- <label  title='");
      sb.append(this._propertiesResources.getProperty("r01dadvancedsearchcontent.table.contentType").toUpperCase());
      sb.append("'>");
      sb.append(StringEscapeUtils.escapeHtml(item.getContentTypology().getTypeOid()));
      sb.append("</label>");
    } catch (NullPointerException e) {
      sb.setLength(labelStart);
      sb.append("\n\t\t\t");
      sb.append(itemNumber);
      sb.append(".- <label  title='");
      sb.append(this._propertiesResources.getProperty("r01dadvancedsearchcontent.table.contentType").toUpperCase());
      sb.append("'>La tipologia es <strong>null</strong></label>");
    }
    // Edit URL lookup order: the requested language first, then R01MConstants.DEFAULT_LANG, and
    // finally the admin JSP built from the content oid.
    String editURL = item.getContentEditURL(lang);
    if (editURL == null) {
      editURL = item.getContentEditURL(R01MConstants.DEFAULT_LANG);
    }
    if (editURL == null) {
      editURL = "/r01dtContentManagerWAR/r01dLoadAdminContent.jsp?oid=" + item.getContentOid();
    }
    sb.append("\n\t\t</td>\n\t\t<td width='40%'>\n\t\t\t<a href='javascript:window.parent.location.href=\"");

    // The URL sits inside a JavaScript string literal within a single-quoted href. It is therefore
    // JavaScript-escaped first, then HTML-escaped with single quotes turned into &#39;.
    sb.append(_escapeSingleQuotedAttribute(StringEscapeUtils.escapeJavaScript(editURL)));
    // These parameters are joined with "&", which presumes the URL already has a query string, as
    // the admin JSP fallback does.
    sb.append("&loadSearch=true&urlReturn=/r01dtContentManagerWAR/advancedSearchEnter.do\";' class='r01dTextoLink'  title='");
    sb.append(this._propertiesResources.getProperty("r01dadvancedsearchcontent.table.contentName").toUpperCase());
    sb.append("'>\n\t\t\t\t");
    sb.append(StringEscapeUtils.escapeHtml(item.getContentName()));
    sb.append("\n\t\t\t</a>&nbsp;-&nbsp;<span title=\"");
    sb.append(StringEscapeUtils.escapeHtml(item.getDocumentName()));
    sb.append("\">");
    // The visible text is capped at 75 characters across content and document names. For example,
    // a 30-character content name with a 60-character document name totals 90, so the first 45
    // characters are kept plus "...". A content name of 80 leaves 0 characters, so only "..." is
    // shown. The full name stays in the title attribute.
    if (item.getDocumentName().length() + item.getContentName().length() > 75) {
      sb.append(StringEscapeUtils.escapeHtml(item.getDocumentName().substring(0, Math.max(0, 75 - item.getContentName().length()))));
      sb.append("...");
    } else {
      sb.append(StringEscapeUtils.escapeHtml(item.getDocumentName()));
    }
    sb.append("</span>");

    sb.append("\n\t\t</td>");
    sb.append("\n\t\t<td width='30%'>");
    // An empty or missing friendly URL leaves the third cell blank.
    if (StringUtils.isEmptyString(item.getMainFriendlyURL())) {
      sb.append("");
    }
    else {
      sb.append(StringEscapeUtils.escapeHtml(item.getMainFriendlyURL()));
    }sb.append("</td>");
    sb.append("\n\t</tr>\n</table>");

    return sb;
  }

  /**
   * Escapes a value for use inside a single-quoted HTML attribute. The HTML escaping used here
   * leaves apostrophes as they are, so they are replaced by &#39; after it.
   */
  private static String _escapeSingleQuotedAttribute(String value)
  {
    String escaped = StringEscapeUtils.escapeHtml(value);
    // A null input comes back as null.
    return escaped != null ? escaped.replaceAll("'", "&#39;") : null;
  }

  /**
   * Replaces any earlier resources with a fresh Properties object. The file path is read from the
   * key propertiesFilesPath/contentManager/<lang>.
   */
  public void setLanguageResources(String lang)
  {
    try {
      this._propertiesResources = new Properties();
      String languageResource = XMLProperties.get(R01MConstants.CONTENTMANAGER_APPCODE, "propertiesFilesPath/contentManager/" + lang);
      InputStream resourceStream = ResourcesLoader.getResourceFileAsStream(languageResource);
      try {
        this._propertiesResources.load(resourceStream);
      } finally {
        // The stream is closed even when loading fails.
        if (resourceStream != null) resourceStream.close();
      }
    } catch (IOException e) {
      // An IOException is only logged. The object then keeps an empty or partly loaded Properties,
      // and later title lookups read from it.
      R01FLog.to("r01m.searchEngine").severe("Error cargando ficheros de idiomas: " + e.toString());
    }
  }

  /**
   * The head section is the default formatter's EMPTY_TEXT buffer.
   */
  private StringBuffer _formatHeadTable() {
    return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
  }

  /**
   * This formatter builds no per-document map and always returns null.
   */
  public Map doFormatSimpleResultItems(String lang, R01MSearchResultsFormatterPreferences prefs, R01MSearchResultItem[] results) {
    return null;
  }
}
