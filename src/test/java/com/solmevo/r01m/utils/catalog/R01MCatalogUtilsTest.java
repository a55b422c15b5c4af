/*
 * Checks the catalogue helpers against the server's catalogue. It covers the HTML rendering of a
 * label with its structure title and parent path, finding and removing a structure-label pair in a
 * list, and validating labels either loaded from the catalogue or built by hand.
 */
package com.solmevo.r01m.utils.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.exceptions.R01MCatalogModelObjectsValidatorException;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.cataloguing.structures.R01MLabel;
import com.solmevo.r01m.services.R01MClientFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Catalogue helpers over the catalogue of the content server, and the validation of catalogue objects
 */
public class R01MCatalogUtilsTest {

	@Test
	public void formatsListsAndValidatesLabels() throws Exception {
		// The span holds the structure title in brackets and the label's path from parent to label
		// joined by >, so Economía > Empleo shows that r01lblempleo sits under Economía.
		assertEquals("<span class=\"r01lCCTextoPlano\"><strong class=\"r01oStructureTitle\">[Temas]:</strong>&nbsp;Economía > Empleo</span>",
					 R01MCatalogUtils.getLabelFormatted("r01strtemas","r01lblempleo","es").toString());

		List<R01MStructureCatalog> cats = new ArrayList<R01MStructureCatalog>();
		cats.add(new R01MStructureCatalog("r01strtemas","r01lblempleo","1"));
		cats.add(new R01MStructureCatalog("r01strtemas","r01lblcultura","1"));
		// A separate object with the same three values is still found in the list, so membership
		// is by value, not by identity.
		R01MStructureCatalog empleo = new R01MStructureCatalog("r01strtemas","r01lblempleo","1");
		assertTrue(R01MCatalogUtils.existCatalogInList(empleo,cats));
		// The list returned by removeCatalogFromList no longer holds the pair.
		assertFalse(R01MCatalogUtils.existCatalogInList(empleo,R01MCatalogUtils.removeCatalogFromList(empleo,cats)));

		// A label loaded from the catalogue passes validation without throwing.
		R01MCatalogModelObjectsValidator.validateLabel(R01MClientFactory.getCatalogAPI(R01MAuthManager.createMasterSystemUserContext()).loadLabel("r01lblempleo"));
		R01MLabel label = new R01MLabel();
		label.setOid("r01lblnueva");
		try {
			R01MCatalogModelObjectsValidator.validateLabel(label);
			fail("a label without bag is not valid");
		} catch (R01MCatalogModelObjectsValidatorException ex) {
			// A label with only an oid fails because oid and bagId are both required; this
			// assertion depends on the message word for word.
			assertEquals("[Object R01MLabel] Los atributos (oid,bagId) son obligatorios.",ex.getMessage());
		}
	}
}
