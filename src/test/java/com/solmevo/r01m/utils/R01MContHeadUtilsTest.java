/*
 * Exercises the contHead helpers against a saved content. Heads are written per action, either for
 * a whole content or for one document, and are read back. The root r01ContHead.shml attachment is
 * then checked to hold one SSI include per action that still has a head. A content-data API bound
 * to the content inspects the attachments directly. Each step depends on the files the earlier
 * steps left behind, so the assertions only hold in this order.
 */
package com.solmevo.r01m.utils;

import static org.junit.Assert.assertEquals;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MContentDataAPI;

import org.junit.Test;

/**
 * The contHead SSI files of a document: one per action under r01Index, included from the root r01ContHead.shml
 */
public class R01MContHeadUtilsTest {

	@Test
	public void setsReadsAndRemovesContHeads() throws Exception {
		R01MContent content = new R01MContent();
		content.setName("conthead_test");
		content.setChargePerson("tester");
		content.setStoreLocation(new R01MContentLocation("server1","repository1","area1","workarea1"));
		content.setTypo(new R01MContentTypologyInfo("euskadi","informacion","noticia"));
		R01MDocument doc = new R01MDocument();
		doc.setLanguage("es");
		doc.setName("Cabecera");
		doc.setInternalName("es_head");
		content.addDocument(doc);
		// The content is saved before any head is set, so its document exists in the store with
		// the oid the later calls use.
		R01MClientFactory.getContentModelAPI(R01MAuthManager.createMasterSystemUserContext()).saveContent(content);
		R01MContentDataAPI dataAPI = R01MClientFactory.getContentDataAPI(R01MAuthManager.createMasterSystemUserContext(),content);

		R01MContHeadUtils.setContHead(content,"preview","<meta name=\"a\"/>");
		// Here the content-level call above and this document-level call both write into the same
		// document's files, as the two includes asserted next show.
		R01MContHeadUtils.setContHead(doc.getOid(),"view","<meta name=\"b\"/>");
		assertEquals("<meta name=\"a\"/>",StringUtils.loadFromStream(R01MContHeadUtils.readContHead(doc.getOid(),"preview",null)));
		// The includes are listed preview first, then view, each pointing under r01Index and ended
		// by CRLF, so any change to that layout breaks this literal.
		assertEquals("<!--#include virtual=\"r01Index/r01ContHead.preview.shml\" -->\r\n<!--#include virtual=\"r01Index/r01ContHead.view.shml\" -->\r\n",
					 StringUtils.loadFromStream(dataAPI.downloadAttachmentFile(doc.getOid(),"r01ContHead.shml")));
		// an empty head removes the action's file and its include
		R01MContHeadUtils.setContHead(doc.getOid(),"preview","");
		// Emptying the preview head leaves only the view include in the root file.
		assertEquals("<!--#include virtual=\"r01Index/r01ContHead.view.shml\" -->\r\n",
					 StringUtils.loadFromStream(dataAPI.downloadAttachmentFile(doc.getOid(),"r01ContHead.shml")));
		R01MContHeadUtils.removeContHead(content,"view");
		// removeContHead on the content deletes the view file of its document, and
		// checkAttachmentFile takes the path under r01Index.
		assertEquals(false,dataAPI.checkAttachmentFile(doc.getOid(),"r01Index/r01ContHead.view.shml"));
		// a document without the action's file does not stop the others
		R01MDocument eu = new R01MDocument();
		eu.setLanguage("eu");
		eu.setName("Goiburua");
		eu.setInternalName("eu_head");
		// The eu document is added and saved but never gets a print head, so the empty
		// content-level print below meets one document without that file.
		content.addDocument(eu);
		R01MClientFactory.getContentModelAPI(R01MAuthManager.createMasterSystemUserContext()).saveContent(content);
		R01MContHeadUtils.setContHead(doc.getOid(),"print","<meta name=\"c\"/>");
		R01MContHeadUtils.setContHead(content,"print","");
		// The es document's print file is gone even though the eu document had none to remove.
		assertEquals(false,dataAPI.checkAttachmentFile(doc.getOid(),"r01Index/r01ContHead.print.shml"));
	}
}
