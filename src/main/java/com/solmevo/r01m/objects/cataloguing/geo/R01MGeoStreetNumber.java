package com.solmevo.r01m.objects.cataloguing.geo;

/**
 * Composite type to store info about a street number
 */
public class R01MGeoStreetNumber 
	 extends R01MAddressComponent {

	private static final long serialVersionUID = 8705309814516366514L;
	
	public R01MGeoStreetNumber() {
		
	}
	
	/**
	 * In the coded address only the id is used, and it may be left null.
	 */
	public R01MGeoStreetNumber(final String id, final String name) {
		super.setId(id);
		super.setName(name);
	}
}
