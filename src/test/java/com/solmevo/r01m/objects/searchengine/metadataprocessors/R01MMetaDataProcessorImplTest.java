/*
 * Registers a test processor as the metadata processor of type noticia in a cloned storage config.
 * It then checks that R01MMetaDataProcessorImpl hands result items and queries of that type to it.
 * The processor marks what it touches: a result item gets document metadata holding its type oid,
 * and a query gets the metadata procesado EQ si.
 */
package com.solmevo.r01m.objects.searchengine.metadataprocessors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solmevo.r01f.clone.CloneUtils;
import com.solmevo.r01m.config.objects.searchmetadatastorage.R01MSearchMetaDataStorageConfig;
import com.solmevo.r01m.objects.searchengine.indexer.R01MIndexableContent;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemTypologyInfo;
import com.solmevo.r01m.services.R01MClientFactory;

import org.junit.Test;

public class R01MMetaDataProcessorImplTest {

	/** The processor the test names in the storage of the type noticia: it marks what it processes */
	public static class TypeProcessor
			 implements R01MMetaDataProcessor {
		@Override
		public void processIndexableContentMetaData(final R01MSearchMetaDataStorageConfig cfg,final R01MIndexableContent idxCont) {
			// not used
		}
		@Override
		public void processQueryObjectMetaData(final R01MSearchMetaDataStorageConfig cfg,final R01MQueryObject qry) {
			// Adds the mark that the test later reads with getMetaData("procesado").
			qry.addMetaData("procesado","EQ","si");
		}
		@Override
		public void processSearchResultItemMetaData(final R01MSearchMetaDataStorageConfig cfg,final R01MSearchResultItem item) {
			item.addDocumentMetaData("procesado",item.getContentTypology().getTypeOid());
		}
	}
	@Test
	public void processorOfTheTypeRuns() throws Exception {
		R01MSearchMetaDataStorageConfig cfg = (R01MSearchMetaDataStorageConfig)CloneUtils.cloneByReflection(R01MClientFactory.getSearchMetaDataStorageConfigAPI()
																														  .getSearchMetaDataStorageConfig("server1","repository1"));
		// The processor class is set on the clone, not on the config object the API returned.
		cfg.getTypeStorageConfig("euskadi","informacion","noticia").setMetaDataProcessorClassImpl(TypeProcessor.class.getName());
		R01MMetaDataProcessorImpl processor = new R01MMetaDataProcessorImpl();

		// a result item of the type that is the main generated file of its document
		R01MSearchResultItem item = new R01MSearchResultItem();
		item.contentTypology = new R01MSearchResultItemTypologyInfo("euskadi","informacion","noticia",0,0,0);
		item.documentWorkAreaRelativePath = "/c1/es_doc";
		item.documentMainDataFileDefaultGeneratedFileDocumentRelativePath = "es_doc.html";
		// The file path equals the document path without its leading slash, plus "/" and the
		// default generated file: "c1/es_doc" + "/es_doc.html". The test expects that to mark the
		// item as its document's main data file.
		item.fileWorkAreaRelativePath = "c1/es_doc/es_doc.html";
		processor.processSearchResultItemMetaData(cfg,item);
		assertEquals("noticia",item.getDocumentMetaData("procesado"));
		assertTrue(item.isDocumentMainDataFile());

		// the query of the type: its metadata are processed; a query of another typology is left alone
		R01MQueryObject qry = new R01MQueryObject();
		// A query on type portal_page is expected to be left unprocessed even though it carries
		// metadata.
		qry.addContentType("portal_page");
		qry.addMetaData("documentLanguage","EQ","es");
		processor.processQueryObjectMetaData(cfg,qry);
		assertNull(qry.getMetaData("procesado"));
		// Clearing the content types first leaves noticia as the query's only type.
		qry.setContentTypes(null);
		qry.addContentType("noticia");
		processor.processQueryObjectMetaData(cfg,qry);
		assertEquals("si",qry.getMetaData("procesado").getValue());
	}
}
