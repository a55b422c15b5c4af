package com.solmevo.r01m.objects.cataloguing.geo;

/**
 * Composite type to store info about a district
 */
public class R01MGeoDistrict 
	 extends R01MAddressComponent {

	private static final long serialVersionUID = 6763840313874962170L;
	
	public R01MGeoDistrict() {
		
	}
	
	/**
	 * A district blocks the MUNICIPALITY form of toAddress and never appears in its output.
	 */
	public R01MGeoDistrict(final String id, final String name) {
		super.setId(id);
		super.setName(name);
	}
}
