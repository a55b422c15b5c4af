/*
 * Formats content-list entries for service results with the same title div and optional details
 * div as the default content-list formatter. It also holds a static table that pairs code strings
 * with literal names.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;

import java.util.HashMap;
import java.util.Map;

public class R01MContentListSearchResultItemTypoServiciosFormatter
 extends R01MDefContentListItemTypoDefaultFormatter {
	@Override
	public StringBuffer composeDocument(final String lang,final R01MSearchResultItem item,final int numItems,
								final boolean allItemsAreAttachmentFiles,
								final StringBuffer docTitle,final StringBuffer docDescription,
								final StringBuffer typoInfo,final StringBuffer typoDetails,final StringBuffer catalogDetails,final StringBuffer metaDataDetails) {

		if (item == null) return EMPTY_TEXT;
		
		// For an id "Abc" the div opens as class="r01gCLItemDocLink r01gCLItemAbc"; the space
		// written before cssClass separates the two classes.
		String cssClass = "r01gCLItem" + obtainTypoId(lang,item);
		StringBuffer sb = new StringBuffer(700);
		if (cssClass != null && cssClass.length() > 0) {
			sb.append("<div class=\"r01gCLItemDocLink ")
			  .append(cssClass)
			  .append("\">");
		} else {
			sb.append("<div class=\"r01gCLItemDocLink\">");
		}
		sb.append(docTitle);
		sb.append("</div>");
		
		if (typoDetails != null) {
			// Details made only of &nbsp; padding, as the statistics formatter writes them, are
			// turned into plain spaces before the emptiness check decides whether the div is
			// written.
			StringUtils.replaceAll(typoDetails,"&nbsp;"," ");	// se sustituye toda cadena "&nbsp;" por " "
			if (!StringUtils.isEmptyStringBuffer(typoDetails)) {
				sb.append("<div class=\"r01CLItemTypoDet\">")
				  .append(typoDetails)
				  .append("</div>");
			}
		}
		
		return sb;
	}
	
	/**
	 * Raw-typed static map shared by every instance and subclass. The static block fills its
	 * sixteen entries once, when the class is loaded, and any later put would be seen by all
	 * users.
	 */
	protected static Map _literales = new HashMap();
	static {
		_literales.put("5036","solicitud");
		_literales.put("5037","carta");
		_literales.put("5038","comunicacionAdmin");
		_literales.put("5039","consulta");
		_literales.put("5040","denuncia");
		_literales.put("5041","desistimiento");
		_literales.put("5042","justificante");
		_literales.put("5043","reclamacion");
		_literales.put("5044","recurso");
		_literales.put("5045","renuncia");
		_literales.put("5046","testamento");
		_literales.put("5047","datosAviso");
		_literales.put("5048","datosNoti");
		_literales.put("5049","aceptacion");
		_literales.put("5028","tramite");
		_literales.put("5029","servicio");
	}
}
