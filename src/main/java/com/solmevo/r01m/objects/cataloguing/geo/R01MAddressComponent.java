/*
 * Holds the id and display name used by every geographic level: two strings that start null and
 * change only through the setters.
 */
package com.solmevo.r01m.objects.cataloguing.geo;

import java.io.Serializable;

public class R01MAddressComponent implements Serializable{

	private static final long serialVersionUID = 8620477994285858585L;
	
	private String id;
	private String name;
	
	
	public String getId() {
		return id;
	}
	public void setId(String theId) {
		this.id = theId;
	}
	public String getName() {
		return name;
	}
	public void setName(String theName) {
		this.name = theName;
	}
	

}
