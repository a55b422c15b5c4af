/*
 * Plain serializable holder of six integer geographic levels, from country down to street, with a
 * getter and setter for each. Fields never assigned stay at 0.
 */
package com.solmevo.r01m.objects.searchengine.results;

import java.io.Serializable;

public class R01MSearchResultItemGeoCatalog 
	 implements Serializable {
	private static final long serialVersionUID = -2390772773887162745L;

/////////////////////////////////////////////////////////////////////////////////////////
/// DATA
/////////////////////////////////////////////////////////////////////////////////////////
	private int country;
	private int territory;
	private int province;
	/**
	 * Unlike the three private fields above, municipality, city and street are public, so callers
	 * can change them directly as well as through their setters.
	 */
	public int municipality;
	public int city;
	public int street;
/////////////////////////////////////////////////////////////////////////////////////////
/// Getters & Setters
/////////////////////////////////////////////////////////////////////////////////////////
	public int getCountry() {
		return country;
	}
	public void setCountry(int theCountry) {
		this.country = theCountry;
	}
	public int getTerritory() {
		return territory;
	}
	public void setTerritory(int theTerritory) {
		this.territory = theTerritory;
	}
	public int getProvince() {
		return province;
	}
	public void setProvince(int theProvince) {
		this.province = theProvince;
	}
	public int getMunicipality() {
		return municipality;
	}
	public void setMunicipality(int theMunicipality) {
		this.municipality = theMunicipality;
	}
	public int getCity() {
		return city;
	}
	public void setCity(int theCity) {
		this.city = theCity;
	}
	public int getStreet() {
		return street;
	}
	public void setStreet(int theStreet) {
		this.street = theStreet;
	}
}
