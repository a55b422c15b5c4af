/*
 * Reads the values and descriptions of list-type fields through the metadata manager API and its
 * cache. Two tests use the configured field tema. Two build a field on the fly whose values
 * manager runs SQL given as properties, with queries keyed by name and language plus the code and
 * description column names. The remaining tests check that an unknown field gives an empty result
 * and that fields which are not lists raise an exception.
 */
package com.solmevo.r01m.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.solmevo.r01m.config.objects.typology.R01MContentTypeMetaData;
import com.solmevo.r01m.config.objects.typology.R01MMetaDataManager;
import com.solmevo.r01m.exceptions.R01MMetaDataManagerException;
import com.solmevo.r01m.metadatamanager.R01MMetaDataManagerDefaultImpl;
import com.solmevo.r01m.utils.cachedmanagers.R01MCachedMetaDataManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The list-type field "tema" of euskadi/informacion/noticia: its values come from the r01nt database.
 */
public class R01MMetaDataManagerAPITest {

	@Test
	public void listsTheValuesOfTheFieldInEachLanguage() throws Exception {
		R01MMetaDataManagerAPI api = R01MClientFactory.getMetaDataManagerAPI();
		// Each row holds the code and then the description in the requested language, and the
		// codes come in the same order in both languages.
		assertArrayEquals(new String[][] {{"cultura","Cultura"},{"deporte","Deporte"},{"salud","Salud"}},
						  api.loadMetaDataValuesAndDescriptions("es","euskadi","informacion","noticia","tema"));
		assertArrayEquals(new String[][] {{"cultura","Kultura"},{"deporte","Kirola"},{"salud","Osasuna"}},
						  api.loadMetaDataValuesAndDescriptions("eu","euskadi","informacion","noticia","tema"));
	}

	@Test
	public void readsTheDescriptionOfOneValueThroughTheCache() {
		// The static cached manager returns one value's description, here the Basque one for
		// salud.
		assertEquals("Osasuna",
					 R01MCachedMetaDataManager.getMetaDataValueDescription("eu","euskadi","informacion","noticia","tema","salud"));
	}

	@Test
	public void unknownFieldHasNoValues() {
		// An unknown field gives an empty array instead of an exception.
		assertEquals(0, R01MCachedMetaDataManager.getMetaDataValuesAndDescriptions("es","euskadi","informacion","noticia","noExiste").length);
	}

	@Test
	public void filtersByTheValueAndTheRelatedField() throws Exception {
		Map<String,String> props = new HashMap<String,String>();
		// The placeholder $[metaDataValue]$ is replaced by the typed value, so "sa" gives CODIGO
		// LIKE 'sa%' and only salud matches; the query doesn't refer to the related field, so
		// cultura does not narrow it.
		props.put("findByTema_es","SELECT CODIGO, DESCRIPCION_ES FROM R01NTEMA WHERE CODIGO LIKE '$[metaDataValue]$%'");
		props.put("metaDataValueColumnName","CODIGO");
		props.put("metaDataValueDescriptionColumnName_es","DESCRIPCION_ES");
		R01MMetaDataManager values = new R01MMetaDataManager();
		values.setImplClassName(R01MMetaDataManagerDefaultImpl.class.getName());
		values.setProperties(props);
		R01MContentTypeMetaData subTema = new R01MContentTypeMetaData();
		subTema.setOid("subtema");
		subTema.setWidget("list");
		subTema.setValuesManager(values);
		assertArrayEquals(new String[][] {{"salud","Salud"}},
						  R01MClientFactory.getMetaDataManagerAPI().loadMetaDataValuesAndDescriptionsByRelatedMetaData("es",subTema,"sa","tema","cultura"));
	}

	@Test
	public void fallsBackToTheDefaultLanguageWithItsDescriptions() throws Exception {
		Map<String,String> props = new HashMap<String,String>();
		props.put("findAll_es","SELECT CODIGO, DESCRIPCION_ES FROM R01NTEMA WHERE CODIGO = 'salud'");
		// The Basque query matches no row.
		props.put("findAll_eu","SELECT CODIGO, DESCRIPCION_EU FROM R01NTEMA WHERE CODIGO = 'noExiste'");
		props.put("metaDataValueColumnName","CODIGO");
		props.put("metaDataValueDescriptionColumnName_es","DESCRIPCION_ES");
		props.put("metaDataValueDescriptionColumnName_eu","DESCRIPCION_EU");
		R01MMetaDataManager values = new R01MMetaDataManager();
		values.setImplClassName(R01MMetaDataManagerDefaultImpl.class.getName());
		values.setProperties(props);
		R01MContentTypeMetaData soloEs = new R01MContentTypeMetaData();
		soloEs.setOid("soloEs");
		soloEs.setWidget("list");
		soloEs.setValuesManager(values);
		// With no Basque rows, the result is the Spanish row with its Spanish description.
		assertArrayEquals(new String[][] {{"salud","Salud"}},
						  R01MClientFactory.getMetaDataManagerAPI().loadMetaDataValuesAndDescriptions("eu",soloEs));
	}

	@Test
	public void refusesAFieldThatIsNotAList() {
		R01MMetaDataManagerAPI api = R01MClientFactory.getMetaDataManagerAPI();
		R01MContentTypeMetaData noWidget = new R01MContentTypeMetaData();
		noWidget.setOid("sinWidget");
		noWidget.setWidget(null);
		// A field with no widget is not a list, so it is refused.
		assertThrows(R01MMetaDataManagerException.class,() -> api.loadMetaDataValuesAndDescriptions("es",noWidget));
		assertThrows(R01MMetaDataManagerException.class,
					 () -> api.loadMetaDataValuesAndDescriptionsByRelatedMetaData("es","euskadi","informacion","noticia","fechaNoticia","x","tema","salud"));
		assertThrows(R01MMetaDataManagerException.class,
					 () -> api.loadMetaDataValueDescription("es","euskadi","informacion","noticia","fechaNoticia","x"));
	}
}
