package com.solmevo.r01m.searchengine.formatters.html.defaults;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.reflection.ReflectionException;
import com.solmevo.r01f.reflection.ReflectionUtils;
import com.solmevo.r01m.config.objects.formatters.R01MFormatterClassConfig;
import com.solmevo.r01m.config.objects.typology.R01MContentType;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemGeoCatalog;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemPublicationInfo;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemStructureCatalog;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchResultItemTypoDependantFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchResultsFormatterPreferences;
import com.solmevo.r01m.services.R01MClientFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clase por defecto para obtener el código HTML para pintar en un resultado de busqueda.
 * El código HTML se obtiene mediante una llamada HTTP al servlet indicado en la configuración 
 * de la tipología asociada al documento.
 *
 */
public class R01MDefSearchResultHttpClientFormatter extends R01MDefSearchResultItemTypoDefaultFormatter {

/**
 * Si se ha indicado un formateador dependiente del tipo o la familia a la que pertenece el documento 
 * se definide el código HTML ejecutando ese formateador; si no un código HTML
 * por defecto para el formateador genérico 
 * @param item el Item a pintar en el resultado de búsqueda
 * @param numItems el número de items a pintar en el listado de resultados
 */
	@Override
	public StringBuffer composeDocument(String lang,R01MSearchResultItem item, int numItems,boolean allItemsAreAttachmentFiles,StringBuffer docTitle,StringBuffer docDescription,StringBuffer typoInfo,StringBuffer typoDetails,StringBuffer catalogDetails,StringBuffer metaDataDetails) {
        // A null item yields EMPTY_TEXT with no typology lookup and no HTTP call. Every other path
        // returns the two wrapping divs, even when their content is only error comments.
        if (item == null){
        	return EMPTY_TEXT;
        }
		StringBuffer outSb = new StringBuffer(133);
		// The typology id is appended directly into both CSS class names. For an id of "abc" the
		// divs get the classes "r01srItemabc" and "r01srItemabcCat".
		String tipo = super.obtainTypoId(lang,item);
		// El formateo por defecto
		outSb.append("\t\t\t\t\t\t\t<div class=\"r01srItem").append(tipo).append("\">\n")
		  .append("\t\t\t\t\t\t\t\t<div class=\"r01srItem").append(tipo).append("Cat\">\n");
			    		//Desarrollo de los datos del Item
						outSb.append(_sendRequest(lang,item,numItems,allItemsAreAttachmentFiles,docTitle,docDescription,typoInfo,typoDetails,catalogDetails,metaDataDetails))
		//Fin del formateo por defecto
	                        .append("\t\t\t\t\t\t\t\t</div>\n")
		.append("\t\t\t\t\t\t\t</div>\n");
		return outSb;
	}
/**
 * Obtiene el código HTML del item mediante una llamada HTTP al formateador configurado para el tipo o, si no, para la familia. 
 * Si no se ha definido una URL para el formateador se pinta un comentario de error
 * @param item el Item a pintar en el resultado de búsqueda
 * @param numItems el número de items a pintar en el listado de resultados
 */
	private StringBuffer _sendRequest(String lang,R01MSearchResultItem item, int numItems,boolean allItemsAreAttachmentFiles,StringBuffer docTitle,StringBuffer docDescription,StringBuffer typoInfo,StringBuffer typoDetails,StringBuffer catalogDetails,StringBuffer metaDataDetails) {
		// Every failure path in this method appends HTML comments to this buffer and returns it
		// instead of throwing, so the caller always has something to place between its divs.
		StringBuffer outSb = new StringBuffer(2215);
		R01MContentType typeConfig = null;
		R01MFormatterClassConfig formatterClassConfig = null;
		// contentTypology is read before the try, so it must not be null. An exception raised here
		// is not turned into an HTML comment.
		String type = item.contentTypology.getTypeOid();		
		try {
			typeConfig = R01MClientFactory.getTypologyConfigAPI().getTypeConfig(type);
			// Obtener el formatter asociado al tipo o familia a la que pertenece el documento de tipo tipoOid
			formatterClassConfig = (R01MFormatterClassConfig) typeConfig.getSearchEngineFormattersConfig().get(type + ".type");
			
			// The type entry is looked up under "<typeOid>.type". When it is absent or has no
			// params map, the family entry under "<familyOid>.family" replaces it, even if that
			// entry is also null.
			if (formatterClassConfig == null || formatterClassConfig.getParams() == null) {
				String family = item.contentTypology.getFamilyOid();
				formatterClassConfig = (R01MFormatterClassConfig) typeConfig.getSearchEngineFormattersConfig().get(family + ".family");
			}
		} catch (final R01MConfigLoadException ex) {
			// No se pudo cargar la configuración
			R01FLog.to("r01m.search").severe("Error al cargar el formateador especifico para el documento " + (item == null ? "(item null)" : (item.getDocumentOid() == null ? "(documentOid null)" : item.getDocumentOid())) + ".  > " + ex.getDetailedMessage());
			outSb.append("<!-- ************** ERROR AL CARGAR EL FORMATEADOR ESPECIFICO PARA EL RESULTADO DEL DOCUMENTO ")
				 .append(item == null ? "(item null)" 
						  				: (item.getDocumentOid() == null ? "(documentOid null)"
								                                		 : item.getDocumentOid()))
				 .append(" ************** -->\n<!-- " + ex.getDetailedMessage() + " -->\n");
			// Each stack frame becomes its own HTML comment line, so the full trace ends up in the
			// page source as well as in the log.
			StackTraceElement[] trace = ex.getStackTrace();
			for (int traceIndex=0;traceIndex<trace.length;traceIndex++) outSb.append("<!-- " + trace[traceIndex].toString() + " -->\n");
			return outSb;
		} catch (final Exception ex) {
			// No se pudo cargar la configuración
			R01FLog.to("r01m.search").severe("Error al cargar el formateador especifico para el documento " + (item == null ? "(item null)" : (item.getDocumentOid() == null ? "(documentOid null)" : item.getDocumentOid())) + ".  > " + ex.getMessage());
			outSb.append("<!-- ************** ERROR AL CARGAR EL FORMATEADOR ESPECIFICO PARA EL RESULTADO DEL DOCUMENTO ")
				 .append(item == null ? "(item null)" 
						  				: (item.getDocumentOid() == null ? "(documentOid null)"
								                                		 : item.getDocumentOid()))
				 .append(" ************** -->\n<!-- " + ex.getMessage() + " -->\n");
			StackTraceElement[] trace = ex.getStackTrace();
			for (int traceIndex=0;traceIndex<trace.length;traceIndex++) outSb.append("<!-- " + trace[traceIndex].toString() + " -->\n");
			return outSb;
		}
		String urlSearchResultClass = "";
		// A null config or null params here means neither the type nor the family entry is usable.
		// No request is sent and only the explanatory comments are returned.
		if (formatterClassConfig == null || formatterClassConfig.getParams() == null) {
			// No está configurado ningún formateador específico: salimos sin pintar el ítem de LR
			R01FLog.to("r01m.search").severe("Error al cargar el formateador especifico para el documento " + (item == null ? "(item null)" : (item.getDocumentOid() == null ? "(documentOid null)" : item.getDocumentOid())) + ".  > "+ 
					" En la configuración de la tipología se ha determinado que el formateo se debe realizar \n" +
					"     a partir de una conexion HTTP y sin embargo no se ha definido una URL para acceder al formateador.\n" +
					"     En el fichero de configuracion del tipo o familia debe haber unos parametros del estilo:" +
					"     <searchEngineFormattersConfig>\n" +
					"         <formatterClass id= \"informacion\" type=\"family\">\n" +
					"             <searchResultClass>com.solmevo.r01m.searchengine.formatters.html.defaults.R01MDefSearchResultHttpClientFormatter</searchResultClass>\n" +
					"             <contentListClass>com.solmevo.r01m.searchengine.formatters.html.defaults.R01MDefSearchResultHttpClientFormatter</contentListClass>\n" +
					"             <params>\n" +
					"                 <urlSearchResultClass><![CDATA[http://formatter.example/clientAPI/R01MFormatterServlet]]></urlSearchResultClass>\n" +
					"                 <urlContentListClass><![CDATA[http://formatter.example/clientAPI/R01MFormatterServlet]]></urlContentListClass>\n" +
					"             </params>\n" +
					"         </formatterClass>\n" +
				    "     </searchEngineFormattersConfig>\n" );
			outSb.append("<!-- ************** ERROR AL CARGAR EL FORMATEADOR ESPECIFICO PARA EL RESULTADO DEL DOCUMENTO ")
				 .append(item == null ? "(item null)" 
						  				: (item.getDocumentOid() == null ? "(documentOid null)"
								                                		 : item.getDocumentOid()))
				 .append(" ************** -->\n");
			outSb.append("<!-- En la configuración de la tipología se ha determinado que el formateo se debe realizar \n" +
					"     a partir de una conexion HTTP y sin embargo no se ha definido una URL para acceder al formateador.\n" +
					"     En el fichero de configuracion del tipo o familia debe haber unos parametros del estilo:" +
					"     <searchEngineFormattersConfig>\n" +
					"         <formatterClass id= \"informacion\" type=\"family\">\n" +
					"             <searchResultClass>com.solmevo.r01m.searchengine.formatters.html.defaults.R01MDefSearchResultHttpClientFormatter</searchResultClass>\n" +
					"             <contentListClass>com.solmevo.r01m.searchengine.formatters.html.defaults.R01MDefSearchResultHttpClientFormatter</contentListClass>\n" +
					"             <params>\n" +
					"                 <urlSearchResultClass><![CDATA[http://formatter.example/clientAPI/R01MFormatterServlet]]></urlSearchResultClass>\n" +
					"                 <urlContentListClass><![CDATA[http://formatter.example/clientAPI/R01MFormatterServlet]]></urlContentListClass>\n" +
					"             </params>\n" +
					"         </formatterClass>\n" +
				    "     </searchEngineFormattersConfig> -->\n");		
			return outSb;
		}
		// Only a missing config or params map is handled above. A missing "urlSearchResultClass"
		// entry becomes the text "null", which is then rejected below as a malformed URL.
		urlSearchResultClass = String.valueOf(formatterClassConfig.getParams().get("urlSearchResultClass"));			
	    //Creacion del objeto JSON con el propio objeto del Item
	    JSONObject jObject = new JSONObject();
	    // The returned array holds a Boolean success flag at index 0 and a StringBuffer of error
	    // comments at index 1. Failures inside a single section still report success.
	    Object[] jsonLoadResponse = _getJSONObjectFromSearchResultItem(jObject,lang,item); 
	    // When the JSON object could not be built at all, no request is made and only the error
	    // comments are returned.
	    if (!((Boolean) jsonLoadResponse[0]).booleanValue()) {
	    	// El objeto JSON para cargar el resultado no ha podido generarse
	    	outSb.append((StringBuffer) jsonLoadResponse[1]);
			return outSb;
	    } else {
	    	// Los errores al cargar partes del objeto JSON se añaden como comentarios
	    	StringBuffer errorsLoadingJSON = (StringBuffer) jsonLoadResponse[1];
	    	// Comments from failed sections are placed before the formatter's HTML, while the
	    	// partly filled JSON is still sent.
	    	if (errorsLoadingJSON.length() > 0) outSb.append(errorsLoadingJSON);
	    }  
		// Creacion de la URL
		URL url = null;
		try {
			// A malformed or empty URL string, or an unknown protocol, raises
			// MalformedURLException here.
			url = new URL(urlSearchResultClass);
		} catch (MalformedURLException mEx) {
			R01FLog.to("r01m.search").severe("Error al cargar la URL de acceso al formateador especifico para el documento " + (item == null ? "(item null)" : (item.getDocumentOid() == null ? "(documentOid null)" : item.getDocumentOid())) + ".  > " + mEx.getMessage());
			outSb.append("<!-- ************** ERROR AL CARGAR LA URL DE ACCESO AL FORMATEADOR ESPECIFICO PARA EL RESULTADO DEL DOCUMENTO ")
				 .append(item == null ? "(item null)" 
						  				: (item.getDocumentOid() == null ? "(documentOid null)"
								                                		 : item.getDocumentOid()))
				 .append(" ************** -->\n<!-- " + mEx.getMessage() + " -->\n");
			StackTraceElement[] trace = mEx.getStackTrace();
			for (int traceIndex=0;traceIndex<trace.length;traceIndex++) outSb.append("<!-- " + trace[traceIndex].toString() + " -->\n");
			return outSb;
		}				
		// Crear la conexion de acceso al formateador mediante HTTP
        URLConnection connection = null;		
		try {
			// openConnection only creates the connection object; nothing is sent until connect().
			connection = url.openConnection();
			// The POST method is set only for HTTP connections; other URL schemes keep their own
			// default behaviour.
			if (connection instanceof HttpURLConnection) {
			  ((HttpURLConnection)connection).setRequestMethod("POST");
			}
			// These flags must be set before connect(), since URLConnection rejects changes to
			// them with IllegalStateException once connected.
			connection.setDoInput(true);
			connection.setDoOutput(true);				  					
		} catch (IOException ioEx) {
 			R01FLog.to("r01m.search").severe("Error al definir la conexión de acceso al formateador especifico para el documento " + (item == null ? "(item null)" : (item.getDocumentOid() == null ? "(documentOid null)" : item.getDocumentOid())) + ".  > " + ioEx.getMessage());
			outSb.append("<!-- ************** ERROR AL DEFINIR LA CONEXION DE ACCESO AL FORMATEADOR ESPECIFICO PARA EL RESULTADO DEL DOCUMENTO ")
				 .append(item == null ? "(item null)" 
						  				: (item.getDocumentOid() == null ? "(documentOid null)"
								                                		 : item.getDocumentOid()))
				 .append(" ************** -->\n<!-- " + ioEx.getMessage() + " -->\n");
			StackTraceElement[] trace = ioEx.getStackTrace();
			for (int traceIndex=0;traceIndex<trace.length;traceIndex++) outSb.append("<!-- " + trace[traceIndex].toString() + " -->\n");
			return outSb;			
		}		
		// Realizar la llamada al formateador; si esta disponible devolverá el código HTML para pintar el resultado, si no pintaremos la información normal
		try {
			connection.connect();
			OutputStream streamSalida = connection.getOutputStream();
			PrintWriter pw = new PrintWriter(streamSalida);
			// The body is the text "item=" followed by the URL encoded JSON and a line separator.
			// The JSON is encoded with the platform default charset, the same one PrintWriter uses.
			pw.println("item=" + URLEncoder.encode(jObject.toString()));
			pw.flush();
			// Closing the writer also closes the request stream, which completes the body before
			// the response is requested.
			pw.close();
			InputStream streamEntrada = null;
		    try {
			  // For HttpURLConnection this throws on a failed connection and on an HTTP error
			  // status of 400 or above. That case falls back to the default formatter instead of
			  // aborting.
			  streamEntrada = connection.getInputStream();
			} catch (IOException ioEx) {
				// The fallback class name comes from the r01m properties. When the property is not
				// set, the typology default formatter is used.
				String typoFormatterClassName = R01MClientFactory.getPropertiesConfigAPI().getProperty("searchEngine/defaultHTMLFormatters/searchResultDefault",
																									       "com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter");
				R01MSearchResultItemTypoDependantFormatter outFormatter;
				try {
					// Only ReflectionException leads to the direct instance below. The loaded
					// class must implement R01MSearchResultItemTypoDependantFormatter for the cast
					// to succeed.
					outFormatter = (R01MSearchResultItemTypoDependantFormatter)ReflectionUtils.getObjectInstance(typoFormatterClassName);
				} catch (ReflectionException ex) {
					R01FLog.to("r01m.search").severe("Error al obtener la instancia para el formateador definido por defecto: "
												   + typoFormatterClassName
												   + ". Se toma como formateador R01MDefSearchResultItemTypoDefaultFormatter.\n"
												   + "Formateado para el resultado del documento " + (item == null ? "(item null)" : (item.getDocumentOid() == null ? "(documentOid null)" : item.getDocumentOid()))
									               + ".  > " + ex.getMessage());
					 outFormatter = new R01MDefSearchResultItemTypoDefaultFormatter();
			   	}
				// The fallback formatter gets fresh default preferences rather than the
				// preferences of this formatter.
				outFormatter.setFormatterPreferences(new R01MSearchResultsFormatterPreferences());				
				// The fallback HTML is appended before the error comment, so the item is still
				// rendered and the comment follows it.
				outSb.append(outFormatter.composeDocument(lang,item,numItems,allItemsAreAttachmentFiles,docTitle,docDescription,typoInfo,typoDetails,catalogDetails,metaDataDetails));
				R01FLog.to("r01m.search").severe("Error al recuperar el código formateado para el resultado del documento " + (item == null ? "(item null)" : (item.getDocumentOid() == null ? "(documentOid null)" : item.getDocumentOid())) + ".  > " + ioEx.getMessage());
				outSb.append("<!-- ************** ERROR AL RECUPERAR EL CODIGO FORMATEADO PARA EL RESULTADO DEL DOCUMENTO ")
					 .append(item == null ? "(item null)" 
							  				: (item.getDocumentOid() == null ? "(documentOid null)"
									                                		 : item.getDocumentOid()))
					 .append(" ************** -->\n<!-- No se ha podido obtener la conexión con el formateador. \n")
					 .append("     Se pinta el resultado con el formateador por defecto indicado en el properties de r01m \n")
					 .append("     (searchEngine/defaultHTMLFormatters/searchResultDefault) -->\n\n")
					 .append("<!-- " + ioEx.getMessage() + " -->\n");
				StackTraceElement[] trace = ioEx.getStackTrace();
    		    for (int traceIndex=0;traceIndex<trace.length;traceIndex++) outSb.append("<!-- " + trace[traceIndex].toString() + " -->\n");
			}
			// streamEntrada stays null only after the fallback above, so the response is read only
			// when the formatter answered.
			if (streamEntrada != null) {
			  // InputStreamReader uses the platform default charset, so the formatter's response
			  // is decoded with that charset.
			  BufferedReader reader = new BufferedReader(new InputStreamReader(streamEntrada));
			  try {
			  String linea = null;				
			  while ((linea = reader.readLine()) != null) {
				  // Every line is re-terminated with '\n'. CRLF endings become LF, and a final
				  // newline is added even if the response had none.
				  outSb.append(linea).append('\n');
			  }
			  } finally {
    		  reader.close();
			  }
			}
		} catch (IOException ioEx) {
 			R01FLog.to("r01m.search").severe("Error al recuperar el código formateado para el resultado del documento " + (item == null ? "(item null)" : (item.getDocumentOid() == null ? "(documentOid null)" : item.getDocumentOid())) + ".  > " + ioEx.getMessage());
			outSb.append("<!-- ************** ERROR AL RECUPERAR EL CODIGO FORMATEADO PARA EL RESULTADO DEL DOCUMENTO ")
				 .append(item == null ? "(item null)" 
						  				: (item.getDocumentOid() == null ? "(documentOid null)"
								                                		 : item.getDocumentOid()))
				 .append(" ************** -->\n<!-- " + ioEx.getMessage() + " -->\n");
			StackTraceElement[] trace = ioEx.getStackTrace();
			for (int traceIndex=0;traceIndex<trace.length;traceIndex++) outSb.append("<!-- " + trace[traceIndex].toString() + " -->\n");
		}
		return outSb;
	}
/**
 * Recupera el objeto JSON formateado para el resultado de búsqueda 
 * @param jObject el objeto JSON a cargar con la información
 * @param item el objeto para el que se construira el código JSON
 * @return un array con un Boolean que indica si se ha cargado el objeto y un StringBuffer con los errores
 */	
	private Object[] _getJSONObjectFromSearchResultItem(JSONObject jObject,String lang,R01MSearchResultItem item) {	   
		StringBuffer outSb = new StringBuffer(126);
		// The three section methods catch their own exceptions and return their errors as text.
		// Only a failure in the item fields just below, or an exception escaping a section, marks
		// the whole object as failed.
		try {
		   // 1.- Cargar los datos del item
		   jObject.put("itemId",item.getItemId())
		  		  .put("itemNumber",item.getItemNumber())
		  		  .put("score",item.getScore())
				  .put("searchEngineDBName",item.getSearchEngineDBName())
				  .put("searchSourceOid",item.getSearchSourceOid());
		   // CONTENT
		   StringBuffer contentErrors = _composeContentDataJSONObject(jObject,lang,item);
		   if (contentErrors.length() > 0) outSb.append(contentErrors);
		   // DOCUMENT		   
		   StringBuffer documentErrors = _composeDocumentDataJSONObject(jObject,lang,item);
		   if (documentErrors.length() > 0) outSb.append(documentErrors);
		   // DATAFILE
		   StringBuffer fileErrors = _composeDatafileDataJSONObject(jObject,item);
		   if (fileErrors.length() > 0) outSb.append(fileErrors);		   
   	    } catch (Exception ex) {
		   	R01FLog.to("r01m.search").severe("Error al cargar el objeto JSON para el resultado del documento " + (item == null ? "(item null)" : (item.getDocumentOid() == null ? "(documentOid null)" : item.getDocumentOid())) + ".  > " + ex.getMessage());
			outSb.append("<!-- ************** ERROR AL CARGAR EL OBJETO JSON PARA EL RESULTADO DEL DOCUMENTO ")
				 .append(item == null ? "(item null)" 
						  				: (item.getDocumentOid() == null ? "(documentOid null)"
								                                		 : item.getDocumentOid()))
				 .append(" ************** -->\n<!-- " + ex.getMessage() + " -->\n");
			StackTraceElement[] trace = ex.getStackTrace();
			for (int traceIndex=0;traceIndex<trace.length;traceIndex++) outSb.append("<!-- " + trace[traceIndex].toString() + " -->\n");
			return new Object[] {Boolean.valueOf(false),outSb};
   	    }
		return new Object[] {Boolean.valueOf(true),outSb};
	}
/**
 * Recupera el objeto JSON formateado para los valores del contenido 
 * @param jObject el objeto JSON a cargar con la información
 * @param item el objeto para el que se construira el código JSON
 */	
	private StringBuffer _composeContentDataJSONObject(JSONObject jObject,String lang,R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(158);
		// If any getter in this chain throws, the keys put before it stay in the JSON and the rest
		// are skipped. This happens, for example, when getContentLocation() or
		// getContentTypology() returns null. With org.json, putting a null value removes the key,
		// so null fields are absent from the request rather than sent as null.
		try {
			// CONTENIDO
		   jObject.put("contentAuthor",item.getContentAuthor())
				  .put("contentCreateDate",item.getContentCreateDate())
				  .put("contentDescription",item.getContentDescription())
				  .put("contentEditURL",item.getContentEditURL(lang))
				  .put("contentName",item.getContentName())
				  .put("contentNewnessUntilDate",item.getContentNewnessUntilDate())
				  .put("contentOid",item.getContentOid())
				  .put("contentResponsible",item.getContentResponsible())
				  .put("contentRispDocumentsInfo",item.getContentRispDocumentsInfo())
				  .put("contentWorkAreaRelativePath",item.getContentWorkAreaRelativePath())
				  .put("mainFriendlyURL",item.getMainFriendlyURL())
				  .put("contentLocationServerOid",item.getContentLocation().getServerOid())
				  .put("contentLocationDataStoreOid",item.getContentLocation().getDataStoreOid())
				  .put("contentLocationAreaOid",item.getContentLocation().getAreaOid())
				  .put("contentLocationWorkareaOid",item.getContentLocation().getWorkAreaOid())
				  .put("contentLocationServerPath",item.getContentLocation().getServerPath())
				  .put("contentLocationDataStorePath",item.getContentLocation().getDataStorePath())
				  .put("contentLocationAreaPath",item.getContentLocation().getAreaPath())
				  .put("contentLocationWorkareaPath",item.getContentLocation().getWorkAreaPath())
				  .put("contentTypologyClusterNumericId",item.getContentTypology().getClusterNumericId())
				  .put("contentTypologyFamilyNumericId",item.getContentTypology().getFamilyNumericId())
				  .put("contentTypologyTypeNumericId",item.getContentTypology().getTypeNumericId())
				  .put("contentTypologyClusterOid",item.getContentTypology().getClusterOid())
				  .put("contentTypologyFamilyOid",item.getContentTypology().getFamilyOid())
				  .put("contentTypologyTypeOid",item.getContentTypology().getTypeOid())
				  .put("structureCatalogs",_getCatalogInfo(item))
				  .put("geoCatalogs",_getGeoCatalogInfo(item));		
	    } catch (Exception ex) {
	    	R01FLog.to("r01m.search").severe("Error al cargar la informacion de contenido en el objeto JSON para el resultado del documento " + (item == null ? "(item null)" : (item.getDocumentOid() == null ? "(documentOid null)" : item.getDocumentOid())) + ".  > " + ex.getMessage());
			outSb.append("<!-- ************** ERROR AL CARGAR LA INFORMACION DEL CONTENIDO EN EL OBJETO JSON PARA EL RESULTADO DEL DOCUMENTO ")
				 .append(item == null ? "(item null)" 
						  				: (item.getDocumentOid() == null ? "(documentOid null)"
								                                		 : item.getDocumentOid()))
				 .append(" ************** -->\n<!-- " + ex.getMessage() + " -->\n");
			StackTraceElement[] trace = ex.getStackTrace();
			for (int traceIndex=0;traceIndex<trace.length;traceIndex++) outSb.append("<!-- " + trace[traceIndex].toString() + " -->\n");
     	}
		return outSb;
	}
/**
 * Recupera el objeto JSON formateado para los valores del documento 
 * @param jObject el objeto JSON a cargar con la información
 * @param item el objeto para el que se construira el código JSON
 */	
	private StringBuffer _composeDocumentDataJSONObject(JSONObject jObject,String lang,R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(158);
		  // A throw anywhere in this method leaves the keys already put in place and skips the
		  // rest, including documentPublicationInfo.
		  try {
		   // DOCUMENTO
		   jObject.put("documentOid",item.getDocumentOid())
		  		  .put("documentLanguage",item.getDocumentLanguage())
				  .put("documentInternalName",item.getDocumentInternalName())
				  .put("documentName",item.getDocumentName())
				  .put("documentDescription",item.getDocumentDescription())
				  .put("documentAuthor",item.getDocumentAuthor())
				  .put("documentEditURL",item.getDocumentEditURL(lang))
				  .put("documentCreateDate",item.getDocumentCreateDate())
				  .put("documentApprovalStatus",item.getDocumentApprovalStatus())
				  .put("documentContentRelativePath",item.getDocumentContentRelativePath())
				  .put("documentWorkAreaRelativePath",item.getDocumentWorkAreaRelativePath());
			// JSONArray.put adds the value as a single element. This array therefore always has
			// exactly one element holding whatever the getter returns, not the paths spread out.
			JSONArray dataFilesRelativePathsArray = new JSONArray();
			dataFilesRelativePathsArray.put(item.getDocumentDataFilesGeneratedFilesDocumentRelativePaths());			
		   jObject.put("documentDataFilesGeneratedFilesDocumentRelativePaths",dataFilesRelativePathsArray)
				  .put("documentDepthLevel",item.getDocumentDepthLevel())
				  .put("documentLinkedDataSrc",item.getLinkedDocumentsByTagSrc())
				  .put("documentLinkedDataDst",item.getLinkedDocumentsByTagDst())
				  .put("documentMainDataFileDefaultGeneratedFileDocumentRelativePath",item.getDocumentMainDataFileDefaultGeneratedFileDocumentRelativePath())
				  .put("documentMainDataFileGeneratedFilesDocumentRelativePaths",item.getDocumentMainDataFileGeneratedFilesDocumentRelativePaths());
	  		// documentMetaData is likewise sent as a one-element array wrapping the item's
	  		// metadata value.
	  		JSONArray documentMetadataArray = new JSONArray();
	  		documentMetadataArray.put(item.getDocumentMetaData());
	  	   jObject.put("documentMetaData",documentMetadataArray)
				  .put("documentPublicationInfo",_getPublishInfo(item));
		  } catch (Exception ex) {
			  R01FLog.to("r01m.search").severe("Error al cargar la informacion de documento en el objeto JSON para el resultado del documento " + (item == null ? "(item null)" : (item.getDocumentOid() == null ? "(documentOid null)" : item.getDocumentOid())) + ".  > " + ex.getMessage());
			outSb.append("<!-- ************** ERROR AL CARGAR LA INFORMACION DEL DOCUMENTO EN EL OBJETO JSON PARA EL RESULTADO DEL DOCUMENTO ")
				 .append(item == null ? "(item null)" 
						  				: (item.getDocumentOid() == null ? "(documentOid null)"
								                                		 : item.getDocumentOid()))
				 .append(" ************** -->\n<!-- " + ex.getMessage() + " -->\n");
			StackTraceElement[] trace = ex.getStackTrace();
			for (int traceIndex=0;traceIndex<trace.length;traceIndex++) outSb.append("<!-- " + trace[traceIndex].toString() + " -->\n");
     	}
		return outSb;
	}
/**
 * Recupera el objeto JSON formateado para los valores del fichero 
 * @param jObject el objeto JSON a cargar con la información
 * @param item el objeto para el que se construira el código JSON
 */	
	private StringBuffer _composeDatafileDataJSONObject(JSONObject jObject,R01MSearchResultItem item) {	
		StringBuffer outSb = new StringBuffer(156);
		  // A throw in this chain leaves the file keys already put in place and skips the rest.
		  try {
		   //DATAFILE
		   jObject.put("fileAbsolutePath",item.getFileAbsolutePath())
				  .put("fileDocumentRelativePath",item.getFileDocumentRelativePath())
				  .put("fileName",item.getFileName())
				  .put("fileResume",item.getFileResume())
				  .put("fileTitle",item.getFileTitle())
				  .put("fileURL",item.getFileURL())
				  .put("fileWorkAreaRelativePath",item.getFileWorkAreaRelativePath())
				  .put("realFileWorkAreaRelativePath",item.getRealFileWorkAreaRelativePath());
		  } catch (Exception ex) {
			  R01FLog.to("r01m.search").severe("Error al cargar la informacion de fichero en el objeto JSON para el resultado del documento " + (item == null ? "(item null)" : (item.getDocumentOid() == null ? "(documentOid null)" : item.getDocumentOid())) + ".  > " + ex.getMessage());
			outSb.append("<!-- ************** ERROR AL CARGAR LA INFORMACION DEL FICHERO EN EL OBJETO JSON PARA EL RESULTADO DEL DOCUMENTO ")
				 .append(item == null ? "(item null)" 
						  				: (item.getDocumentOid() == null ? "(documentOid null)"
						  				                                : item.getDocumentOid()))
				 .append(" ************** -->\n<!-- " + ex.getMessage() + " -->\n");
			StackTraceElement[] trace = ex.getStackTrace();
			for (int traceIndex=0;traceIndex<trace.length;traceIndex++) outSb.append("<!-- " + trace[traceIndex].toString() + " -->\n");
     	}
		return outSb;
	}
/**
 * Recupera el array JSON formateado para los valores del catalogo
 * @param item el objeto para el que se construira el código JSON
 */	
	private JSONArray _getCatalogInfo(R01MSearchResultItem item) throws JSONException {		
		// An empty array is returned for a null or empty list, so the structureCatalogs key is
		// always present when the content section succeeds.
		JSONArray catalogsArray = new JSONArray();
		List catalogs  = item.getStructureCatalogs();
		if (catalogs != null && !catalogs.isEmpty()) {				   
	 	    Iterator itCatalogs = catalogs.iterator();
	 	    while(itCatalogs.hasNext()) {
	 	    	// The list is raw, so every element must be an
	 	    	// R01MSearchResultItemStructureCatalog. Any other type raises ClassCastException,
	 	    	// which the content section catches and reports as a comment.
	 	    	R01MSearchResultItemStructureCatalog catalog = (R01MSearchResultItemStructureCatalog) itCatalogs.next();
	 	    	JSONObject structureObject = new JSONObject();
	 	    	structureObject.put("labelOid",catalog.getLabelOid())
			   	   			   .put("structureOid",catalog.getStructureOid())
			   	   			   .put("role",catalog.getRole()); 
	 	    	catalogsArray.put(structureObject);
	 	    }
		}
		return catalogsArray;
	}
/**
 * Recupera el array JSON formateado para los valores del catalogo geografico
 * @param item el objeto para el que se construira el código JSON
 */	
	private JSONArray _getGeoCatalogInfo(R01MSearchResultItem item) throws JSONException {
		// A null or empty geo catalog list gives an empty array, never null.
		JSONArray catalogsArray = new JSONArray();
		List catalogs  = item.getGeoCatalogs();
		if (catalogs != null && !catalogs.isEmpty()) {				   
	 	    Iterator itCatalogs = catalogs.iterator();
	 	    while(itCatalogs.hasNext()) {
	 	    	// Every element must be an R01MSearchResultItemGeoCatalog. Otherwise
	 	    	// ClassCastException reaches the content section's catch.
	 	    	R01MSearchResultItemGeoCatalog catalog = (R01MSearchResultItemGeoCatalog) itCatalogs.next();
	 	    	JSONObject structureObject = new JSONObject();
	 	    	structureObject.put("country",catalog.getCountry())
			   	   			   .put("territory",catalog.getTerritory())
			   	   			   .put("province",catalog.getProvince())
			   	   			   .put("municipality",catalog.getMunicipality())
			   	   			   .put("getMunicipality",catalog.getCity())
			   	   			   .put("street",catalog.getStreet()); 
	 	    	catalogsArray.put(structureObject);
	 	    }
		}
		return catalogsArray;		
	}
/**
 * Recupera el array JSON formateado para la informacion de publicacion del documento
 * @param item el objeto para el que se construira el código JSON
 */	
	private JSONArray _getPublishInfo(R01MSearchResultItem item) throws JSONException {
		// A null or empty publication list gives an empty array, never null.
		JSONArray publicationsArray = new JSONArray();
		List publications  = item.getDocumentPublicationInfo();
		if (publications != null && !publications.isEmpty()) {				   
	 	    Iterator itPublications = publications.iterator();
	 	    while(itPublications.hasNext()) {
	 	    	// Every element must be an R01MSearchResultItemPublicationInfo. Otherwise
	 	    	// ClassCastException reaches the document section's catch and
	 	    	// documentPublicationInfo is left out.
	 	    	R01MSearchResultItemPublicationInfo publication = (R01MSearchResultItemPublicationInfo) itPublications.next();
	 	    	JSONObject publicationObject = new JSONObject();
	 	    	publicationObject.put("repositoryOid",publication.getRepositoryOid())
			   	                 .put("repositoryAlias",publication.getRepositoryAlias())
			   	                 .put("date",publication.getDate())
			   	                 .put("state",publication.getState()); 
	 	    	publicationsArray.put(publicationObject);
	 	    }
		}
		return publicationsArray;		
	}
}
