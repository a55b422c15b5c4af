/*
 * Serializable bean for a geographic position: a datum name plus latitude and longitude.
 */
package com.solmevo.r01m.objects.cataloguing.geo;

import java.io.Serializable;

/**
 * Composite type to store a geographic position (datum, latitude and longitude)
 */
public class R01MGeoLocation implements Serializable {

	private static final long serialVersionUID = 1953304675106721947L;
	
	/**
	 * Null until set; the setters store values as given, with no range check on the coordinates.
	 */
	private String datum;
	/**
	 * Primitive doubles default to 0.0, so an unset position reads as 0,0 and cannot be told apart
	 * from a real one at that point.
	 */
	private double latitude;
	private double longitude;

	public String getDatum() {
		return datum;
	}
	public void setDatum(String datum) {
		this.datum = datum;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	
}
