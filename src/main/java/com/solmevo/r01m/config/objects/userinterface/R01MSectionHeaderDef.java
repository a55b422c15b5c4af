/*
 * Holds the header of a section: an optional menu and an optional map of breadcrumbs. The
 * is...Present checks test these for null, and debugInfo uses them to decide which parts to
 * render, delegating each part to its own debugInfo.
 */
package com.solmevo.r01m.config.objects.userinterface;

import com.solmevo.r01m.objects.R01MPrintableInterface;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public class R01MSectionHeaderDef
	   implements R01MUserInterfaceObject,Serializable,R01MPrintableInterface {
/////////////////////////////////////////////////////////////////////////////////////////
//	PROPERTIES
/////////////////////////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = -8259110243620738398L;
	private R01MMenu menu;
	/**
	 * Only the values are used when rendering; the keys never show in the debug output.
	 */
	private Map<String,R01MBreadcrumb> breadcrumbs;
/////////////////////////////////////////////////////////////////////////////////////////
//	GETTERS && SETTERS
/////////////////////////////////////////////////////////////////////////////////////////
	public R01MMenu getMenu() {
		return this.menu;
	}
	public void setMenu(final R01MMenu newMenu) {
		this.menu = newMenu;
	}
	
	
	
	public Map<String,R01MBreadcrumb> getBreadcrumbs() {
		return this.breadcrumbs;
	}
	public void setBreadcrumbs(final Map<String,R01MBreadcrumb> newItems) {
		this.breadcrumbs = newItems;
	}
	
	
/////////////////////////////////////////////////////////////////////////////////////////
//	UTILS
/////////////////////////////////////////////////////////////////////////////////////////
	public boolean isMenuPresent() {
		return this.menu != null;
	}
	public boolean isBreadcrumbPresent() {
		// An empty map counts as present; only null is treated as absent.
		return this.breadcrumbs != null;
	}
	
	
	
	
	
/////////////////////////////////////////////////////////////////////////////////////////
//  DEBUG
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Render debug info
	 * @return
	 */
	@Override
	public StringBuffer debugInfo(final String prefix) {
		StringBuffer sb = new StringBuffer(68);  
		sb.append(prefix).append("======== R01MSectionHeaders  ========").append("\r\n");
		// Menu and breadcrumbs are both optional; a part that is not set is skipped.
		if (this.isMenuPresent()) {
			// The nested menu gets a fixed tab prefix rather than the caller's prefix.
			sb.append(prefix).append("\tMenu:").append(this.getMenu().debugInfo("\t")).append("\r\n");
		}
		
		// The label is written even with no breadcrumbs, and then nothing follows it, not even a
		// line end.
		sb.append(prefix).append("\tBreadcrumb:");
		if (this.isBreadcrumbPresent()) {
			// Order follows the map implementation that was set; the first breadcrumb's text
			// starts right after the label on the same line.
			Iterator<R01MBreadcrumb> itItems = this.getBreadcrumbs().values()
												   .iterator();
			while (itItems.hasNext()) {
				sb.append(itItems.next().debugInfo("\t")).append("\r\n");
			}
		}
		return sb;
	}	
}
