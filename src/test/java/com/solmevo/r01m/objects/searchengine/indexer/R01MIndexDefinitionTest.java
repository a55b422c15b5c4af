/*
 * Walks one index definition through validateObject, breaking fields one at a time and checking
 * the Spanish message of the R01MIndexerModelObjectsValidatorException raised. The helper returns
 * null when validation passes and the message otherwise.
 */
package com.solmevo.r01m.objects.searchengine.indexer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.solmevo.r01m.exceptions.R01MIndexerModelObjectsValidatorException;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class R01MIndexDefinitionTest {

	private static String _error(final R01MIndexDefinition def) {
		try {
			def.validateObject();
			return null;
		} catch (R01MIndexerModelObjectsValidatorException valEx) {
			return valEx.getMessage();
		}
	}
	@Test
	public void definitionIsValidatedFieldByField() throws Exception {
		// a document indexed and published right away
		R01MIndexDefinition def = new R01MIndexDefinition(0,"doc1",1,null,Arrays.asList("lucene"),true,0,null,Arrays.asList("rep1"),"");
		def.validateObject();

		def.setObjectType(2);
		assertEquals("El tipo de objeto no se reconoce o no es válido: 2",_error(def));
		// Object type 4 is accepted, since the next expected message concerns the publication
		// date.
		def.setObjectType(4);
		def.setPublicationType(1);		// programmed: needs a date
		assertEquals("Para el tipo de publicación PUBLICACIÓN PROGRAMADA la fecha de publicación pasada es NULL",_error(def));
		def.setPublicationType(2);
		def.setRepositoryOids(Collections.<String>emptyList());
		assertEquals("El OID del repositorio de publicación pasado es VACÍO",_error(def));
		// With publication data off, the empty repository list set above no longer makes the
		// definition fail.
		def.setPublishIndexData(false);		// nothing to publish: the publication fields are not checked
		def.validateObject();
		def.setObjectOid(null);
		assertEquals("El OID del objeto a indexar es NULL",_error(def));
		// The object oid is still null here, so the expected message shows that the index type is
		// checked before the oid.
		def.setIndexType(3);
		assertEquals("El tipo de indexación a realizar no se reconoce o no es válido: 3",_error(def));
	}
}
