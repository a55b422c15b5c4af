/*
 * Replaces the absent r01f framework: authorization (sign-in stand-in).
 * A profile of the authenticated user.
 */
package com.solmevo.r01f.servlet.filter.authorization;

public class R01FProfileCtx {
	private String _oid;
	String name;
	String description;

	public R01FProfileCtx(String oid,String name,String description) {
		_oid = oid;
		this.name = name;
		this.description = description;
	}
	public String getOID() {
		return _oid;
	}
}
