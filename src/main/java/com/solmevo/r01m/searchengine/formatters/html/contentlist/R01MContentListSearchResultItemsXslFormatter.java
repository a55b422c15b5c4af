/*
 * Renders an array of search result items as HTML by applying an XSL stylesheet stored in a
 * portal. The preferences supply the portal code and the stylesheet path. The items are wrapped in
 * a search session with one source, serialized to XML by the session API, and transformed with the
 * downloaded stylesheet. The output bytes are then decoded with the output encoding the stylesheet
 * declares. Missing input, a failed download, or any failure during serialization or transform
 * yields a fixed no-results message instead.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;
import com.solmevo.r01f.xml.utils.XMLTransformerHelper;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSessionResults;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSourceResults;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchResultItemsFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchResultsFormatterPreferences;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MPortalDataAPI;
import com.solmevo.r01m.utils.R01MConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

public class R01MContentListSearchResultItemsXslFormatter
	 extends R01MContentListSearchResultItemsHtmlFormatter
  implements R01MSearchResultItemsFormatter,
  							 Serializable {
	
	private static final long serialVersionUID = 1915282241585923001L;
	
	@Override
	public StringBuffer doFormatResultItems(final String lang,final R01MSearchResultsFormatterPreferences prefs,
											 		final R01MSearchResultItem[] results) {
		// Both attributes are read through toString, so a value of any type is accepted, and a
		// missing key leaves the local null.
		String xslPortalRelativePath =  prefs.formatterAtributtes.get("xslPortalRelativePath") != null ? (prefs.formatterAtributtes.get("xslPortalRelativePath")).toString() : null;
		String portalOid = prefs.formatterAtributtes.get("portalCode") != null ? (prefs.formatterAtributtes.get("portalCode")).toString() : null;
		
		StringBuffer sb = null;
		// The transform runs only when results are non-empty and both attributes are set and
		// non-empty; otherwise the fixed message is returned and nothing is downloaded.
		if (results != null && results.length > 0 && (portalOid != null && xslPortalRelativePath != null) && !StringUtils.isEmptyString(portalOid) && !StringUtils.isEmptyString(xslPortalRelativePath)) {
			ByteArrayOutputStream out = null;
			InputStream xslIS = null;
			try {
				try {
			        // The XSL is fetched from the portal named by portalCode, through a client
			        // opened with a master system user context; any failure here returns the fixed
			        // message at once.
			        R01MPortalDataAPI portal = R01MClientFactory.getPortalDataAPI(R01MAuthManager.createMasterSystemUserContext(),portalOid);
			        xslIS = portal.downloadPortalFile(xslPortalRelativePath);
				} catch (Exception e) {
					// The XSL could not be loaded from the portal
					return _composeNoResultsMessage(lang);
				}
		        
				out = new ByteArrayOutputStream();
				StringBuffer xml = new StringBuffer();
				xml.append("<?xml version=\"1.0\" encoding=\"");xml.append(R01MConstants.DEFAULT_WEB_ENCODING);xml.append("\"?>\r\n");
				// The session API serializes whole sessions, not bare item arrays, so the items
				// are put under a single source whose map key is the same id as the source itself.
				R01MSearchSessionResults virtualSessionResults = new R01MSearchSessionResults();
				R01MSearchSourceResults virtualSourceResults = new R01MSearchSourceResults("virtualSourceOid");
				virtualSourceResults.setResults(results);
				Map virtualResults = new HashMap();
				
				virtualResults.put("virtualSourceOid",virtualSourceResults);
				virtualSessionResults.setSearchResultsBySource(virtualResults);
				xml.append(R01MClientFactory.getSearchEngineSessionAPI().getXMLFromSearchSessionResults(virtualSessionResults));
				
				Properties params = new Properties();
				// The transform writes in the output encoding of the XSL, so that is the one that decodes the result
				ByteArrayOutputStream xsl = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				// The XSL stream can be read only once, so it is copied to bytes. Those bytes feed
				// both the template compiled to learn the output encoding and the transform
				// itself.
				for (int n = xslIS.read(buf); n != -1; n = xslIS.read(buf)) xsl.write(buf,0,n);
				String outEncoding = TransformerFactory.newInstance().newTemplates(new StreamSource(new ByteArrayInputStream(xsl.toByteArray())))
																	 .getOutputProperties().getProperty(OutputKeys.ENCODING);
				// The XML is encoded with DEFAULT_WEB_ENCODING, the same encoding named in the
				// declaration written above, so the parser decodes non-ASCII text as written. The
				// params passed here are empty, so the stylesheet gets no parameters.
				XMLTransformerHelper.applyXSLtoXML(new ByteArrayInputStream(xml.toString().getBytes(R01MConstants.DEFAULT_WEB_ENCODING)),
										   		   new ByteArrayInputStream(xsl.toByteArray()),
										   		   params,
										   		   out);                                     
				// This is reached only after a successful transform. If anything fails earlier in
				// the try, the exception is printed and the no-results message is returned.
				sb = new StringBuffer(5000);
				sb.append(out.toString(outEncoding));
			} catch (XOMarshallerException xmle) {
				xmle.printStackTrace(System.out);
				sb = _composeNoResultsMessage(lang);
			} catch (TransformerException te) {
				te.printStackTrace(System.out);
				sb = _composeNoResultsMessage(lang);
			} catch (Throwable t) {
				t.printStackTrace(System.out);
				sb = _composeNoResultsMessage(lang);
			} finally {
				// Closing runs on every exit, including the early return after a failed download;
				// a close failure is only printed and leaves the returned buffer unchanged.
				try {
					if (xslIS != null) xslIS.close();
					if (out != null) out.close();
				} catch (IOException ioe) {
					ioe.printStackTrace(System.out);
				}
			}
			
		} else {
			sb = _composeNoResultsMessage(lang);
		}
		return sb;
	}
	
	/**
	 * Returns the same fixed text whatever lang holds.
	 */
	private static StringBuffer _composeNoResultsMessage(final String lang) {		
		 return new StringBuffer("No se han encontrado resultados...");
	}
}
