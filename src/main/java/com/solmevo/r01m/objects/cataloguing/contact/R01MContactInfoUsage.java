/*
 * Wraps one integer code for how a contact detail is used. The three codes, 0 to 2, match
 * positions in a static label array, so each code also works as an index into it.
 */
package com.solmevo.r01m.objects.cataloguing.contact;

import com.solmevo.r01m.objects.cataloguing.picks.R01MEnumType;

import java.io.Serializable;

/**
 * Class to store contact info usage
 */
public class R01MContactInfoUsage implements R01MEnumType,Serializable {

	private static final long serialVersionUID = -6433991625812063840L;
	
	public static final int WORK = 0;
	public static final int PERSONAL = 1;
	public static final int CUSTOM = 2;
	
	private static final String[] values = { "WORK", "PERSONAL", "CUSTOM"};
	
	private int value;
	
	/**
	 * Leaves the code at 0, so a new instance reads as WORK.
	 */
	public R01MContactInfoUsage() {
		
	}
	
	public R01MContactInfoUsage(final int enumValue) {
		this.value = enumValue;
	}
		
	/**
	 * Reads the code of the argument rather than of this instance; codes outside 0 to 2 give
	 * "UNKNOWN" instead of failing.
	 */
	public String getContactInfoUsage(R01MContactInfoUsage contactInfoUsage){
		String sContactInfoUsageRet = "";
		
		switch(contactInfoUsage.getValue()){
		case R01MContactInfoUsage.WORK:
			sContactInfoUsageRet = values[WORK];
			break;
		case R01MContactInfoUsage.PERSONAL:
			sContactInfoUsageRet = values[PERSONAL];
			break;
		case R01MContactInfoUsage.CUSTOM:
			sContactInfoUsageRet = values[CUSTOM];
			break;
		default:
			sContactInfoUsageRet = "UNKNOWN";
			break;
		}
		return sContactInfoUsageRet;
	}

	@Override
	public void setValue(int value) {		
		this.value = value;
	}


	@Override
	public int getValue() {
		return this.value;
	}


	/**
	 * Indexes the array directly, so only codes 0 to 2 have a name; any other code throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@Override
	public String getName() {
		return values[value];
	}


	@Override
	public String[] values() {
		return values;
	}
}
