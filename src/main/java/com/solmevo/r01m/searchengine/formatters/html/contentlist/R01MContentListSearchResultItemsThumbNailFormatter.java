/*
 * Renders result items as a CRLF-separated HTML list, preferring a thumbnail include for each
 * item. When no include is produced for an item, it falls back to the inherited content-list item.
 * An exception on one item becomes an HTML comment holding its message, and the loop continues
 * with the next item.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterCommons;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchResultItemsFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchResultsFormatterPreferences;

import java.io.Serializable;

public class R01MContentListSearchResultItemsThumbNailFormatter extends R01MContentListSearchResultItemsHtmlFormatter
  implements R01MSearchResultItemsFormatter, Serializable
{
  private static final long serialVersionUID = 1015182241685123105L;

  public StringBuffer doFormatResultItems(String lang, R01MSearchResultsFormatterPreferences prefs, R01MSearchResultItem[] results)
  {
    StringBuffer sb = new StringBuffer(5000);
    // An empty array yields an empty buffer with no list wrapper.
    if (results.length > 0) {
      sb.append("<ul>\r\n");
      for (int i = 0; i < results.length; i++) {
        try {
          sb.append(_formatResultItem(lang, prefs, results[i]).toString());
        }
        catch (Exception ex) {
          sb.append("<!--[Error :");
          sb.append(ex.getMessage());
          sb.append("]-->");
        }
      }
      sb.append("</ul>\r\n");
    }

    return sb;
  }

  protected StringBuffer _formatResultItem(String lang, R01MSearchResultsFormatterPreferences prefs, R01MSearchResultItem item)
  {
    if (item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
    StringBuffer sb = null;

    // Si no hay include de miniatura se usa el formato de lista normal
    StringBuffer include = R01MSearchResultItemFormatterCommons.composeThumbNailInclude(lang, prefs, item, true);
    if (include != null) {
      // The capacity of 172 is only an initial size; the buffer grows to fit the include.
      sb = new StringBuffer(172);
      sb.append("<li>");
      sb.append(include);
      sb.append("</li>\r\n");
    } else {
      // Only this fallback path sets prefs.sourceFormatter to "CONTENT_LIST", through the parent
      // method; the thumbnail path leaves it unchanged.
      sb = super._formatResultItem(lang, prefs, item);
    }
    return sb;
  }
}
