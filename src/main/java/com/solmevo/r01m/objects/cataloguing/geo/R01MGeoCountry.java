package com.solmevo.r01m.objects.cataloguing.geo;

/**
 * Composite type to store info about a country
 */
public class R01MGeoCountry 
	 extends R01MAddressComponent {

	private static final long serialVersionUID = -5152690846419833060L;

	public R01MGeoCountry() {
	
	}
	
	/**
	 * Stores id and name as given through the inherited setters.
	 */
	public R01MGeoCountry(final String id, final String name) {
		super.setId(id);
		super.setName(name);
	}
}
