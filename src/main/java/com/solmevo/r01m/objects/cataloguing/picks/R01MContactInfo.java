/*
 * Holds one contact: an optional person, lists of phones, social networks, mail addresses and web
 * sites, and a flag marking all of it private. Construction draws an oid from the GUID dispenser
 * under the content manager app code. The four lists start null. Each add helper creates an empty
 * ArrayList on first use and then appends, while the setters swap in a whole list.
 */
package com.solmevo.r01m.objects.cataloguing.picks;

import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01m.objects.cataloguing.contact.R01MContactMail;
import com.solmevo.r01m.objects.cataloguing.contact.R01MContactPhone;
import com.solmevo.r01m.objects.cataloguing.contact.R01MContactSocialNetwork;
import com.solmevo.r01m.objects.cataloguing.contact.R01MContactWeb;
import com.solmevo.r01m.objects.cataloguing.contact.R01MPerson;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Contact info
 */
@SuppressWarnings({"all"})
public class R01MContactInfo 
  implements Serializable {
/////////////////////////////////////////////////////////////////////////////////////////
//  CONSTANTS
/////////////////////////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = 859558385024639382L;
	
/////////////////////////////////////////////////////////////////////////////////////////
//  PROPERTIES
/////////////////////////////////////////////////////////////////////////////////////////
	public String oid;
	private R01MPerson person;
	private List<R01MContactPhone> phones;
	private List<R01MContactSocialNetwork> socialNetworks;
	private List<R01MContactMail> mailAddresses;
	private List<R01MContactWeb> webSites;
	private boolean allDataIsPrivate;

/////////////////////////////////////////////////////////////////////////////////////////
//  METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	// constructor
	public R01MContactInfo(){

		try {
          // Runs on every construction, so building a contact always consults the dispenser;
          // setOid can overwrite the result later.
          this.oid = R01MUtils.generateNewOid(R01MConstants.CONTENTMANAGER_APPCODE);
        } catch (GUIDDispenserException guidDispEx) {
          // A dispenser failure does not stop construction. The trace goes to standard out and the
          // oid becomes the text "error-unknown-" followed by a random UUID, distinct for each failure.
          guidDispEx.printStackTrace(System.out);
          this.oid = "error-unknown-" + UUID.randomUUID().toString();
        }
		
	}
	//  getter & setters
	public String getOid() {
		return oid;
	}
	public void setOid(String oid) {
		// oid is also a public field, so it can change without going through this setter.
		this.oid = oid;
	}
	public R01MPerson getPerson() {
		return person;
	}
	public void setPerson(R01MPerson person) {
		this.person = person;
	}
	public List<R01MContactPhone> getPhones() {
		// Returns null until a list is set or addPhone is called.
		return phones;
	}
	public void setPhones(List<R01MContactPhone> phones) {
		// Stores the given list itself, so addPhone appends to the caller's list. A null here
		// makes the next addPhone start a fresh one.
		this.phones = phones;
	}
	public List<R01MContactSocialNetwork> getSocialNetworks() {
		return socialNetworks;
	}
	public void setSocialNetworks(List<R01MContactSocialNetwork> socialNetworks) {
		this.socialNetworks = socialNetworks;
	}
	public List<R01MContactMail> getMailAddresses() {
		return mailAddresses;
	}
	public void setMailAddresses(List<R01MContactMail> mailAddresses) {
		this.mailAddresses = mailAddresses;
	}
	public List<R01MContactWeb> getWebSites() {
		return webSites;
	}
	public void setWebSites(List<R01MContactWeb> webSites) {
		this.webSites = webSites;
	}
	public boolean isAllDataIsPrivate() {
		return allDataIsPrivate;
	}
	public void setAllDataIsPrivate(boolean allDataIsPrivate) {
		this.allDataIsPrivate = allDataIsPrivate;
	}

	
	// helper functions to add components to contact list
	public void addPhone(R01MContactPhone newPhone)
	{
		// Without this check the first add would throw NullPointerException on the null list.
		// Duplicates and null entries are appended as given.
		if(this.getPhones()==null)
		{
			this.setPhones(new ArrayList<R01MContactPhone>());
		}
		this.getPhones().add(newPhone);
	}
	public void addSocialNetwork(R01MContactSocialNetwork newSocialNetwork)
	{
		// Follows the same pattern as addPhone: a fresh ArrayList on first use, then append.
		if(this.getSocialNetworks()==null)
		{
			this.setSocialNetworks(new ArrayList<R01MContactSocialNetwork>());
		}
		this.getSocialNetworks().add(newSocialNetwork);
	}
	public void addMailAddress(R01MContactMail newMail)
	{
		if(this.getMailAddresses()==null)
		{
			this.setMailAddresses(new ArrayList<R01MContactMail>());
		}
		this.getMailAddresses().add(newMail);
	}
	public void addWeb(R01MContactWeb newWeb)
	{
		if(this.getWebSites()==null)
		{
			this.setWebSites(new ArrayList<R01MContactWeb>());
		}
		this.getWebSites().add(newWeb);
	}

}
