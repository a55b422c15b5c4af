/*
 * Describes one geographic pick: a geocode, a raw list of contacts and accessibility info. It is
 * identified by an oid drawn from the GUID dispenser under the structures app code. The geocode,
 * contacts and accessibility all start null, and addContact creates the contact list on first use.
 */
package com.solmevo.r01m.objects.cataloguing.picks;

import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01m.objects.cataloguing.geo.R01MGeocode;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * R01MGeoPick
 */
@SuppressWarnings({"all"})
public class R01MGeoPick 
  implements Serializable {
/////////////////////////////////////////////////////////////////////////////////////////
//  CONSTANTS
/////////////////////////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = -4254139076471572368L;
	
/////////////////////////////////////////////////////////////////////////////////////////
//  PROPERTIES
/////////////////////////////////////////////////////////////////////////////////////////
	private String oid;
	private R01MGeocode geocode;
	// This is a raw type, so the compiler checks nothing here. addContact only adds
	// R01MContactInfo, but setContacts accepts any list.
	private List contacts; // list of R01MContactInfo
	// Unlike the ratings inside it, this starts null; a caller must set an R01MAccessibilityInfo
	// to get the UNKNOWN defaults.
	private R01MAccessibilityInfo accessibility;
	
/////////////////////////////////////////////////////////////////////////////////////////
//  METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	// constructor
	public R01MGeoPick(){
	  
	  try {
        // The oid uses the structures app code. On dispenser failure it falls back to
        // "error-unknown-" plus a random UUID, as R01MContactInfo does.
        this.oid = R01MUtils.generateNewOid(R01MConstants.STRUCTURES_APPCODE);
      } catch (GUIDDispenserException guidDispEx) {
        guidDispEx.printStackTrace(System.out);
        this.oid = "error-unknown-" + UUID.randomUUID().toString();
      }
	}
	
	// getters & setters
	public String getOid() {
		return oid;
	}
	public void setOid(String oid) {
		this.oid = oid;
	}
	public R01MGeocode getGeocode() {
		return geocode;
	}
	public void setGeocode(R01MGeocode geocode) {
		this.geocode = geocode;
	}
	public List getContacts() {
		return contacts;
	}
	public void setContacts(List contacts) {
		this.contacts = contacts;
	}
	public R01MAccessibilityInfo getAccessibility() {
		return accessibility;
	}
	public void setAccessibility(R01MAccessibilityInfo accessibility) {
		this.accessibility = accessibility;
	}

	// helper functions to add components to contact list
	public void addContact(R01MContactInfo newContact)
	{
		if(this.getContacts()==null)
		{
			// An initial capacity of 1 fits the single contact being added, and the list grows
			// past that as needed. A list passed to setContacts is used as is and appended to.
			this.setContacts(new ArrayList<R01MContactInfo>(1));
		}
		this.getContacts().add(newContact);
	}
}
