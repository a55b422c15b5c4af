/*
 * Describes one geocoded place as a chain of optional address levels, from country down to street
 * number, each an id and name pair. It also holds a post code, a location, a source code and three
 * maps keyed by language. Construction asks R01MUtils for a fresh oid. toAddress turns the levels
 * into one string, either a coded form or a comma-joined list of names; composeMemoCode joins
 * three level ids into a key; debugInfo lists the fields line by line. validateObject accepts any
 * state, so no level is required.
 */
package com.solmevo.r01m.objects.cataloguing.geo;

import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.objects.contentmodel.R01MBaseContentModelObject;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * Class to store geocoding info
 *
 */
public class R01MGeocode 
	 extends R01MBaseContentModelObject              {

	private static final long serialVersionUID = 4881706696190022932L;

	
	/**
	 * These are two source codes. locationSource starts at 0, the same value as NORA, and its
	 * setter accepts any int.
	 */
	public final static int NORA = 0;
	public final static int GMAPS = 1;
	
	/**
	 * The oid is public as well as reachable through getOid and setOid, so it can be changed
	 * directly without the setter.
	 */
	public String oid;
	private R01MGeoCountry country;
	private R01MGeoRegion region;
	private R01MGeoTerritory territory;
	private R01MGeoCounty county;
	private R01MGeoMunicipality municipality;
	private R01MGeoLocality locality;
	private R01MGeoDistrict district;
	private R01MGeoStreet street;
	private R01MGeoStreetNumber streetNumber;

	private String postCode;
	/**
	 * The three raw maps hold one entry per language key; each stays null until a setter or the
	 * matching put method creates it.
	 */
	private Map address2; // localized
	private Map title;
	private Map directions; // localized
	private int locationSource = 0;
	private R01MGeoLocation location;

	/**
	 * A failed oid generation does not stop construction. The trace goes to standard output, and
	 * the oid becomes "error-unknown-" followed by a random UUID, distinct for each failure.
	 */
	public R01MGeocode() {
		try{
			oid = R01MUtils.generateNewOid( R01MConstants.STRUCTURES_APPCODE );
		} catch(GUIDDispenserException guidDispEx){
			guidDispEx.printStackTrace(System.out);
			oid = "error-unknown-" + UUID.randomUUID().toString();
		}
	}
	
	public String getOid() {
		return oid;
	}
	
	public void setOid(String oid) {
		this.oid = oid;
	}	
	
	public R01MGeoCountry getCountry() {
		return country;
	}
	
	public void setCountry(R01MGeoCountry country) {
		this.country = country;
	}
	
	public R01MGeoRegion getRegion() {
		return region;
	}
	
	public void setRegion(R01MGeoRegion region) {
		this.region = region;
	}
	
	public R01MGeoTerritory getTerritory() {
		return territory;
	}
	
	public void setTerritory(R01MGeoTerritory territory) {
		this.territory = territory;
	}
	
	public R01MGeoCounty getCounty() {
		return county;
	}
	
	public void setCounty(R01MGeoCounty county) {
		this.county = county;
	}
	
	public R01MGeoMunicipality getMunicipality() {
		return municipality;
	}
	
	public void setMunicipality(R01MGeoMunicipality municipality) {
		this.municipality = municipality;
	}
	
	public R01MGeoLocality getLocality() {
		return locality;
	}
	
	public void setLocality(R01MGeoLocality locality) {
		this.locality = locality;
	}
	
	public R01MGeoDistrict getDistrict() {
		return district;
	}
	
	public void setDistrict(R01MGeoDistrict district) {
		this.district = district;
	}
	
	public R01MGeoStreet getStreet() {
		return street;
	}
	
	public void setStreet(R01MGeoStreet street) {
		this.street = street;
	}
	
	public R01MGeoStreetNumber getStreetNumber() {
		return streetNumber;
	}
	
	public void setStreetNumber(R01MGeoStreetNumber streetNumber) {
		this.streetNumber = streetNumber;
	}


	public R01MGeoLocation getLocation() {
		return location;
	}


	public void setLocation(R01MGeoLocation location) {
		this.location = location;
	}

	public Map getDirections() {
		return directions;
	}

	public void setDirections(Map directions) {
		this.directions = directions;
	}

	public Map getTitle() {
		return title;
	}

	public void setTitle(Map title) {
		this.title = title;
	}

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public Map getAddress2() {
		return address2;
	}

	public void setAddress2(Map address2) {
		this.address2 = address2;
	}

	public int getLocationSource() {
		return locationSource;
	}

	public void setLocationSource(int locationSource) {
		this.locationSource = locationSource;
	}

	/**
	 * Only country, territory and municipality take part. Each prints as its id, or "null" when
	 * unset.
	 */
	public String composeMemoCode() {
		// For example, country id "ES", no territory and municipality id "079" give "ES,null,079";
		// other levels, such as street, do not change the result.
		return (country == null ? null : country.getId()) + "," + (territory == null ? null : territory.getId()) + "," + (municipality == null ? null : municipality.getId());		
	}
	
	/**
	 * Creates a HashMap on first use, so a null map is never an error. A second call with the same
	 * lang replaces the earlier title. A map passed in through setTitle is written into directly.
	 */
	public void putTitle(final String lang, final String theTitle) {
		if (getTitle() == null) {
			setTitle(new HashMap());
		}
		getTitle().put(lang, theTitle);
	}

	/**
	 * Uses the same lazy creation and per-language replacement as putTitle, for address2.
	 */
	public void putAddress2(final String lang, final String theAddress2) {
		if (getAddress2() == null) {
			setAddress2( new HashMap());
		}
		getAddress2().put(lang, theAddress2);
	}
	
	/**
	 * Uses the same lazy creation and per-language replacement as putTitle, for directions.
	 */
	public void putDirection(final String lang, final String theDirection) {
		if (getDirections() == null) {
			setDirections( new HashMap());
		}
		getDirections().put(lang, theDirection);
	}

	/**
	 * Chooses between two forms. The coded form is used only when the territory id is "01", "20"
	 * or "48" and either a street is set, or a municipality is set with no locality and no
	 * district. Every other case builds a list of names. County and district never appear in
	 * either form.
	 */
	public String toAddress() {
		StringBuffer sb = new StringBuffer();
		
		if (territory!=null &&
			(territory.getId().equals("01") || territory.getId().equals("20") || territory.getId().equals("48"))
			&&
			((municipality!=null && locality == null && district == null) || street != null)
			) {

			// Basque Country's municipality, or address:
			if (street != null) { // address
				// Street form: "STREETNUMBER:", then the street number id (left empty when
				// absent), the street id and, if set, the locality id. For example, number "12",
				// street "345" and no locality give "STREETNUMBER:12,345".
				sb.append( "STREETNUMBER" + ":");
				if (streetNumber!=null && streetNumber.getId()!=null) {
					sb.append(streetNumber.getId());
				}
				
				sb.append("," +  street.getId());
				
				sb.append ( locality == null ? "" : "," + locality.getId());
				
			} else if (municipality != null) { // municipality 
				// Municipality form, reached only when there is no street. For example,
				// municipality "079", territory "48" and region "16" give
				// "MUNICIPALITY:079,48,16". The territory id is always added here, since this
				// branch requires a territory.
				sb.append( "MUNICIPALITY" + ":" ).append ( municipality.getId() );
				sb.append ( territory == null ? "" : "," + territory.getId() );
				sb.append ( region == null ? "" : "," + region.getId() );
			}
			
		} else {	
		
			// Name form, from street to country, with a comma after each name except the
			// country's. With street "Main", municipality "Town" and nothing else, the result is
			// "Main,Town," with the trailing comma; with no levels at all, it is the empty string.
			if (street != null) {
				sb.append ( street.getName() ).append (",");
			}
			
			if (streetNumber != null) {
				sb.append ( streetNumber.getName() ).append (",");
			}
			
			if (locality != null) {
				sb.append ( locality.getName() ).append (",");
			}
			
			if (municipality != null) {
				sb.append ( municipality.getName() ).append (",");
			}
			
			if (territory != null) {
				sb.append ( territory.getName() ).append (",");
			}
	
			if (region != null) {
				sb.append ( region.getName() ).append (",");
			}	
	
			if (country != null) {
				sb.append ( country.getName() );
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * Performs no checks and never throws, so any combination of null levels passes.
	 */
	@Override
	public void validateObject() throws R01MContentModelObjectsValidatorException {
		//Nothing todo
	}
	
	/**
	 * Builds a string representation of this object: usefull
	 * 		for debug & errors
	 * @return StringBuffer that holds the debug info
	 */
	public StringBuffer debugInfo( final String prefix ) {
		// 126 is only a starting capacity; the buffer grows as needed. The output starts with a
		// line break, then one line per field, each made of the prefix, a tab, a label, the value
		// or "null", and CRLF.
		StringBuffer sb = new StringBuffer(126);
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("======== R01MGeocode ========\r\n");
		
		sb.append(prefix);
		sb.append("\tOid:"); sb.append(getOid() == null ? "null" : getOid());sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tCountryOid:"); sb.append(getCountry() == null ? "null" : getCountry().getId().toString());sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tCountryName:"); sb.append(getCountry() == null ? "null" : getCountry().getName());sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tRegionOid:"); sb.append(getRegion() == null ? "null" : getRegion().getId().toString());sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tRegionName:"); sb.append(getRegion() == null ? "null" : getRegion().getName());sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tTerritoryOid:"); sb.append(getTerritory() == null ? "null" : getTerritory().getId().toString());sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tTerritoryName:"); sb.append(getTerritory() == null ? "null" : getTerritory().getName());sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tCountyOid:"); sb.append(getCounty() == null ? "null" : getCounty().getId().toString());sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tCountyName:"); sb.append(getCounty() == null ? "null" : getCounty().getName());sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tMunicipalityOid:"); sb.append(getMunicipality() == null ? "null" : getMunicipality().getId().toString());sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tMunicipalityName:"); sb.append(getMunicipality() == null ? "null" : getMunicipality().getName());sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tLocalityOid:"); sb.append(getLocality() == null ? "null" : getLocality().getId().toString());sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tLocalityName:"); sb.append(getLocality() == null ? "null" : getLocality().getName());sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tDistrictOid:"); sb.append(getDistrict() == null ? "null" : getDistrict().getId().toString());sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tDistrictName:"); sb.append(getDistrict() == null ? "null" : getDistrict().getName());sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tStreetOid:"); sb.append(getStreet() == null ? "null" : getStreet().getId().toString());sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tStreetName:"); sb.append(getStreet() == null ? "null" : getStreet().getName());sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tStreetnumberOid:"); sb.append(getStreetNumber() == null ? "null" : getStreetNumber().getId().toString());sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tStreetnumberName:"); sb.append(getStreetNumber() == null ? "null" : getStreetNumber().getName());sb.append("\r\n");
		sb.append(prefix);
		// All three location lines depend only on location being set; the datum is printed through
		// its toString.
		sb.append("\tLocation(Standard):"); sb.append(getLocation() == null ? "null" : getLocation().getDatum().toString());sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tLocation(Latitude):"); sb.append(getLocation() == null ? "null" : "" + getLocation().getLatitude());sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tLocation(Longitude):"); sb.append(getLocation() == null ? "null" : "" + getLocation().getLongitude());sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tPostCode:"); sb.append(getPostCode() == null ? "null" : ""+getPostCode());sb.append("\r\n");
		
		// Title
		if ((title != null) && !title.isEmpty()) {
			// Entries come out in the map's own iteration order, which is unspecified for a
			// HashMap made by putTitle, so the language lines may appear in any order. An empty or
			// null map adds no lines.
			Iterator itTitle = title.entrySet().iterator();
			while (itTitle.hasNext()) {
				Map.Entry me = (Map.Entry)itTitle.next();
				sb.append(prefix);
				sb.append("\tTitle(");
				sb.append(me.getKey());
				sb.append("):");
				sb.append(me.getValue());
				sb.append("\r\n");
			}
		}
		// Address
		if ((address2 != null) && !address2.isEmpty()) {
			// Address2 and directions follow the same per-language listing as the titles.
			Iterator itAddress2 = address2.entrySet().iterator();
			while (itAddress2.hasNext()) {
				Map.Entry me = (Map.Entry)itAddress2.next();
				sb.append(prefix);
				sb.append("\tAddress2(");
				sb.append(me.getKey());
				sb.append("):");
				sb.append(me.getValue());
				sb.append("\r\n");
			}
		}
		// Directions
		if ((directions != null) && !directions.isEmpty()) {
			Iterator itDirections = directions.entrySet().iterator();
			while (itDirections.hasNext()) {
				Map.Entry me = (Map.Entry)itDirections.next();
				sb.append(prefix);
				sb.append("\tDirections(");
				sb.append(me.getKey());
				sb.append("):");
				sb.append(me.getValue());
				sb.append("\r\n");
			}
		}
		
		// Returns the buffer itself, so a caller can keep appending to it.
		return sb;
	}
}
