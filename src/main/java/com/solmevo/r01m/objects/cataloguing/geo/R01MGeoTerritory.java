package com.solmevo.r01m.objects.cataloguing.geo;

/**
 * Composite type to store info about a territory
 *
 */
public class R01MGeoTerritory 
	 extends R01MAddressComponent {

	private static final long serialVersionUID = 3930141723344559148L;
	
	public R01MGeoTerritory() {
		
	}
	
	/**
	 * This id is what R01MGeocode.toAddress compares to choose its coded form.
	 */
	public R01MGeoTerritory(final String id, final String name) {
		super.setId(id);
		super.setName(name);
	}
}
