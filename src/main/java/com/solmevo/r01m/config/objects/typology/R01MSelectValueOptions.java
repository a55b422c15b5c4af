/*
 * Serializable selectable option that pairs an oid with a map of names.
 */
package com.solmevo.r01m.config.objects.typology;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class R01MSelectValueOptions implements Serializable{

	private static final long serialVersionUID = -4668703724744099464L;

	private String oid;
	private Map name;
	
										
	/**
	 * Gives an empty oid and an empty HashMap, so getName returns a map rather than null until
	 * setName(null) is called.
	 */
	public R01MSelectValueOptions() {
		this.oid = "";
		this.name = new HashMap();
	}
	
	/**
	 * Stores the given oid and the given map reference directly.
	 */
	public R01MSelectValueOptions(String newId, Map newName, String newNameStr) {
		this.oid = newId;
		this.name = newName;
	}

	public Map getName() {
		return this.name;
	}
	public void setName(Map name) {
		this.name = name;
	}
	public String getOid() {
		return this.oid;
	}
	public void setOid(String oid) {
		this.oid = oid;
	}
}
