/*
 * Static helpers for the extraction step: they parse a DCR stream into a DOM, serialize a DOM back
 * to a string in a given encoding, and run a set of configured extractors against one document.
 * extractDataFileMetaData creates each extractor from its class name and gathers the non-null
 * values keyed by metadata oid. main is a timing harness that parses a file from disk and logs the
 * root node name.
 */
package com.solmevo.r01m.objects.searchengine.indexer.datafilemetadataextractors;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.reflection.ReflectionException;
import com.solmevo.r01f.reflection.ReflectionUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xml.utils.XMLParserHelper;
import com.solmevo.r01f.xml.utils.XMLSerializerHelper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public abstract class R01MDataFileMetaDataExtractorUtils {
	
	/**
     * Tranforma un {@link InputStream} que contiene un DCR en un {@link Document}
     */
    public static Document parseDCR(final InputStream dcrIs) throws SAXException {
        return XMLParserHelper.parseXML(dcrIs,true);
    }
    
    /**
     * Transform el dcrDOM a la representación interna de un DCR en un String
     */
    
    public static String serializeDCR(final Document dcrDoc,final String outEncoding) throws TransformerException {
    	return XMLSerializerHelper.getXML(dcrDoc,outEncoding);
    }
    
    /**
     * Extrae los datos de un documento contenido
     */
    
    public static Map<String,String> extractDataFileMetaData(final Document dfDoc,
                                                           final Map<String,R01MDataFileMetaDataToExtract> metaDataToExtractInfo) {
        // A null or empty configuration gives null, not an empty map, so callers must handle both
        // null and empty results.
        if (metaDataToExtractInfo == null || metaDataToExtractInfo.isEmpty()) return null;
        
        Map<String,String> outMetaDataValues = new HashMap<String,String>(metaDataToExtractInfo.size());
        R01MDataFileMetaDataToExtract currMDtoExtractData = null;
        for (Map.Entry<String,R01MDataFileMetaDataToExtract> xme : metaDataToExtractInfo.entrySet()) {
            currMDtoExtractData = xme.getValue();
            
            if (currMDtoExtractData == null) continue;
            
            try {
                // The extractor is created by reflection from the class name in each entry, so
                // each entry can use a different implementation; a reflection failure is printed
                // and only that entry is skipped.
                R01MDataFileMetaDataExtractor extractor = (R01MDataFileMetaDataExtractor)ReflectionUtils.getObjectInstance(currMDtoExtractData.metaDataExtractorImplClassName);
                
                String currMDValue = extractor.extractMetaData(dfDoc,currMDtoExtractData);
                // Results are keyed by metaDataOid rather than by the map key, so two entries with
                // the same metaDataOid keep whichever comes later in the map's iteration order;
                // null results are left out.
                if (currMDValue != null)
                    outMetaDataValues.put(currMDtoExtractData.metaDataOid,currMDValue);

            } catch(ReflectionException ex) {
                ex.printStackTrace(System.out);
            }
            
            
        }
        return outMetaDataValues;
    }
    
    public static void main(String[] args) {
	    try{
	    		long t1 = System.currentTimeMillis();
    		
			    	int testTimes = 1;
					for (int times=0; times < testTimes; times++) {
						String dcr = StringUtils.loadFromFile("c:/dcr.xml");
						Document dcrDoc = parseDCR(new ByteArrayInputStream(dcr.getBytes()));
						R01FLog.to("r01m.test").info(dcrDoc.getNodeName());
					}
	    		long t2 = System.currentTimeMillis();
    		// Integer division truncates the seconds, so an elapsed time of 1999 ms is logged as
    		// 1sg - 1999msg.
    		R01FLog.to("r01m.test").info("\r\n\r\nTime Elapsed: " + (t2-t1)/(1000) + "sg" + " - " + (t2-t1) + "msg");
	    }catch(Exception ex){
	    	ex.printStackTrace();
	    }
    }

}
