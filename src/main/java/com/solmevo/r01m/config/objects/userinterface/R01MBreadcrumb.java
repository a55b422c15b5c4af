package com.solmevo.r01m.config.objects.userinterface;

import com.solmevo.r01m.objects.R01MPrintableInterface;

import java.util.Iterator;
import java.util.List;

/**
 * Define el breadcrumb el nombre de la sección (válida para identificar más de un breadcrumb.
 */
public class R01MBreadcrumb
     implements R01MUserInterfaceObject,
	 		java.io.Serializable,R01MPrintableInterface {
	
	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 7632190895236167401L;

	////////////////////////////////////////////////////////////////////////////////////////////
	//	FIELDS
	////////////////////////////////////////////////////////////////////////////////////////////
	/** Oid */
	private String oid;
	/** Items */
	private List<R01MBreadcrumbItem> items;

	////////////////////////////////////////////////////////////////////////////////////////////
	//	GETTERS / SETTERS
	////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * @return the oid
	 */
	public String getOid() {
		return oid;
	}
	/**
	 * @param theOid the oid to set
	 */
	public void setOid(final String theOid) {
		this.oid = theOid;
	}
	/**
	 * @return the items
	 */
	public List<R01MBreadcrumbItem> getItems() {
		return items;
	}
	/**
	 * @param theItems List de breadcrumb items
	 */
	public void setItems(final List<R01MBreadcrumbItem> theItems) {
		this.items = theItems;
	}
	
	// ========================================================================================
	@Override
	public StringBuffer debugInfo(final String prefix) {
		// Only the items are printed; the oid is not included in the output.
		StringBuffer sb = new StringBuffer(68);

		sb.append(prefix).append("======== R01MBreadcrumbs  ========").append("\r\n");

		sb.append(prefix).append("	Items:");
		// Items are printed only when the list is non-null and non-empty. Each one uses a fixed
		// tab prefix, so nesting is not reflected in indentation.
		if ((items != null) && (!items.isEmpty())) {
			sb.append("\r\n");
			Iterator<R01MBreadcrumbItem> itItems = items.iterator();
			while(itItems.hasNext()){
				sb.append(itItems.next().debugInfo("	")).append("\r\n");
			}
		}
		return sb;
	}
}
