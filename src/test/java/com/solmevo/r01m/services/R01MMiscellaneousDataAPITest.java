/*
 * Checks the reference lists of the miscellaneous data API and the province rule of a geographic
 * catalog. Provinces and municipalities come back as maps from code to name, and a catalog is
 * validated before and after its province changes.
 */
package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MMiscDataLoadException;
import com.solmevo.r01m.objects.cataloguing.R01MGeoCatalog;

import java.util.Map;

import org.junit.Test;

/**
 * Reference lists through the content-server stand-in
 */
public class R01MMiscellaneousDataAPITest {

	@Test
	public void listsProvincesAndTheMunicipalitiesOfOne() throws R01MMiscDataLoadException {
		R01MMiscellaneousDataAPI api = R01MClientFactory.getMiscellaneousAPI();
		Map<?,?> provinces = api.loadProvinces("eu");
		assertEquals(3,provinces.size());
		assertEquals("Araba",provinces.get("01"));
		Map<?,?> municipalities = api.loadMunicipalities("eu","20");
		assertEquals(1,municipalities.size());
		assertEquals("Donostia",municipalities.get("069"));
	}

	@Test
	public void aGeoCatalogNeedsAMunicipalityOfItsProvince() throws Exception {
		R01MGeoCatalog geo = new R01MGeoCatalog();
		geo.setProvince(1);
		geo.setMunicipality(59);
		geo.validateObject();
		// Province 1 with municipality 59 passes validation. Moving the same object to province 20
		// without changing the municipality makes validateObject throw, so the municipality is
		// checked against its province and not on its own.
		geo.setProvince(20);
		assertThrows(R01MContentModelObjectsValidatorException.class,geo::validateObject);
	}
}
