package com.solmevo.r01m.objects.cataloguing.geo;

/**
 * Composite type to store info about a municipality
 */
public class R01MGeoMunicipality 
	 extends R01MAddressComponent {

	private static final long serialVersionUID = -4327411744952288191L;

	public R01MGeoMunicipality() {
		
	}
	
	/**
	 * Its id feeds the MUNICIPALITY form of R01MGeocode.toAddress; its name feeds the plain form.
	 */
	public R01MGeoMunicipality(final String id, final String name) {
		super.setId(id);
		super.setName(name);
	}
}
