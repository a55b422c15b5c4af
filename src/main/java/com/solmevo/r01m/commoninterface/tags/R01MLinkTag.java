/*
 * Renders a link object as HTML for a JSP page and writes it to the page output in a single step
 * when the tag starts. doStartTag gets the link by parsing urlRefencerXml, or, on the non-linked
 * path with empty XML, by reading the session attribute "urlReference". It then picks one of three
 * layouts. The first is a single row for a linked resource. The second is an editable list with
 * delete and move-up handlers. The third is a table whose five row builders run in a fixed order.
 * Each builder lazily loads the per-language caption bundle into propertiesSearch, which all
 * builders share. Link texts, URLs and titles pass through _escapeHtml. Identifiers placed in
 * onclick handlers pass through _escapeJsString.
 */
package com.solmevo.r01m.commoninterface.tags;

import com.solmevo.r01f.file.ResourcesLoader;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.servlet.URLDecoder;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.exceptions.R01MSearchWebException;
import com.solmevo.r01m.objects.link.R01MLink;
import com.solmevo.r01m.objects.link.R01MLinkItem;
import com.solmevo.r01m.objects.link.R01MWindowAppearance;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.searchengine.formatters.html.defaults.R01MDefSearchQueryHtmlFormatter;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MConstantsUrlReferenceConfig;
import com.solmevo.r01m.utils.link.R01MLinkToUrlReferencerUtils;
import com.solmevo.r01m.utils.link.R01MLinkUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The container calls the attribute setters before doStartTag, so every field below must be set
 * before the tag starts. The tag never evaluates its body.
 */
public class R01MLinkTag 
  extends TagSupport {

	private static final long serialVersionUID = -8054093487811402203L;

	/**
	 * Used for three lookups: the caption bundle, the link-type description map and the query
	 * formatter.
	 */
	private String   language             = R01MConstants.DEFAULT_LANG;
	private String		 styleGeneral           = "";
	private String		 styleTitles            = "";
	private String		 styleResultsQuery      = "";
	/**
	 * XML that is parsed into the link. When it is null or empty on the non-linked path, the link
	 * is read from the session instead.
	 */
	private String		 urlRefencerXml			= "";
	/**
	 * Referencer oid and language are used only as the first two arguments of the onclick handlers
	 * in _getUrlContent.
	 */
	private String		 referencerOid			= "";
	private String		 referencerLanguage		= "";
	/**
	 * Only has an effect when the link's type is 4. In that case the editable list replaces the
	 * table.
	 */
	private boolean      contentEditable		= false;
	/**
	 * When true, doStartTag skips both the session fallback and the table, and renders only the
	 * first link item.
	 */
	private boolean      linkedResource         = false;
	/**
	 * Stays null until the first row builder runs. Once it is set, it is reused for the rest of
	 * this instance's life, even if language changes later.
	 */
	private transient Properties   propertiesSearch       = null;
	
	/**
	 * Creates the Properties object before loading it. If loading fails, the field is still
	 * non-null, so later builders do not retry the load. Their getProperty calls then find no
	 * keys.
	 */
	private void setPropertiesSearch(){
		
		try {
	        propertiesSearch = new Properties();
			// The bundle's resource path is itself a configuration value. It is looked up under a
			// key built from the language: for language "en" the key is
			// "commonInterfaceTagResources/en".
			String languageResource = XMLProperties.getProperty(R01MConstants.API_APPCODE,"commonInterfaceTagResources/"+ language); 
	        final InputStream languageStream = ResourcesLoader.getResourceFileAsStream(languageResource);
	        try {
	        	propertiesSearch.load(languageStream);
	        } finally {
	        	if (languageStream != null) languageStream.close();
	        }
	    } 
		catch 
			(IOException ioException){
	    	 // Only IOException is caught here. It is logged, and rendering continues with
	    	 // whatever the bundle holds.
	    	 R01FLog.to("r01m.urlComposer").severe("Error cargando ficheros de idiomas: " + ioException.toString());
	    } 
		
	}
	 
	/**
	 * Replaces the five characters that are significant in HTML text and attributes, and copies
	 * every other character unchanged. For example, a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;. A
	 * null input returns null. The extra 16 in the buffer capacity gives headroom for the longer
	 * entity forms.
	 */
	private static String _escapeHtml(final String text) {
		if (text == null) {
			return null;
		}
		final StringBuilder out = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i++) {
			final char c = text.charAt(i);
			switch (c) {
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '&': out.append("&amp;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
	
	private static String _escapeJsString(final String text) {
		if (text == null) {
			return null;
		}
		final StringBuilder out = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i++) {
			final char c = text.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '-' || c == '_' || c == '.') {
				out.append(c);
			} else {
				out.append(String.format("\\u%04x", Integer.valueOf(c)));
			}
		}
		return out.toString();
	}
	 
	public String getLanguage() { return language; }
	/**
	 * Setting a new language after any builder has run does not reload propertiesSearch. Only the
	 * type description and the query formatting pick up the new value.
	 */
	public void setLanguage(final String theLanguage ) {
		this.language = theLanguage;
	}

	public String getStyleGeneral() {
		return this.styleGeneral;
	}
	public void setStyleGeneral(final String theStyleGeneral) {
		this.styleGeneral = theStyleGeneral;
	}
	
	public String getStyleResultsQuery(){
		
		return this.styleResultsQuery;
		
	}
	public void setStyleResultsQuery(final String theStyleResultsQuery) {
		
		this.styleResultsQuery = theStyleResultsQuery;
		
	}
	
	public String getStyleTitles(){
		
		return this.styleTitles;
		
	}
	public void setStyleTitles(final String theStyleTitles) {
		
		this.styleTitles = theStyleTitles;
		
	}
	public String getUrlRefencerXml(){
		
		return this.urlRefencerXml;
		
	}
	public void setUrlRefencerXml( final String theUrlRefencerXml) {
		
		this.urlRefencerXml = theUrlRefencerXml;
		
	}
	
	
	public boolean isContentEditable(){
		return contentEditable;		
	}
	public void setContentEditable(final boolean bContentEditable ){		
		this.contentEditable = bContentEditable;
	}
	
	public String getReferencerOid() {
		return referencerOid;
	}
	public void setReferencerOid(final String theReferencerOid) {
		this.referencerOid = theReferencerOid;
	}
	public String getReferencerLanguage() {
		return referencerLanguage;
	}
	public void setReferencerLanguage(final String theReferencerLanguage) {
		this.referencerLanguage = theReferencerLanguage;
	}
	
	/**
	 * Builds the table row for the link type. The caption comes from the bundle. The value comes
	 * from a per-type description map keyed by language, where the link's type code is first
	 * converted by R01MLinkToUrlReferencerUtils.getType.
	 */
	private StringBuffer _getUrlType( final R01MLink urlReference ){
		
		if (this.propertiesSearch == null)
			this.setPropertiesSearch();
		
		StringBuffer urlTypeText = new StringBuffer(100);
		
		urlTypeText.append("<tr><td id=\"urlTypeTitle\" class=\"");
		urlTypeText.append(styleTitles);
		urlTypeText.append("\">");
		urlTypeText.append(propertiesSearch.getProperty("urlReferenceTag.urlTypeTitle"));
		urlTypeText.append("</td>");
		// A null link, or a type with no description for the current language, both fall through
		// to the non-breaking-space cell, so the row always has two cells. The map lookup runs
		// once for the test and again for the value.
		if (urlReference!=null && R01MConstantsUrlReferenceConfig.getTypeDescription(R01MLinkToUrlReferencerUtils.getType(urlReference.getType())).get(this.language)!=null){
			
			urlTypeText.append("<td id=\"urlType\" class=\""); 
			urlTypeText.append(styleResultsQuery);
			urlTypeText.append("\">"); 
			urlTypeText.append(R01MConstantsUrlReferenceConfig.getTypeDescription(R01MLinkToUrlReferencerUtils.getType(urlReference.getType())).get(this.language));
			urlTypeText.append("</td>");
		
		}
		else{
			
			urlTypeText.append("<td id=\"urlType\" class=\""); 
			urlTypeText.append(styleResultsQuery);
			urlTypeText.append("\">&nbsp;</td>");
			
		}
		urlTypeText.append("</tr>");
		
		return urlTypeText;
		
	}
	
	/**
	 * Emits one row per link item that has a non-null URL. The first item's value shares the row
	 * that holds the caption. Each later item gets its own row with an empty first cell.
	 */
	private StringBuffer _getUrl( final R01MLink urlReference ){
		
		if (this.propertiesSearch == null)
			this.setPropertiesSearch();
		
		StringBuffer urlText = new StringBuffer(100);
		
		urlText.append("<tr class=\"rowUrl\"><td id=\"urlTitle\" class=\"");
		urlText.append(styleTitles);
		urlText.append("\">");
		urlText.append(propertiesSearch.getProperty("urlReferenceTag.urlTitle"));
		urlText.append("</td>");
		if (urlReference!=null){
			
			// refUrl holds the first cell's content for the current item. It is cleared at the
			// start of each item.
			StringBuffer refUrl = new StringBuffer();
			final R01MDefSearchQueryHtmlFormatter formatHtml = new R01MDefSearchQueryHtmlFormatter();  
			
			// When the first item cannot fill the caption row, this placeholder closes that row.
			// Without it, the i == 0 branch below would be skipped and the caption row would stay
			// open. Later items with URLs still add their own rows after it.
			if (urlReference.getLinkItems().isEmpty() || ((R01MLinkItem)urlReference.getLinkItems().get(0)).getUrl()==null){
				urlText.append("    <td id=\"url\" class=\""); 
				urlText.append(styleResultsQuery);
				urlText.append("\">        &nbsp;    </td></tr>");
			}
			
			for (int i=0; i<urlReference.getLinkItems().size();i++){

				R01MLinkItem urlResult  = (R01MLinkItem)urlReference.getLinkItems().get(i);
				
				if (urlResult.getUrl()!=null){
					
					refUrl.setLength(0);
					
					// For type 3 links that carry a queryXml entry, the cell shows a formatted
					// description of the search query instead of the URL. The XML is parsed by the
					// search engine session API, formatted by R01MDefSearchQueryHtmlFormatter, and
					// then wrapped by decorateSearchResult.
					if (urlReference.getType() == 3 && urlReference.getData().containsKey("queryXml")){
						R01MQueryObject queryObject = null;
						try {
							final String queryXml = (String)urlReference.getData().get("queryXml");
							if (!StringUtils.isEmptyString(queryXml)) {
								queryObject = R01MClientFactory.getSearchEngineSessionAPI().getQueryObjectFromXML(queryXml);
								refUrl = R01MSearchEngineUtils.decorateSearchResult(this.language, 
																null,
																null,
																null,
																null,
																null,
																formatHtml.doFormatQuery(this.language, null, queryObject));
							} else {
								// On empty XML, or on either caught exception, only a warning is
								// logged. refUrl stays empty for this item, so its cell is blank.
								R01FLog.to("r01m.render").warning("Error al obtener el objeto R01MQueryObject del xml: null\r\nSe lanza la query general (sin parametros)");
							}
						} catch (R01MSearchWebException ex) {
							R01FLog.to("r01m.render").warning("Error al transformar el objeto R01MQueryObject del xml:"+ex+"\r\nSe lanza la query general (sin parametros)");
						} catch (XOMarshallerException xoEx){
							R01FLog.to("r01m.render").warning("Error al transformar el objeto R01MQueryObject del xml:"+xoEx+"\r\nSe lanza la query general (sin parametros)");
						}
					}
					else{
						// For every other case the cell holds the item's URL, HTML-escaped.
						refUrl.append(_escapeHtml(urlResult.getUrl()));
					}
					
					// Only the first item's row uses refUrl. Later rows below always show the
					// escaped raw URL, even for type 3 links.
					if (i == 0){
				  	
						urlText.append("    <td id=\"url\" class=\""); 
						urlText.append(styleResultsQuery);
						urlText.append("\">");
						urlText.append(refUrl);
						urlText.append("    </td></tr>");
				
					}
					else{
						
						urlText.append("<tr><td>&nbsp;</td> <td id=\"url\" class=\""); 
						urlText.append(styleResultsQuery);
						urlText.append("\">");
						urlText.append(_escapeHtml(urlResult.getUrl()));
						urlText.append("    </td></tr>");
						
					}
					
				}
				
			}
			
		}
		else{
				
			urlText.append("    <td id=\"url\" class=\""); 
			urlText.append(styleResultsQuery);
			urlText.append("\">        &nbsp;    </td></tr>");
			
		}
		
		return urlText;
		
	}
	
	/**
	 * Renders the editable content list inside an r01gUrlTag div. Each row holds a typology icon,
	 * the item's text, a delete link and, except on the first row, a move-up link. Items are
	 * skipped when their text is null or their data lacks documentOid.
	 */
	private StringBuffer _getUrlContent(R01MLink urlReference){
		
		if (this.propertiesSearch == null)
			this.setPropertiesSearch();
		
		final StringBuffer urlTextText = new StringBuffer(200);
		
		urlTextText.append("<div class=\"r01gUrlTag\">");
		// Counts rendered rows rather than list positions. This way the first row actually shown
		// gets the blank cell instead of an up arrow, even when earlier items were skipped.
		int cont = 0;
		if (urlReference!=null){
			
			
			// Both handler buffers are reused for each item and cleared with setLength(0) before
			// they are rebuilt.
			final StringBuffer deleteEvent = new StringBuffer();
			final StringBuffer upEvent = new StringBuffer();

			for (int i=0; i<urlReference.getLinkItems().size();i++){
				
					R01MLinkItem urlResult  = (R01MLinkItem)urlReference.getLinkItems().get(i);
					if (urlResult.getText()!=null && urlResult.getData().containsKey("documentOid")){
						
						final String contentTypology = (String)urlResult.getData().get("contentTypology");
						String family = "";
						String type = "";
						
						// family and type are the second and third fields of the typology
						if( contentTypology != null ){
							// For example, a typology of x:turismo:k_ocio gives family turismo and
							// type k_ocio, which maps to r01gTypoTourismOcio.gif. A value with
							// fewer than three fields leaves both as empty strings, and the
							// default icon is kept.
							final String[] arrContentTypology = contentTypology.split(":");
							if( arrContentTypology.length >= 3 ){
								family = arrContentTypology[1];
								type = arrContentTypology[2];
							}
						}
						
						// Default icon, kept when the family matches none of the branches below.
						String imgPath = "/portal/images/r01gTypoNew.gif";
						
						// family can never be null here, because it starts as "" and split never
						// yields null elements. Calling equals on it directly therefore cannot
						// fail.
						if (family.equals("directorios")) {
							imgPath = "/portal/images/r01gTypoDir.gif";
						} else if ("documentacion".equals(family)) {
							imgPath = "/portal/images/r01gTypoDoc.gif";
						} else if ("enlaces".equals(family)) {
							imgPath = "/portal/images/r01gTypoNew.gif";
						} else if ("estadisticas".equals(family)) {
							imgPath = "/portal/images/r01gTypoStatistics.gif";
						} else if ("eventos".equals(family)) {
							imgPath = "/portal/images/r01gTypoEvent.gif";
						} else if ("informacion".equals(family)) {
							imgPath = "/portal/images/r01gTypoInfo.gif";
						} else if ("legislacion".equals(family)) {
							imgPath = "/portal/images/r01gTypoLaw.gif";
						} else if ("organizacion".equals(family)) {
							imgPath = "/portal/images/r01gTypoOrg.gif";
						} else if ("prensa_comunicacion".equals(family)) {
							imgPath = "/portal/images/r01gTypoPress.gif";
							// Within some families, the type field refines the family icon. An
							// unmatched type keeps the family icon.
							if ("acuerdo_gobierno".equals(type)) {
								imgPath = "/portal/images/r01gTypoAcuerdoGobierno.gif";
							}
						} else if ("procedimientos_administrativos".equals(family)) {
							imgPath = "/portal/images/r01gTypoProcedure.gif";
						} else if ("rrhh".equals(family)) {
							imgPath = "/portal/images/r01gTypoRRHH.gif";
						} else if ("turismo".equals(family)) {
							imgPath =  "/portal/images/r01gTypoTourism.png";
							if ("a_alojamiento".equals(type)) {
								imgPath = "/portal/images/r01gTypoTourismAlojamiento.gif";
							} else if ("b_restauracion".equals(type)) {
								imgPath = "/portal/images/r01gTypoTourismRestauracion.gif";
							} else if ("c_transporte_y_movilidad".equals(type)) {
								imgPath = "/portal/images/r01gTypoTourismMovilidad.gif";
							} else if ("d_destinos_turisticos".equals(type)) {
								imgPath = "/portal/images/r01gTypoTourismDestinos.gif";
							} else if ("e_oficinas_turisticas".equals(type)) {
								imgPath = "/portal/images/r01gTypoTourismOficinas.gif";
							} else if ("h_cultura_y_patrimonio".equals(type)) {
								imgPath = "/portal/images/r01gTypoTourismCultura.gif";
							} else if ("i_deportes".equals(type)) {
								imgPath = "/portal/images/r01gTypoTourismDeportes.gif";
							} else if ("j_gastronomia".equals(type)) {
								imgPath = "/portal/images/r01gTypoTourismGastronomia.gif";
							} else if ("k_ocio".equals(type)) {
								imgPath = "/portal/images/r01gTypoTourismOcio.gif";
							} else if ("l_compras".equals(type)) {
								imgPath = "/portal/images/r01gTypoTourismCompras.gif";
							} else if ("n_negocios".equals(type)) {
								imgPath= "/portal/images/r01gTypoTourismNegocios.gif";
							}
						} else if ("meteorologia".equals(family)) {
							imgPath = "/portal/images/r01gTypoProcedure.gif";
						} else if ("portal".equals(family)) {
							imgPath = "/portal/images/r01gTypoPortal.gif";
						} else if ("servicios".equals(family)) {
							imgPath = "/portal/images/r01gTypoServiciosFormulario.gif";
							if ("canal_telematico".equals(type)) {
								imgPath = "/portal/images/r01gTypoCanalTelematico.gif";
							}
						} else if ("opendata".equals(family)) {
							imgPath = "/portal/images/r01gTypoOpenData.gif";
							if ("estadistica".equals(type)) {
								imgPath = "/portal/images/r01gTypoStatistics.gif";
							}
						}
						
						deleteEvent.setLength(0);
						deleteEvent.append(" onclick=\"");
						deleteEvent.append("r01gUpdateContentList('");
						deleteEvent.append(_escapeJsString(referencerOid));
						deleteEvent.append("', '");
						deleteEvent.append(_escapeJsString(referencerLanguage));
						deleteEvent.append("', '");
						deleteEvent.append(_escapeJsString((String)urlResult.getData().get("documentOid")));
						deleteEvent.append("','delete')\"");
						
						// The move-up handler has the same arguments as the delete handler, with
						// the action 'up'.
						upEvent.setLength(0);  
						upEvent.append(" onclick=\"");
						upEvent.append("r01gUpdateContentList('");
						upEvent.append(_escapeJsString(referencerOid));
						upEvent.append("', '");
						upEvent.append(_escapeJsString(referencerLanguage));
						upEvent.append("', '");
						upEvent.append(_escapeJsString((String)urlResult.getData().get("documentOid")));
						upEvent.append("','up')\"");
							
						urlTextText.append("<div class=\"r01clearfix r01gUrlTagRow\" ><div class=\"r01gUrlTagTypeIcon\"><img  src=\"");
						urlTextText.append(imgPath);
						urlTextText.append("\"/></div><div class=\"r01gUrlTagText\">");
						urlTextText.append(_escapeHtml(urlResult.getText()));
						urlTextText.append("</div><div class=\"r01gUrlTagUpdateIcon\"><a href=\"#\" ");
						urlTextText.append(deleteEvent);  
						urlTextText.append("><img  src=\"/comun/images/r01ldelete.gif\"></a></div>");
						// The first rendered row cannot move up, so its update cell stays blank.
						if (cont==0){
							urlTextText.append("<div class=\"r01gUrlTagUpdateIcon\">&nbsp;</div>");
						}
						else{
							urlTextText.append("<div class=\"r01gUrlTagUpdateIcon\"><a href=\"#\" ");
							urlTextText.append(upEvent);
							urlTextText.append("><img src=\"/comun/images/r01larriba.gif\"></a></div>");
						}
						urlTextText.append("</div>");
						
						cont++;
					}
			}
			
		}
		else{
			// A null link still yields the outer div, holding one empty placeholder div.
			urlTextText.append("<div>&nbsp;</div>");
		}
		
		urlTextText.append("</div>");
		
		return urlTextText;
		
	}
	
	/**
	 * Renders a linked resource as one row, built only from the first link item. The icon depends
	 * on the link type when that item has a non-empty URL, and is r01gWithoutLink.png otherwise.
	 * The text is shown with the URL in parentheses.
	 */
	private StringBuffer _getLinkResource(R01MLink linkComposer){
		
		if (this.propertiesSearch == null)
			this.setPropertiesSearch();
		
		final StringBuffer urlTextText = new StringBuffer(200);
		
		urlTextText.append("<div class=\"r01gUrlTag\">");
		
		if (linkComposer!=null){
			
			final StringBuffer deleteEvent = new StringBuffer(38);
			
			// An empty item list produces only the outer r01gUrlTag div, with no row.
			if( ! linkComposer.getLinkItems().isEmpty() ) {
				R01MLinkItem link = linkComposer.getFirstLinkItem();
				String imgPath = "";
				String renderUrl = "";
				String renderText = _escapeHtml(link.getText());
				// When the item has no text, its URL becomes the visible text and renderUrl stays
				// empty, so the URL is not shown twice. When text exists and the URL is non-empty,
				// the URL is added as a separate span.
				if( StringUtils.isEmptyString(renderText) ){
					renderText = _escapeHtml(link.getUrl());
				}else{
					if( ! StringUtils.isEmptyString(link.getUrl())){
						renderUrl = "<span class=\"url\">(" + _escapeHtml(link.getUrl()) + ")</span>";
					}
				}
				
				// The escaped title is placed in the title attribute of the text span when the row
				// is assembled.
				String renderTitle = _escapeHtml(linkComposer.getFirstLinkItem().getTitle());
				
				if( ! StringUtils.isEmptyString(link.getUrl())){
					// Type 2 items that have a documentOid get the same typology-to-icon mapping
					// as the content list. Without documentOid they get the default icon.
					if( linkComposer.getType() == 2 ){
						if( link.getData().containsKey("documentOid")){
							final String contentTypology = (String)link.getData().get("contentTypology");
							
							String family = "";
							String type = "";
								
							if( contentTypology != null ){
								final String[] arrContentTypology = contentTypology.split(":");
								if( arrContentTypology.length >= 3 ){
									family = arrContentTypology[1];
									type = arrContentTypology[2];
								}
							}
								
							imgPath = "/portal/images/r01gTypoNew.gif";
								
							if (family.equals("directorios")) {
								imgPath = "/portal/images/r01gTypoDir.gif";
							} else if ("documentacion".equals(family)) {
								imgPath = "/portal/images/r01gTypoDoc.gif";
							} else if ("enlaces".equals(family)) {
								imgPath = "/portal/images/r01gTypoNew.gif";
							} else if ("estadisticas".equals(family)) {
								imgPath = "/portal/images/r01gTypoStatistics.gif";
							} else if ("eventos".equals(family)) {
								imgPath = "/portal/images/r01gTypoEvent.gif";
							} else if ("informacion".equals(family)) {
								imgPath = "/portal/images/r01gTypoInfo.gif";
							} else if ("legislacion".equals(family)) {
								imgPath = "/portal/images/r01gTypoLaw.gif";
							} else if ("organizacion".equals(family)) {
								imgPath = "/portal/images/r01gTypoOrg.gif";
							} else if ("prensa_comunicacion".equals(family)) {
								imgPath = "/portal/images/r01gTypoPress.gif";
								if ("acuerdo_gobierno".equals(type)) {
									imgPath = "/portal/images/r01gTypoAcuerdoGobierno.gif";
								}
							} else if ("procedimientos_administrativos".equals(family)) {
								imgPath = "/portal/images/r01gTypoProcedure.gif";
							} else if ("rrhh".equals(family)) {
								imgPath = "/portal/images/r01gTypoRRHH.gif";
							} else if ("turismo".equals(family)) {
								imgPath =  "/portal/images/r01gTypoTourism.png";
								if ("a_alojamiento".equals(type)) {
									imgPath = "/portal/images/r01gTypoTourismAlojamiento.gif";
								} else if ("b_restauracion".equals(type)) {
									imgPath = "/portal/images/r01gTypoTourismRestauracion.gif";
								} else if ("c_transporte_y_movilidad".equals(type)) {
									imgPath = "/portal/images/r01gTypoTourismMovilidad.gif";
								} else if ("d_destinos_turisticos".equals(type)) {
									imgPath = "/portal/images/r01gTypoTourismDestinos.gif";
								} else if ("e_oficinas_turisticas".equals(type)) {
									imgPath = "/portal/images/r01gTypoTourismOficinas.gif";
								} else if ("h_cultura_y_patrimonio".equals(type)) {
									imgPath = "/portal/images/r01gTypoTourismCultura.gif";
								} else if ("i_deportes".equals(type)) {
									imgPath = "/portal/images/r01gTypoTourismDeportes.gif";
								} else if ("j_gastronomia".equals(type)) {
									imgPath = "/portal/images/r01gTypoTourismGastronomia.gif";
								} else if ("k_ocio".equals(type)) {
									imgPath = "/portal/images/r01gTypoTourismOcio.gif";
								} else if ("l_compras".equals(type)) {
									imgPath = "/portal/images/r01gTypoTourismCompras.gif";
								} else if ("n_negocios".equals(type)) {
									imgPath= "/portal/images/r01gTypoTourismNegocios.gif";
								}
							} else if ("meteorologia".equals(family)) {
								imgPath = "/portal/images/r01gTypoProcedure.gif";
							} else if ("portal".equals(family)) {
								imgPath = "/portal/images/r01gTypoPortal.gif";
							} else if ("servicios".equals(family)) {
								imgPath = "/portal/images/r01gTypoServiciosFormulario.gif";
								if ("canal_telematico".equals(type)) {
									imgPath = "/portal/images/r01gTypoCanalTelematico.gif";
								}
							} else if ("opendata".equals(family)) {
								imgPath = "/portal/images/r01gTypoOpenData.gif";
								if ("estadistica".equals(type)) {
									imgPath = "/portal/images/r01gTypoStatistics.gif";
								}
							}
						} else {	
							imgPath = "/portal/images/r01gTypoNew.gif";
						}
					} else if( linkComposer.getType() == 6 ){
						imgPath = "/portal/images/r01gAttachLink.png";
					} else if( linkComposer.getType() == 8 ){
						imgPath = "/portal/images/r01gExternalLink.png";
					} else if( linkComposer.getType() == 5) {
						imgPath = "/portal/images/r01gNewsLetterLink.png";
					} else if( linkComposer.getType() == 1 ){
						imgPath = "/portal/images/r01gPageLink.png";
					} else if( linkComposer.getType() == 3 ){		
						imgPath = "/portal/images/r01gSearchLink.gif";
						// For type 3, a query entry in the link data is URL-decoded as UTF-8 and
						// converted to a query object. When that object is non-null, the visible
						// text becomes the formatted query description, and the URL span is
						// rendered as a block below it.
						if( linkComposer.getData().containsKey("query") ){
							String queryText = linkComposer.getData().get("query").toString();
							
							R01MQueryObject queryObject = new R01MQueryObject();
							queryText = URLDecoder.decode(queryText,"UTF-8"); 
							queryObject = R01MSearchEngineUtils.decodeURLInQueryObject(queryText);
							
							if( queryObject != null ){
								final R01MDefSearchQueryHtmlFormatter formatHtml = new R01MDefSearchQueryHtmlFormatter();
								try {
									renderText = R01MSearchEngineUtils.decorateSearchResult(this.language, 
																					null,
																					null,
																					null,
																					null,
																					null,
																					formatHtml.doFormatQuery(this.language, null, queryObject)).toString();	
									
									renderUrl = "<span class=\"url\" style=\"display:block;\">(" + _escapeHtml(link.getUrl()) + ")</span>";
									
								} catch (R01MSearchWebException ex) {
									// On this exception only a warning is logged. renderText and
									// renderUrl keep the values set before this branch.
									R01FLog.to("r01m.render").warning("Error al transformar el objeto R01MQueryObject del xml:"+ex+"\r\nSe lanza la query general (sin parametros)");
								}	
							}
						}
					}
				} else {
					imgPath = "/portal/images/r01gWithoutLink.png";
				}

				deleteEvent.setLength(0);
				deleteEvent.append(" onclick=\"");
				deleteEvent.append("r01DeleteLinkResource(''");
				deleteEvent.append(")\"");
				
				// The row's update cell is left as a blank cell.
				urlTextText.append("<div class=\"r01clearfix r01gUrlTagRow\" ><div class=\"r01gUrlTagTypeIcon\"><img  src=\"");
				urlTextText.append(imgPath);
				urlTextText.append("\"/></div><div class=\"r01gUrlTagText\"><span class=\"texto\" title=\"" + renderTitle + "\">");
				urlTextText.append(renderText);
				urlTextText.append("</span>&nbsp;");
				urlTextText.append(renderUrl);
				urlTextText.append("</div>");
				urlTextText.append("<div class=\"r01gUrlTagUpdateIcon\">&nbsp;</div>");
				urlTextText.append("</div>");
				
				
			}
			
		}
		else{
			urlTextText.append("<div>&nbsp;</div>");
		}
		
		urlTextText.append("</div>");
		
		return urlTextText;
		
	}
	
	/**
	 * Builds the text rows with the same first-row-shares-caption pattern as _getUrl. Each item
	 * with non-null text is HTML-escaped into its own cell. There is no query special case here.
	 */
	private StringBuffer _getText( final R01MLink urlReference ){
		
		if (this.propertiesSearch == null)
			this.setPropertiesSearch();
		
		StringBuffer urlTextText = new StringBuffer(100);
		
		urlTextText.append("<tr class=\"rowText\"><td id=\"textTitle\" class=\"");
		urlTextText.append(styleTitles);
		urlTextText.append("\">");
		urlTextText.append(propertiesSearch.getProperty("urlReferenceTag.textTitle"));
		urlTextText.append("    </td>");
		
		if (urlReference!=null){
			
			// Closes the caption row with a placeholder when the first item has no text, in the
			// same way as in _getUrl.
			if (urlReference.getLinkItems().isEmpty() || ((R01MLinkItem)urlReference.getLinkItems().get(0)).getText()==null){
				urlTextText.append("    <td id=\"text\" class=\""); 
				urlTextText.append(styleResultsQuery);
				urlTextText.append("\">&nbsp;    </td></tr>");
			}
			for (int i=0; i<urlReference.getLinkItems().size();i++){
				
				R01MLinkItem urlResult  = (R01MLinkItem)urlReference.getLinkItems().get(i);
				
				if (urlResult.getText()!=null){
					
					if (i == 0){
					
						urlTextText.append("    <td id=\"text\" class=\""); 
						urlTextText.append(styleResultsQuery);
						urlTextText.append("\">");
						urlTextText.append(_escapeHtml(urlResult.getText()));
						urlTextText.append("    </td></tr>");
					}
					else{
						
						urlTextText.append("<tr><td>&nbsp;</td> <td id=\"text\" class=\""); 
						urlTextText.append(styleResultsQuery);
						urlTextText.append("\">");
						urlTextText.append(_escapeHtml(urlResult.getText()));
						urlTextText.append("    </td></tr>");
						
					}
					
				}
				
			}
			
		}
		else{
			
			urlTextText.append("    <td id=\"text\" class=\""); 
			urlTextText.append(styleResultsQuery);
			urlTextText.append("\">&nbsp;    </td></tr>");
			
		}
		
		return urlTextText;
		
	}
	
	/**
	 * Builds the alternative-text row from the title of the first link item only. A null link or a
	 * null title gives a non-breaking-space cell.
	 */
	private StringBuffer _getTextAlt( final R01MLink urlReference ){
		
		if (this.propertiesSearch == null)
			this.setPropertiesSearch();
		
		StringBuffer urlTextAltText = new StringBuffer(100);
		
		urlTextAltText.append("<tr class=\"rowTextAlt\"> <td id=\"textAltTitle\" class=\"");
		urlTextAltText.append(styleTitles);
		urlTextAltText.append("\">");
		urlTextAltText.append(propertiesSearch.getProperty("urlReferenceTag.textAltTitle"));
		urlTextAltText.append(" </td>");
		
		if (urlReference!=null && urlReference.getFirstLinkItem().getTitle()!=null){
		
			urlTextAltText.append(" <td id=\"textAlt\" class=\"");
			urlTextAltText.append(styleResultsQuery);
			urlTextAltText.append("\">");
			urlTextAltText.append(_escapeHtml(urlReference.getFirstLinkItem().getTitle()));
			urlTextAltText.append(" </td>");
		
		}
		else{
				
			urlTextAltText.append(" <td id=\"textAlt\" class=\"");
			urlTextAltText.append(styleResultsQuery);
			urlTextAltText.append("\">&nbsp; </td>");
			
		}
		
		urlTextAltText.append("</tr>");
		
		return urlTextAltText;
		
	}
	
	/**
	 * Builds the window-appearance row. It is always emitted, but for a null link its value cell
	 * is empty.
	 */
	private StringBuffer _getWindowAppearance(final R01MLink urlReference ){
		
		if (this.propertiesSearch == null)
			this.setPropertiesSearch();
		
		StringBuffer windowAppText = new StringBuffer(150);
		
		windowAppText.append("<tr>   <td id=\"windowAppearanceTitle\" class=\"");
		windowAppText.append(styleTitles);
		windowAppText.append("\">");
		windowAppText.append(propertiesSearch.getProperty("urlReferenceTag.windowAppearance"));
		windowAppText.append("  </td>  <td id=\"windowAppearance\" class=\"");
		windowAppText.append(styleResultsQuery);
		windowAppText.append("\">");
		
		if (urlReference != null){
			
			R01MWindowAppearance windowAppearance = urlReference.getWindowAppareance();
			
			String windowAppearanceStr = "";
			
			
			// A link that does not open a new window shows the newWindowNO caption only when its
			// type is not 7 and its first item has a non-empty URL. Otherwise nothing is added.
			if ( !windowAppearance.isNewWindow()) {
				if( urlReference.getType() != 7 && 
				    urlReference.getFirstLinkItem() != null && 
				    urlReference.getFirstLinkItem().getUrl() != null && 
				    ! StringUtils.isEmptyString(urlReference.getFirstLinkItem().getUrl()) ){
					windowAppText.append(propertiesSearch.getProperty("urlReferenceTag.newWindowNO"));
				}else
					windowAppText.append("");
			}else {
				// A link that opens a new window shows the newWindowYES caption, followed by
				// width, height, x and y. For example, 800, 600, 10 and 20 give (800,600,10,20).
				windowAppText.append(propertiesSearch.getProperty("urlReferenceTag.newWindowYES"));
				windowAppearanceStr = "("+  windowAppearance.getWidth() + "," + windowAppearance.getHeight() + "," + 
											windowAppearance.getX() + "," + windowAppearance.getY() + ")";
			}
			
			windowAppText.append(windowAppearanceStr);
		
		}
		
		windowAppText.append("  </td></tr>");
		
		return windowAppText;
		
	}
	
	 /**
	  * Parses the XML into a link. Any exception is logged, and the freshly constructed R01MLink
	  * is returned instead, so this method does not return null for a parse failure.
	  */
	 private R01MLink getUrlReferenceObj( String urlReferenceStr ){

		 R01MLink urlReferenceObj = new R01MLink();
		 
		 try{
			 try {
					urlReferenceObj = R01MLinkUtils.getLinkComposerObject(urlReferenceStr);					
			} 
			catch (Exception e) {
				R01FLog.to("r01m.urlComposer").severe("Error de al cargar el objeto referenceConfig:" + e);
			}
		 }
		 catch(Exception e){
			 R01FLog.to("r01m.urlComposer").info("Error de al cargar el objeto referenceConfig:" + e);
		 }
		 
		 return urlReferenceObj;
	
	}
	
	
	/**
	 * Builds the whole HTML in one buffer and writes it once. Returning SKIP_BODY means the tag
	 * body is never evaluated.
	 */
	@Override
	public int doStartTag()
    throws JspException {
        
		StringBuffer urlReferenceText = new StringBuffer("");
		
		try{
			
			// The linked-resource path parses urlRefencerXml directly, without the session
			// fallback and without the exception-catching wrapper used below.
			if (linkedResource){
	        	R01MLink linkComposer = R01MLinkUtils.getLinkComposerObject(this.urlRefencerXml);
		        urlReferenceText.append(this._getLinkResource(linkComposer));
	        }
			else{
				R01MLink urlReference = null;
					
				// A null or empty XML attribute falls back to the session attribute urlReference.
				// If that attribute is absent, the link is null and every builder writes its
				// placeholder cells.
				if (this.urlRefencerXml!=null && !this.urlRefencerXml.equals("")){
		
					urlReference = this.getUrlReferenceObj(this.urlRefencerXml);
		        
				}
				else{
		                       
					urlReference = (R01MLink)this.pageContext.getAttribute("urlReference", PageContext.SESSION_SCOPE);

				}
				
				// The editable list is used only when contentEditable is set and the link's type
				// is 4. Any other case gets the table, whose rows are built in a fixed order:
				// type, URL, text, alternative text, window appearance.
				if (contentEditable && urlReference != null && urlReference.getType() == 4){
					urlReferenceText.append(this._getUrlContent(urlReference));
				}else{
			        	
					urlReferenceText.append("<table id=\"generalDiv\" class=\"");
					urlReferenceText.append(this.styleGeneral);
					urlReferenceText.append("\" width=\"100%\" >");
					urlReferenceText.append(this._getUrlType( urlReference ));
					urlReferenceText.append(this._getUrl( urlReference ));
					urlReferenceText.append(this._getText( urlReference ));
					urlReferenceText.append(this._getTextAlt( urlReference ));
					urlReferenceText.append(this._getWindowAppearance( urlReference ));
						   
					urlReferenceText.append("</table>");
				}
			}
			// An IOException from writing is logged rather than rethrown, so the page continues
			// rendering without this output.
			this.pageContext.getOut().println ( urlReferenceText );
			
		}
		catch(IOException e){
			
			R01FLog.to("r01m.servlet").severe("*** IOException en el taglib (R01LUrlRefenceTag.java): " + e.getMessage());
			
		}

        return SKIP_BODY;

    }
	
	@Override
	public int doEndTag()
	throws JspException {

		// EVAL_PAGE lets the container continue processing the rest of the page after the tag.
		return EVAL_PAGE;

	}

	public boolean isLinkedResource() {
		return linkedResource;
	}

	/**
	 * Selects the single-row linked-resource rendering in doStartTag. When it is set,
	 * contentEditable is ignored.
	 */
	public void setLinkedResource(boolean theLinkedResource) {
		this.linkedResource = theLinkedResource;
	}

}
