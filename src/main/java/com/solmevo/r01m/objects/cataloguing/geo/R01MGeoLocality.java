package com.solmevo.r01m.objects.cataloguing.geo;

/**
 * Composite type to store info about a locality
 */
public class R01MGeoLocality 
	 extends R01MAddressComponent {

	private static final long serialVersionUID = 1048556215011201274L;
	
	public R01MGeoLocality() {
		
	}
	
	/**
	 * A locality blocks the MUNICIPALITY coded form of R01MGeocode.toAddress.
	 */
	public R01MGeoLocality(final String id, final String name) {
		super.setId(id);
		super.setName(name);
	}
}
