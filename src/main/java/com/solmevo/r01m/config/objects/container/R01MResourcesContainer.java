/*
 * Holds one resources container: an identifier that defaults to DEFAULT_CONTAINER, a context
 * string that may list several values separated by commas, and name and description maps keyed by
 * language. The per-language getters read those maps, and getAllContext turns the context string
 * into a list.
 */
package com.solmevo.r01m.config.objects.container;

import com.solmevo.r01f.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * POJO que engloba todos los datos del resources container
 */
public class R01MResourcesContainer
	implements Serializable {

	private static final long serialVersionUID = 5233666447009251581L;

	// El container por defecto
	public static final String DEFAULT_CONTAINER = "euskadinet";



	private String oid = DEFAULT_CONTAINER;	/* el oid es el identificador del container */
	private String context = "";
	private Map name;
	private Map description;

	public String getOid() {
		return oid;
	}
	public void setOid(final String theOid) {
		this.oid = theOid;
	}
	public String getContext() {
		return context;
	}
	public void setContext(final String theContext) {
		this.context = theContext;
	}
	public Map getName() {
		return name;
	}
	public void setName(final Map theName) {
		this.name = theName;
	}
	public Map getDescription() {
		return description;
	}
	public void setDescription(final Map theDescription) {
		this.description = theDescription;
	}

	/**
	 * Returns null when the map is unset or has no entry for lang; the value is cast to String, so
	 * a non-String value throws ClassCastException.
	 */
	public String getName(final String lang) {
		return name == null ? null : (String) name.get(lang);
	}

	public String getDescription(final String lang) {
		return description == null ? null : (String) description.get(lang);
	}

	public List getAllContext() {
		List allContext = new ArrayList();
		// An empty context keeps the new empty ArrayList. Otherwise the string is split on commas
		// with no trimming, e.g. "a, b" gives "a" and " b".
		if (!StringUtils.isEmptyString(this.getContext())){
			// Arrays.asList gives a fixed-size list, so callers cannot add to or remove from this
			// result.
			allContext = Arrays.<String> asList(this.getContext().split(","));
		}
		return allContext;
	}

}
