/*
 * Checks content validation against the configured storage and typology. The validator drops a
 * repeated catalogue label, accepts a document in state -1 and in each listed revision state, and
 * rejects a content with no person in charge. validateContent changes the content it is given, so
 * the label count is read from the same object after the call.
 */
package com.solmevo.r01m.utils.contentmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.objects.contentmodel.R01MDocumentRevisionState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Validation of a content: repeated catalogue labels are dropped, a missing mandatory field is rejected
 */
public class R01MContentModelObjectsValidatorTest {

	@Test
	public void validatesAContent() throws Exception {
		R01MContent content = new R01MContent();
		content.setName("valid_test");
		content.setChargePerson("tester");
		content.setStoreLocation(new R01MContentLocation("server1","repository1","area1","workarea1"));
		content.setTypo(new R01MContentTypologyInfo("euskadi","informacion","noticia"));
		List<R01MStructureCatalog> labels = new ArrayList<R01MStructureCatalog>();
		labels.add(new R01MStructureCatalog("r01strtemas","r01lblempleo","1"));
		// The same structure and label with a different third value still counts as a repeat, so
		// only one of the two survives validation.
		labels.add(new R01MStructureCatalog("r01strtemas","r01lblempleo","2"));
		content.setLabels(labels);
		R01MContentModelObjectsValidator.validateContent(R01MAuthManager.createMasterSystemUserContext(),content);
		// Only the count is asserted, not which of the two entries remains.
		assertEquals(1,content.getLabels().size());

		// a document in any of the states of the model is valid
		R01MDocument doc = new R01MDocument();
		doc.setLanguage("es");
		doc.setName("Noticia");
		doc.setInternalName("noticia");
		content.addDocument(doc);
		for (int state : new int[] {-1,R01MDocumentRevisionState.APROBADO,R01MDocumentRevisionState.REVISADO,
									R01MDocumentRevisionState.RECHAZADO,R01MDocumentRevisionState.TRADUCIDO}) {
			// The document's revision state is replaced each round and the whole content is
			// validated again; any throw fails the test.
			doc.setRevisionState(new R01MDocumentRevisionState(state));
			R01MContentModelObjectsValidator.validateContent(R01MAuthManager.createMasterSystemUserContext(),content);
		}

		content.setChargePerson(null);
		try {
			R01MContentModelObjectsValidator.validateContent(R01MAuthManager.createMasterSystemUserContext(),content);
			fail("a content without the person in charge is not valid");
		} catch (R01MContentModelObjectsValidatorException ex) {
			// The message names the object with its oid and the attribute, then the rule that its
			// length be above 0 and at most 75, which a null person in charge breaks.
			assertEquals("[Object R01MContent(" + content.getOid() + ")][Attribute chargePerson] 0 < tamaño <= 75.",ex.getMessage());
		}
	}
}
