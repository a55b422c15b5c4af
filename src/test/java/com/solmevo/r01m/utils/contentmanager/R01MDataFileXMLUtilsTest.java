/*
 * Checks the XML helpers on DCR records. A data file uploaded through the content-data API is
 * downloaded and parsed into a DOM, and metadata is pulled from it with XPath expressions written
 * relative to the record element. A parsed record can also be serialised or have its name
 * attribute rewritten. The content must be saved first so its document and data file have the oids
 * that the upload and download address. Further tests cover multi-valued metadata joined with a
 * separator, and the content-level and common data files read back by oid.
 */
package com.solmevo.r01m.utils.contentmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.objects.contentmodel.R01MDataFile;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.objects.searchengine.indexer.datafilemetadataextractors.R01MDataFileMetaDataToExtract;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MContentDataAPI;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * A data file (DCR) stored through the content-data API is downloaded, parsed, queried with XPath and serialised
 */
public class R01MDataFileXMLUtilsTest {

	@Test
	public void readsQueriesAndWritesADataFile() throws Exception {
		R01MUserContext ctx = R01MAuthManager.createMasterSystemUserContext();
		R01MContent content = new R01MContent();
		content.setName("dcr_test");
		content.setChargePerson("tester");
		content.setStoreLocation(new R01MContentLocation("server1","repository1","area1","workarea1"));
		content.setTypo(new R01MContentTypologyInfo("euskadi","informacion","noticia"));
		R01MDocument doc = new R01MDocument();
		doc.setLanguage("es");
		doc.setInternalName("es_dcr");
		doc.setName("DCR");
		R01MDataFile dataFile = new R01MDataFile();
		dataFile.setName("datos");
		dataFile.setTemplateOid("plantillaNoticia");
		dataFile.setEditUrl("/edit");
		dataFile.setPreviewUrl("/preview");
		dataFile.setGenerateUrl("/generate");
		doc.addDataFile(dataFile);
		content.addDocument(doc);
		// Saving gives the document and the data file their oids, which the upload and the
		// download below use.
		R01MClientFactory.getContentModelAPI(ctx).saveContent(content);
		// The record declares an external DTD, and its titulo value has spaces and a CRLF around
		// the words.
		String dcr = "<!DOCTYPE record SYSTEM \"dcr4.5.dtd\"><record name=\"dcr_test\" type=\"content\"><item name=\"titulo\"><value> Año\r\n nuevo </value></item></record>\n";
		// The text is uploaded as UTF-8 bytes, so ñ keeps its encoding.
		R01MClientFactory.getContentDataAPI(ctx,content.getOid()).uploadDataFile(doc.getOid(),dataFile.getOid(),new ByteArrayInputStream(dcr.getBytes("UTF-8")));

		Document dcrDoc = R01MDataFileXMLUtils.downloadAndParseDataFile(ctx,content.getOid(),doc.getOid(),dataFile.getOid());
		Map<String,String> xPaths = new HashMap<String,String>();
		xPaths.put("titulo","item[@name='titulo']/value");
		xPaths.put("autor","item[@name='autor']/value");
		// Each entry maps a metadata name to its XPath; autor matches nothing and is left out of
		// the result instead of being mapped to an empty value.
		Map<String,String> values = R01MDataFileXMLUtils.extractDataFileMetaDataUsingXPath(content.getOid(),doc.getOid(),dataFile.getOid(),dcrDoc,xPaths);
		// The value is trimmed and its inner CRLF plus space collapse into one space: " Año\r\n
		// nuevo " becomes "Año nuevo".
		assertEquals("{titulo=Año nuevo}",values.toString());
		// the DCR's DTD is not read, neither when downloading (above) nor here
		Document withDTD = R01MDataFileXMLUtils.parseDCR(new ByteArrayInputStream(dcr.getBytes("UTF-8")));
		// The serialised tag must keep name before type for this substring check to pass.
		assertTrue(R01MDataFileXMLUtils.serializeDCR(withDTD,"UTF-8").contains("<record name=\"dcr_test\" type=\"content\">"));
		// The stream is read and returned as text, with the record's name set to nuevo and its
		// type kept.
		assertTrue(R01MDataFileXMLUtils.changeDCRNameInXML(new ByteArrayInputStream(dcr.getBytes("UTF-8")),"nuevo").contains("<record name=\"nuevo\" type=\"content\">"));
	}

	@Test
	public void anEmptyValueOfAMultipleMetaDataDoesNotStopTheOthers() throws Exception {
		// The middle value element of the tag item is empty.
		Document dcr = R01MDataFileXMLUtils.parseDCR(new ByteArrayInputStream("<record name=\"tags\" type=\"content\"><item name=\"tag\"><value>a</value><value/><value>b</value></item></record>".getBytes("UTF-8")));
		R01MDataFileMetaDataToExtract tags = new R01MDataFileMetaDataToExtract();
		tags.xPath = "item[@name='tag']/value";
		tags.isMultipleMetaDataValues = true;
		tags.multipleMetaDataValuesSeparator = ",";
		// The values are joined in document order, the empty one adds nothing between its
		// separators, and a separator also follows the last value: a, empty, b gives a,,b,.
		assertEquals("a,,b,",R01MDataFileXMLUtils.extractDataFileMetaDataUsingXPath(dcr,tags));
	}

	/** The content's and the document's data files written through the content-data API are read through the work area's absolute path */
	@Test
	public void readsTheContentAndCommonDataFilesOfAContent() throws Exception {
		R01MUserContext ctx = R01MAuthManager.createMasterSystemUserContext();
		R01MContent content = new R01MContent();
		content.setName("dcr_meta");
		content.setChargePerson("tester");
		content.setStoreLocation(new R01MContentLocation("server1","repository1","area1","workarea1"));
		content.setTypo(new R01MContentTypologyInfo("euskadi","informacion","noticia"));
		R01MDocument doc = new R01MDocument();
		doc.setLanguage("es");
		doc.setInternalName("meta");
		doc.setName("Metadatos");
		content.addDocument(doc);
		R01MClientFactory.getContentModelAPI(ctx).saveContent(content);
		R01MContentDataAPI data = R01MClientFactory.getContentDataAPI(ctx,content.getOid());
		// The content metadata file is named after the content's internal name plus .xml and is
		// uploaded at content level, not into a document.
		data.uploadFileInContent(content.getInternalName() + ".xml",new ByteArrayInputStream("<record name=\"contenido\"/>".getBytes("UTF-8")));
		// The common data file goes into the document under the fixed name r01CommonData.xml,
		// passed where a data file oid would go.
		data.uploadDataFile(doc.getOid(),"r01CommonData.xml",new ByteArrayInputStream("<record name=\"comun\"/>".getBytes("UTF-8")));
		// Both files are read back from oids alone, and the root element's name attribute shows
		// which file was parsed.
		assertEquals("contenido",R01MDataFileXMLUtils.downloadAndParseContentMetadataFile(ctx,content.getOid()).getDocumentElement().getAttribute("name"));
		assertEquals("comun",R01MDataFileXMLUtils.downloadAndParseCommonDataFile(ctx,content.getOid(),doc.getOid()).getDocumentElement().getAttribute("name"));
	}
}
