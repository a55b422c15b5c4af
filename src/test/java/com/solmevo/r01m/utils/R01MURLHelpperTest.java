package com.solmevo.r01m.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.objects.contentmodel.R01MDataFile;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.objects.contentmodel.R01MDocumentPublicationTarget;

import java.util.Collections;

import org.junit.Test;

/**
 * URLs of contents, data files and portal pages from the server and template URL patterns, and friendly URL aliases
 */
public class R01MURLHelpperTest {

	@Test
	public void contentAndPortalURLs() throws Exception {
		R01MContentLocation loc = new R01MContentLocation("server1","repository1","area1","workarea1");
		R01MContentTypologyInfo typo = new R01MContentTypologyInfo("euskadi","informacion","noticia");
		R01MContent content = new R01MContent();
		content.setName("url_test");
		content.setStoreLocation(loc);
		content.setTypo(typo);
		R01MDocument doc = new R01MDocument();
		doc.setLanguage("es");
		doc.setInternalName("es_url");
		R01MDataFile dataFile = new R01MDataFile();
		dataFile.setTemplateOid("plantillaNoticia");
		dataFile.setInitialPage(1);
		doc.addDataFile(dataFile);
		R01MDocumentPublicationTarget published = new R01MDocumentPublicationTarget();
		published.setOid("internet");
		published.setState(1);
		doc.setPublicationInfo(Collections.singletonList(published));
		content.addDocument(doc);
		R01MURLHelpper.reCalculateContentURLs(content);
		assertEquals("/edit/noticia.jsp?dataFile=" + dataFile.getOid(),dataFile.getEditUrl());
		assertEquals("/preview/workarea1/url_test/es_es_url/index.html",dataFile.getPreviewUrl());
		assertEquals("/generate/noticia.jsp?dataFile=" + dataFile.getOid(),dataFile.getGenerateUrl());
		// a template the type lacks comes back as an error text
		assertTrue(R01MURLHelpper.getDataFileGenerateURL(null,typo,loc,"c1","x","x",null,"es","x",null,null,null,"nada").startsWith("[error]:["));
		assertEquals("http://www.example.org/contenidos/url_test/es_es_url/index.html",published.getUrl());
		assertEquals("/r01hContentEdit.jsp?oid=c1",R01MURLHelpper.getContentEditionURL(null,typo,loc,"c1","url_test","url_test"));
		assertEquals("/web01-home/es/",R01MURLHelpper.getPortalPageViewURL(null,null,"web01","p1","home","es",null,null));
		assertEquals("ano-nuevo-bilbao/fiestas-2024/",R01MURLHelpper.parseUrlAlias("Año Nuevo de Bilbao/Fiestas (2024)"));
	}
}
