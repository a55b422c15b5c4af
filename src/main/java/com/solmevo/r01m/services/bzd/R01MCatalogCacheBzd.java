/*
 * Declares read access to a catalog load timestamp and to untyped maps of bags, labels and
 * structures.
 */
package com.solmevo.r01m.services.bzd;

import java.util.Map;

public interface R01MCatalogCacheBzd {
	public long doGetLoadTimeStamp();
	
	public Map doGetBags();
		
	
	public Map doGetLabels();
		
	public Map doGetStructures();

}
