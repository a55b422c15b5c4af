/*
 * Represents a geographic cataloguing entry with numeric codes and names for country, territory,
 * province, municipality, city and street. Only province and municipality take part in persistence
 * and validation: composeMemoCode and loadFromMemoCode turn them into and out of a
 * "province;municipality" string. validateObject checks them against numeric limits and then
 * against the province and municipality lists loaded through the miscellaneous API.
 * getcatalogationGeograficLabels builds a display label from the names alone. The fields are
 * public, so code can also read and write them without the accessors.
 */
package com.solmevo.r01m.objects.cataloguing;

import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MMiscDataLoadException;
import com.solmevo.r01m.objects.R01MPrintableInterface;
import com.solmevo.r01m.objects.contentmodel.R01MBaseContentModelObject;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.util.Map;
import java.util.StringTokenizer;
import java.util.UUID;

public class R01MGeoCatalog
         extends R01MBaseContentModelObject
         implements R01MPrintableInterface {
/////
//	CLASS CONSTANTS
/////
	private static final long serialVersionUID = -2390772773887162745L;
	
/////
//	FIELDS
/////
	public String oid;
	public Integer country;
	/**
	 * The name fields start as "" rather than null; the label builder treats both as absent.
	 */
	public String countryName="";
	public Integer territory;
	public String territoryName="";
	public Integer province;
	public String provinceName="";
	public Integer municipality;
	public String municipalityName="";
	public Integer city;
	public String cityName="";
	public Integer street;
	public String streetName="";
//////
////  CONSTRUCTORS
//////
    public R01MGeoCatalog() {
        super();        
        
		// The oid comes from the content manager dispenser; on failure it becomes "error-unknown-"
		// followed by a random UUID, distinct for each failure.
		try {
			oid = R01MUtils.generateNewOid(R01MConstants.CONTENTMANAGER_APPCODE,
									   	   "content");
		} catch (GUIDDispenserException guidDispEx) {
			guidDispEx.printStackTrace(System.out);
			oid = "error-unknown-" + UUID.randomUUID().toString();
		}
    }
////
//  METHODS
////
	/**
	 * Compose catalog's code provinceCode;municipalityCode
	 * @return the memo to insert into database
	 */
	public String composeMemoCode() {
		// For example, province 48 and municipality 20 give "48;20". A null code is written as the
		// text "null".
		return this.province + ";" + this.municipality;
	}
	/**
	 * Parse the catalog's memo code
	 * @param memoCode the memo from database
	 */
	@SuppressWarnings("null")
	public void loadFromMemoCode(final String memoCode) {
		if (memoCode == null) return;

		// StringTokenizer skips empty tokens, so "48;;20" still counts as two tokens.
		StringTokenizer st = new StringTokenizer(memoCode,";");
		// With any other token count the method returns without touching the fields.
		if (st.countTokens() != 2) return;

		int i = 0;
		while(st.hasMoreTokens()) {
			switch (i) {
				// Leading zeros are dropped, so "01" loads as 1. A non-numeric token throws
				// NumberFormatException, and if the second token is the bad one, province has
				// already been set.
				case 0:	this.province = new Integer(Integer.parseInt(st.nextToken()));break;
				case 1:	this.municipality = new Integer(Integer.parseInt(st.nextToken()));break;
				}

				i++;
		}
	}

	public String getOid() {
		return this.oid;
	}
	public void setOid(final String theOid) {
		this.oid = theOid;
	}

	public Integer getCity() {
		return this.city;
	}
	public void setCity(final Integer theCity) {
		this.city = theCity;
	}

	public Integer getCountry() {
		return this.country;
	}
	public void setCountry(final Integer theCountry) {
		this.country = theCountry;
	}

	public Integer getProvince() {
		return this.province;
	}
	public void setProvince(final Integer theProvince) {
		this.province = theProvince;
	}

	public Integer getStreet() {
		return this.street;
	}
	public void setStreet(final Integer theStreet) {
		this.street = theStreet;
	}

	public Integer getTerritory() {
		return this.territory;
	}
	public void setTerritory(final Integer theTerritory) {
		this.territory = theTerritory;
	}

	public Integer getMunicipality() {
		return this.municipality;
	}
	public void setMunicipality(final Integer theMunicipality) {
		this.municipality = theMunicipality;
	}

	public String getCityName() {
		return this.cityName;
	}
	public void setCityName(final String theCityName) {
		this.cityName = theCityName;
	}

	public String getCountryName() {
		return this.countryName;
	}
	public void setCountryName(final String theCountryName) {
		this.countryName = theCountryName;
	}

	public String getMunicipalityName() {
		return this.municipalityName;
	}
	public void setMunicipalityName(final String theMunicipalityName) {
		this.municipalityName = theMunicipalityName;
	}

	public String getProvinceName() {
		return this.provinceName;
	}
	public void setProvinceName(final String theProvinceName) {
		this.provinceName = theProvinceName;
	}

	public String getStreetName() {
		return this.streetName;
	}
	public void setStreetName(final String theStreetName) {
		this.streetName = theStreetName;
	}

	public String getTerritoryName() {
		return this.territoryName;
	}
	public void setTerritoryName(final String theTerritoryName) {
		this.territoryName = theTerritoryName;
	}
	/**
	 * Get catalogation's label
	 */
	public String getcatalogationGeograficLabels() {
		// If the street name is non-empty it is the whole label. Otherwise the non-empty city,
		// municipality and province names are joined in that order with " / ". For example, an
		// empty city, municipality "A" and province "B" give "A / B". Country and territory names
		// never appear.
		StringBuffer labeles = new StringBuffer("");

		if (this.streetName != null && !this.streetName.equals("")) {

			labeles.append(this.streetName);
		} else {
			if (this.cityName != null && !this.cityName.equals("")) {
				labeles.append(this.cityName);
			}
			if (this.municipalityName != null && !this.municipalityName.equals("")) {
				if (labeles.length() > 0) labeles.append(" / ");
				labeles.append(this.municipalityName);
			}
			if (this.provinceName != null && !this.provinceName.equals("")) {
				if (labeles.length() > 0) labeles.append(" / ");
				labeles.append(this.provinceName);
			}
		}

		return labeles.toString();
	}

	public void validateObject()
		   throws R01MContentModelObjectsValidatorException {
		// This null check comes first, so the intValue calls below cannot fail.
		if (this.province == null || this.municipality == null)
			throw new R01MContentModelObjectsValidatorException("[Object R01MGeoCatalog] Los atributos (province, municipality) son obligatorios.");
	
		// Only upper limits are checked here; negative codes pass on to the list lookup.
		if (this.province.intValue() >= 100)
			throw new R01MContentModelObjectsValidatorException("[Object R01MGeoCatalog] El c\u00f3digo de provincia no existe.");
		if (this.municipality.intValue() >= 10000)
			throw new R01MContentModelObjectsValidatorException("[Object R01MGeoCatalog] El c\u00f3digo de municipio no existe.");
		String provinceCode = null;
		try {
			// provinceCode becomes the matching key exactly as it appears in the list. For
			// example, province 1 can match the key "01", and that key string is what selects the
			// municipalities below.
			provinceCode = _findCode(R01MClientFactory.getMiscellaneousAPI().loadProvinces("es"),this.province);
		} catch (R01MMiscDataLoadException e) {
			// A failure to load the list is reported the same way as a code that does not exist.
			throw new R01MContentModelObjectsValidatorException("[Object R01MGeoCatalog] El c\u00f3digo de provincia no existe.");
		}
		if (provinceCode == null)
			throw new R01MContentModelObjectsValidatorException("[Object R01MGeoCatalog] El c\u00f3digo de provincia no existe.");
		try {
			// The municipality list is selected by the province code as the list keys it.
			if (_findCode(R01MClientFactory.getMiscellaneousAPI().loadMunicipalities("es",provinceCode),this.municipality) == null)
				throw new R01MContentModelObjectsValidatorException("[Object R01MGeoCatalog] El c\u00f3digo de municipio no existe.");
		} catch (R01MMiscDataLoadException e) {
			throw new R01MContentModelObjectsValidatorException("[Object R01MGeoCatalog] El c\u00f3digo de municipio no existe.");
		}
	}
	/**
	 * The key of a code list whose number is the given code ("01" for 1), or null if there is none.
	 */
	private static String _findCode(final Map codes,final Integer code) {
		if (codes == null) return null;
		// Returns the first match in the map's iteration order. Keys are trimmed before parsing,
		// but the key returned is not trimmed.
		for (Object key : codes.keySet()) {
			try {
				// Keys that do not parse as integers are skipped rather than failing the search.
				if (Integer.valueOf(key.toString().trim()).equals(code)) return key.toString();
			} catch (NumberFormatException nfEx) {
				// not a numeric code
			}
		}
		return null;
	}

	public StringBuffer debugInfo(final String prefix) {
		// Prints only the oid and the province and municipality codes and names; the other levels
		// are left out.
		StringBuffer sb = new StringBuffer(126);
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("======== GeoLabel ========\r\n");
		sb.append(prefix);
		sb.append("\tOid:");
		sb.append(getOid() == null ? "null" : getOid());
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tProvinceOid:");
		sb.append(getProvince() == null ? "null" : getProvince().toString());
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tProvinceName:");
		sb.append(getProvinceName() == null ? "null" : getProvinceName());
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tMunicipalityOid:");
		sb.append(getMunicipality() == null ? "null" : getMunicipality().toString());
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tMunicipalityName:");
		sb.append(getMunicipalityName() == null ? "null" : getMunicipalityName());
		sb.append("\r\n");
 		return sb;
	}
}
