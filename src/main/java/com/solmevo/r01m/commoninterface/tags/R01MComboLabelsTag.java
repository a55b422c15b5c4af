/*
 * Renders a JSP tag that writes a chain of cascading HTML select lists for one catalog structure,
 * followed by a script block holding the data that page scripts use to fill them. The first select
 * is filled from the children of one relation, looked up through the catalog API with a master
 * system user context. The remaining selects hold only the default option. The full label tree,
 * nested down to the number of combos, is written as JSON into page variables named with
 * comboIdentify. All catalog failures are logged and the affected items are skipped, so the tag
 * still renders.
 */
package com.solmevo.r01m.commoninterface.tags;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MCatalogException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.cataloguing.structures.R01MLabel;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructureItem;
import com.solmevo.r01m.objects.cataloguing.structures.R01MTerm;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The container sets the attributes through the setters before doStartTag, and a handler instance
 * may be reused across tags.
 */
public class R01MComboLabelsTag
     extends TagSupport {

  /**
   * The serialVersionUID
   */
  private static final long serialVersionUID = -4067642655544120393L;


  /**
   * Sent with the relation as the pair passed to loadChildrenOrdered, and also written escaped
   * into the structureId script variable.
   */
  private String structureGUID       = null;
  /**
   * A null or empty value is treated as relation "0" when loading the first level.
   */
  private String relationId          = null;
  private String language            = "";
  /**
   * Parsed as an int in doStartTag; a non-numeric value throws NumberFormatException, which is not
   * caught because only IOException is handled there.
   */
  private String numberCombo         = "1";
  private String labelGUID           = "";
  /**
   * Appended raw to element ids, onchange arguments and the names of the script variables, so two
   * tags on one page need different values.
   */
  private String comboIdentify       = null;
  /**
   * Semicolon-separated, one title per combo by index; it must yield at least numberCombo tokens,
   * or get(i) throws IndexOutOfBoundsException.
   */
  private String comboTitles         = "";
  private String comboStyle          = "";
  private String comboTitleStyle     = "";
  /**
   * Only the exact string "true" gives label headings inside divs; any other value gives editable
   * text inputs inside spans.
   */
  private String presentation        = "true";
  private String labelGuidJS         = "";


  public void setStructureGUID(final String theStructureGUID) {
    this.structureGUID = theStructureGUID;
  }
  public void setLanguage(final String theLanguage) {
    this.language = theLanguage;
  }
  public String getRelationId() {
    return this.relationId;
  }
  public void setRelationId(final String theRelationId) {
    this.relationId = theRelationId;
  }
  public void setNumberCombo(final String theNumberCombo) {
    this.numberCombo = theNumberCombo;
  }
  public void setLabelGUID(final String theLabelGUID) {
    this.labelGUID = theLabelGUID;
  }
  public void setComboIdentify(final String theComboIdentify) {
    this.comboIdentify = theComboIdentify;
  }
  public void setComboTitles(final String theComboTitles) {
    this.comboTitles = theComboTitles;
  }
  public void setComboStyle(final String theComboStyle) {
    this.comboStyle = theComboStyle;
  }
  public void setComboTitleStyle(final String theComboTitleStyle) {
    this.comboTitleStyle = theComboTitleStyle;
  }
  public String getPresentation() {
    return this.presentation;
  }
  public void setPresentation(final String thePresentation) {
    this.presentation = thePresentation;
  }
  public String getLabelGuidJS() {
    return this.labelGuidJS;
  }
  public void setLabelGuidJS(final String theLabelGuidJS) {
    this.labelGuidJS = theLabelGuidJS;
  }
  public String getStructureGUID() {
    return this.structureGUID;
  }
  public String getLanguage() {
    return this.language;
  }
  public String getNumberCombo() {
    return this.numberCombo;
  }
  public String getLabelGUID() {
    return this.labelGUID;
  }
  public String getComboIdentify() {
    return this.comboIdentify;
  }
  public String getComboTitles() {
    return this.comboTitles;
  }
  public String getComboStyle() {
    return this.comboStyle;
  }
  public String getComboTitleStyle() {
    return this.comboTitleStyle;
  }



  /**
   * Builds the combo markup and the script block in separate buffers, then prints the script
   * before the markup in a single println.
   */
  @Override
  public int doStartTag() throws JspException {
    StringBuffer sb = new StringBuffer(500);
    try {
      Integer numberComboInt = Integer.valueOf(this.numberCombo);
      int numberComboI = numberComboInt.intValue();
      String relation = "";
      // For example, relationId "" or null becomes "0", and relationId "57" is used as given.
      if (StringUtils.isEmptyString(this.relationId)) {
        relation = "0";
      } else {
        relation = this.relationId;
      }
      //ELEMENTOS DEL CATÁLOGO
      List elementsCatalogation = null;
      try {
        // If the master context cannot be created, the list stays null, so the first combo gets
        // only its default option and the JSON becomes "[]".
        elementsCatalogation = _getChildrenNames(R01MAuthManager.createMasterSystemUserContext(),relation);
      } catch (R01MSecurityException ex) {
        R01FLog.to("r01m.servlet").warning("No se puede crear el contexto de usuario.");
        ex.printStackTrace();
      }
      StringBuffer combo = new StringBuffer(500);
      // The wrapper div and the select share the suffix _0; later combos use _1 up to
      // _(numberCombo-1).
      combo.append("<div class=\"clearfix firstCombo\" id=\"div_combo_").append(this.comboIdentify).append("_0\">\n");
      if ("true".equals(this.presentation)) {
        combo.append("<div class=\"").append(this.comboTitleStyle).append("\">");
        combo.append("  <span>").append("<label for=\"combo_").append(this.comboIdentify).append("_0\">").append(_getComboTitle().get(0)).append("</label></span>");
        combo.append("</div>");
        combo.append("<div class=\"").append(this.comboStyle).append("\">\n");
      } else {
        combo.append("<span class=\"").append(this.comboTitleStyle).append("\">");
        combo.append("  <input type=\"text\" id=\"").append("text_").append(0).append("_").append(this.comboIdentify).append("\" value=\"");
          combo.append(_getComboTitle().get(0)).append("\" onchange=\"levelTextChange(this,").append(0).append(",'").append(this.comboIdentify).append("')\">&nbsp;</span>");
        combo.append("<span class=\"").append(this.comboStyle).append("\">\n");
      }
      //COMBO INICIAL
      combo.append("<select id=\"combo_").append(this.comboIdentify).append("_0\" ");
      // An onchange handler is added only when a second combo exists to receive options.
      if (numberComboI > 1) {
        combo.append(" onchange=\"javascript:loadComboOptions(this," + this.comboIdentify + ",'").append(_getComboDefaultValue()).append("')\"");
      }
      combo.append(">\n");
      // The value "0" marks the placeholder entry, matching the option at the top of each later
      // combo.
      combo.append("<option value=\"0\">").append(_getComboDefaultValue()).append("</option>\n");
      if ((elementsCatalogation != null) && (!elementsCatalogation.isEmpty())) {
        for (int i = 0; i < elementsCatalogation.size(); i++) {
          R01MStructureItem structureItem = (R01MStructureItem)elementsCatalogation.get(i);
          R01MLabel labelObj = null;
          R01MTerm termLabel = null;
          try {
            // Loads each item's root label separately; an item whose load or context creation
            // fails is logged and skipped, and the loop goes on with the rest.
            labelObj = R01MClientFactory.getCatalogAPI(R01MAuthManager.createMasterSystemUserContext()).loadLabel(structureItem.getRootLabelOid(),false);
            if (labelObj != null) {
              try {
                // Items with no standardized term in the requested language are left out of the
                // options.
                termLabel = labelObj.getStandardizedTerm(this.language);
                if (termLabel != null) {
                  String labelName = termLabel.getValue();
                  // The option value is the label oid, and the term text is HTML-escaped because
                  // catalog text goes into markup.
                  combo.append("<option value=\"").append(labelObj.getOid()).append("\">").append(_escapeHtml(labelName)).append("</option>\n");
                }
              } catch (R01MCatalogException ex) {
                R01FLog.to("r01m.servlet").severe("*** R01MCatalogException en el taglib (R01EComboLabelsTag.java): " + ex.getMessage());
                ex.printStackTrace();
              }
            }
          } catch (R01MCatalogException ex) {
            R01FLog.to("r01m.servlet").severe("*** R01MCatalogException en el taglib (R01EComboLabelsTag.java): " + ex.getMessage());
            ex.printStackTrace();
          } catch (R01MSecurityException ex) {
            R01FLog.to("r01m.servlet").warning("No se puede crear el contexto de usuario.");
            ex.printStackTrace();
          }
        }
      }
      combo.append("</select>");
      if ("true".equals(this.presentation)) {
        combo.append("</div>\n");
      } else {
        combo.append("</span>\n");
      }
      combo.append("</div>\n");
      // Combos 1 to numberCombo-1 get only the default option; their options come from the script
      // data at run time.
      for (int i = 1; i < numberComboI; i++) {
        combo.append("<div class=\"clearfix firstCombo\" id=\"div_combo_").append(this.comboIdentify).append("_").append(i).append("\">");
        if ("true".equals(this.presentation)) {
          combo.append("<div class=\"").append(this.comboTitleStyle).append("\">").append("<span><label for=\"combo_").append(this.comboIdentify).append("_").append(i).append("\">").append(_getComboTitle().get(i)).append("</label></span></div>");
          combo.append("<div class=\"").append(this.comboStyle).append("\">\n");
        } else {
          combo.append("<span class=\"").append(this.comboTitleStyle).append("\">");
          combo.append("  <input type=\"text\" id=\"").append("text_").append(i).append('_').append(this.comboIdentify).append("\" value=\"");
            combo.append(_getComboTitle().get(i)).append("\" onchange=\"levelTextChange(this,").append(i).append(",'").append(this.comboIdentify).append("')\">&nbsp;</span>");
          combo.append("<span class=\"").append(this.comboStyle).append("\">\n");
        }
        combo.append("<select id=\"combo_").append(this.comboIdentify).append('_').append(i).append("\"");
        // The last combo gets no onchange because no combo follows it; for numberCombo 3, combos 0
        // and 1 get handlers and combo 2 does not.
        if (i + 1 < numberComboI) {
          combo.append(" onchange=\"javascript:loadComboOptions(this,").append(this.comboIdentify).append(",'").append(_getComboDefaultValue()).append("')\"");
        }
        combo.append(">\n");
        combo.append("<option value=\"0\">").append(_getComboDefaultValue()).append("</option>\n");
        combo.append("</select>\n");
        if ("true".equals(this.presentation)) {
          combo.append("</div>\n");
        } else {
          combo.append("</span>\n");
        }
        combo.append("</div>\n");
      }
      StringBuffer arrayJson = new StringBuffer(500);
      try {
        // Starting depth 0 with final depth numberComboI gives numberComboI+1 levels. For
        // numberComboI 1, the first-level items list their children, and those children have
        // "child":[].
        arrayJson.append(_composeJSON(R01MAuthManager.createMasterSystemUserContext(),elementsCatalogation, numberComboI, 0));
      } catch (R01MSecurityException ex) {
        R01FLog.to("r01m.servlet").warning("No se puede crear el contexto de usuario.");
        ex.printStackTrace();
      }
      sb.append("<script type=\"text/javascript\">\n");
      // The JSON is escaped again so it fits in a single-quoted literal, and the eval on the
      // arrayJSON line turns it back into an array.
      sb.append("var paramJSON").append(this.comboIdentify).append("= '").append(_escapeJSString(arrayJson.toString())).append("';\n");
      sb.append("var structureId").append(this.comboIdentify).append(" = '").append(_escapeJSString(this.structureGUID)).append("';\n");
      sb.append("var numCombos").append(this.comboIdentify).append("= ").append(numberComboI).append(";\n");
      sb.append("var arrayJSON").append(this.comboIdentify).append(" = eval(paramJSON").append(this.comboIdentify).append(");\n");
      sb.append("var defaultValueTxt = '").append(_getComboDefaultValue()).append("';\n");
      sb.append("var childArray = new Array();\n");
      sb.append("</script>\n");
      sb.append(combo);
      pageContext.getOut().println(sb);
    } catch (IOException e) {
      R01FLog.to("r01m.servlet").severe("*** IOException en el taglib (R01EComboTag.java): " + e.getMessage());
    }
    // Any body between the tag's start and end is not evaluated.
    return SKIP_BODY;
  }

  @Override
  public int doEndTag() throws JspException {
    // numberCombo and labelGUID are page attributes that rendering does not change, so they are
    // kept: a reused handler whose setters the container skips must render with them again.
    this.labelGuidJS = "";
    // Lets the rest of the page be evaluated after the tag.
    return EVAL_PAGE;
  }

  /**
   * Escapes the five characters that are special in HTML text and quoted attributes. For example,
   * "A&B" becomes "A&amp;B". A null input returns null.
   */
  private static String _escapeHtml(String s) {
    if (s == null) {
      return null;
    }
    StringBuffer out = new StringBuffer(s.length() + 16);
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': out.append("&amp;"); break;
        case '<': out.append("&lt;"); break;
        case '>': out.append("&gt;"); break;
        case '"': out.append("&quot;"); break;
        case '\'': out.append("&#39;"); break;
        default: out.append(c);
      }
    }
    return out.toString();
  }

  private static String _escapeJSON(String s) {
    if (s == null) {
      return null;
    }
    StringBuffer out = new StringBuffer(s.length() + 16);
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '"' || c == '\\') {
        out.append('\\').append(c);
      } else if (c < 0x20 || c == '\u2028' || c == '\u2029') {
        out.append(String.format("\\u%04x", Integer.valueOf(c)));
      } else {
        out.append(c);
      }
    }
    return out.toString();
  }

  private static String _escapeJSString(String s) {
    if (s == null) {
      return null;
    }
    StringBuffer out = new StringBuffer(s.length() + 16);
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '\\' || c == '\'') {
        out.append('\\').append(c);
      } else if (c < 0x20 || c == '"' || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029') {
        out.append(String.format("\\u%04x", Integer.valueOf(c)));
      } else {
        out.append(c);
      }
    }
    return out.toString();
  }

  /**
   * Builds a new list on every call. StringTokenizer drops empty tokens, so "A;;B" yields two
   * titles and shifts later indexes. A null comboTitles throws NullPointerException.
   */
  private ArrayList _getComboTitle() {
    ArrayList comboTitlesArray = new ArrayList();
    StringTokenizer token = new StringTokenizer(this.comboTitles, ";");
    while (token.hasMoreTokens()) {
      comboTitlesArray.add(token.nextToken());
    }
    return comboTitlesArray;
  }

  /**
   * Asks for the ordered children of one node, sent as a single [structureGUID, relation] pair.
   * Elements are cast to R01MStructureItem by callers.
   */
  private List _getChildrenNames(R01MUserContext userContext, String relation) {
    List vNodes = new ArrayList();
    List vNodesAux = new ArrayList();
    List children = new ArrayList();
    vNodesAux.add(0, this.structureGUID);
    vNodesAux.add(1, relation);
    vNodes.add(vNodesAux);
    try
    {
        children = R01MClientFactory.getCatalogAPI(userContext).loadChildrenOrdered(vNodes);
    } catch (Exception e) {
      R01FLog.to("r01m.servlet").severe("*** Exception en el taglib (R01EComboTag.java): " + e.getMessage());
    }
    return children;
  }

  /**
   * Looks up the placeholder text for the tag's language in the visualAreasResources literals. A
   * null or empty language falls back to R01MConstants.DEFAULT_LANG.
   */
  private String _getComboDefaultValue() {
    String defaultValue = "";
    String lang = R01MConstants.DEFAULT_LANG;
    if ((getLanguage() != null) && (!StringUtils.isEmptyString(getLanguage()))) {
      lang = getLanguage();
    }
    defaultValue = R01MUtils.getLiteral(R01MConstants.API_APPCODE, "visualAreasResources", lang, "portal.combo.defaultOption");
    return defaultValue;
  }

  /**
   * Recursively writes a JSON array of {labelOid, labelName, relationId, child} objects. Each
   * item's relationId is the parent for its child list, and recursion stops once initialDeep
   * reaches finalDeep. A null or empty list gives "[]".
   */
  private StringBuffer _composeJSON(R01MUserContext userContext, List labelList, int finalDeep,int initialDeep) {
    StringBuffer arrayJSON = new StringBuffer(500);
    R01MStructureItem structureItem = null;
    arrayJSON.append('[');
    if ((labelList != null) && (!labelList.isEmpty())) {
      List labelListChild = new ArrayList();
      for (int i = 0; i < labelList.size(); i++) {
        structureItem = (R01MStructureItem) labelList.get(i);
        R01MLabel labelObj = null;
        R01MTerm termLabel = null;
        try {
          labelObj = R01MClientFactory.getCatalogAPI(userContext).loadLabel(structureItem.getRootLabelOid(),false);
          if (labelObj != null) {
            try {
              termLabel = labelObj.getStandardizedTerm(this.language);
              if (termLabel != null) {
                String labelName = termLabel.getValue();
                // The comma goes in only after an earlier entry, since a skipped item adds nothing
                // and must not leave a stray separator.
                if (arrayJSON.charAt(arrayJSON.length() - 1) != '[') {
                  arrayJSON.append(',');
                }
                arrayJSON.append("{\"labelOid\":\"").append(labelObj.getOid()).append("\",");
                arrayJSON.append("\"labelName\":\"").append(_escapeJSON(labelName)).append("\",");
                arrayJSON.append("\"relationId\":\"").append(structureItem.getRelationId()).append("\",");
                arrayJSON.append("\"child\":");
                // At the final depth, and for an item without children, the child is written as an
                // empty array, so every object has an array in this field.
                if (initialDeep < finalDeep) {
                  if (labelListChild != null) {
                      labelListChild.clear();
                  }
                  // The item's numeric relation id is turned into a string and loaded as the
                  // parent of the next level.
                  labelListChild = _getChildrenNames(userContext, String.valueOf(structureItem.getRelationId()));
                  if ((labelListChild != null) && (!labelListChild.isEmpty())) {
                    arrayJSON.append(_composeJSON(userContext, labelListChild, finalDeep, initialDeep + 1));
                  } else {
                    arrayJSON.append("[]");
                  }
                } else {
                  arrayJSON.append("[]");
                }
                arrayJSON.append('}');
              }
            } catch (R01MCatalogException ex) {
              R01FLog.to("r01m.servlet").severe("*** R01MCatalogException en el taglib (R01EComboLabelsTag.java): " + ex.getMessage());
              ex.printStackTrace();
            }
          }
        } catch (R01MCatalogException ex) {
          R01FLog.to("r01m.servlet").severe("*** R01MCatalogException en el taglib (R01EComboLabelsTag.java): " + ex.getMessage());
          ex.printStackTrace();
        }
      }
    }
    arrayJSON.append(']');
    return arrayJSON;
  }
}
