/*
 * Renders a JSP custom tag's output as HTML, in one of three forms. It can describe a URL
 * reference: its type, URLs, texts, alternative text and window settings, as a five-row table. It
 * can show editable content links as a list of rows with delete and move-up icons. It can show the
 * first item of an associated link as a single row. doStartTag picks the form, gets the data from
 * XML or the session, calls the private builders and prints their concatenated StringBuffers to
 * the page. Every builder first loads the shared, lazily cached label Properties for the current
 * language. Text taken from the data passes through the local HTML or JavaScript escapers before
 * it is inserted.
 */
package com.solmevo.r01m.commoninterface.tags;

import com.solmevo.r01f.file.ResourcesLoader;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.servlet.URLDecoder;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.exceptions.R01MSearchWebException;
import com.solmevo.r01m.objects.link.R01MLink;
import com.solmevo.r01m.objects.link.R01MLinkItem;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.urlreference.R01MUrlReference;
import com.solmevo.r01m.objects.urlreference.R01MUrlReferenceWindowAppearance;
import com.solmevo.r01m.objects.urlreference.R01MUrlResult;
import com.solmevo.r01m.searchengine.formatters.html.defaults.R01MDefSearchQueryHtmlFormatter;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MConstantsUrlReferenceConfig;
import com.solmevo.r01m.utils.link.R01MLinkUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Clase de taglib que formatea la visualización de las referencias a URL.
 * 
 */
public class R01MUrlReferenceTag
  extends TagSupport {
	// [Constantes]
	private static final long serialVersionUID = -8054093487811402203L;
	
	// [Atributos]
  private String language = R01MConstants.DEFAULT_LANG;
  /**
   * CSS class written into the outer table element in doStartTag; empty by default, so the class
   * attribute is rendered empty.
   */
  private String styleGeneral = "";
  /**
   * CSS class applied to every label cell (the left column) of the table rows.
   */
  private String styleTitles = "";
  /**
   * CSS class applied to every value cell (the right column) of the table rows.
   */
  private String styleResultsQuery = "";
  /**
   * Source XML for the tag. When linkedResource is set it is parsed as a link composer; otherwise
   * it is unmarshalled into an R01MUrlReference. When it is null or empty, the reference is taken
   * from the session instead.
   */
  private String urlRefencerXml = "";
  /**
   * Identifier passed as the first argument of the JavaScript update calls built in
   * _getUrlContent; it is JavaScript-escaped there.
   */
  private String referencerOid = "";
  private String referencerLanguage = "";
  /**
   * Selects the editable list layout, but only together with a reference whose URL type code is 4.
   */
  private boolean contentEditable = false;
  /**
   * Switches doStartTag to the linked-resource rendering path, which ignores contentEditable.
   */
  private boolean linkedResource = false;
  /**
   * Label texts for the current language. They are loaded on first use by any builder and reset by
   * setLanguage. Being transient, the field is null again after deserialization, and the null
   * check in each builder reloads it.
   */
  private transient Properties propertiesSearch = null;

/**
 * Obtiene los datos del fichero de configuracion de properties segun el
 * idioma
 */
  private void setPropertiesSearch() {
    // A new Properties object is assigned before loading. If reading fails, the field is therefore
    // left non-null but empty or partial, and the builders do not retry loading until setLanguage
    // clears it.
    try {
      this.propertiesSearch = new Properties();
      
      // The resource location is looked up in the application's XML properties under a key built
      // from the language. For example, language "es" reads key "commonInterfaceTagResources/es".
      String languageResource = XMLProperties.getProperty(R01MConstants.API_APPCODE,"commonInterfaceTagResources/" + this.language);	    			 		
			InputStream resourceStream = ResourcesLoader.getResourceFileAsStream(languageResource);
			// The inner try/finally closes the stream even when load throws; the IOException still
			// reaches the outer catch and is logged.
			try {
				this.propertiesSearch.load(resourceStream);
			} finally {
				if (resourceStream != null) {
					resourceStream.close();
				}
			}
    } catch (IOException e) {
    	R01FLog.to("r01m.urlComposer").severe("Error cargando ficheros de idiomas: " + e.toString());
    }
  }

  public String getLanguage() {
    return this.language;
  }

  /**
   * Clearing the cached labels forces the next builder call to reload them for the new language;
   * without this the previous language's texts would keep being used.
   */
  public void setLanguage(final String theLanguage) {
	this.language = theLanguage;
	this.propertiesSearch = null;
  }

  public String getStyleGeneral() {
    return this.styleGeneral;
  }

  public void setStyleGeneral(final String theStyleGeneral) {
	this.styleGeneral = theStyleGeneral;
  }

  public String getStyleResultsQuery() {
    return this.styleResultsQuery;
  }

  public void setStyleResultsQuery(final String theStyleResultsQuery) {
	this.styleResultsQuery = theStyleResultsQuery;
  }

  public String getStyleTitles() {
    return this.styleTitles;
  }

  public void setStyleTitles(final String theStyleTitles) {
	this.styleTitles = theStyleTitles;
  }

  public String getUrlRefencerXml() {
    return this.urlRefencerXml;
  }

  public void setUrlRefencerXml(final String theUrlRefencerXml) {
	this.urlRefencerXml = theUrlRefencerXml;
  }
  
  public boolean isContentEditable() {
	return this.contentEditable;
  }

  public void setContentEditable(final boolean bContentEditable) {
	this.contentEditable = bContentEditable;
  }
  
  public String getReferencerOid() {
	return this.referencerOid;
  }

  public void setReferencerOid(final String theReferencerOid) {
	this.referencerOid = theReferencerOid;
  }
  
  public String getReferencerLanguage() {
	return this.referencerLanguage;
  }

  public void setReferencerLanguage(final String theReferencerLanguage) {
	this.referencerLanguage = theReferencerLanguage;
  }

/**
 * Método que devuelve el tipo de url a renderizar en el código <tr><td> 
 * @param urlReference
 */
  private StringBuffer _getUrlType(final R01MUrlReference urlReference) {

    // Each builder repeats this lazy load, so any of them can be called first.
    if (this.propertiesSearch == null) {
      setPropertiesSearch();
    }

    StringBuffer urlTypeText = new StringBuffer(100);
    urlTypeText.append("<tr><td id=\"urlTypeTitle\" class=\"");
    urlTypeText.append(this.styleTitles);
    urlTypeText.append("\">");
    // The label comes from the language properties; a missing key yields null, which
    // StringBuffer.append writes as the text "null".
    urlTypeText.append(this.propertiesSearch.getProperty("urlReferenceTag.urlTypeTitle"));
    urlTypeText.append("</td>");
    // The type description is a per-language map keyed by the tag's language field. When the
    // reference is null or has no entry for that language, the value cell is a non-breaking space,
    // so the row keeps two cells.
    if ((urlReference != null)&&(urlReference.getRefUrlTypeDesciption().get(language) != null)){
    	urlTypeText.append("<td id=\"urlType\" class=\"");
        urlTypeText.append(this.styleResultsQuery);
        urlTypeText.append("\">");
        urlTypeText.append(urlReference.getRefUrlTypeDesciption().get(language));
        urlTypeText.append("</td>");
      
    }else{
    	urlTypeText.append("<td id=\"urlType\" class=\"");
        urlTypeText.append(this.styleResultsQuery);
        urlTypeText.append("\">&nbsp;</td>");
    }
    urlTypeText.append("</tr>");

    return urlTypeText;
  }
  
  /**
   * Método que devuelve las urls en html
   * @param urlReference
   */
  private StringBuffer _getUrl(final R01MUrlReference urlReference) {

    if (this.propertiesSearch == null) {
      setPropertiesSearch();
    }

    // Builds the label cell and then one value cell per result that has a URL. The first result
    // (index 0) closes the label row; each later one opens its own row with an empty label cell,
    // giving a two-column list.
    StringBuffer urlText = new StringBuffer(100);
    urlText.append("<tr><td id=\"urlTitle\" class=\"");
    urlText.append(this.styleTitles);
    urlText.append("\">");
    urlText.append(this.propertiesSearch.getProperty("urlReferenceTag.urlTitle"));
    urlText.append("</td>");
   
    if (urlReference != null) {	
    	// Reused for every result and cleared at the start of each iteration, so one row's content
    	// is not carried into the next.
    	StringBuffer refUrl = new StringBuffer();
    	// El formateador de búsqueda que se creará será el por defecto 
    	R01MDefSearchQueryHtmlFormatter formatHtml = new R01MDefSearchQueryHtmlFormatter();
      for (int i = 0; i < urlReference.getRefResults().size(); i++) {
		R01MUrlResult urlResult = urlReference.getRefResults().get(i);
		
		  if (urlResult.getRefUrl() != null){
			  // Results whose detail map holds the QUERY_XML key are rendered as a formatted
			  // search query instead of a plain link; all other results show the escaped raw URL.
			  refUrl.setLength(0);
			  // se incluira el formateador de búsqueda si el xml lo tiene. Si no tiene, se añade la url tal cuál
			  if (urlResult.getResultDetail().containsKey(R01MConstantsUrlReferenceConfig.QUERY_XML)){
				  R01MQueryObject queryObject = null;
				  try{					
					String queryXml = urlResult.getResultDetail().get(R01MConstantsUrlReferenceConfig.QUERY_XML);
					// For an empty query XML only a warning is logged and refUrl stays cleared, so
					// this result's cell is written empty.
					if (!StringUtils.isEmptyString(queryXml)) {
						queryObject = R01MClientFactory.getSearchEngineSessionAPI().getQueryObjectFromXML(queryXml);
						// The XML is parsed into a query object through the search engine session
						// API. It is formatted with the default HTML formatter and decorated; the
						// returned buffer replaces refUrl. Clearing it on the next iteration does
						// not affect urlText, because append copied its characters.
						refUrl = R01MSearchEngineUtils.decorateSearchResult(this.language, null,null, null, null, null, formatHtml.doFormatQuery(this.language, null,queryObject));
					}else{						
						R01FLog.to("r01m.render").warning("Error al obtener el objeto R01MQueryObject del xml: " + null + "\r\n"+
								"Se lanza la query general (sin parametros)");
					}
				}  catch (R01MSearchWebException ex) {
					// tratar la excepcion y generar la query sin parametros
					R01FLog.to("r01m.render").warning("Error al transformar el objeto R01MQueryObject del xml:" + ex + "\r\n"+
							"Se lanza la query general (sin parametros)");
					// On a parsing or formatting failure the row falls back to the escaped plain
					// URL.
					refUrl.append(_escapeHtml(urlResult.getRefUrl()));
				} catch (XOMarshallerException xoEx) {
						// tratar la excepción y generar la query sin parametros
					R01FLog.to("r01m.render").warning("Error al transformar el objeto R01MQueryObject del xml:" + xoEx + "\r\n"+
							"Se lanza la query general (sin parametros)");
					refUrl.append(_escapeHtml(urlResult.getRefUrl()));
				}
			  }else{
				  refUrl.append(_escapeHtml(urlResult.getRefUrl()));
			  }
			 
			  // The choice depends on the list index rather than on how many rows were written, so
			  // only index 0 shares the label row.
			  if (i==0){
				  urlText.append("    <td id=\"url\" class=\"");
				  urlText.append(this.styleResultsQuery);
				  urlText.append("\">");
				  urlText.append(refUrl);
				  urlText.append("    </td></tr>");
			  }else{
				  urlText.append("<tr><td>&nbsp;</td> <td id=\"url\" class=\"");
				  urlText.append(this.styleResultsQuery);
				  urlText.append("\">");
				  urlText.append(refUrl);
				  urlText.append("    </td></tr>");
			  }
			}
		}
	    
	}else {
      // With no reference at all, a single placeholder cell completes the label row.
      urlText.append("    <td id=\"url\" class=\"");
      urlText.append(this.styleResultsQuery);
      urlText.append("\">        &nbsp;    </td></tr>");
    }

    return urlText;
  }
   
  
/**
 * Método que devuelve las urls de contents si las hubiera en html-css.
 * @param urlReference
 */
  private StringBuffer _getUrlContent(final R01MUrlReference urlReference) {
    if (this.propertiesSearch == null) {
      setPropertiesSearch();
    }
	

    // Builds the editable list as nested divs. Each row holds a typology icon, the escaped text, a
    // delete link, and either an up-arrow link or an empty placeholder.
    StringBuffer urlTextText = new StringBuffer(200);
	 
	urlTextText.append("<div class=\"r01gUrlTag\">");
	// Counts the rows actually written. Only the first written row gets the blank placeholder
	// instead of the move-up link, because the top entry cannot move further up.
	int cont = 0;
	if (urlReference != null) {
		StringBuffer deleteEvent = new StringBuffer();
		StringBuffer upEvent = new StringBuffer();
      for (int i = 0; i < urlReference.getRefResults().size(); i++) {
			R01MUrlResult urlResult = urlReference.getRefResults().get(i);
			
			  // Only results with a text and a documentOid in their detail map become rows; the
			  // others are skipped without affecting cont.
			  if ((urlResult.getRefText() != null)&&(urlResult.getResultDetail().containsKey("documentOid"))){
					
				// tratamiento de contentTypology
		  		String contentTypology = urlResult.getResultDetail().get("contentTypology"); 
		        // The typology is split on ":" and needs at least three parts. Parts 1 and 2
		        // become family and type. For "x:turismo:k_ocio" the family is "turismo" and the
		        // type "k_ocio", which selects the Ocio image. "a:b" leaves both empty and keeps
		        // the default icon.
		        String family = "";
		        String type = "";
		  		if (contentTypology!= null){
		  			String[] arrContentTypology = contentTypology.split(":");
		  			if (arrContentTypology.length >= 3){
		  				family = arrContentTypology[1];
		  				type = arrContentTypology[2];
		  			}
		  		}
		  		// Default icon for unknown or empty families. Some families then refine the choice
		  		// by type: prensa_comunicacion, turismo, servicios and opendata.
		  		String imgPath = "/portal/images/r01gTypoNew.gif";
		  		if (family.equals("directorios")){
		  			imgPath = "/portal/images/r01gTypoDir.gif";
		  		}else if ("documentacion".equals(family)){
		  			imgPath = "/portal/images/r01gTypoDoc.gif";
		  		}else if ("enlaces".equals(family)){
		  			imgPath = "/portal/images/r01gTypoNew.gif";
		  		}else if ("estadisticas".equals(family)){
		  			imgPath = "/portal/images/r01gTypoStatistics.gif";
		  		}else if ("eventos".equals(family)){
		  			imgPath = "/portal/images/r01gTypoEvent.gif";
		  		}else if ("informacion".equals(family)){
		  			imgPath = "/portal/images/r01gTypoInfo.gif";
		  		}else if ("legislacion".equals(family)){
		  			imgPath = "/portal/images/r01gTypoLaw.gif";
		  		}else if ("organizacion".equals(family)){
		  			imgPath = "/portal/images/r01gTypoOrg.gif";
		  		}else if ("prensa_comunicacion".equals(family)){
		  			imgPath = "/portal/images/r01gTypoPress.gif";
			  		if ("acuerdo_gobierno".equals(type)){
			  			imgPath = "/portal/images/r01gTypoAcuerdoGobierno.gif";		
			  		}			  		
		  		}else if ("procedimientos_administrativos".equals(family)){
		  			imgPath = "/portal/images/r01gTypoProcedure.gif";
		  		}else if ("rrhh".equals(family)){
		  			imgPath = "/portal/images/r01gTypoRRHH.gif";
		  		}else if ("turismo".equals(family)){
		  			imgPath = "/portal/images/r01gTypoTourism.png";
			  		if ("a_alojamiento".equals(type)){
			  			imgPath = "/portal/images/r01gTypoTourismAlojamiento.gif";	
			  		}else if ("b_restauracion".equals(type)){
			  			imgPath = "/portal/images/r01gTypoTourismRestauracion.gif";	
			  		}else if ("c_transporte_y_movilidad".equals(type)){
			  			imgPath = "/portal/images/r01gTypoTourismMovilidad.gif";	
			  		}else if ("d_destinos_turisticos".equals(type)){
			  			imgPath = "/portal/images/r01gTypoTourismDestinos.gif";	
			  		}else if ("e_oficinas_turisticas".equals(type)){
			  			imgPath = "/portal/images/r01gTypoTourismOficinas.gif";	
			  		}else if ("h_cultura_y_patrimonio".equals(type)){
			  			imgPath = "/portal/images/r01gTypoTourismCultura.gif";	
			  		}else if ("i_deportes".equals(type)){
			  			imgPath = "/portal/images/r01gTypoTourismDeportes.gif";	
			  		}else if ("j_gastronomia".equals(type)){
			  			imgPath = "/portal/images/r01gTypoTourismGastronomia.gif";	
			  		}else if ("k_ocio".equals(type)){
			  			imgPath = "/portal/images/r01gTypoTourismOcio.gif";	
			  		}else if ("l_compras".equals(type)){
			  			imgPath = "/portal/images/r01gTypoTourismCompras.gif";	
			  		}else if ("n_negocios".equals(type)){
			  			imgPath = "/portal/images/r01gTypoTourismNegocios.gif";	
			  		}			  		
			  		
		  		}else if ("meteorologia".equals(family)){
		  			imgPath = "/portal/images/r01gTypoProcedure.gif";
		  		}else if ("portal".equals(family)){
		  			imgPath = "/portal/images/r01gTypoPortal.gif";
		  		}else if ("servicios".equals(family)){
		  			imgPath = "/portal/images/r01gTypoServiciosFormulario.gif";
			  		if ("canal_telematico".equals(type)){
			  			imgPath = "/portal/images/r01gTypoCanalTelematico.gif";	
			  		}			  		
		  		}else if ("opendata".equals(family)){
		  			imgPath = "/portal/images/r01gTypoOpenData.gif";
			  		if ("estadistica".equals(type)){
			  			imgPath = "/portal/images/r01gTypoStatistics.gif";	
			  		}
		  		}
		  		// Both onclick handlers call r01gUpdateContentList with the referencer id, the
		  		// referencer language and the document id, plus the action 'delete' or 'up'. The
		  		// buffers are cleared and refilled for each row.
		  		deleteEvent.setLength(0);
		  		deleteEvent.append(" onclick=\"r01gUpdateContentList('");
		  		deleteEvent.append(_escapeJs(this.referencerOid));
		  		deleteEvent.append("', '");
		  		deleteEvent.append(_escapeJs(this.referencerLanguage));
		  		deleteEvent.append("', '");
		  		deleteEvent.append(_escapeJs(urlResult.getResultDetail().get("documentOid")));
		  		deleteEvent.append("','delete')\"");
		  		
		  		upEvent.setLength(0);
		  		upEvent.append(" onclick=\"r01gUpdateContentList('");
		  		upEvent.append(_escapeJs(this.referencerOid));
		  		upEvent.append("', '");
		  		upEvent.append(_escapeJs(this.referencerLanguage));
		  		upEvent.append("', '");
		  		upEvent.append(_escapeJs(urlResult.getResultDetail().get("documentOid")));
		  		upEvent.append("','up')\"");
			  			  		
		  		// generación del código html
		  		urlTextText.append("<div class=\"r01clearfix r01gUrlTagRow\" ><div class=\"r01gUrlTagTypeIcon\"><img  src=\"");
		  		urlTextText.append(imgPath);
		  		urlTextText.append("\"/></div><div class=\"r01gUrlTagText\">");
		  		urlTextText.append(_escapeHtml(urlResult.getRefText()));
		  		urlTextText.append("</div>");
		  		urlTextText.append("<div class=\"r01gUrlTagUpdateIcon\"><a href=\"#\" ");
		  		urlTextText.append(deleteEvent);
		  		urlTextText.append("><img  src=\"/comun/images/r01ldelete.gif\"></a></div>");
		  		// The first row written has no up link, so its arrow column holds a placeholder
		  		// that keeps the icon columns aligned.
		  		if (cont==0){
		  			urlTextText.append("<div class=\"r01gUrlTagUpdateIcon\">&nbsp;</div>");
		  		}else{
		  			urlTextText.append("<div class=\"r01gUrlTagUpdateIcon\"><a href=\"#\" ");
		  			urlTextText.append(upEvent);
		  			urlTextText.append("><img src=\"/comun/images/r01larriba.gif\"></a></div>");
		  		}
		  		
		  		urlTextText.append("</div>");	
		  		
		  		cont++;
			  }
			
		}
	    
	}else {
		// A null reference still yields the outer div, with one empty inner div.
		urlTextText.append("<div>&nbsp;</div>");
	      
    }
	urlTextText.append("</div>");
    return urlTextText;
  }
/**
 * Método que devuelve los recursos asociados en la vista con formato CSS.
 * @param linkComposer
 */
  private StringBuffer _getLinkResource(final R01MLink linkComposer) {
	    if (this.propertiesSearch == null) {
	      setPropertiesSearch();
	    }
		

	    // Only the first link item of the composer is rendered. An empty item list produces just
	    // the wrapping divs, and a null composer an empty inner div.
	    StringBuffer urlTextText = new StringBuffer(200);
		 
		urlTextText.append("<div class=\"r01gUrlTag\">");

		if (linkComposer != null) {
			StringBuffer deleteEvent = new StringBuffer(38);
			if (!linkComposer.getLinkItems().isEmpty()){
				R01MLinkItem link = linkComposer.getFirstLinkItem();	
				String imgPath = "";
				String renderUrl = "";
				// Text fallback: an empty text is replaced by the URL. A parenthesised URL span is
				// added only when both text and URL are present. For example, text "Home" with URL
				// "/x" gives "Home" followed by "(/x)"; no text and URL "/x" gives just "/x".
				String renderText = link.getText();
				if (StringUtils.isEmptyString(renderText)){
					renderText = link.getUrl();
				}else if (!StringUtils.isEmptyString(link.getUrl())){
					// The URL is escaped inside the span here, while the display text is escaped
					// separately just below.
					renderUrl = "<span class=\"url\">("+ _escapeHtml(link.getUrl())+")</span>";
				}
				renderText = _escapeHtml(renderText);
				String renderTitle = linkComposer.getFirstLinkItem().getTitle();
				// The icon is chosen from the composer's type code only when the item has a URL;
				// an item without a URL always gets the without-link image.
				if (!StringUtils.isEmptyString(link.getUrl())){
					if (linkComposer.getType()==2){
					  		// For type code 2 the typology icon is used only when the item's own
					  		// data carries a documentOid. The same family/type rules apply as in
					  		// _getUrlContent.
					  		if (link.getData().containsKey("documentOid")){
					  			// tratamiento de contentTypology
					  			String contentTypology = (String) link.getData().get("contentTypology"); 
						        // The typology is split the same way as in _getUrlContent: at
						        // least three ":"-separated parts, with indexes 1 and 2 as family
						        // and type.
						        String family = "";
						        String type = "";
					  			if (contentTypology!= null){
					  				String[] arrContentTypology = contentTypology.split(":");
					  				if (arrContentTypology.length >= 3){
					  					family = arrContentTypology[1];
					  					type = arrContentTypology[2];
					  				}
					  			}
					  			imgPath = "/portal/images/r01gTypoNew.gif";
					  			if (family.equals("directorios")){
								  imgPath = "/portal/images/r01gTypoDir.gif";
					  			}else if ("documentacion".equals(family)){
					  				imgPath = "/portal/images/r01gTypoDoc.gif";
					  			}else if ("enlaces".equals(family)){
					  				imgPath = "/portal/images/r01gTypoNew.gif";
					  			}else if ("estadisticas".equals(family)){
					  				imgPath = "/portal/images/r01gTypoStatistics.gif";
					  			}else if ("eventos".equals(family)){
					  				imgPath = "/portal/images/r01gTypoEvent.gif";
					  			}else if ("informacion".equals(family)){
					  				imgPath = "/portal/images/r01gTypoInfo.gif";
					  			}else if ("legislacion".equals(family)){
					  				imgPath = "/portal/images/r01gTypoLaw.gif";
					  			}else if ("organizacion".equals(family)){
					  				imgPath = "/portal/images/r01gTypoOrg.gif";
					  			}else if ("prensa_comunicacion".equals(family)){
					  				imgPath = "/portal/images/r01gTypoPress.gif";
						  			if ("acuerdo_gobierno".equals(type)){
						  				imgPath = "/portal/images/r01gTypoAcuerdoGobierno.gif";		
						  			}			  		
					  			}else if ("procedimientos_administrativos".equals(family)){
					  				imgPath = "/portal/images/r01gTypoProcedure.gif";
					  			}else if ("rrhh".equals(family)){
					  				imgPath = "/portal/images/r01gTypoRRHH.gif";
					  			}else if ("turismo".equals(family)){
					  				imgPath = "/portal/images/r01gTypoTourism.png";
						  			if ("a_alojamiento".equals(type)){
						  				imgPath = "/portal/images/r01gTypoTourismAlojamiento.gif";	
						  			}else if ("b_restauracion".equals(type)){
						  				imgPath = "/portal/images/r01gTypoTourismRestauracion.gif";	
						  			}else if ("c_transporte_y_movilidad".equals(type)){
						  				imgPath = "/portal/images/r01gTypoTourismMovilidad.gif";	
						  			}else if ("d_destinos_turisticos".equals(type)){
						  				imgPath = "/portal/images/r01gTypoTourismDestinos.gif";	
						  			}else if ("e_oficinas_turisticas".equals(type)){
						  				imgPath = "/portal/images/r01gTypoTourismOficinas.gif";	
						  			}else if ("h_cultura_y_patrimonio".equals(type)){
						  				imgPath = "/portal/images/r01gTypoTourismCultura.gif";	
						  			}else if ("i_deportes".equals(type)){
						  				imgPath = "/portal/images/r01gTypoTourismDeportes.gif";	
						  			}else if ("j_gastronomia".equals(type)){
						  				imgPath = "/portal/images/r01gTypoTourismGastronomia.gif";	
						  			}else if ("k_ocio".equals(type)){
						  				imgPath = "/portal/images/r01gTypoTourismOcio.gif";	
						  			}else if ("l_compras".equals(type)){
						  				imgPath = "/portal/images/r01gTypoTourismCompras.gif";	
						  			}else if ("n_negocios".equals(type)){
						  				imgPath = "/portal/images/r01gTypoTourismNegocios.gif";	
						  			}			  		
						  			
					  			}else if ("meteorologia".equals(family)){
					  				imgPath = "/portal/images/r01gTypoProcedure.gif";
					  			}else if ("portal".equals(family)){
					  				imgPath = "/portal/images/r01gTypoPortal.gif";
					  			}else if ("servicios".equals(family)){
					  				imgPath = "/portal/images/r01gTypoServiciosFormulario.gif";
						  			if ("canal_telematico".equals(type)){
						  				imgPath = "/portal/images/r01gTypoCanalTelematico.gif";	
						  			}			  		
					  			}else if ("opendata".equals(family)){
					  				imgPath = "/portal/images/r01gTypoOpenData.gif";
						  			if ("estadistica".equals(type)){
						  				imgPath = "/portal/images/r01gTypoStatistics.gif";	
						  			}
					  			}
					  		}else{
					  			// Type 2 items without a documentOid fall back to the default
					  			// icon.
					  			imgPath = "/portal/images/r01gTypoNew.gif";
					  		}
					}else if (linkComposer.getType()==6){
						imgPath = "/portal/images/r01gAttachLink.png";
					}else if (linkComposer.getType()==8){
						imgPath = "/portal/images/r01gExternalLink.png";
					}else if (linkComposer.getType()==5){
						imgPath = "/portal/images/r01gNewsLetterLink.png";
					}else if (linkComposer.getType()==1){
						imgPath = "/portal/images/r01gPageLink.png";
					}else if (linkComposer.getType()==3){
						imgPath = "/portal/images/r01gSearchLink.gif";
						// The query is read from the composer's data map, not from the link item's
						// data used for the typology.
						if (linkComposer.getData().containsKey("query")){
							String queryText = linkComposer.getData().get("query").toString();
							R01MQueryObject queryObject = new R01MQueryObject();
							// The stored query is URL-decoded as UTF-8 before being turned into a
							// query object.
							queryText = URLDecoder.decode(queryText,"UTF-8");
							queryObject = R01MSearchEngineUtils.decodeURLInQueryObject(queryText);
							if (queryObject!=null) {
								R01MDefSearchQueryHtmlFormatter formatHtml = new R01MDefSearchQueryHtmlFormatter();
							    try {
							    	// On success the escaped text is replaced by the formatter's
							    	// HTML. That HTML is inserted as is, without escaping. If
							    	// formatting fails, the earlier escaped text is kept and a
							    	// warning is logged.
							    	renderText = R01MSearchEngineUtils.decorateSearchResult(this.language, null,null, null, null, null, formatHtml.doFormatQuery(this.language, null,queryObject)).toString();
								} catch (R01MSearchWebException ex) {
									R01FLog.to("r01m.render").warning("Error al transformar el objeto R01MQueryObject del xml:" + ex + "\r\n"+
									"Se lanza la query general (sin parametros)");
								} 
							}
						}
					}
				}else{
					// Any type code not matched above, when a URL is present, leaves imgPath empty
					// and renders an img with an empty src.
					imgPath = "/portal/images/r01gWithoutLink.png";
				}
		  		
		  		deleteEvent.setLength(0);
		  		deleteEvent.append(" onclick=\"r01DeleteLinkResource('");
		  		deleteEvent.append("");
		  		deleteEvent.append("')\"");
		  	    
		  		
		  		// generación del código html

		  		urlTextText.append("<div class=\"r01clearfix r01gUrlTagRow\" ><div class=\"r01gUrlTagTypeIcon\"><img  src=\"");
		  		urlTextText.append(imgPath);
		  		// The title attribute takes the first item's title, escaped. renderText is
		  		// inserted directly, since it is already escaped or is formatter HTML.
		  		urlTextText.append("\"/></div><div class=\"r01gUrlTagText\"><span class=\"texto\" title=\""+_escapeHtml(renderTitle)+"\">");
		  		urlTextText.append(renderText);
		  		urlTextText.append("</span>&nbsp;");
		  		urlTextText.append(renderUrl);
		  		urlTextText.append("</div>");
		  		
		  		// An empty update-icon column keeps this row's layout consistent with the editable
		  		// content rows.
		  		urlTextText.append("<div class=\"r01gUrlTagUpdateIcon\">&nbsp;</div>");
		  		urlTextText.append("</div>");	

					}
			
		}else {
			urlTextText.append("<div>&nbsp;</div>");
		      
	    }
		urlTextText.append("</div>");
	    return urlTextText;
	  }  
/**
 * Método que devuelve el texto de la url a renderizar en el código <tr><td>
 * @param urlReference
 */
  private StringBuffer _getText(final R01MUrlReference urlReference) {

    if (this.propertiesSearch == null) {
      setPropertiesSearch();
    }

    // Same layout as _getUrl: one value cell per result with a non-null text, with index 0 sharing
    // the label row.
    StringBuffer urlTextText = new StringBuffer(100);
    urlTextText.append("<tr>    <td id=\"textTitle\" class=\"");
    urlTextText.append(this.styleTitles);
    urlTextText.append("\">");
    urlTextText.append(this.propertiesSearch.getProperty("urlReferenceTag.textTitle"));
    urlTextText.append("    </td>");
    if (urlReference != null) {      

    	for (int i = 0; i < urlReference.getRefResults().size(); i++) {
			R01MUrlResult urlResult = urlReference.getRefResults().get(i);
			if (urlResult.getRefText() != null){
					// Keyed on the list index, so if the first result has no text, no later result
					// joins the label row.
					if (i==0){
						urlTextText.append("    <td id=\"text\" class=\"");
						urlTextText.append(this.styleResultsQuery);
						urlTextText.append("\">");
						urlTextText.append(_escapeHtml(urlResult.getRefText()));
						urlTextText.append("    </td></tr>");
					}else{
						urlTextText.append("<tr><td>&nbsp;</td> <td id=\"text\" class=\"");
						urlTextText.append(this.styleResultsQuery);
						urlTextText.append("\">");
						urlTextText.append(_escapeHtml(urlResult.getRefText()));
						urlTextText.append("    </td></tr>");
					}
			}
		}
    	
    }else {
      urlTextText.append("    <td id=\"text\" class=\"");
      urlTextText.append(this.styleResultsQuery);
      urlTextText.append("\">&nbsp;    </td></tr>");
    }

    return urlTextText;
  }

/**
 * Método que devuelve el texto a renderizar en el código <tr><td> 
 * @param urlReference
 */
  private StringBuffer _getTextAlt(final R01MUrlReference urlReference) {
    if (this.propertiesSearch == null) {
      setPropertiesSearch();
    }

    // A single row holding the reference-level alternative text, unlike the per-result rows of
    // _getUrl and _getText.
    StringBuffer urlTextAltText = new StringBuffer(100);
    urlTextAltText.append("<tr> <td id=\"textAltTitle\" class=\"");
    urlTextAltText.append(this.styleTitles);
    urlTextAltText.append("\">");
    urlTextAltText.append(this.propertiesSearch.getProperty("urlReferenceTag.textAltTitle"));
    urlTextAltText.append(" </td>");
    // A missing reference or alternative text yields a non-breaking-space cell, so the row always
    // has two cells.
    if ((urlReference != null) && (urlReference.getRefTextAlt() != null)) {
      urlTextAltText.append(" <td id=\"textAlt\" class=\"");
      urlTextAltText.append(this.styleResultsQuery);
      urlTextAltText.append("\">");
      urlTextAltText.append(_escapeHtml(urlReference.getRefTextAlt()));
      urlTextAltText.append(" </td>");
    }
    else {
      urlTextAltText.append(" <td id=\"textAlt\" class=\"");
      urlTextAltText.append(this.styleResultsQuery);
      urlTextAltText.append("\">&nbsp; </td>");
    }
    urlTextAltText.append("</tr>");

    return urlTextAltText;
  }

/**
 * Método que devuelve el atributo windowAppearance 
 * @param urlReference
 */
  private StringBuffer _getWindowAppearance(final R01MUrlReference urlReference) {
    if (this.propertiesSearch == null) {
      setPropertiesSearch();
    }

    // The value cell is opened before the reference check, so a null reference still produces a
    // complete row with an empty value.
    StringBuffer windowAppText = new StringBuffer(150);
    windowAppText.append("<tr>   <td id=\"windowAppearanceTitle\" class=\"");
    windowAppText.append(this.styleTitles);
    windowAppText.append("\">");
    windowAppText.append(this.propertiesSearch.getProperty("urlReferenceTag.windowAppearance"));
    windowAppText.append("  </td>");
    windowAppText.append("  <td id=\"windowAppearance\" class=\"");
    windowAppText.append(this.styleResultsQuery);
    windowAppText.append("\">");

    if (urlReference != null) {
      R01MUrlReferenceWindowAppearance windowAppearance = urlReference.getRefWindowAppearance();
      String windowAppearanceStr = "";
      // When the reference's new-window setting equals the configured default, the "no" label is
      // shown only for URL type codes other than 8 whose first result has a non-empty URL;
      // otherwise nothing is written.
      if (windowAppearance.refNewWindow.equals(R01MConstantsUrlReferenceConfig.DEFAULT_LINK_NEW_WINDOW)) {
        if ((urlReference.getRefUrlType() != 8) && (urlReference.getRefResult(0) != null)&&(urlReference.getRefResult(0).getRefUrl() != null)&&(!StringUtils.isEmptyString(urlReference.getRefResult(0).getRefUrl()))){
          windowAppText.append(this.propertiesSearch.getProperty("urlReferenceTag.newWindowNO"));
        }else{
        	windowAppText.append("");
        }
      }
      else {
        // Dimensions are appended only when the accessible flag is exactly the string "false" and
        // width, height, X and Y are all present.
        if ((windowAppearance.refWindowAccessible != null) && windowAppearance.refWindowAccessible.equals("false") && 
            (windowAppearance.refWindowWidth != null) && (windowAppearance.getRefWindowHeight() != null) && 
            (windowAppearance.getRefWindowX() != null) && (windowAppearance.getRefWindowY() != null)) {
          // Produces a suffix such as "(800,600,10,20)" for width 800, height 600, X 10 and Y 20,
          // placed right after the "yes" label.
          windowAppearanceStr = "(" + windowAppearance.refWindowWidth + "," + windowAppearance.getRefWindowHeight() + 
          "," + windowAppearance.getRefWindowX() + "," + windowAppearance.getRefWindowY() + ")";
        }
        windowAppText.append(this.propertiesSearch.getProperty("urlReferenceTag.newWindowYES"));
        windowAppText.append(windowAppearanceStr);
      }
    }

    windowAppText.append("  </td></tr>");

    return windowAppText;
  }
  
/**
 * Método que devuelve el objeto de configuración para la representación jsp desde el string con el xml de configuración 
 * @param urlReferenceStr
 */
  private R01MUrlReference getUrlReferenceObj(final String urlReferenceStr) {
    
  	// The empty object is returned unchanged if unmarshalling fails, so callers receive an empty
  	// reference rather than null.
  	R01MUrlReference urlReferenceObj = new R01MUrlReference();
  	
	try {
		try {
			
			String xmlMapping = R01MConstants.URLREFERENCER_MAPFILE;
			 
			// The XML is unmarshalled with the mapping file named by URLREFERENCER_MAPFILE.
			urlReferenceObj = (R01MUrlReference) XOManager.getObject(xmlMapping, urlReferenceStr);
			
			// When the user-info collector flag is "true", each result URL containing "path=" is
			// cut down to the text after the first occurrence. For example, "/s?path=/a/b" becomes
			// "/a/b"; URLs without the marker are left unchanged.
			if (urlReferenceObj.getUserInfoCollecter().equals("true")){
				for (int i = 0; i < urlReferenceObj.getRefResults().size(); i++) {
						String url = urlReferenceObj.getRefResults().get(i).getRefUrl();
						if (url.indexOf("path=") != -1){							
							url = url.substring(url.indexOf("path=")+"path=".length(),url.length());
							urlReferenceObj.getRefResults().get(i).setRefUrl(url); 
						}				
				}				
			}
			
		} catch (XOMarshallerException e) {
			// Marshalling errors are logged as severe. Any other exception reaches the outer catch
			// and is logged at info level only; both still return whatever object was built.
			R01FLog.to("r01m.urlComposer").severe("Error de al cargar el objeto referenceConfig:" + e);
		}
	
	}catch(Exception e){
		R01FLog.to("r01m.urlComposer").info("Error de al cargar el objeto referenceConfig:" + e);
	}
	
    return urlReferenceObj;
  }

  
  /**
   * Método que realiza el renderizado en el doStartTag del tag
   */
  public int doStartTag()
    throws JspException {
    // Collects the whole output, so it is written to the page in a single println at the end.
    StringBuffer urlReferenceText = new StringBuffer("");

    try {
    	 // The linked-resource mode takes precedence. In that mode the XML is always parsed as a
    	 // link composer, and the session fallback and the editable layout are not used.
    	 if (linkedResource){
    		 // En caso de usar el renderizador para los recursos asociados a una página
    		 R01MLink linkComposer = R01MLinkUtils.getLinkComposerObject(this.urlRefencerXml);
    		 urlReferenceText.append(_getLinkResource(linkComposer));
    	 }else{
			    R01MUrlReference urlReference = null;
			    // An explicit XML attribute wins. Without one, the reference is read from the
			    // "urlReference" attribute in scope 3, which PageContext defines as session scope.
			    if ((this.urlRefencerXml != null) && (!this.urlRefencerXml.equals(""))) {
			      urlReference = getUrlReferenceObj(this.urlRefencerXml);
			    } else {
			      urlReference = (R01MUrlReference) this.pageContext.getAttribute("urlReference", 3);
			    }
			  
			    // Render de forma editable si el campo es de tipo urlContent
			    if ((this.contentEditable)&&(urlReference != null)&&(urlReference.getRefUrlType()==4)){
					// The editable list needs contentEditable set, a non-null reference and URL
					// type code 4. Any other combination, including a null reference, renders the
					// table.
					urlReferenceText.append(_getUrlContent(urlReference));			    	
			    }else{
					// The table rows are appended in a fixed order: type, URLs, texts, alternative
					// text, window settings. Each builder returns complete tr markup, with a null
					// reference handled inside each one.
					urlReferenceText.append("<table id=\"generalDiv\" class=\"");
				    urlReferenceText.append(this.styleGeneral);
				    urlReferenceText.append("\" width=\"100%\" >");
				    urlReferenceText.append(_getUrlType(urlReference));
				    urlReferenceText.append(_getUrl(urlReference));
				    urlReferenceText.append(_getText(urlReference));
				    urlReferenceText.append(_getTextAlt(urlReference));
				    urlReferenceText.append(_getWindowAppearance(urlReference));
				    urlReferenceText.append("</table>");			    	
				}
    	 }
    	

      // Output errors are logged rather than rethrown, so a failed write does not stop the page.
      this.pageContext.getOut().println(urlReferenceText);

    }
    catch (IOException e) {
      R01FLog.to("r01l.servlet").severe("*** IOException en el taglib (R01LUrlRefenceTag.java): " + e.getMessage());
    }

    // The tag writes all of its output here and has no body to evaluate.
    return TagSupport.SKIP_BODY;
  }
  
  /**
   *  @see TagSupport#doEndTag
   */
  public int doEndTag()
  throws JspException {

	// Rendering of the rest of the page always continues after the tag.
	return TagSupport.EVAL_PAGE;
  }
/**
 * Metodo usado por el render para recursos enlazados 
 */
  public boolean isLinkedResource() {
	return this.linkedResource;
  }

  public void setLinkedResource(final boolean theLinkedResource) {
	this.linkedResource = theLinkedResource;
  }

  /**
   * Null is returned unchanged. Otherwise the five HTML-significant characters are replaced by
   * entities: for example, <a href="x"> becomes &lt;a href=&quot;x&quot;&gt;.
   */
  private static String _escapeHtml(final String str) {
	if (str == null) {
		return null;
	}
	// Sized with a small margin over the input length because each replacement grows the text.
	StringBuilder sb = new StringBuilder(str.length() + 16);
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

  private static String _escapeJs(final String str) {
	if (str == null) {
		return null;
	}
	StringBuilder sb = new StringBuilder(str.length() + 16);
	for (int i = 0; i < str.length(); i++) {
		char c = str.charAt(i);
		if (Character.isLetterOrDigit(c) || c == '-' || c == '_' || c == '.' || c == ':' || c == ' ') {
			sb.append(c);
		} else {
			sb.append(String.format("\\u%04x", (int) c));
		}
	}
	return sb.toString();
  }
}
