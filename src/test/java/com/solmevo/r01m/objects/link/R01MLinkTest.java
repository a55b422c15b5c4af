/*
 * Checks R01MLink in four ways. A link with items, window settings, presentation page, query XML,
 * script handlers and the URL-friendly flag survives loadToJson followed by loadFromJson.
 * Unparseable JSON leaves a default link, and a newsletter link exposes parts of its PDF path.
 * Attachment links built from a saved content point under the content's folder.
 */
package com.solmevo.r01m.objects.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.objects.datastore.R01MDataStoreItem;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MContentDataAPI;
import com.solmevo.r01m.utils.R01MConstantsUrlReferenceConfig;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class R01MLinkTest {

	@Test
	public void linkGoesToJsonAndBack() throws Exception {
		Map data = new HashMap();
		data.put("documentOid", "d1");
		R01MLink link = new R01MLink();
		link.setType(2);
		// The item's data map carries the documentOid that getDocumentOid reads back after the
		// round trip. The test expects text, URL and title to come from this first item.
		link.getLinkItems().add(new R01MLinkItem("Doc", "/contenidos/x/y/es_d/d.html", "Title", "", data));
		link.getWindowAppareance().setNewWindow(true);
		link.getWindowAppareance().setWidth(640);
		link.setPresentationPage(new R01MPresentationPage("p", "pg", "o1", "eu"));
		// The query XML contains double quotes, so the round trip also checks that JSON escaping
		// gives it back unchanged.
		link.getData().put("queryXml", "<q a=\"1\"/>");
		link.getJs().put("onclick", "track();");
		link.setUrlFriendly(false);

		R01MLink back = new R01MLink();
		back.loadFromJson(link.loadToJson().toString());
		assertEquals(2, back.getType());
		assertEquals(1, back.getLinkItems().size());
		assertEquals("Doc", back.getText());
		assertEquals("/contenidos/x/y/es_d/d.html", back.getUrl());
		assertEquals("Title", back.getTitle());
		assertEquals("d1", back.getDocumentOid());
		assertTrue(back.getWindowAppareance().isNewWindow());
		assertEquals(640, back.getWindowAppareance().getWidth());
		assertEquals("pg", back.getPresentationPage().getPageInternalName());
		assertEquals("eu", back.getPresentationPage().getLang());
		assertEquals("<q a=\"1\"/>", back.getQueryXml());
		assertEquals("track();", back.getJs().get("onclick"));
		assertEquals(false, back.isUrlFriendly());
	}

	@Test
	public void invalidJsonLoadsAnEmptyLink() throws Exception {
		R01MLink link = new R01MLink();
		// Malformed JSON is expected not to throw; the link keeps type 0 and no items.
		link.loadFromJson("{not json");
		assertEquals(0, link.getType());
		assertTrue(link.getLinkItems().isEmpty());
	}

	@Test
	public void newsLetterPartsComeFromThePath() {
		R01MLink link = new R01MLink();
		link.setType(5);
		// With type 5 set, the test expects this path to give "02345" as the number code, "a" as
		// the language and "2010" as part 3.
		link.getFirstLinkItem().setUrl("/bopv2/datos/2010/05/1002345a.pdf");
		assertEquals("02345", link.getNewsLetterPart(R01MConstantsUrlReferenceConfig.NEWSLETTER_NUMBERCODE_KEY));
		assertEquals("a", link.getNewsLetterPart(R01MConstantsUrlReferenceConfig.NEWSLETTER_LANG_KEY));
		assertEquals("2010", link.getNewsLetterPart(3));
	}

	@Test
	public void attachmentLinksPointUnderTheContentAlias() throws Exception {
		// The master context has every right, so saving content in workarea1 is allowed.
		R01MUserContext ctx = R01MAuthManager.createMasterSystemUserContext();
		R01MContent content = new R01MContent();
		content.setName("attach_link");
		content.setChargePerson("tester");
		content.setStoreLocation(new R01MContentLocation("server1","repository1","area1","workarea1"));
		content.setTypo(new R01MContentTypologyInfo("euskadi","informacion","noticia"));
		R01MDocument doc = new R01MDocument();
		doc.setLanguage("es");
		doc.setInternalName("adj");
		doc.setName("Adjunto");
		content.addDocument(doc);
		// The content is saved before its data API is opened, and the oids used from here on are
		// read only after the save.
		R01MClientFactory.getContentModelAPI(ctx).saveContent(content);
		R01MContentDataAPI data = R01MClientFactory.getContentDataAPI(ctx,content.getOid());
		data.uploadAttachmentFile(doc.getOid(),"f.pdf",new ByteArrayInputStream("pdf".getBytes()));
		// The first entry of the document folder listing is taken as the uploaded file.
		R01MDataStoreItem item = data.getDocumentFolderContents(doc.getOid(),"",false)[0];

		R01MLink link = new R01MLink();
		link.loadAttachment(item,doc.getOid());
		R01MLink other = new R01MLink();
		other.loadAttachment(item,content.getOid(),doc.getOid());
		// Both loadAttachment overloads, with and without the content oid, must give a URL under
		// /contenidos/. It must end with the content name, the language-prefixed internal name and
		// the file name, with no doubled slash.
		for (String url : new String[] {link.getUrl(),other.getUrl()}) {
			assertTrue(url,url.startsWith("/contenidos/") && url.endsWith("attach_link/es_adj/f.pdf") && !url.contains("//"));
		}
	}
}
