/*
 * Wraps an int code for an accessibility rating, from 0 for UNKNOWN through 3 for NON_ACCESSIBLE,
 * and maps it to its name through a static array indexed by that code. It implements R01MEnumType,
 * so generic code can read and set the code and fetch the name or the full list of names.
 */
package com.solmevo.r01m.objects.cataloguing.picks;

import java.io.Serializable;

@SuppressWarnings({"all"})
public class R01MAccessibilityType implements R01MEnumType,Serializable{
/////////////////////////////////////////////////////////////////////////////////////////
//  CONSTANTS
/////////////////////////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = 249730078412951815L;

	public static final int UNKNOWN = 0;
	public static final int ACCESSIBLE = 1;
	public static final int PRACTICABLE = 2;
	public static final int NON_ACCESSIBLE = 3;
	// The order must match the constants, since each name sits at the index equal to its code.
	private static final String[] values = new String[] { 
			"UNKNOWN",
			"ACCESSIBLE",
			"PRACTICABLE",
			"NON_ACCESSIBLE"};
	
/////////////////////////////////////////////////////////////////////////////////////////
//  PROPERTIES
/////////////////////////////////////////////////////////////////////////////////////////
	private int value;

/////////////////////////////////////////////////////////////////////////////////////////
//  CONSTRUCTORS
/////////////////////////////////////////////////////////////////////////////////////////
	public R01MAccessibilityType() {
		// value keeps the int default 0, so an instance built this way reads as UNKNOWN.
		super();
	}
	public R01MAccessibilityType(final int enumValue) {
		super();
		this.value = enumValue;
	}
	
	
/////////////////////////////////////////////////////////////////////////////////////////
//  METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	public String getAccessibilityType(R01MAccessibilityType accessibilityType) {
		String sAccessibilityType = "";
		// The name comes from the argument's code, not this instance's. Any code other than 1, 2
		// or 3, say 7 or -1, falls to the default and yields UNKNOWN.
		switch (accessibilityType.getValue()) {
		case ACCESSIBLE:
			sAccessibilityType = values[ACCESSIBLE];
			break;
		case PRACTICABLE: 
			sAccessibilityType = values[PRACTICABLE]; 
			break;
		case NON_ACCESSIBLE:
			sAccessibilityType = values[NON_ACCESSIBLE];
			break;			
		default: 
			sAccessibilityType = values[UNKNOWN]; 
			break;
		}
		return sAccessibilityType;
	}
	
	@Override public void setValue(final int value) {
	    this.value = value;
	}
	@Override public int getValue() {
	    return this.value;
	}
	
	@Override public String getName() { 
	    // Indexes the array directly, so a code outside 0 to 3 throws
	    // ArrayIndexOutOfBoundsException instead of mapping to UNKNOWN.
	    return R01MAccessibilityType.values[this.value];
	}
	
	@Override public String[] values() {
		// Returns the class's single static array, the same one every instance uses.
		return R01MAccessibilityType.values;
	}
}
