/*
 * Checks that the catalog caches serve the seeded bag, structure, structure item and label, and
 * that a bag saved later shows up through the same cache object. The first lookup of cacheTestBag
 * must give null and the same lookup after saveBag must give the bag, so the cache has to notice
 * the server change without a new instance.
 */
package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.objects.cataloguing.structures.R01MBag;
import com.solmevo.r01m.objects.cataloguing.structures.R01MLabel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class R01MCatalogCachesAPITest {

	@Test
	public void cachesAreReadAndRefreshedWhenTheServerChanges() throws Exception {
		R01MCatalogCachesAPI caches = R01MClientFactory.getCatalogCachesAPI();
		assertEquals("Gaiak",caches.getBagFromCache("r01bagtemas").getName("eu"));
		assertEquals(2,caches.getStructureFromCache("r01strtemas").getStructureItems().size());
		// Role -1 is passed for the lookup of r01lblcultura; the seeded cultura item reports role
		// 1.
		assertEquals(1,caches.getStructureItemFromCache("r01strtemas","r01lblcultura",-1).getRole());
		assertNull(caches.getBagFromCache("cacheTestBag"));
		List<String> oids = new ArrayList<String>();
		// loadLabels returns untyped objects, hence the cast to R01MLabel for each.
		for (Object label : R01MClientFactory.getCatalogAPI().loadLabels("r01bagtemas",false)) oids.add(((R01MLabel)label).getOid());
		assertTrue(oids.contains(caches.getLabelFromCache("r01lblcultura").getOid()));

		// a new bag in the server changes its time stamp: the cache reloads
		R01MBag bag = new R01MBag();
		bag.setBagGUID("cacheTestBag");
		bag.setBagXlnetsUID("cacheTestBagXl");
		R01MClientFactory.getCatalogAPI(R01MAuthManager.createMasterSystemUserContext()).saveBag(bag);
		assertNotNull(caches.getBagFromCache("cacheTestBag"));
	}
}
