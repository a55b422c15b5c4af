/*
 * Groups an application's tag link definitions under its code, in a map keyed by oid whose values
 * are R01MTagLink objects. Lookups by oid return the stored link or its text in one language,
 * falling back to null or "" when the map is null or lacks the key. getTagsDefinitionOrdered lists
 * the links sorted by presentation order, and debugInfo prints the code and each link's own block
 * one tab deeper.
 */
package com.solmevo.r01m.config.objects.tags.links;

import com.solmevo.r01m.objects.R01MPrintableInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class R01MAppTagLinks
	implements Serializable, R01MPrintableInterface {

	private static final long serialVersionUID = -2123746060705350834L;
	public static final String SALTO_LINEA = "\r\n";

	private String codApp;
	/** Las definiciones de enlaces de la aplicacion indexadas por oid */
	private Map tagsDefinition;

	public String getCodApp() {
		return codApp;
	}

	public void setCodApp(final String theCodApp) {
		this.codApp = theCodApp;
	}

	public Map getTagsDefinition() {
		return tagsDefinition;
	}

	public void setTagsDefinition(final Map theTagsDefinition) {
		this.tagsDefinition = theTagsDefinition;
	}

	/**
	 * Sorts a fresh copy of the values and leaves the map untouched; a null map gives an empty,
	 * modifiable list. Every value must be an R01MTagLink for Collections.sort to use its
	 * compareTo, and links with equal order keep the map's iteration order because the sort is
	 * stable.
	 */
	public List getTagsDefinitionOrdered() {
		final List allTagsDefinition = this.getTagsDefinition() == null
				? new ArrayList()
				: new ArrayList(this.getTagsDefinition().values());
		if (!allTagsDefinition.isEmpty()) {
			Collections.sort(allTagsDefinition);
		}
		return allTagsDefinition;
	}

	public String getDescriptionTagLink(final String idTagLink,
			final String lang) {
		// Returns "" both when the oid is unknown and, through R01MTagLink.getDescription, when
		// the link has no text for lang.
		String tagLinkText = "";
		if (this.getTagsDefinition() != null
				&& !this.getTagsDefinition().isEmpty()
				&& this.getTagsDefinition().containsKey(idTagLink)) {
			final R01MTagLink tag = (R01MTagLink) this.getTagsDefinition()
					.get(idTagLink);
			tagLinkText = tag.getDescription(lang);
		}
		return tagLinkText;
	}

	public R01MTagLink getTagDefinition(final String tagOid) {
		if (tagsDefinition != null && !tagsDefinition.isEmpty()
				&& tagsDefinition.containsKey(tagOid)) {
			return (R01MTagLink) tagsDefinition.get(tagOid);
		} else {
			// Null, not an empty link, reports an unknown oid or a missing map.
			return null;
		}
	}

	@Override
	public StringBuffer debugInfo(final String prefix) {
		final String tabPrefix = prefix + "\t";
		final StringBuffer sb = new StringBuffer(68);

		sb.append(prefix).append("======== R01MAppHelps  ========")
				.append(R01MAppTagLinks.SALTO_LINEA);

		sb.append(prefix).append("\tCodApp:").append(this.getCodApp())
				.append(R01MAppTagLinks.SALTO_LINEA);
		sb.append(prefix).append("\tTagDefinitions:");

		if ((this.getTagsDefinition() != null)
				&& !this.getTagsDefinition().isEmpty()) {

			final Iterator itTagsD = this.getTagsDefinition().entrySet()
					.iterator();
			Map.Entry me;
			while (itTagsD.hasNext()) {
				me = (Map.Entry) itTagsD.next();
				sb.append(((R01MTagLink) me.getValue()).debugInfo(tabPrefix));
				sb.append(R01MAppTagLinks.SALTO_LINEA);
			}
		}

		return sb;
	}

}
