/*
 * Renders a JSP tag for geographic cataloguing: a button that opens a selector through the page
 * script `seleccionarCatalogacionGeografica`, followed by a div listing the selected provinces and
 * municipalities, each with an optional delete icon. doStartTag writes the markup, and when both
 * id lists are non-empty it splits them, resolves names through R01MGeographicCatalogLoad and
 * builds one entry per selection. The delete-icon label comes from a per-language properties file
 * that is loaded on first need and dropped in doEndTag. Two static helpers escape text for HTML
 * and for quoted JavaScript arguments.
 */
package com.solmevo.r01m.commoninterface.tags;

import com.solmevo.r01f.file.ResourcesLoader;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.commoninterface.tags.util.R01MGeographicCatalogLoad;
import com.solmevo.r01m.objects.cataloguing.geo.R01MGeocode;
import com.solmevo.r01m.utils.R01MConstants;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The JSP container fills the attributes through the setters before doStartTag, and field values
 * stay on the instance between uses, except propertiesSearch, which doEndTag clears.
 */
public class R01MGeographicCatalog
	extends TagSupport{

	private static final long serialVersionUID = 7693274705003325592L;

	private String buttonValue = "Catalogación"; // Valor botón
	private String divId = null; // Valor del Id del div que contiene la selección
	private String language = R01MConstants.DEFAULT_LANG; // Idioma que se espera
	
	private String styleButton = ""; // Estilo del botón
	private String styleText = ""; // Estilo del Texto de la catalogación
	private String deleteImage = "/comun/images/r01ldelete.gif"; // Imagen para borrar
	private String borderColor = "#A0A0A0"; // Color borde
	private String returnSelection = "functionSelection"; // Función de retorno del catalogador geográfico
	
	private String geoCatalogation = ""; // Catalogación geografica en provincia$municipio
	/**
	 * provinceId and municipalityId are parallel "$"-separated lists: token i of one pairs with
	 * token i of the other, and "-1" as a municipality means the whole province is selected.
	 */
	private String provinceId = ""; // Códigos de la provincia
	private String municipalityId = ""; // Códigos del municipio
	
	private String buttonsEnabled = "true"; // Desactiva el botón de Catalogación y las cruces de borrado
	private boolean bButtonsEnabled = true; // Valor del botón de Catalogación y las cruces de borrado
	
	private Properties propertiesSearch = null; // Objeto Properties que contiene los textos que se usan en el componente de catalogación
	
	public String getMunicipalityId() {
		return municipalityId;
	}
	public void setMunicipalityId(String municipalityId) {
		this.municipalityId = municipalityId;
	}
	public String getProvinceId() {
		return provinceId;
	}
	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}
	public String getButtonValue() {
		return buttonValue;
	}
	public void setButtonValue(String buttonValue) {
		this.buttonValue = buttonValue;
	}
	public String getDeleteImage() {
		return deleteImage;
	}
	public void setDeleteImage(String deleteImage) {
		this.deleteImage = deleteImage;
	}
	public String getDivId() {
		return divId;
	}
	public void setDivId(String divId) {
		this.divId = divId;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public String getStyleButton() {
		return styleButton;
	}
	public void setStyleButton(String styleButton) {
		this.styleButton = styleButton;
	}
	public String getStyleText() {
		return styleText;
	}
	public void setStyleText(String styleText) {
		this.styleText = styleText;
	}
	public String getBorderColor() {
		return borderColor;
	}
	public void setBorderColor(String borderColor) {
		this.borderColor = borderColor;
	}
	public String getGeoCatalogation() {
		return geoCatalogation;
	}
	public void setGeoCatalogation(String geoCatalogation) {
		this.geoCatalogation = geoCatalogation;
	}
	public String getReturnSelection() {
		return returnSelection;
	}
	public void setReturnSelection(String returnSelection) {
		this.returnSelection = returnSelection;
	}
	public String getButtonsEnabled() {
		return buttonsEnabled;
	}
	public void setButtonsEnabled(String buttonsEnabled) {
		this.buttonsEnabled = buttonsEnabled;
		// Boolean.valueOf gives true only for "true" in any letter case, so null or any other text
		// disables the buttons; setBButtonsEnabled, by contrast, leaves the string field
		// unchanged.
		this.bButtonsEnabled = Boolean.valueOf(buttonsEnabled).booleanValue();
	}
	public boolean isBButtonsEnabled() {
		return bButtonsEnabled;
	}
	public void setBButtonsEnabled(boolean buttonsEnabled) {
		bButtonsEnabled = buttonsEnabled;
	}
	public Properties getPropertiesSearch() {
		return propertiesSearch;
	}
	public void setPropertiesSearch(Properties propertiesSearch) {
		this.propertiesSearch = propertiesSearch;
	}
	/**
	 * Splits the id lists into province-only and province/municipality selections, looks up their
	 * geocodes in the tag language, and builds "$"-joined name lists that _generateHTML embeds in
	 * each delete call.
	 */
	private StringBuffer _getProvinceMunipalityName() {
		R01MGeographicCatalogLoad geographicCatalogLoad = new R01MGeographicCatalogLoad();
		List provMuniListAux = new ArrayList();
		List provListAux = new ArrayList();
		
		// StringTokenizer skips empty tokens, so "01$$48" yields two tokens, not three.
		StringTokenizer provinceST = new StringTokenizer( this.provinceId, "$");
		StringTokenizer municipioST = new StringTokenizer( this.municipalityId, "$");
		while (provinceST.hasMoreTokens()){
			String provinceStr = provinceST.nextToken();
			// Each province token needs a matching municipality token, or nextToken throws
			// NoSuchElementException; extra municipality tokens are ignored.
			String municipioStr = municipioST.nextToken();
			// Example: provinceId "01$48" with municipalityId "-1$020" puts "01" in provListAux
			// and the pair ["48","020"] in provMuniListAux.
			if("-1".equals(municipioStr))
				provListAux.add(provinceStr);
			else{
				List provMunArray = new ArrayList();
				provMunArray.add(provinceStr);
				provMunArray.add(municipioStr);
				provMuniListAux.add(provMunArray);
			}
		}
		
		List geoCatalogProvList = geographicCatalogLoad.getGeograohicCatalogProvince(provListAux, this.language);
		List geoCatalogProvMuniList = geographicCatalogLoad.getGeograohicCatalogProvinceMunicipal(provMuniListAux, this.language);
		StringBuffer provinceName = new StringBuffer("");
		StringBuffer municipalityName = new StringBuffer("");
		// Province/municipality names come first and province-only names after, the same order
		// _generateHTML renders; one pair A/B plus province C gives provinceName "A$C$" and
		// municipalityName "B$$".
		for (int i = 0; geoCatalogProvMuniList != null && i < geoCatalogProvMuniList.size(); i++) {
			R01MGeocode geoCatalog = (R01MGeocode) geoCatalogProvMuniList.get(i);			
			provinceName.append(geoCatalog.getTerritory().getName());
			provinceName.append('$');
			municipalityName.append(geoCatalog.getMunicipality().getName());
			municipalityName.append('$');		
		}//for
		for (int i = 0; geoCatalogProvList != null && i < geoCatalogProvList.size(); i++) {
			R01MGeocode geoCatalog = (R01MGeocode) geoCatalogProvList.get(i);			
			provinceName.append(geoCatalog.getTerritory().getName());
			provinceName.append('$');
			// The empty slot keeps the municipality list aligned with the province list.
			municipalityName.append('$');		
		}//for
		return _generateHTML(geoCatalogProvMuniList, geoCatalogProvList, provinceName, municipalityName);
	}

	/**
	 * Builds one div per selection: an optional delete icon whose onClick hands the current id
	 * lists back to `deleteGeoCatalog`, then the visible names inside a span.
	 */
	private StringBuffer _generateHTML(List geoCatalogProvMuniList, List geoCatalogProvList, 
									   StringBuffer provinceNameList, StringBuffer municipalityNameList) {
		
		// Loaded lazily, once per use in the language of that use (doEndTag clears it). It is only
		// needed for the delete button titles.
		if(this.propertiesSearch == null)
			this.setPropertiesSearch();
		
		StringBuffer provinceTxt;
		// The branch only chooses the initial capacity; the buffer still grows as needed.
		if(geoCatalogProvMuniList != null && geoCatalogProvList != null) 
			provinceTxt = new StringBuffer(100);
		else
			provinceTxt = new StringBuffer();
		
		//Provincia/municipio
		for (int i = 0; geoCatalogProvMuniList != null && i < geoCatalogProvMuniList.size(); i++) {
			R01MGeocode geoCatalog = (R01MGeocode) geoCatalogProvMuniList.get(i);
			// These names go inside single-quoted script arguments, so they are JS-escaped rather
			// than HTML-escaped.
			String provinceIdStr = _escapeJs(geoCatalog.getTerritory().getName());
			String municipalityIdStr = _escapeJs(geoCatalog.getMunicipality().getName().toString());
			
			provinceTxt.append("<div>");		
			if (this.bButtonsEnabled){
				provinceTxt.append("<img style='cursor:pointer' src='");
				provinceTxt.append(this.deleteImage);
				provinceTxt.append("' title='");
				// If the properties file failed to load, getProperty returns null and the title
				// shows the text "null".
				provinceTxt.append(this.propertiesSearch.getProperty("catalogation.deleteLabel"));
				provinceTxt.append("' onClick=\"javascript:deleteGeoCatalog('");
				provinceTxt.append(provinceIdStr);
				provinceTxt.append("','");
				provinceTxt.append(municipalityIdStr);
				provinceTxt.append("','");
				provinceTxt.append(_escapeJs(this.provinceId));
				provinceTxt.append("','");
				provinceTxt.append(_escapeJs(this.municipalityId));
				provinceTxt.append("',");
				provinceTxt.append(this.returnSelection);
				provinceTxt.append(",'");
				provinceTxt.append(_escapeJs(provinceNameList));
				provinceTxt.append("','");
				provinceTxt.append(_escapeJs(municipalityNameList));
				provinceTxt.append("');\"/>");
			}//if buttonsEnabled 
			provinceTxt.append("<span class='");
			provinceTxt.append(this.styleText);
			provinceTxt.append("'>");
			// Display text is HTML-escaped only, because it is element content, not script.
			provinceTxt.append(_escapeHtml(geoCatalog.getTerritory().getName()));
			provinceTxt.append(" / ");
			provinceTxt.append(_escapeHtml(geoCatalog.getMunicipality().getName()));
			provinceTxt.append("</span></div>\n");
		}//for
		
		//Provincia
		for (int i = 0; geoCatalogProvList != null && i < geoCatalogProvList.size(); i++) {
			R01MGeocode geoCatalog = (R01MGeocode) geoCatalogProvList.get(i);
			String provinceIdStr = _escapeJs(geoCatalog.getTerritory().getName().toString());
			// "-1" is the same sentinel the input lists use for a province-only selection.
			String municipalityIdStr = "-1";
			
			provinceTxt.append("<div>");		
			if (this.bButtonsEnabled){
				provinceTxt.append("<img style='cursor:pointer' src='");
				provinceTxt.append(this.deleteImage);
				provinceTxt.append("' title='");
				provinceTxt.append(this.propertiesSearch.getProperty("catalogation.deleteLabel"));
				provinceTxt.append("' onClick=\"javascript:deleteGeoCatalog('");
				provinceTxt.append(provinceIdStr);
				provinceTxt.append("','");
				provinceTxt.append(municipalityIdStr);
				provinceTxt.append("','");
				provinceTxt.append(_escapeJs(this.provinceId));
				provinceTxt.append("','");
				provinceTxt.append(_escapeJs(this.municipalityId));
				provinceTxt.append("',");
				provinceTxt.append(this.returnSelection);
				// The province-only call stops after the callback and passes no name lists.
				provinceTxt.append(");\"/>");
			}//if buttonsEnabled 
			provinceTxt.append("<span class='");
			provinceTxt.append(this.styleText);
			provinceTxt.append("'>");			
			provinceTxt.append(_escapeHtml(geoCatalog.getTerritory().getName()));
			provinceTxt.append("</span></div>\n");
		}//for		
		return provinceTxt;
	}

	/**
	 * Writes the selector button and the selection div in one println; the municipality list is
	 * resolved only when both id lists are non-empty.
	 */
	public int doStartTag() throws JspException {
		StringBuffer text = new StringBuffer(200);
		
		try {
			text.append("<input type='button' id='button");
			// _escapeHtml turns a null divId into the text "null", giving id "buttonnull".
			text.append(_escapeHtml(this.divId));
			text.append("' value='");
			text.append(_escapeHtml(this.buttonValue));
			text.append("' ");
			if(this.styleButton != null && !this.styleButton.equals("")){
				text.append("class='");
				text.append(_escapeHtml(this.styleButton));
				text.append("' ");
			}
			// The disabled attribute only blocks the button; the delete icons are suppressed
			// separately in _generateHTML.
			if (!this.bButtonsEnabled)
				text.append("disabled ");
			text.append("onClick=\"javascript:seleccionarCatalogacionGeografica('");
			text.append(_escapeJs(this.language));
			text.append("','");
			text.append(this.returnSelection);
			text.append("','");
			text.append(_escapeJs(this.provinceId));
			text.append("','");
			text.append(_escapeJs(this.municipalityId));
			text.append("');\">\n");
			text.append("<div id=\"");
			text.append(_escapeHtml(this.divId));
			text.append("\">\n");
			
			if(!"".equals(this.provinceId)){
				text.append("<ul>\n");
				// With provinces but an empty municipalityId the list is written empty.
				if(!"".equals(this.municipalityId)){
					text.append(this._getProvinceMunipalityName());
				}
				text.append("</ul>\n");
			}
			text.append("</div>\n");
			pageContext.getOut().println(text);
		} catch (IOException e) {
			R01FLog.to("r01m.selectiontool").severe(
					"*** IOException en el taglib (R01LGeographicCatalogLoad.java): "
							+ e.getMessage());
		}
		// Any tag body is skipped; the tag produces all its output itself.
		return SKIP_BODY;
	}

	public int doEndTag() throws JspException {
		// Clearing the labels makes the next use of this instance reload them in its own language.
		this.propertiesSearch = null;
		return EVAL_PAGE;
	}

	/**
	 * Encodes the five characters significant in HTML text and quoted attributes; String.valueOf
	 * renders null as "null".
	 */
	private static String _escapeHtml(Object value) {
		String str = String.valueOf(value);
		StringBuffer sb = new StringBuffer(str.length());
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Values are embedded in quoted JS arguments inside a double-quoted onClick attribute. JS
	 * escaping runs first, then HTML encoding, because the browser decodes entities before running
	 * the script. For example, O'Neil becomes O\'Neil and then O\&#39;Neil.
	 */
	private static String _escapeJs(Object value) {
		// Backslash is escaped first in the switch order only by chance of iteration, since each
		// character is handled once, so "\\'" never gets double-escaped.
		String str = String.valueOf(value);
		StringBuffer sb = new StringBuffer(str.length());
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				default: sb.append(c);
			}
		}
		return _escapeHtml(sb.toString());
	}

	/**
	 * Resolves the language-specific resource name through XMLProperties using the key
	 * "commonInterfaceTagResources/" plus the language, then loads that resource into a fresh
	 * Properties object.
	 */
	private void setPropertiesSearch(){
		/* Metodo para cargar idioma desde fichero de propiedades */
		
		try{
	
			// Create properties object
			this.propertiesSearch = new Properties();
	
			//Fichero en función del idioma the la composición
			String languageResource = XMLProperties.getProperty(R01MConstants.API_APPCODE, "commonInterfaceTagResources/"+this.language);
			
			InputStream languageStream = ResourcesLoader.getResourceFileAsStream(languageResource);
			try {
				this.propertiesSearch.load(languageStream);
			} finally {
				// The stream is closed even when load throws, and the null check avoids calling
				// close on a missing stream.
				if (languageStream != null)
					languageStream.close();
			}
			
		}catch(IOException e){
			// The fresh Properties object stays assigned even when loading fails, so the null
			// check in _generateHTML does not retry until doEndTag clears it.
			R01FLog.to("r01m.selectiontool").severe("Error cargando ficheros de idiomas: "+e.toString());
		}
	
	}
}
