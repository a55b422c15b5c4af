/*
 * Holds the extra settings for one workarea: its composed key, the types excluded from it, and a
 * raw map of repository content previews. Every setter stores the reference it receives as given.
 */
package com.solmevo.r01m.config.objects.storage;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class R01MWorkAreaInfo implements Serializable {

	private static final long serialVersionUID = 3370782065384171263L;
	/**
	 * Nothing here checks its format. R01MWorkAreaExtendedInfo finds entries by map keys shaped
	 * like serverOid:repositoryOid:areaOid:workareaOid and never reads this field.
	 */
	private String waComposedKey;
	private List<R01MExcludedType> excludedTypesForWa;
	/**
	 * Untyped map, so any key and value types are accepted and callers must cast what they read.
	 */
	private Map repositoriesContentPreviews;  
	
	/**
	 * @return the excludedTypesForWa
	 */
	public List<R01MExcludedType> getExcludedTypesForWa() {
		return excludedTypesForWa;
	}
	
	public String getWaComposedKey() {
		return waComposedKey;
	}

	public void setWaComposedKey(String waComposedKey) {
		this.waComposedKey = waComposedKey;
	}

	/**
	 * @param excludedTypesForWa the excludedTypesForWa to set
	 */
	public void setExcludedTypesForWa(final List<R01MExcludedType> excludedTypesForWa) {
		this.excludedTypesForWa = excludedTypesForWa;
	}

	/**
	 * @return the repositoriesContentPreviews
	 */
	public Map getRepositoriesContentPreviews() {
		return repositoriesContentPreviews;
	}

	/**
	 * @param repositoriesContentPreviews the repositoriesContentPreviews to set
	 */
	public void setRepositoriesContentPreviews(final Map repositoriesContentPreviews) {
		this.repositoriesContentPreviews = repositoriesContentPreviews;
	}	
}
