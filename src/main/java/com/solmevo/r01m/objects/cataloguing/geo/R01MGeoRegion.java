package com.solmevo.r01m.objects.cataloguing.geo;

/**
 * Composite type to store info about a region
 */
public class R01MGeoRegion 
	 extends R01MAddressComponent {

	private static final long serialVersionUID = -8867582470240899058L;
	
	public R01MGeoRegion() {
		
	}
	
	/**
	 * Region id is added in the MUNICIPALITY form of toAddress, and its name in the plain form.
	 */
	public R01MGeoRegion(final String id, final String name) {
		super.setId(id);
		super.setName(name);
	}
}
