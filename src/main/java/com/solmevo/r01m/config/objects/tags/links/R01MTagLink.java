/*
 * Describes one tag link: its oid, presentation order, inverse relation tag ids, visibility,
 * filter and a map of descriptions keyed by language. Links sort ascending by presentation order
 * through compareTo, which R01MAppTagLinks uses to list them. getDescription(lang) resolves one
 * language's text with "" as the fallback, and debugInfo renders every field as prefixed lines
 * ending in "\r\n".
 */
package com.solmevo.r01m.config.objects.tags.links;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.R01MPrintableInterface;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public class R01MTagLink
	implements Serializable, Comparable, R01MPrintableInterface {

	private static final long serialVersionUID = -3914356535714965661L;

	public static final String SALTO_LINEA = "\r\n";

	private String oid;

	/**
	 * Sort key for compareTo; a link whose order is never set keeps 0 and sorts before any link
	 * with a positive order.
	 */
	private int presentationOrder;

	/**
	 * Starts as "" rather than null; debugInfo prints it only when StringUtils does not report it
	 * empty.
	 */
	private String inverseRelationTagIds = "";

	/**
	 * Defaults to true, so a link is visible unless a setter turns it off.
	 */
	private boolean visible = true;

	private String filter;

	/** Las descripciones para cada idioma del enlace */
	private Map description;

	/**
	 * @return the oid
	 */
	public String getOid() {
		return oid;
	}

	/**
	 * @param id
	 *            the oid to set
	 */
	public void setOid(final String id) {
		this.oid = id;
	}

	/**
	 * @return the description
	 */
	public Map getDescription() {
		return description;
	}

	/**
	 * @param theDescription
	 *            the description to set
	 */
	public void setDescription(final Map theDescription) {
		this.description = theDescription;
	}

	/**
	 * @return the presentationOrder
	 */
	public int getPresentationOrder() {
		return presentationOrder;
	}

	/**
	 * @param thePresentationOrder
	 *            the presentationOrder to set
	 */
	public void setPresentationOrder(final int thePresentationOrder) {
		this.presentationOrder = thePresentationOrder;
	}

	/**
	 * @return the inverseRelationTagIds
	 */
	public String getInverseRelationTagIds() {
		return inverseRelationTagIds;
	}

	/**
	 * @param theInverseRelationTagIds
	 *            the inverseRelationTagIds to set
	 */
	public void setInverseRelationTagIds(final String theInverseRelationTagIds) {
		this.inverseRelationTagIds = theInverseRelationTagIds;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(final boolean theVisible) {
		this.visible = theVisible;
	}

	/**
	 * @return the filter
	 */
	public String getFilter() {
		return filter;
	}

	/**
	 * @param theFilter
	 *            the filter to set
	 */
	public void setFilter(final String theFilter) {
		this.filter = theFilter;
	}

	/**
	 * Converts the stored value with toString, so non-String values are accepted; a null map, an
	 * empty map or a missing language all give "".
	 */
	public String getDescription(final String lang) {
		String desc = "";
		if (this.getDescription() != null
				&& !this.getDescription().isEmpty()
				&& this.getDescription().containsKey(lang)) {
			desc = (this.getDescription().get(lang)).toString();
		}

		return desc;
	}

	@Override
	public StringBuffer debugInfo(final String prefix) {
		final String tabPrefix = prefix + "\t";
		final StringBuffer sb = new StringBuffer(68);

		sb.append(prefix).append("======== R01MTagLink  ========")
				.append(R01MTagLink.SALTO_LINEA);

		sb.append(prefix).append("\tOid:").append(this.getOid())
				.append(R01MTagLink.SALTO_LINEA);
		sb.append(prefix).append("\tPresentationOrder:")
				.append(this.getPresentationOrder())
				.append(R01MTagLink.SALTO_LINEA);
		sb.append(prefix).append("\tInverseRelationTagIds:")
				.append(!StringUtils.isEmptyString(this
						.getInverseRelationTagIds()) ? this
						.getInverseRelationTagIds() : "")
				.append(R01MTagLink.SALTO_LINEA);
		sb.append(prefix).append("\tVisible:").append(this.isVisible())
				.append(R01MTagLink.SALTO_LINEA);

		if ((this.getDescription() != null)
				&& !this.getDescription().isEmpty()) {
			final Iterator itDesc = this.getDescription().entrySet().iterator();
			Map.Entry me;
			while (itDesc.hasNext()) {
				me = (Map.Entry) itDesc.next();
				// Description lines sit one tab deeper than the other fields, with the key joined
				// to the label: key "es" holding "Hola" prints as "Descriptiones:Hola".
				sb.append(tabPrefix).append("\tDescription")
						.append(me.getKey()).append(':').append(me.getValue())
						.append(R01MTagLink.SALTO_LINEA);
			}
		}
		sb.append(prefix)
				.append("\tfilter:")
				.append(!StringUtils.isEmptyString(this.getFilter()) ? this
						.getFilter() : "").append(R01MTagLink.SALTO_LINEA);
		return sb;
	}

	/**
	 * Orders by presentationOrder alone and compares instead of subtracting, so values near
	 * Integer.MIN_VALUE or MAX_VALUE cannot overflow. For orders 3 and 1 it returns 1, and equal
	 * orders return 0 even for different oids. An argument that is not an R01MTagLink fails the
	 * cast with ClassCastException.
	 */
	@Override
	public int compareTo(final Object obj) {
		final R01MTagLink tag = (R01MTagLink) obj;
		if (this.getPresentationOrder() > tag.getPresentationOrder()) {
			return 1;
		}
		if (this.getPresentationOrder() < tag.getPresentationOrder()) {
			return -1;
		}
		return 0;

	}

}
