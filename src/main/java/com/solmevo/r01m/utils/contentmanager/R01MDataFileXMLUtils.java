/*
 * Downloads data-file XML (DCR) documents and parses them into DOM trees. It does the same for
 * content-level and per-document common-data XML files, then reads metadata values out of the
 * trees with XPath; it also serializes a tree, wraps its root, or rewrites the record name in raw
 * XML text. The download methods locate the file through the client-factory services and pass the
 * stream to parseDCR, and the resulting Document is what the two XPath extraction methods consume.
 * Most failures are printed or logged and turned into a null result instead of being thrown, so
 * callers must check for null. PARSE_DCR_CHUNKED fixes the download mode once, when the class is
 * loaded.
 */
package com.solmevo.r01m.utils.contentmanager;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xml.utils.XMLParserHelper;
import com.solmevo.r01f.xml.utils.XMLSerializerHelper;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.config.objects.storage.R01MWorkArea;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MDataStoreException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.objects.searchengine.indexer.datafilemetadataextractors.R01MDataFileMetaDataExtractorUtils;
import com.solmevo.r01m.objects.searchengine.indexer.datafilemetadataextractors.R01MDataFileMetaDataToExtract;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MContentDataAPI;
import com.solmevo.r01m.services.R01MRawDataAPI;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MPathHelpper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;
import org.xml.sax.SAXException;

/**
 * Clase con metodos relativos a las operaciones con ficheros XML
 * de datos
 */
public abstract class R01MDataFileXMLUtils {

	/**
	 * Read once from the properties under the API application code, with a default of "false";
	 * only the value "true", in any letter case, selects the chunked download in
	 * downloadAndParseDataFile.
	 */
	public static final String PARSE_DCR_CHUNKED = (String) XMLProperties.get(R01MConstants.API_APPCODE,"parseDCRChunked","false");
	/**
	 * Appended directly after the document's relative path, so it carries its own leading slash.
	 */
	private static final String PATH_COMMON_DATA = "/data/r01CommonData.xml"; 
	
	/**
	 * Gets the data API for the user and content, fetches the data file either in 512-byte chunks
	 * or as one stream, and parses it with parseDCR. A download failure, a null stream or a parse
	 * error gives null; only R01MSecurityException reaches the caller.
	 */
	public static Document downloadAndParseDataFile(final R01MUserContext userCtx,
	 										   final String contentOid,final String documentOid,final String dataFileOid)
	  throws R01MSecurityException {
		InputStream dfIs = null;
		try {
		    R01MContentDataAPI dataAPI = R01MClientFactory.getContentDataAPI(userCtx,contentOid);
		    // Chunked mode gathers every chunk in memory and then rebuilds a single stream from
		    // those bytes, so the parser always receives one complete input stream.
		    if(PARSE_DCR_CHUNKED.equalsIgnoreCase("true")){
		    	ByteArrayOutputStream os = new ByteArrayOutputStream();
			    byte[] buffer = null;
			    long offset = 0;
			    try{
					do {
						// The loop stops on the first null or empty chunk, so it relies on the API
						// returning one of these once the offset passes the end of the file.
						buffer = dataAPI.downloadDataFileChunk(documentOid,dataFileOid,offset,512);
					    if (buffer != null && buffer.length > 0) {
					    	// The offset grows by the requested chunk size rather than by
					    	// buffer.length, so the requests run at offsets 0, 512, 1024 and so
					    	// on.
					    	offset += Long.valueOf("512");
					    	os.write(buffer);
					    }
				    } while (buffer != null && buffer.length > 0);
			    } catch(Exception ioEx) {
			    	ioEx.printStackTrace(System.out);
			    	// Any exception while fetching chunks gives null; the finally block still runs
			    	// first, but the stream it builds is not used.
			    	return null;
			    }finally {
			    	// Cerrar el stream de salida
				    if (os != null) {
				    	try {os.flush();
				    	     os.close();
				    	} catch (IOException ioEx) {
						}
					    // The stream is built inside finally, so after a normal exit from the loop
					    // dfIs holds every byte that was collected.
					    dfIs = new ByteArrayInputStream(os.toByteArray());
				    }
			    }
		    } else {
		    	// Cargar el fichero
			    try {
			    	// Non-chunked mode: the API returns the whole file as a stream, and a
			    	// content-model failure here gives null.
			    	dfIs = dataAPI.downloadDataFile(documentOid,dataFileOid);
			    } catch(R01MContentModelException cmEx) {
			    	cmEx.printStackTrace(System.out);
			    	return null;
			    }
		    }
		    
		    // A null stream means there is nothing to parse.
		    if(dfIs == null) {
		    	return null;
		    }
		    
		    // Parsear el fichero XML
		    Document dfDoc = R01MDataFileMetaDataExtractorUtils.parseDCR(dfIs);
		    return dfDoc;
		}catch(SAXException saxEx) {
			// A malformed DCR is printed to standard output and reported as null rather than
			// thrown.
			saxEx.printStackTrace(System.out);
			return null;
		}
	}
	
	/**
	 * Loads the content with a master system user context and resolves its work area. It reads
	 * "<contentRelativePath>/<internalName>.xml" from the work area's absolute path and parses it.
	 * A missing file, a configuration, store or content-model failure, or a parse error is logged
	 * as a warning and gives null.
	 */
	public static Document downloadAndParseContentMetadataFile(final R01MUserContext userCtx,
			   final String contentOid)
							   throws R01MSecurityException {
		Document dfContent = null;
		try {
			// Localizar la ruta del fichero a nivel de contenido
			R01MContent content = R01MClientFactory.getContentModelAPI(R01MAuthManager.createMasterSystemUserContext()).loadContent(contentOid);
			R01MWorkArea wkContent = R01MClientFactory.getStorageConfigAPI().getWorkAreaConfig(content.getStoreLocation().getWorkAreaOid());
			// Relative path of the content inside its work area; the file name is joined to it
			// with "/".
			String contentWkRelativePath = R01MPathHelpper.getContentWorkAreaRelativePath(content.getTypo(),content.getStoreLocation(),
	        		  														  			  content.getOid(),content.getName(),content.getName());
			
			// Cargar el fichero a nivel de contenido
			R01MRawDataAPI api = R01MClientFactory.getRawDataAPI(R01MAuthManager.createMasterSystemUserContext());
			// Checking that the file exists before reading it turns a missing file into a warning
			// and a null result instead of a read exception.
			if (api.checkFile(wkContent.getAbsolutePath(),contentWkRelativePath + "/" + content.getInternalName() + ".xml")){
				InputStream isContent = api.readFile(wkContent.getAbsolutePath(),contentWkRelativePath + "/" + content.getInternalName() + ".xml");
				// Parsear el fichero XML
				dfContent = parseDCR(isContent);
			}
			else {
		    	R01FLog.to("r01m.util").warning("El fichero de datos a nivel de contenido del oid : " + contentOid + " no existe." );
		    }
		    
		}
	    catch(R01MConfigLoadException ex) {
	    	R01FLog.to("r01m.util").warning("No se ha podido cargar la configuracion de la workarea para el contenido del oid : " + contentOid );
	    }
	    catch(R01MDataStoreException ex) {
	    	R01FLog.to("r01m.util").warning("No se ha podido leer en fichero del contenido del oid : " + contentOid );
	    }
	    catch(R01MContentModelException ex) {
	    	R01FLog.to("r01m.util").warning("No se ha podido cargar contenido del oid : " + contentOid );
	    } 
		catch(SAXException saxEx){
			R01FLog.to("r01m.util").warning("Error al parsear el fichero del contenido del oid : " + contentOid );
		}
		// Stays null unless the file existed and parsed without error.
		return dfContent;
	}
	
	/**
	 * Same flow as the content-level method, but it reads the common-data file of one document.
	 * For example, content path "a/b" and document path "es/doc" give
	 * "a/b/es/doc/data/r01CommonData.xml" under the work area. Failures are logged as warnings and
	 * give null.
	 */
	public static Document downloadAndParseCommonDataFile(final R01MUserContext userCtx,
			   							 				  final String contentOid, final String documentOid)
			throws R01MSecurityException {
				Document dfContent = null;
				try {
					// Localizar la ruta del fichero a nivel de contenido
					R01MContent content = R01MClientFactory.getContentModelAPI(R01MAuthManager.createMasterSystemUserContext()).loadContent(contentOid);
					// The documentOid must be a key of the content's documents map, because the
					// document is dereferenced without a check when its path is built.
					R01MDocument doc = (R01MDocument)content.getDocuments().get(documentOid);
					R01MWorkArea wkContent = R01MClientFactory.getStorageConfigAPI().getWorkAreaConfig(content.getStoreLocation().getWorkAreaOid());
					String contentWkRelativePath = R01MPathHelpper.getContentWorkAreaRelativePath(content.getTypo(),content.getStoreLocation(),
			        		  														  			  content.getOid(),content.getName(),content.getName());
					// Document path relative to the content, built from the content's typology,
					// location and names plus the document's oid, language and internal name.
					String documentRelativePath = R01MPathHelpper.getDocumentContentRelativePath(content.getTypo(), content.getStoreLocation(),
																								 content.getOid(), content.getInternalName(),
																								 content.getName(), doc.getOid(),
																								 doc.getLanguage(), doc.getInternalName());
					
					StringBuffer filePath = new StringBuffer(100);
					filePath.append(contentWkRelativePath);
					// PATH_COMMON_DATA already starts with "/", so only one separator is added
					// between the content path and the document path.
					filePath.append("/").append(documentRelativePath).append(PATH_COMMON_DATA);
					// Cargar el fichero a nivel de contenido
					R01MRawDataAPI api = R01MClientFactory.getRawDataAPI(R01MAuthManager.createMasterSystemUserContext());
					// As in the content-level method, existence is checked first so a missing file
					// only produces a warning.
					if (api.checkFile(wkContent.getAbsolutePath(),filePath.toString())){
						InputStream isContent = api.readFile(wkContent.getAbsolutePath(),filePath.toString());
						// Parsear el fichero XML
						dfContent = parseDCR(isContent);
					}
					else {
				    	R01FLog.to("r01m.util").warning("El fichero de datos a nivel de contenido del oid : " + contentOid + " no existe." );
				    }
				    
				}
			    catch(R01MConfigLoadException ex) {
			    	R01FLog.to("r01m.util").warning("No se ha podido cargar la configuracion de la workarea para el contenido del oid : " + contentOid );
			    }
			    catch(R01MDataStoreException ex) {
			    	R01FLog.to("r01m.util").warning("No se ha podido leer en fichero del contenido del oid : " + contentOid );
			    }
			    catch(R01MContentModelException ex) {
			    	R01FLog.to("r01m.util").warning("No se ha podido cargar contenido del oid : " + contentOid );
			    } 
				catch(SAXException saxEx){
					R01FLog.to("r01m.util").warning("Error al parsear el fichero del contenido del oid : " + contentOid );
				}
				return dfContent;
			}
	
	/**
	 * Parsea el fichero de datos files
	 * @throws SAXException
	 */
	public static Document parseDCR(final InputStream dcrIs)
	  throws SAXException {
		// Entidades que se ignoran al parsear
		String[] ignoredEntities = new String[] {
			"dcr4.5.dtd"
		};
		// Passes the DCR DTD name to the shared parser helper as an entity to ignore; parse errors
		// propagate as SAXException.
		return XMLParserHelper.parseXML(dcrIs,ignoredEntities);
	}
	/**
	 * Serializa el documento a un String
	 * @throws TransformerException 
	 */
	public static String serializeDCR (final Document dcrDoc,
									   final String outEncoding)
	  throws TransformerException {
		// Serializes the whole document with the requested output encoding; the test main passes
		// null as the encoding.
		return XMLSerializerHelper.getXML(dcrDoc,outEncoding);
	}
	/**
	 * Debe añadir un dataFile tag que encapsule el dcr root node
	 * @throws TransformerException 
	 */
	public static String encapsulteDCR (final Document dcrDoc,
										final String outEncoding)
	  throws TransformerException {
		// (ahora le meto el root node dentro de un dataFile)
		if (dcrDoc != null) {
			// The new dataFile element is created by the same document, so it can adopt that
			// document's root element directly.
			Element newRoot = dcrDoc.createElement("dataFile");
			// appendChild moves the root out of the Document, so after this call the passed
			// Document no longer has a document element.
			newRoot.appendChild(dcrDoc.getDocumentElement());
			// Only the new element is serialized, which gives "<dataFile>" wrapping the former
			// root.
			return XMLSerializerHelper.getXML(newRoot,outEncoding);						
		}
		// A null document yields an empty string rather than null.
		return "";
	}
	/**
	 * Cambia el nombre del registro dentro de un DCR.
	 * NOTA: el atributo name del elemento record
	 * @param xmlIS InputStream con el DCR
	 * @throws R01MDataStoreException en caso de error
	 */
	public static String changeDCRNameInXML(final InputStream xmlIS,
				 							final String newName) 
	  throws R01MDataStoreException {
	    // The buffer grows as needed; 37 is only its starting capacity.
	    StringBuffer result = new StringBuffer(37);
		// A null stream gives null and not an empty string.
		if (xmlIS == null) return null;
				
		// The reader decodes bytes with the platform default charset.
		BufferedReader in = new BufferedReader(new InputStreamReader(xmlIS));
				
        // Matches the record tag only when name and type appear in this exact order and spacing on
        // one line; the greedy ".*" extends to the last matching quote on that line. For example,
        // <record name="old" type="content"> becomes <record name="NEW" type="content">.
        Pattern p = Pattern.compile("<record name=\".*\" type=\"content\">");
        Matcher m = p.matcher("");
        
        String aLine = null;
        try {
        	while ((aLine = in.readLine()) != null) {
        		m.reset(aLine);
        		// quoteReplacement makes "$" or "\" in newName literal text instead of group
        		// references.
        		result.append(m.replaceAll(Matcher.quoteReplacement("<record name=\"" + newName + "\" type=\"content\">")));
        		// Every line is rejoined with "\n", so CRLF input comes out with LF endings and
        		// the result always ends with a newline.
        		result.append("\n");
        	}
		} catch (IOException ioEx) {
			// Read errors become R01MDataStoreException with the I/O message appended; the reader
			// is still closed by the finally block.
			throw new R01MDataStoreException("Error al cambiar el atributo name del elemento record del fichero de datos." + ioEx.getMessage(),ioEx);
		} finally {
			try {
				// Closing the BufferedReader also closes the InputStream passed in, so callers
				// must not reuse it.
				in.close();
			} catch (IOException closeEx) {
			}
		}
		
		return result.toString();
	}

	//---------------------------------------------------------------------------
	// Extraccion de metadatos
	//---------------------------------------------------------------------------
	/**
	 * Extrae los valores de los metaDatos usando sus xPath
	 * @return mapa oid del metaDato - valor, o null si no hay xPaths
	 */
	public static Map<String,String> extractDataFileMetaDataUsingXPath(final String contentOid,final String documentOid, final String dataFileOid,
													  				   final Document dfDoc,final Map<String,String> metaDataXPaths) {
		
		// A null or empty map of XPaths yields null, not an empty map.
		if (metaDataXPaths == null || metaDataXPaths.size() == 0) return null;
		// Keys are metadata oids; only the entries that produce a non-empty value get into this
		// map, so it can end up smaller than the input.
		Map<String,String> outMetaDataValues = new HashMap<String,String>(metaDataXPaths.size());

		String mdOid = null;
		String xPath = null;
		for (Iterator<Map.Entry<String,String>> itXPaths = metaDataXPaths.entrySet().iterator(); itXPaths.hasNext(); ) {
			Map.Entry<String,String> xme = itXPaths.next();
			
			mdOid = xme.getKey();
			xPath = xme.getValue();
			
			// hay que leer el valor
			Node node = null;
			try {
			
				// Entries with a null or empty XPath are skipped without any log entry.
				if (xPath == null || StringUtils.isEmptyString(xPath)) continue;
				
				// The trimmed XPath is evaluated from the document element, and only the first
				// matching node is used.
				node = XPathAPI.selectSingleNode(dfDoc.getDocumentElement(),xPath.trim());
				
			} catch (TransformerException tfEx) {
				tfEx.printStackTrace(System.out);
				// An XPath that cannot be evaluated skips just that metadata entry; the rest are
				// still processed.
				continue;
			}
				
			if(node != null) {
				// hay que procesar el nodo
				String mdValue = null;
				// A node with no children gives an empty value, which the length check below then
				// leaves out of the map.
				if (node.getFirstChild() == null) {	
					mdValue = "";
				} else {
					try {
						// Only the first child's value is read, so text that comes after a nested
						// element is ignored; by DOM rules, an element first child gives null and
						// is dropped.
						mdValue = node.getFirstChild().getNodeValue();
					} catch(DOMException domEx) {
						domEx.printStackTrace(System.out);
						continue;
					}
				}
				
				if(mdValue != null && mdValue.length() > 0) {
					mdValue = mdValue.trim();
					// Trims first and then removes every CR and LF inside the value. For example,
					// "  Bilbao\r\n Centro " becomes "Bilbao Centro".
					mdValue = mdValue.replaceAll("\r|\n","");
					outMetaDataValues.put(mdOid,mdValue);
				}
			}// node != null
		}// (para cada xPath)
		return outMetaDataValues;
	}
	/**
	 * Extrae el valor de un metaDato usando un xPath
	 * @return el valor del metaDato o null si no se encuentra
	 */
	public static String extractDataFileMetaDataUsingXPath(final Document dfFile,
													       final R01MDataFileMetaDataToExtract extractorData) {
		
		// Null extractor data, an empty XPath or a null document gives null without evaluating
		// anything.
		if (extractorData == null || StringUtils.isEmptyString(extractorData.xPath)
		 || dfFile == null) return null;
		
		String xPath = null;
		// hay que leer el valor
		Node node = null;
		NodeIterator nodeIt = null;
		String separator = "";
		try {
			
			xPath = extractorData.xPath;
			
			R01FLog.to("r01m.util").info("\t\t...metaDato  " + extractorData.metaDataOid + ": " +  xPath);
			// Multi-value metadata evaluates an iterator over all matching nodes; otherwise only
			// the first match is taken.
			if(extractorData.isMultipleMetaDataValues) {
				nodeIt = XPathAPI.selectNodeIterator(dfFile.getDocumentElement(),xPath.trim());
				separator = extractorData.multipleMetaDataValuesSeparator;
			} else {
				node = XPathAPI.selectSingleNode(dfFile.getDocumentElement(),xPath.trim());
			}
		} catch (TransformerException tfEx) {
			tfEx.printStackTrace(System.out);
			R01FLog.to("r01m.util").warning("Error al obtener el nodo " + extractorData.xPath + " del fichero del archivo de datos de oid " + extractorData.dataFileOid + " del documento de oid " + extractorData.documentOid + " de contenido de oid " + extractorData.contentOid + ": " + tfEx.getMessage());
			// After an XPath error both node and nodeIt are null, so control reaches the
			// missing-element warning and the method returns null.
			node = null;
		}
			
		if(node != null) {
			// hay que procesar el nodo
			String mdValue = null;
			// Single-value mode uses the same first-child and trimming rules as the map variant,
			// but returns null instead of skipping the entry.
			if (node.getFirstChild() == null) {	
				mdValue = "";
			} else {
				try {
					mdValue = node.getFirstChild().getNodeValue();
				} catch(DOMException domEx) {
					domEx.printStackTrace(System.out);
					R01FLog.to("r01m.util").severe("Error al obtener el valor del nodo " + extractorData.xPath + " del archivo de datos de oid " + extractorData.dataFileOid + " del documento de oid " + extractorData.documentOid + " del contenido de oid " + extractorData.contentOid + ": " + domEx.getMessage());
					mdValue = null;
				}
			}
			
			if(mdValue != null && mdValue.length() > 0) {
				mdValue = mdValue.trim();
				mdValue = mdValue.replaceAll("\r|\n","");
				return mdValue;
			}else {
				// An empty or unreadable value is returned as null, never as "".
				return null;
			}
		}else {
			// Multi-value mode joins each node's first-child value and adds the separator after
			// every node, including the last; "a" and "b" with ";" give "a;b;". No matches give
			// "", and the values are not trimmed.
			if(nodeIt != null){
				String nvalor = "";
				Node n;
				while ((n = nodeIt.nextNode()) != null) {
					if (n.getFirstChild() != null) nvalor += n.getFirstChild().getNodeValue();
					nvalor += separator;
				}
				return nvalor;
			}else{
				// Logged when single-value mode finds no node or the XPath fails; the message
				// lists the two expected causes, a template without the metadata or a value the
				// user never entered.
				R01FLog.to("r01m.util").warning("INDEXDATAFILE >>> En el datafile (DCR) del contenido:documento:dataFile " + extractorData.contentOid + ":" + extractorData.documentOid + ":" + extractorData.dataFileOid + " NO existe el elemento " + extractorData.xPath + ". Puede deberse a dos causas:" + "\r\n\t1.- La plantilla de captura " + extractorData.templateOid + " no es la correcta (no contiene el metaDato)" + "\r\n\t2.- El DCR no tiene este dato (el usuario no lo ha introducido en la plantilla)");
			}
		}
		return null;
	}
	
	
/////////////////////////////////////////////////////////////////////////////
//   			UTIL STATIC METHODS
/////////////////////////////////////////////////////////////////////////////

/**
 * Main para test
 */
public static void main(String[] args) {
	// Test entry point: loads a DCR from a fixed local path, parses it, logs its dataFile-wrapped
	// serialization and reports the elapsed time.
	try {
		
		long t1 = System.currentTimeMillis();
		
		// Cargar el xml
		String dcr = StringUtils.loadFromFile("c:/dcr.xml");
		
		// Parsear el xml
		Document dcrDoc = R01MDataFileXMLUtils.parseDCR(new ByteArrayInputStream(dcr.getBytes()));
		
		// Serializar el xml...
		int testTimes = 1;
		// With testTimes above 1, a later pass would find no document element, because
		// encapsulteDCR moves the root out on the first pass.
		for(int times = 0; times < testTimes; times++) {
			R01FLog.to("r01m.test").info(R01MDataFileXMLUtils.encapsulteDCR(dcrDoc,null));
		}
		
		long t2 = System.currentTimeMillis();
		
		// Seconds come from integer division, so 2500 ms is logged as "2sg - 2500msg".
		R01FLog.to("r01m.test").info("\r\n\r\nTime Elapsed: " + (t2 - t1) / 1000 + "sg - " + (t2 - t1) + "msg");
		
	} catch(Exception ex) {
		ex.printStackTrace();
	}
}
}
