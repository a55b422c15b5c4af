package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;

import com.solmevo.r01m.exceptions.R01MMiscDataLoadException;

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
}
