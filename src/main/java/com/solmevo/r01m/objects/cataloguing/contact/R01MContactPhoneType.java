/*
 * Wraps one integer code for a kind of phone. The three codes, 0 to 2, match positions in a static
 * label array, so each code also works as an index into it.
 */
package com.solmevo.r01m.objects.cataloguing.contact;

import com.solmevo.r01m.objects.cataloguing.picks.R01MEnumType;

import java.io.Serializable;

/**
 * Class to store contact phone type
 */
public class R01MContactPhoneType implements R01MEnumType,Serializable {

	private static final long serialVersionUID = -5814927182891657947L;
	
	public static final int FAX = 0;
	public static final int MOBILE = 1;
	public static final int NORMAL = 2;
	
	private static final String[] values = { "FAX", "MOBILE", "NORMAL"};
	
	private int value;
	
	/**
	 * Leaves the code at 0, so a new instance reads as FAX.
	 */
	public R01MContactPhoneType() {
		
	}
	
	public R01MContactPhoneType(final int enumValue) {
		this.value = enumValue;
	}
	
	/**
	 * Reads the code of the argument rather than of this instance; codes outside 0 to 2 give
	 * "UNKNOWN" instead of failing.
	 */
	public String getContactPhoneType(R01MContactPhoneType contactPhoneType){
		String sContactPhoneType= "";
		
		switch(contactPhoneType.getValue()){
		case R01MContactPhoneType.FAX:
			sContactPhoneType = values[FAX];
			break;
		case R01MContactPhoneType.MOBILE:
			sContactPhoneType = values[MOBILE];
			break;
		case R01MContactPhoneType.NORMAL:
			sContactPhoneType = values[NORMAL];
			break;
		default:
			sContactPhoneType = "UNKNOWN";
			break;
		}
		return sContactPhoneType;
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
