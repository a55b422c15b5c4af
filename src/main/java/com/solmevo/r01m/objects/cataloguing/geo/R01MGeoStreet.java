package com.solmevo.r01m.objects.cataloguing.geo;

/**
 * Composite type to store info about a street
 */
public class R01MGeoStreet 
	 extends R01MAddressComponent {
	
	private static final long serialVersionUID = -4489731377066114035L;
	
	public R01MGeoStreet() {
		
	}
	
	/**
	 * R01MGeocode.toAddress uses the id in its coded form and the name otherwise.
	 */
	public R01MGeoStreet(final String id, final String name) {
		super.setId(id);
		super.setName(name);
	}
}
