/*
 * Links a structure oid to a label oid under a role. Its memo form is "structureOid;role;oid",
 * written by composeMemoCode and read back by loadFromMemoCode. compareTo orders entries by
 * structure, then oid, then role. validateObject limits each field to a non-empty string with a
 * maximum length.
 */
package com.solmevo.r01m.objects.cataloguing;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MPrintableInterface;
import com.solmevo.r01m.objects.contentmodel.R01MBaseContentModelObject;

import java.util.StringTokenizer;

public class R01MStructureCatalog
	 extends R01MBaseContentModelObject
	 implements R01MPrintableInterface,Comparable {
/////
//	CLASS CONSTANTS
/////
	private static final long serialVersionUID = -2328414711758952555L;
/////
//	FIELDS
/////
	public String structureOid;
	public String oid;
	public String role;
//////
////  CONSTRUCTORS
//////
    public R01MStructureCatalog() {
        super();
    }
    
    /**
     * The label oid argument is stored in the oid field.
     */
    public R01MStructureCatalog(final String newStructureOid,
    						  	final String newLabelOid,
    						  	final String newRole) {       
        this.structureOid = newStructureOid;
        this.oid = newLabelOid;
        this.role = newRole;
    }
////
//  METHODS
////
	/**
	 * Compose the catalog's memo to insert into the database
	 * @return the memo itself
	 */
	public String composeMemoCode() {
		// For example, "S1", role "R" and oid "L1" give "S1;R;L1". A field that contains ';'
		// splits into extra tokens, and loadFromMemoCode then ignores that memo.
		return structureOid + ";" + this.role + ";" + this.oid;
	}

	/**
	 * Parse the catalog's memo code
	 * @param memoCode the memo itself
	 */
	@SuppressWarnings("null")
	public void loadFromMemoCode(final String memoCode) {
		if (memoCode == null) return;
		
		StringTokenizer st = new StringTokenizer(memoCode,";");
		// With any count other than three the fields stay unchanged. Empty tokens are skipped, so
		// "S1;;R;L1" loads as structure S1, role R, oid L1.
		if (st.countTokens() != 3) return;
		
		int i = 0;
		while(st.hasMoreTokens()) {
			switch (i) {
				case 0:	this.structureOid = st.nextToken();break;
				case 1:	this.role = st.nextToken();			break;
				case 2:	this.oid = st.nextToken();			break;
			}
			i++;
		}		
	}
	
	/**
	 * Create a key for the catalog object
	 */

	public String getKey() {
		// The role is not part of the key, so entries that differ only by role share one key, such
		// as "L1:S1".
		return getOid() + ":" + getStructureOid();
	}

	/**
	 * The key is always derived from oid and structureOid, so any value passed in is discarded.
	 */
	public void setKey(final String theKey) {}

	public String getStructureOid() {
		return this.structureOid;
	}
	public void setStructureOid(final String theStructureOid) {
        this.structureOid = theStructureOid;
    }
	
	public String getOid() {
        return this.oid;
    }
    public void setOid(final String theOid) {
        this.oid = theOid;
    }
    
    public String getRole() {
        return this.role;
    }
    public void setRole(final String theRole) {
        this.role = theRole;
    }
	
	public void validateObject()
		   throws R01MContentModelObjectsValidatorException {
		// The allowed lengths are 1 to 50 characters for structureOid and oid, and 1 to 75 for
		// role.
		if (StringUtils.isEmptyString(this.structureOid) || this.structureOid.length() > 50)
			throw new R01MContentModelObjectsValidatorException("[Object R01MStructureCatalog] [Attribute structureOid] 0 < tamaño <= 50.");
		if (StringUtils.isEmptyString(this.oid) || this.oid.length() > 50)
			throw new R01MContentModelObjectsValidatorException("[Object R01MStructureCatalog] [Attribute oid] 0 < tamaño <= 50.");
		if (StringUtils.isEmptyString(this.role) || this.role.length() > 75)
			throw new R01MContentModelObjectsValidatorException("[Object R01MStructureCatalog] [Attribute role] 0 < tamaño <= 75.");
	}

	@SuppressWarnings("null")
	public int compareTo(final Object catalog){
		// Passing an object of any other type throws ClassCastException.
		R01MStructureCatalog otherCatalog = (R01MStructureCatalog)catalog;
		// Orders by structureOid, then oid, then role; returns 0 only when all three match. Null
		// fields throw NullPointerException.
		int result = this.getStructureOid().compareTo(otherCatalog.getStructureOid());
		if (result == 0) result = this.getOid().compareTo(otherCatalog.getOid());
		if (result == 0) result = this.getRole().compareTo(otherCatalog.getRole());
		return result;
	}

	/**
	 * Implemented from R01MPrintableInterface
	 */
	public StringBuffer debugInfo(final String prefix) {
		// Prints the oid under the heading "LabelOid".
		StringBuffer sb = new StringBuffer(76);
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("======== Label ========\r\n");
		sb.append(prefix);
		sb.append("\tStructureOid:");
		sb.append(getStructureOid() == null ? "null" : getStructureOid());
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tLabelOid:");
		sb.append(getOid() == null ? "null" : getOid());
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tRole:");
		sb.append(getRole() == null ? "null" : getRole());
		sb.append("\r\n");
 		return sb;
	}
}
