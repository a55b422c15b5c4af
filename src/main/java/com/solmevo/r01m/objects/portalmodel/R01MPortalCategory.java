/*
 * Holds one portal category: an oid, a numeric level, and names and descriptions in Spanish and
 * Basque. The constructor generates the oid. validateObject requires all six fields and checks
 * their lengths. getName and getDescription choose the language from a code. Categories sort by
 * level through compareTo.
 */
package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

/**
 * Portal Category Base Bean class
 * 
 */
public class R01MPortalCategory extends R01MBasePortalModelObject
		implements
			Comparable {

    private static final long serialVersionUID = 3253209137789500971L;

	private String oid;
	private Integer level;

	/* Nombres de la categoria */
	private String nameES;
	private String descriptionES;
	private String nameEU;
	private String descriptionEU;

	/**
	 * Every new category gets a fresh oid. If generation fails, the constructor does not throw. It
	 * leaves the oid null instead, which fails the oid rule in validateObject.
	 */
	public R01MPortalCategory() {
		// The oid is generated for the portal manager application code; on failure the stack trace
		// goes to standard output.
		try {
			this.oid = R01MUtils.generateNewOid((R01MConstants.PORTALMANAGER_APPCODE));
		} catch (GUIDDispenserException guidDispEx) {
			guidDispEx.printStackTrace(System.out);
			this.oid = null;
		}
	}

	public String getOid() {
		return this.oid;
	}

	public void setOid(String newOid) {
		this.oid = newOid;
	}

	public Integer getLevel() {
		return this.level;
	}

	public void setLevel(Integer newLevel) {
		this.level = newLevel;
	}

	public String getNameES() {
		return this.nameES;
	}

	public void setNameES(String newNameES) {
		this.nameES = newNameES;
	}

	public String getDescriptionES() {
		return this.descriptionES;
	}

	public void setDescriptionES(String newDescriptionES) {
		this.descriptionES = newDescriptionES;
	}

	public String getNameEU() {
		return this.nameEU;
	}

	public void setNameEU(String newNameEU) {
		this.nameEU = newNameEU;
	}

	public String getDescriptionEU() {
		return this.descriptionEU;
	}

	public void setDescriptionEU(String newDescriptionEU) {
		this.descriptionEU = newDescriptionEU;
	}
	
	public String getName(final String lang) {
		// Only "es" selects Spanish; every other code, such as "eu" or "fr", returns the Basque
		// name. A null lang throws NullPointerException.
		return (lang.equals("es") ? this.nameES : this.nameEU);
	}
	
	public String getDescription(final String lang) {
		// Uses the same language rule as getName: "es" gives Spanish, and any other non-null code
		// gives Basque.
		return (lang.equals("es") ? this.descriptionES : this.descriptionEU);
	}


	// *****************************************************************************************************************

	@Override
	public void validateObject() throws R01MPortalModelObjectsValidatorException {
		// The checks run in order and throw on the first failure, so the message reports only the
		// first broken rule.
		if (this.oid == null || this.level == null || this.nameES == null || this.nameEU == null
				|| this.descriptionES == null || this.descriptionEU == null) {
			throw new R01MPortalModelObjectsValidatorException(
					"[Object R01MCategory] Los atributos (oid,level,name,nameEU,description,descriptionEU) son obligatorios.");
		}
		// A blank value fails on trim, but the length limit is applied to the untrimmed string. A
		// 50-character oid passes and a 51-character one fails, even when the extra characters are
		// spaces.
		if (this.oid.trim().equals("") || this.oid.length() > 50) {
			throw new R01MPortalModelObjectsValidatorException("[Object R01MCategory(" + this.oid
					+ ")][Attribute oid] 0 < tamaño <= 50.");
		}
		// Both names must be non-blank and at most 50 characters long.
		if (this.nameES.trim().equals("") || this.nameES.length() > 50) {
			throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalTemplate(" + this.oid
					+ ")][Attribute name] tamaño <= 50.");
		}
		if (this.nameEU.trim().equals("") || this.nameEU.length() > 50) {
			throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalTemplate(" + this.oid
					+ ")][Attribute nameEU] tamaño <= 50.");
		}
		// Both descriptions must be non-blank and at most 255 characters long.
		if (this.descriptionES.trim().equals("") || this.descriptionES.length() > 255) {
			throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalTemplate(" + this.oid
					+ ")][Attribute description] tamaño <= 255.");
		}
		if (this.descriptionEU.trim().equals("") || this.descriptionEU.length() > 255) {
			throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalTemplate(" + this.oid
					+ ")][Attribute descriptionEU] tamaño <= 255.");
		}
	}

	@Override
	public StringBuffer debugInfo(final String prefix) {
		// Every field is printed null-safe, so unlike validateObject this works on an incomplete
		// category.
		StringBuffer sb = new StringBuffer(118);

		sb.append("\r\n").append(prefix).append("======== Category ========\r\n");
		// -- oid
		sb.append(prefix).append("\t").append("Oid:").append((getOid() == null ? "null" : getOid())).append("\r\n");
		// -- level
		sb.append(prefix).append("\t").append("Level:")
				.append((getLevel() == null ? "null" : getLevel().toString()))
				.append("\r\n");
		// -- name
		sb.append(prefix).append("\t").append("Name:")
				.append((getNameES() == null ? "null" : getNameES().toString()))
				.append("\r\n");
		// -- description
		sb.append(prefix).append("\t").append("Description:")
				.append((getDescriptionES() == null ? "null" : getDescriptionES().toString()))
				.append("\r\n");
		// -- nameEU
		sb.append(prefix).append("\t").append("NameEU:")
				.append((getNameEU() == null ? "null" : getNameEU().toString()))
				.append("\r\n");
		// -- descriptionEU
		sb.append(prefix).append("\t").append("DescriptionEU:")
				.append((getDescriptionEU() == null ? "null" : getDescriptionEU().toString()))
				.append("\r\n");

		return sb;
	}

	@Override
	public int compareTo(Object obj) {
		R01MPortalCategory otherCategory = (R01MPortalCategory) obj;
		// Returns the difference of the levels; levels 2 and 5 give -3, so lower levels sort
		// first. The oid is ignored, so two categories with equal levels compare as 0. A null
		// level throws NullPointerException.
		return this.getLevel().intValue() - otherCategory.getLevel().intValue();
	}
}
