package com.solmevo.r01m.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Properties;

import org.junit.Test;

import com.solmevo.r01m.exceptions.R01MDataStoreException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.utils.R01MConstants;

/**
 * Raw data (R01MRawDataAPI) in the seed's work area through the content server stand-in.
 */
public class R01MRawDataAPITest {

	/**
	 * Work area oid used by every test here; all paths are inside it.
	 */
	private static final String WA = "workarea1";

	@Test
	public void testFoldersAndFiles() throws Exception {
		R01MRawDataAPI api = R01MClientFactory.getRawDataAPI(R01MContentModelAPITest.master());
		api.createFolder(WA,"/raw/docs");
		assertTrue(api.checkFolder(WA,"/raw/docs"));
		Properties props = new Properties();
		props.setProperty("autor","tester");
		api.updateFile(WA,"/raw/docs/a.txt",new ByteArrayInputStream("hola".getBytes()),props);
		// The final true appends " mundo" to what updateFile wrote, giving "hola mundo". The null
		// properties still leave autor as tester, as the check below shows.
		api.createUpdateFile(WA,"/raw/docs/a.txt"," mundo".getBytes(),null,true);
		byte[] buffer = new byte[100];
		// One read into a 100-byte buffer is enough for this 10-byte file; the count it returns
		// bounds the string.
		assertEquals("hola mundo",new String(buffer,0,api.readFile(WA,"/raw/docs/a.txt").read(buffer)));
		assertEquals("tester",api.getFileAttributes(WA,"/raw/docs/a.txt").getProperty("autor"));
		// The recursive listing of /raw counts the folder docs and the file in it, hence 2.
		assertEquals(2,api.getFolderContents(WA,"/raw",true).length);		// docs, docs/a.txt

		api.renameFile(WA,"/raw/docs/a.txt","b.txt");
		assertFalse(api.checkFile(WA,"/raw/docs/a.txt"));
		api.deleteFile(WA,"/raw/docs/b.txt",false);
		assertFalse(api.checkFile(WA,"/raw/docs/b.txt"));
		// a folder is moved with the user context given, not the API's
		api.createFolder(WA,"/raw/mover");
		// The API carries the visitor context "IN", which createFolder refuses in testErrorPaths,
		// so the move succeeds only through the "ED" context passed in.
		R01MClientFactory.getRawDataAPI(R01MContentModelAPITest.user("IN")).moveFolderInWorkArea(R01MContentModelAPITest.user("ED"),WA,"/raw/mover","/raw/movida");
		assertTrue(api.checkFolder(WA,"/raw/movida"));
		// Deleting /raw takes its subfolders with it, as the check on /raw/docs confirms.
		api.deleteFolder(WA,"/raw",false);
		assertFalse(api.checkFolder(WA,"/raw/docs"));
	}

	@Test
	public void testFilesInChunks() throws Exception {
		R01MRawDataAPI api = R01MClientFactory.getRawDataAPI(R01MContentModelAPITest.master());
		int max = R01MConstants.BUFFER_SIZE_CHUNK_MAX;
		// Two full chunks plus 7 bytes, so the third write is a short chunk of 7 bytes at offset
		// 2*max.
		byte[] big = new byte[max * 2 + 7];
		// Values wrap through the byte range, so a chunk placed at the wrong offset changes the
		// content.
		for (int i = 0; i < big.length; i++) big[i] = (byte)i;
		// Offsets run 0, max and 2*max; each chunk is written at its own offset.
		for (int offset = 0; offset < big.length; offset += max) {
			byte[] chunk = new byte[Math.min(max,big.length - offset)];
			System.arraycopy(big,offset,chunk,0,chunk.length);
			api.updateFileChunk(WA,"/chunks/big.bin",chunk,offset,null);
		}
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		// Each read starts at the bytes collected so far (os.size()) and asks for at most max
		// bytes; an empty chunk ends the loop as end of file.
		for (byte[] chunk = api.readFileChunk(WA,"/chunks/big.bin",0,max); chunk.length > 0; chunk = api.readFileChunk(WA,"/chunks/big.bin",os.size(),max)) os.write(chunk);
		assertArrayEquals(big,os.toByteArray());
	}

	@Test
	public void testErrorPaths() throws Exception {
		try {
			// The parent folder does not exist, so the write fails with a data store exception.
			R01MClientFactory.getRawDataAPI(R01MContentModelAPITest.master()).updateFile(WA,"/no_existe/a.txt",new ByteArrayInputStream(new byte[1]),null,false);
			fail("la carpeta no existe");
		} catch (R01MDataStoreException dsEx) { /* ok */ }
		try {
			R01MClientFactory.getRawDataAPI(R01MContentModelAPITest.user("IN")).createFolder(WA,"/visitante");
			fail("un visitante no escribe");
		} catch (R01MSecurityException secEx) { /* ok */ }
		try {
			// A null user context is refused with a security exception even for a read-only check.
			R01MClientFactory.getRawDataAPI(null).checkFile(WA,"/a.txt");
			fail("sin contexto");
		} catch (R01MSecurityException secEx) { /* ok */ }
	}
}
