/*
 * Checks the iterators over the configured storage and typology trees. Each yields objects depth
 * first, parents before children, and filter arguments narrow the walk to one branch.
 */
package com.solmevo.r01m.utils.contentmanager;

import static org.junit.Assert.assertEquals;

import com.solmevo.r01m.config.objects.storage.R01MBaseStorageObject;
import com.solmevo.r01m.config.objects.typology.R01MBaseTypologyObject;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Walks the storage and typology trees of the configuration, depth first
 */
public class R01MContentManagerIteratorsTest {

	@Test
	public void walksTheStorageTree() throws R01MConfigLoadException {
		List<String> oids = new ArrayList<String>();
		for (R01MContentManagerStorageIterator it = new R01MContentManagerStorageIterator(); it.hasNext(); ) {
			// next returns a plain object, so each item is cast to the storage base type to read
			// its oid.
			oids.add(((R01MBaseStorageObject)it.next()).getOid());
		}
		// The full walk visits server1, repository1 and area1, then both work areas of area1.
		assertEquals("[server1, repository1, area1, workarea1, workarea2]",oids.toString());

		// only the work area given: it is looked up in each server, repository and area walked
		oids.clear();
		for (R01MContentManagerStorageIterator it = new R01MContentManagerStorageIterator(null,null,null,"workarea2"); it.hasNext(); ) {
			oids.add(((R01MBaseStorageObject)it.next()).getOid());
		}
		// With only the work area given, the parents on the way to it are still returned, but
		// workarea1 is skipped.
		assertEquals("[server1, repository1, area1, workarea2]",oids.toString());
	}

	@Test
	public void walksOneBranchOfTheTypologyTree() throws R01MConfigLoadException {
		List<String> oids = new ArrayList<String>();
		// Only the cluster euskadi is given; its family informacion and type noticia follow it in
		// the walk.
		for (R01MContentManagerTypologyIterator it = new R01MContentManagerTypologyIterator("euskadi",null,null); it.hasNext(); ) {
			oids.add(((R01MBaseTypologyObject)it.next()).getOid());
		}
		assertEquals("[euskadi, informacion, noticia]",oids.toString());
	}
}
