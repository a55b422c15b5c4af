/*
 * Builds a fixed sample tree for tests: one R01MGeoPicks holding one R01MGeoPick, whose geocode,
 * single contact and accessibility are filled with literal values. Each call builds fresh objects.
 * Constructing the R01MGeoPicks, the R01MGeoPick and the R01MContactInfo draws one oid each from
 * the dispenser, or uses its fallback.
 */
package com.solmevo.r01m.objects.cataloguing.picks;

import com.solmevo.r01m.objects.cataloguing.contact.R01MContactInfoUsage;
import com.solmevo.r01m.objects.cataloguing.contact.R01MContactMail;
import com.solmevo.r01m.objects.cataloguing.contact.R01MContactPhone;
import com.solmevo.r01m.objects.cataloguing.contact.R01MContactPhoneType;
import com.solmevo.r01m.objects.cataloguing.contact.R01MContactSocialNetwork;
import com.solmevo.r01m.objects.cataloguing.contact.R01MContactSocialNetworkType;
import com.solmevo.r01m.objects.cataloguing.contact.R01MContactWeb;
import com.solmevo.r01m.objects.cataloguing.contact.R01MEMail;
import com.solmevo.r01m.objects.cataloguing.contact.R01MPerson;
import com.solmevo.r01m.objects.cataloguing.contact.R01MWebSite;
import com.solmevo.r01m.objects.cataloguing.geo.R01MGeoCountry;
import com.solmevo.r01m.objects.cataloguing.geo.R01MGeoCounty;
import com.solmevo.r01m.objects.cataloguing.geo.R01MGeoDistrict;
import com.solmevo.r01m.objects.cataloguing.geo.R01MGeoLocality;
import com.solmevo.r01m.objects.cataloguing.geo.R01MGeoLocation;
import com.solmevo.r01m.objects.cataloguing.geo.R01MGeoMunicipality;
import com.solmevo.r01m.objects.cataloguing.geo.R01MGeoRegion;
import com.solmevo.r01m.objects.cataloguing.geo.R01MGeoStreet;
import com.solmevo.r01m.objects.cataloguing.geo.R01MGeoStreetNumber;
import com.solmevo.r01m.objects.cataloguing.geo.R01MGeoTerritory;
import com.solmevo.r01m.objects.cataloguing.geo.R01MGeocode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class is abstract and has only a static method, so it serves as a holder and is not
 * instantiated directly.
 */
@SuppressWarnings({"all"})
public abstract class R01MTestObjects
{
	/**
	 * Build a geopicks testing Object
	 * @return the testing geopicks
	 */
	public static R01MGeoPicks testObj()
	{
				
		R01MGeoPicks geoPicks = new R01MGeoPicks();
		R01MGeoPick geopick = new R01MGeoPick();		
		R01MGeocode geocode = new R01MGeocode();
		// Fills every level from country down to street number, each built from two literal
		// strings.
		geocode.setCountry(new R01MGeoCountry("1","MyCountry"));// (country)
		geocode.setRegion(new R01MGeoRegion("555","MyRegion"));// (autonomy)
		geocode.setTerritory(new R01MGeoTerritory("2","MyTerritory"));// (territory)
		geocode.setCounty(new R01MGeoCounty("44444","MyCounty"));// (county)
		geocode.setMunicipality(new R01MGeoMunicipality("3242424","MyMunicipality"));// (municipality)
		geocode.setLocality(new R01MGeoLocality("323","MyLocality"));// (encartado)
		geocode.setDistrict(new R01MGeoDistrict("2","MyDistrict"));// (locality)
		geocode.setStreet(new R01MGeoStreet("37","MyStreet"));// (street)
		geocode.setStreetNumber(new R01MGeoStreetNumber("2","MyStreetNumber"));// (number)
		geocode.setPostCode("26006");
		// Localized texts go into raw maps keyed by es, eu and en. address2 holds the same text
		// under each key, while title and directions differ per key.
		Map address2 = new HashMap();
		address2.put("es", "55 1ºB");
		address2.put("eu", "55 1ºB");
		address2.put("en", "55 1ºB");	
		geocode.setAddress2(address2);
		
		Map title = new HashMap();
		title.put("es", "Plaza de la Ribera");
		title.put("eu", "Ribera Plaza");
		title.put("en", "Ribera Square");	
		geocode.setTitle(title);
		
		Map directions = new HashMap();;
		directions.put("es", "Carretera de Vitoria");
		directions.put("eu", "eu_Carretera de Vitoria");
		directions.put("en", "Vitoria Road");	
		geocode.setDirections(directions);
		
		R01MGeoLocation location = new R01MGeoLocation();
		location.setDatum("datum");
		// Latitude and longitude are passed as double literals, together with a literal datum
		// text.
		location.setLatitude(42.85147273890440);
		location.setLongitude(-2.69163868549930);
		geocode.setLocation(location);
		
		geopick.setGeocode(geocode);

		
		//
		//add contact info
		//
	    
		List contacts = new ArrayList();
		
		// Its constructor draws the contact's oid. The lists below are built locally and passed to
		// the setters, so the contact's add helpers are not used.
		R01MContactInfo contact = new R01MContactInfo();
		
		//add person
		R01MPerson person = new R01MPerson();
		person.setFirstName("John");
		person.setLastName("Doe");
		person.setCompany("Acme,S.A.");
		person.setPosition("Manager");
		contact.setPerson(person);
		
	    //add phones
		List phones = new ArrayList();
		R01MContactPhone phone1 = new R01MContactPhone();
		// Each phone, network, mail and web entry sets its own dataIsPrivate flag, separate from
		// the contact-wide flag set at the end.
		phone1.setUsage(new R01MContactInfoUsage(1));
		phone1.setDefaultTelephone(true);
		phone1.setDataIsPrivate(false);
		phone1.setNumber("+34555555555");
		phone1.setType(new R01MContactPhoneType(1));
		phones.add(phone1);
		contact.setPhones(phones);
			
		//add social networks
		List socialNetworks = new ArrayList();
		R01MContactSocialNetwork socialNetwork = new R01MContactSocialNetwork();
		socialNetwork.setUsage(new R01MContactInfoUsage(1));
		socialNetwork.setType(new R01MContactSocialNetworkType(2));
		socialNetwork.setUser("mynickname");
		socialNetwork.setProfileUrl("www.facebook.com/aaa");
		socialNetwork.setDataIsPrivate(false);
		socialNetworks.add(socialNetwork);
		contact.setSocialNetworks(socialNetworks);
		
		//add mailAddresses
		List mailAddresses = new ArrayList();
		R01MContactMail mail = new R01MContactMail();
		mail.setUsage(new R01MContactInfoUsage(0));
		R01MEMail mymail = new R01MEMail();
		mymail.setMail("aaa@bbb.example");
		mail.setMail(mymail);
		mail.setDataIsPrivate(false);		
		mailAddresses.add(mail);
		contact.setMailAddresses(mailAddresses);
		
		
		//add webs
		List webSites = new ArrayList();
		R01MContactWeb website = new R01MContactWeb();
		website.setUsage(new R01MContactInfoUsage(2));
		R01MWebSite mywebsite = new R01MWebSite();
		mywebsite.setUrl("www.ddd.example");
		website.setWeb(mywebsite);		
		website.setDataIsPrivate(false);
		webSites.add(website);
		contact.setWebSites(webSites);

		// This is set explicitly to false, matching each item's flag, though the field is already
		// false by default.
		contact.setAllDataIsPrivate(false);
		
		contacts.add(contact);	
		// The contacts list is raw and holds one R01MContactInfo, the same shape
		// R01MGeoPick.addContact would produce.
		geopick.setContacts(contacts);
		
		//
		//add accessibilityInfo
		//
		R01MAccessibilityInfo accessibilityInfo = new R01MAccessibilityInfo();
		// A fresh R01MAccessibilityInfo leaves all five ratings at UNKNOWN, so the sample carries
		// no specific accessibility data.
		geopick.setAccessibility(accessibilityInfo);
	    
		// add geopick
		List allgeopicks = new ArrayList();
		// The pick is wrapped in a raw one-element list, which setGeopicks accepts as
		// List<R01MGeoPick> through an unchecked conversion.
		allgeopicks.add(geopick);
		geoPicks.setGeopicks(allgeopicks);
		
		
		return geoPicks;
	}
}
