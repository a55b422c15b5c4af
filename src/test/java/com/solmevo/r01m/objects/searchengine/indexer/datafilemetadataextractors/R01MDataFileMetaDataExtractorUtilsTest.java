/*
 * Parses a small data file with parseDCR and checks that serializeDCR keeps a non-ASCII value with
 * its spaces. It then runs extractDataFileMetaData over four metadata definitions, each naming its
 * extractor class and an XPath relative to the record.
 */
package com.solmevo.r01m.objects.searchengine.indexer.datafilemetadataextractors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.w3c.dom.Document;

public class R01MDataFileMetaDataExtractorUtilsTest {

	private static R01MDataFileMetaDataToExtract _md(final String oid,final Class<?> extractor,final String xPath,final boolean multiple) {
		// Every definition shares the same leading ids and uses ";" as the separator for multiple
		// values.
		return new R01MDataFileMetaDataToExtract("c1","d1","df1","plantilla",oid,extractor.getName(),xPath,multiple,";");
	}
	@Test
	public void metaDataAreExtractedFromTheDataFile() throws Exception {
		String dcr = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<record name=\"n1\" type=\"content\">"
				   + "<item name=\"titulo\"><value> Año nuevo </value></item>"
				   + "<item name=\"tema\"><value>a</value><value>b</value></item></record>";
		Document doc = R01MDataFileMetaDataExtractorUtils.parseDCR(new ByteArrayInputStream(dcr.getBytes("UTF-8")));
		assertTrue(R01MDataFileMetaDataExtractorUtils.serializeDCR(doc,"UTF-8").contains("<value> Año nuevo </value>"));

		Map<String,R01MDataFileMetaDataToExtract> toExtract = new LinkedHashMap<String,R01MDataFileMetaDataToExtract>();
		toExtract.put("1",_md("titulo",R01MDefaultDataFileMetaDataExtractor.class,"item[@name='titulo']/value",false));
		toExtract.put("2",_md("temas",R01MCommonDataFileMetaDataExtractor.class,"item[@name='tema']/value",true));
		toExtract.put("3",_md("procedureCollection",R01MProcedureDataFileMetaDataExtractor.class,"item[@name='x']/value",false));
		toExtract.put("4",_md("vacio",R01MDefaultDataFileMetaDataExtractor.class,"",false));
		// The expected result has titulo trimmed and temas joined with a trailing ";".
		// procedureCollection is 0 when its XPath finds nothing, and vacio, with an empty XPath,
		// is absent. The TreeMap sorts the keys so the string is stable.
		assertEquals("{procedureCollection=0, temas=a;b;, titulo=Año nuevo}",
					 new java.util.TreeMap<String,String>(R01MDataFileMetaDataExtractorUtils.extractDataFileMetaData(doc,toExtract)).toString());
	}
}
