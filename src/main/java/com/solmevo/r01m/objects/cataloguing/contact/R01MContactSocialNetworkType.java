/*
 * Wraps one integer code naming a social network. The ten codes, 0 to 9, match positions in a
 * static label array, so each code also works as an index into it. The switch in
 * getContactSocialNetworkType and the direct lookup in getName both depend on that match.
 */
package com.solmevo.r01m.objects.cataloguing.contact;

import com.solmevo.r01m.objects.cataloguing.picks.R01MEnumType;

import java.io.Serializable;

public class R01MContactSocialNetworkType implements R01MEnumType,Serializable {

	private static final long serialVersionUID = 6750835757279935900L;
	
	public static final int INSTAGRAM = 0;
	public static final int TWITTER = 1;
	public static final int FACEBOOK = 2;
	public static final int TUENTY = 3;
	public static final int LINKEDIN = 4;
	public static final int YOUTUBE = 5;
	public static final int GOOGLE = 6;
	public static final int WHATSAPP = 7;
	public static final int LINE = 8;
 	public static final int PINTEREST = 9;
	
	
	/**
	 * The order must follow the constants. A new network needs a constant equal to its index here
	 * and a new case in the switch; without both, getName and the switch give different answers.
	 */
	private static final String[] values = { "INSTAGRAM","TWITTER", "FACEBOOK", "TUENTY", "LINKEDIN", "YOUTUBE", "GOOGLE","WHATSAPP","LINE","PINTEREST"};
	
	private int value;
	
	/**
	 * Leaves the code at 0, so a new instance reads as INSTAGRAM.
	 */
	public R01MContactSocialNetworkType() {
		
	}
	
	public R01MContactSocialNetworkType(final int enumValue) {
		this.value = enumValue;
	}
	
	/**
	 * Reads the argument's code, not this instance's; for example, a code of 9 gives "PINTEREST",
	 * while 10 or -1 gives "UNKNOWN".
	 */
	public String getContactSocialNetworkType(R01MContactSocialNetworkType contactSocialNetworkType){
		String sContactSocialNetworkType = "";
		
		switch(contactSocialNetworkType.getValue()){
		case R01MContactSocialNetworkType.INSTAGRAM:
			sContactSocialNetworkType = values[INSTAGRAM];
			break;
		case R01MContactSocialNetworkType.TWITTER:
			sContactSocialNetworkType = values[TWITTER];
			break;
		case R01MContactSocialNetworkType.FACEBOOK:
			sContactSocialNetworkType = values[FACEBOOK];
			break;
		case R01MContactSocialNetworkType.TUENTY:
			sContactSocialNetworkType = values[TUENTY];
			break;
		case R01MContactSocialNetworkType.LINKEDIN:
			sContactSocialNetworkType = values[LINKEDIN];
			break;
		case R01MContactSocialNetworkType.YOUTUBE:
			sContactSocialNetworkType = values[YOUTUBE];
			break;
		case R01MContactSocialNetworkType.GOOGLE:
			sContactSocialNetworkType = values[GOOGLE];
			break;
		case R01MContactSocialNetworkType.WHATSAPP:
			sContactSocialNetworkType = values[WHATSAPP];
			break;
		case R01MContactSocialNetworkType.LINE:
			sContactSocialNetworkType = values[LINE];
			break;
		case R01MContactSocialNetworkType.PINTEREST:
			sContactSocialNetworkType = values[PINTEREST];
			break;
		default:
			sContactSocialNetworkType = "UNKNOWN";
			break;
		}
		return sContactSocialNetworkType;
	}

	@Override
	public void setValue(int value) {		
		this.value = value;
	}


	@Override
	public int getValue() {
		return this.value;
	}


	@Override
	public String getName() {
		// Indexes the array directly, so codes outside 0 to 9 throw ArrayIndexOutOfBoundsException
		// rather than returning "UNKNOWN".
		return values[value];
	}


	@Override
	public String[] values() {
		return values;
	}
}
