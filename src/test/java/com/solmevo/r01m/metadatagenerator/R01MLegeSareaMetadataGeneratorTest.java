package com.solmevo.r01m.metadatagenerator;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Content names: the first three characters of the typology and the date
 */
public class R01MLegeSareaMetadataGeneratorTest {

	@Test
	public void composesTheContentName() {
		R01MMetadataGeneratorInterfaz generator = new R01MLegeSareaMetadataGenerator();
		assertTrue(generator.doComposeContentName("noticia").matches("not_\\d{14}"));
		// a typology shorter than three characters is taken whole
		assertTrue(generator.doComposeContentName("ab").matches("ab_\\d{14}"));
	}
}
