/*
 * Exercises the content data API on a saved content with a Spanish and a Basque document, built by
 * the helpers of R01MContentModelAPITest. One test writes, reads, lists, copies and deletes whole
 * data and attachment files. Another splits a large byte array into chunks no bigger than
 * R01MConstants.BUFFER_SIZE_CHUNK_MAX, uploads and downloads them by offset, and uploads whole
 * streams into the content folder. A third checks the exceptions for a missing user context, a
 * read-only role and an unknown content.
 */
package com.solmevo.r01m.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;

import org.junit.Test;

import com.solmevo.r01m.datastore.R01MDataStoreItemFilter;
import com.solmevo.r01m.exceptions.R01MBufferSizeChunkOverflowException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.link.R01MLink;
import com.solmevo.r01m.objects.datastore.R01MDataStoreItem;
import com.solmevo.r01m.utils.R01MConstants;

/**
 * Content files (R01MContentDataAPI) through the content server stand-in, at once and in chunks.
 */
public class R01MContentDataAPITest {

	/**
	 * Reads one byte at a time until read returns -1 and returns everything read; the stream is
	 * not closed here.
	 */
	private static byte[] _read(final InputStream is) throws Exception {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		for (int b = is.read(); b >= 0; b = is.read()) os.write(b);
		return os.toByteArray();
	}
	/** Bytes enough for two and a half chunks */
	private static byte[] _big() {
		// Two and a half times the chunk maximum, in integer arithmetic: if the maximum were 10,
		// the array would hold 25 bytes and split into chunks of 10, 10 and 5.
		byte[] big = new byte[R01MConstants.BUFFER_SIZE_CHUNK_MAX * 5 / 2];
		// Each byte is its index modulo 251, so the content is not all zeros: index 251 holds 0
		// and index 300 holds 49.
		for (int i = 0; i < big.length; i++) big[i] = (byte)(i % 251);
		return big;
	}

	@Test
	public void testFilesAtOnce() throws Exception {
		R01MContent c = R01MContentModelAPITest.saved("job9_once");
		String es = R01MContentModelAPITest.doc(c,"es").getOid();
		String eu = R01MContentModelAPITest.doc(c,"eu").getOid();
		String df = "datos.xml";
		R01MContentDataAPI api = R01MClientFactory.getContentDataAPI(R01MContentModelAPITest.master(),c.getOid());
		api.uploadDataFile(es,df,new ByteArrayInputStream("<noticia/>".getBytes()));
		assertTrue(api.checkDataFile(es,df));
		// The bytes are turned into text with the platform default charset both on upload and on
		// reading back, so the comparison matches.
		assertEquals("<noticia/>",new String(_read(api.downloadDataFile(es,df))));

		api.uploadAttachmentFile(es,"img/foto.png",new ByteArrayInputStream(new byte[] {1,2,3}));
		assertArrayEquals(new byte[] {1,2,3},_read(api.downloadAttachmentFile(es,"img/foto.png")));
		// The listing is recursive, so both folders and both files are counted.
		assertEquals(4,api.getDocumentFolderContents(es,"",true).length);		// data, data/<df>, img, img/foto.png
		// kept by the storage's path pattern <type>/<content name>/<lang>_<internal name>, as a link to it shows
		R01MLink link = new R01MLink();
		// The non-recursive listing of img has the single photo entry, which loadAttachment takes
		// together with the oid of the owning document.
		link.loadAttachment(api.getDocumentFolderContents(es,"img",false)[0],es);
		// The es_noticia part joins the document language with the internal name "noticia" set by
		// newContent, and job9_once is the content name.
		assertTrue(link.getFirstLinkItem().getUrl().endsWith("/noticia/job9_once/es_noticia/img/foto.png"));
		// Copies within one content, from the Spanish document to the Basque one; the source file
		// stays and is deleted explicitly below.
		api.copyAttachmentFileFromDocumentToAnother(es,eu,"img/foto.png");
		assertTrue(api.checkAttachmentFile(eu,"img/foto.png"));

		api.deleteAttachmentFile(es,"img/foto.png");
		api.deleteDataFile(es,df);
		assertFalse(api.checkAttachmentFile(es,"img/foto.png"));
		assertFalse(api.checkDataFile(es,df));
	}

	@Test
	public void testFilesInChunks() throws Exception {
		R01MContent c = R01MContentModelAPITest.saved("job9_chunks");
		String es = R01MContentModelAPITest.doc(c,"es").getOid();
		String df = "datos.xml";
		R01MContentDataAPI api = R01MClientFactory.getContentDataAPI(R01MContentModelAPITest.master(),c.getOid());
		byte[] big = _big();
		int max = R01MConstants.BUFFER_SIZE_CHUNK_MAX;
		// Offsets step by the maximum and the last chunk takes only what is left: for 25 bytes and
		// a maximum of 10, the offsets are 0, 10 and 20 with lengths 10, 10 and 5.
		for (int offset = 0; offset < big.length; offset += max) {
			byte[] chunk = new byte[Math.min(max,big.length - offset)];
			System.arraycopy(big,offset,chunk,0,chunk.length);
			api.uploadDataFileChunk(es,df,chunk,offset);
		}
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		// Each request starts at the number of bytes gathered so far and asks for at most max. The
		// loop ends on a zero-length chunk, so the API must return an empty array, not null, past
		// the end. With 25 bytes and a maximum of 10 it reads at 0, 10 and 20, then stops at 25.
		for (byte[] chunk = api.downloadDataFileChunk(es,df,0,max); chunk.length > 0; chunk = api.downloadDataFileChunk(es,df,os.size(),max)) os.write(chunk);
		assertArrayEquals(big,os.toByteArray());

		api.uploadFileInContent("anexos/grande.bin",new ByteArrayInputStream(big),true);
		// The filter keeps only names ending in .bin, so the recursive listing of the content
		// folder yields just grande.bin.
		R01MDataStoreItem[] items = api.getContentFolderContents(c.getOid(),true,new R01MDataStoreItemFilter() {
																						@Override
																						public boolean accept(final R01MDataStoreItem item) {
																							return item.getItemName().endsWith(".bin");
																						}
																				  },null);
		assertEquals(1,items.length);
		// The stored size equals the array length, so the upload was not cut short.
		assertEquals(big.length,items[0].getItemSize());
		// a stream that holds more than it reports available (and reads in parts) is uploaded whole too
		api.uploadFileInContent("anexos/partes.dat",new SequenceInputStream(new ByteArrayInputStream(big,0,10),new ByteArrayInputStream(big,10,big.length - 10)),true);
		// No filter this time; only the .dat item is checked.
		for (R01MDataStoreItem item : api.getContentFolderContents(c.getOid(),true,null,null)) {
			if (item.getItemName().endsWith(".dat")) assertEquals(big.length,item.getItemSize());
		}

		try {
			// One byte over the maximum must raise the overflow exception, even at the valid
			// offset 0.
			api.uploadDataFileChunk(es,df,new byte[max + 1],0);
			fail("el trozo supera el maximo");
		} catch (R01MBufferSizeChunkOverflowException overflowEx) { /* ok */ }
	}

	@Test
	public void testErrorPaths() throws Exception {
		R01MContent c = R01MContentModelAPITest.saved("job9_errors");
		String es = R01MContentModelAPITest.doc(c,"es").getOid();
		try {
			// A null user context is refused before any file is looked up.
			R01MClientFactory.getContentDataAPI(null,c.getOid()).checkDataFile(es,"x");
			fail("sin contexto");
		} catch (R01MSecurityException secEx) { /* ok */ }
		try {
			// The role IN in workarea1 allows reading, but an upload raises a security exception.
			R01MClientFactory.getContentDataAPI(R01MContentModelAPITest.user("IN"),c.getOid()).uploadAttachmentFile(es,"a.txt",new ByteArrayInputStream(new byte[1]));
			fail("un visitante no escribe");
		} catch (R01MSecurityException secEx) { /* ok */ }
		try {
			// An unknown content oid fails with a content model exception, not a security one.
			R01MClientFactory.getContentDataAPI(R01MContentModelAPITest.master(),"no_existe").checkDataFile(es,"x");
			fail("no existe");
		} catch (com.solmevo.r01m.exceptions.R01MContentModelException cmEx) { /* ok */ }
	}
}
