package com.solmevo.r01m.searchengine.formatters.html.defaults;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;
import com.solmevo.r01f.xml.utils.XMLTransformerHelper;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSessionResults;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchSessionFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchSessionFormatterPreferences;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MPortalDataAPI;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.Properties;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

/**
 * formateador que realiza una transformación XSL para dar formato a los resultados de acuerdo
 * a una especificación XSL.
 */

public class R01MSearchSessionXSLFormatter
  extends R01MDefSearchSessionHtmlFormatter 
	implements R01MSearchSessionFormatter,Serializable {

	private static final long serialVersionUID = -5286824506799110678L;

	/**
	 * Formatea los resultados
	 * Se ignora el argumento <code>preGeneratedCode</code>
	 * @param lang language
	 * @param prefs preferencias
	 * @param sessionResults resultados de la búsqueda
	 * @param preGeneratedCode parametros pregenerados (puede ser nulo ya que no se requiere)
	 * @return un string buffer con el cógigo
	 */
	@Override
	public StringBuffer formatSearchResults(final String lang,
											final R01MSearchSessionFormatterPreferences prefs,
											final R01MSearchSessionResults sessionResults,
											final Map preGeneratedCode,
											final R01MQueryObject qry) {
		StringBuffer results = 
			_formatResults(lang,prefs,sessionResults,preGeneratedCode);
		return results;
	}
	
	/**
	 * Formatea los resultados mediante la transformación XSL
	 * @param lang
	 * @param prefs
	 * @param sessionResults
	 * @return un string buffer con el cógigo
	 */
	private static StringBuffer _formatResults(final String lang,
											   final R01MSearchSessionFormatterPreferences prefs,
											   final R01MSearchSessionResults sessionResults,
											   final Map preGeneratedCode) {
		// coge el path desde donde recuperar el xsl
		String xslPortalRelativePath = prefs.getFormatterProperty("xslPortalAbsolutePath");
		// el identificativo del portal
		String portalOid = prefs.getFormatterProperty("portalCode");
		
		StringBuffer sb = new StringBuffer("");
		if (sessionResults == null || portalOid == null || xslPortalRelativePath == null ||
			StringUtils.isEmptyString(portalOid) || StringUtils.isEmptyString(xslPortalRelativePath)) {
			sb.append(_composeNoResultsMessage(lang,preGeneratedCode));				
			return sb;
		}
		// --- realizar la transformación
		InputStream xslStream = null;
		ByteArrayOutputStream outStream = null;
		try {
			// obtener de la configuración dónde se encuentran los ficheros del portal
			String environment = XMLProperties.get(R01MConstants.PORTALRENDER_APPCODE,"portalServer/portalFiles/@location");
			if ( "fileSystem".equals(environment) ){	
					
				String portalBasePath = XMLProperties.get(R01MConstants.PORTALRENDER_APPCODE,
														  "portalServer/portalFiles/" + environment);
			
				/* Contexto de las variables */
				Properties vars = new Properties();
				vars.put("portalOid",portalOid);
			
				/* Sustituir las variables */
				portalBasePath = StringUtils.replaceVariableValues(portalBasePath,
																   '$',
																   vars);
				xslStream = new FileInputStream(new File(portalBasePath + xslPortalRelativePath));
					
			} else {
				try {
					R01MPortalDataAPI portalDataAPI = R01MClientFactory.getPortalDataAPI(R01MAuthManager.createMasterSystemUserContext(),
																						  portalOid);
				
				    xslStream = portalDataAPI.downloadPortalFile(xslPortalRelativePath);
				} catch (Exception e) {
					sb.append(_composeNoResultsMessage(lang,preGeneratedCode));
					return sb;
				}
			}		
			// --- parsear el XML y aplicar el XSL
			outStream = new ByteArrayOutputStream();
	        
			/* Parametros adicionales*/
			//el documento xml
			StringBuffer xml = new StringBuffer(500);
			xml.append("<?xml version=\"1.0\" encoding=\"");
			xml.append(R01MConstants.DEFAULT_WEB_ENCODING);
			xml.append("\"?>\r\n");
			xml.append(R01MClientFactory.getSearchEngineSessionAPI().getXMLFromSearchSessionResults(sessionResults));

	        
			// si hay un prefijo de url para los elementos lo añade como parámetro para que el XSL lo use
			Properties params = new Properties();			
			params.put("queryEncoded", R01MSearchEngineUtils.encodeQueryObjectInURL(sessionResults.getQry()));
			params.put("pageContents", StringUtils.isEmptyString(prefs.resultsFormatterPreferences.itemUrlPrefix)
											? ""
											: prefs.resultsFormatterPreferences.itemUrlPrefix);
			
			// la salida se escribe en la codificación que declara el XSL (xsl:output)
			ByteArrayOutputStream xslBytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n = xslStream.read(buf); n != -1; n = xslStream.read(buf)) xslBytes.write(buf,0,n);
			String outEncoding = TransformerFactory.newInstance()
												   .newTemplates(new StreamSource(new ByteArrayInputStream(xslBytes.toByteArray())))
												   .getOutputProperties().getProperty(OutputKeys.ENCODING);
			
			// -- Transformar pasando parámetros
		    XMLTransformerHelper.applyXSLtoXML(new ByteArrayInputStream(xml.toString().getBytes(R01MConstants.DEFAULT_WEB_ENCODING)),
		    								   new ByteArrayInputStream(xslBytes.toByteArray()),
		    								   params,
		    								   outStream);

		    // prepara el resultado en un buffer
		    sb.append(outStream.toString(outEncoding));
		} catch(FileNotFoundException fnfe) {
			fnfe.printStackTrace(System.out);
			sb.append(_composeNoResultsMessage(lang,preGeneratedCode));
		} catch(XOMarshallerException ome) {
			ome.printStackTrace(System.out);
			sb.append(_composeNoResultsMessage(lang,preGeneratedCode));
		} catch (TransformerException te) {
			te.printStackTrace(System.out);
			sb.append(_composeNoResultsMessage(lang,preGeneratedCode));
		} catch(Throwable e) { 
			e.printStackTrace(System.out);
			sb.append(_composeNoResultsMessage(lang,preGeneratedCode));
		} finally {
			try {
				if (xslStream != null) xslStream.close();
				if (outStream != null) outStream.close();
			} catch(IOException ioe) {
				ioe.printStackTrace(System.out);
			}
		}
		return sb;
	}
	
		/**
		 * Compone el mensaje de no se han encontrado resultados
		 * @param lang
		 * @param preGeneratedCode
		 * @return
		 */
		private static StringBuffer _composeNoResultsMessage(final String lang,
															 final Map preGeneratedCode ) {
			StringBuffer msg = new StringBuffer("No se han encontrado resultados...");
			return msg;
		}  
}
