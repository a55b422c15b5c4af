/*
 * Marks user interface objects and numbers three kinds 0, 1 and 2.
 */
package com.solmevo.r01m.config.objects.userinterface;

/**
 * Marker interface
 */
public interface R01MUserInterfaceObject {
	// Constants
	public int USERINTERFACE_HELPS = 0;
	public int USERINTERFACE_TIPS = USERINTERFACE_HELPS +1;
	public int USERINTERFACE_LAYOUT = USERINTERFACE_TIPS +1;
}
