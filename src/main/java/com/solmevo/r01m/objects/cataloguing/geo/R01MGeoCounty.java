package com.solmevo.r01m.objects.cataloguing.geo;

/**
 * Composite type to store info about a county
 */
public class R01MGeoCounty 
	 extends R01MAddressComponent {

	private static final long serialVersionUID = 2326612634905475627L;
	
	public R01MGeoCounty() {
		
	}
	
	/**
	 * County is never used by R01MGeocode.toAddress; only debugInfo prints it.
	 */
	public R01MGeoCounty(final String id, final String name) {
		super.setId(id);
		super.setName(name);
	}
}
