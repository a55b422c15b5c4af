/*
 * Groups five accessibility ratings (physical, visual, hearing, mental and organic), each held as
 * an R01MAccessibilityType. A new instance starts with every rating at UNKNOWN, each in its own
 * R01MAccessibilityType object. The getters and setters read and replace those objects directly.
 */
package com.solmevo.r01m.objects.cataloguing.picks;

import java.io.Serializable;

/**
 * Accesibility info
 */
@SuppressWarnings({"all"})
public class R01MAccessibilityInfo 
  implements Serializable {
/////////////////////////////////////////////////////////////////////////////////////////
//  CONSTANTS
/////////////////////////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = -9001185597467901088L;

/////////////////////////////////////////////////////////////////////////////////////////
//  PROPERTIES
/////////////////////////////////////////////////////////////////////////////////////////
	private R01MAccessibilityType physical = new R01MAccessibilityType(R01MAccessibilityType.UNKNOWN);
	private R01MAccessibilityType visual = new R01MAccessibilityType(R01MAccessibilityType.UNKNOWN);
	private R01MAccessibilityType hearing = new R01MAccessibilityType(R01MAccessibilityType.UNKNOWN);
	private R01MAccessibilityType mental = new R01MAccessibilityType(R01MAccessibilityType.UNKNOWN);
	private R01MAccessibilityType organic = new R01MAccessibilityType(R01MAccessibilityType.UNKNOWN);
	
/////////////////////////////////////////////////////////////////////////////////////////
//  METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	// getters & setters
	public R01MAccessibilityType getPhysical() {
		// Returns the stored object itself, so calling setValue on it changes this info's physical
		// rating; the other four getters behave the same way.
		return physical;
	}
	public void setPhysical(R01MAccessibilityType physical) {
		// Accepts null, which replaces the UNKNOWN default; a later getPhysical then returns null
		// rather than a rating.
		this.physical = physical;
	}
	public R01MAccessibilityType getVisual() {
		return visual;
	}
	public void setVisual(R01MAccessibilityType visual) {
		this.visual = visual;
	}
	public R01MAccessibilityType getHearing() {
		return hearing;
	}
	public void setHearing(R01MAccessibilityType hearing) {
		this.hearing = hearing;
	}
	public R01MAccessibilityType getMental() {
		return mental;
	}
	public void setMental(R01MAccessibilityType mental) {
		this.mental = mental;
	}
	public R01MAccessibilityType getOrganic() {
		return organic;
	}
	public void setOrganic(R01MAccessibilityType organic) {
		this.organic = organic;
	}
	
}
