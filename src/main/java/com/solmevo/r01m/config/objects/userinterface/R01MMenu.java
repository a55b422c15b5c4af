/*
 * Keeps a menu's items as an untyped map and renders them as debug text; debugInfo casts every map
 * value to R01MItemMenu and appends that item's own debugInfo, so a value of any other type throws
 * ClassCastException.
 */
package com.solmevo.r01m.config.objects.userinterface;

import com.solmevo.r01m.objects.R01MPrintableInterface;

import java.util.Iterator;
import java.util.Map;

/**
 * Define el menú con cada uno de los {@link R01MItemMenu}
 */
public class R01MMenu 
	 implements R01MUserInterfaceObject,
	 java.io.Serializable,R01MPrintableInterface {

	private static final long serialVersionUID = -939121970977420719L;

	////////////////////////////////////////////////////////////////////////////////////////////
	//	FIELDS
	////////////////////////////////////////////////////////////////////////////////////////////
	/** Items */
	private Map items;

	////////////////////////////////////////////////////////////////////////////////////////////
	//	GETERS / SETERS
	////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * @return Items
	 */
	public Map getItems() {
		return this.items;
	}
	/**
	 * @param theItems Items a establecer
	 */
	public void setItems(final Map theItems) {
		this.items = theItems;
	}
	// ========================================================================================
	@Override
	public StringBuffer debugInfo(final String prefix) {
		StringBuffer sb = new StringBuffer(68);

		sb.append(prefix).append("======== R01MMenu  ========").append("\r\n");

		 // With a null or empty map only the header line is written, and no "Items:" label
		 // appears.
		 if ( (items != null) && (!items.isEmpty()) ) {
		      sb.append(prefix).append("	Items:");
		      // Items come out in the order of whatever Map implementation was passed to setItems.
		      Iterator itItems = items.values().iterator();
		      while (itItems.hasNext()) {
		        // Each item gets a fixed tab prefix rather than the caller's prefix, so outer
		        // indentation is not carried into items.
		        sb.append(((R01MItemMenu)itItems.next()).debugInfo("	")).append("\r\n");
		      }
		    }

		return sb;
	}
}
