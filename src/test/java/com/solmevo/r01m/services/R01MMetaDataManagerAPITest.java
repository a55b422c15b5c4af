package com.solmevo.r01m.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.solmevo.r01m.utils.cachedmanagers.R01MCachedMetaDataManager;

import org.junit.Test;

/**
 * The list-type field "tema" of euskadi/informacion/noticia: its values come from the r01nt database.
 */
public class R01MMetaDataManagerAPITest {

	@Test
	public void listsTheValuesOfTheFieldInEachLanguage() throws Exception {
		R01MMetaDataManagerAPI api = R01MClientFactory.getMetaDataManagerAPI();
		assertArrayEquals(new String[][] {{"cultura","Cultura"},{"deporte","Deporte"},{"salud","Salud"}},
						  api.loadMetaDataValuesAndDescriptions("es","euskadi","informacion","noticia","tema"));
		assertArrayEquals(new String[][] {{"cultura","Kultura"},{"deporte","Kirola"},{"salud","Osasuna"}},
						  api.loadMetaDataValuesAndDescriptions("eu","euskadi","informacion","noticia","tema"));
	}

	@Test
	public void readsTheDescriptionOfOneValueThroughTheCache() {
		assertEquals("Osasuna",
					 R01MCachedMetaDataManager.getMetaDataValueDescription("eu","euskadi","informacion","noticia","tema","salud"));
	}

	@Test
	public void unknownFieldHasNoValues() {
		assertEquals(0, R01MCachedMetaDataManager.getMetaDataValuesAndDescriptions("es","euskadi","informacion","noticia","noExiste").length);
	}
}
