package com.solmevo.r01m.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.config.objects.storage.R01MServer;
import com.solmevo.r01m.config.objects.typology.R01MContentType;
import com.solmevo.r01m.config.objects.typologymanagement.R01MContentTypeTemplateConfig;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.objects.contentmodel.R01MDataFile;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.objects.contentmodel.R01MDocumentPublicationTarget;
import com.solmevo.r01m.services.R01MClientFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * URLs of contents, data files and portal pages from the server and template URL patterns, and friendly URL aliases
 */
public class R01MURLHelpperTest {

	@Test
	public void contentAndPortalURLs() throws Exception {
		R01MContentLocation loc = new R01MContentLocation("server1","repository1","area1","workarea1");
		R01MContentTypologyInfo typo = new R01MContentTypologyInfo("euskadi","informacion","noticia");
		// the URL patterns of the server and the template, and the categories, are given here (the seed has none)
		R01MServer server = R01MClientFactory.getStorageConfigAPI().getServerConfig("server1");
		R01MContentType type = R01MClientFactory.getTypologyConfigAPI().getTypeConfig("noticia");
		R01MContentTypeTemplateConfig template = R01MClientFactory.getTypologyManagementConfigAPI().getTemplateConfig(loc,typo,"plantillaNoticia");
		Map serverUrls = server.getUrls();
		Map templateUrls = template.getUrls();
		String typeCategory = type.getCategory();
		String templateCategory = template.getCategory();
		Map<String,String> urls = new HashMap<String,String>();
		urls.put("contentEdit","/r01hContentEdit.jsp?oid=$[model.contentOid]$");
		urls.put("dataFilePreview","/preview/$[storage.workAreaInternalName]$/$[model.contentName]$/$[model.documentLanguage]$_$[model.documentInternalName]$/$[model.generatedFileName]$");
		urls.put("dataFileView","http://www.example.org/$[publishTarget.alias]$/$[model.contentName]$/$[model.documentLanguage]$_$[model.documentInternalName]$/$[model.generatedFileName]$");
		try {
			server.setUrls(urls);
			template.setUrls(Collections.singletonMap("edit","/edit/noticia.jsp?dataFile=$[model.fileOid]$"));
			type.setCategory("informacion");
			template.setCategory("html");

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
			// a pattern the template lacks comes back as an error text
			assertTrue(dataFile.getGenerateUrl().startsWith("[error]:["));
			assertEquals("http://www.example.org/contenidos/url_test/es_es_url/index.html",published.getUrl());
			assertEquals("/r01hContentEdit.jsp?oid=c1",R01MURLHelpper.getContentEditionURL(null,typo,loc,"c1","url_test","url_test"));
		} finally {
			server.setUrls(serverUrls);
			template.setUrls(templateUrls);
			type.setCategory(typeCategory);
			template.setCategory(templateCategory);
		}
		assertEquals("/web01-home/es/",R01MURLHelpper.getPortalPageViewURL(null,null,"web01","p1","home","es",null,null));
		assertEquals("ano-nuevo-bilbao/fiestas-2024/",R01MURLHelpper.parseUrlAlias("Año Nuevo de Bilbao/Fiestas (2024)"));
	}
}
