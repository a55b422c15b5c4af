/*
 * Replaces the absent r01f framework: authorization (sign-in stand-in).
 * A role on a resource; the role code is part of its Spanish name.
 */
package com.solmevo.r01f.servlet.filter.authorization;

public class R01FResourceAuthorization {
	private String _oid;
	private R01FResourceCtx.Name _name;
	R01FResourceCtx.Name description;

	public R01FResourceAuthorization(String oid,String nameEs,String nameEu,String descriptionEs,String descriptionEu) {
		_oid = oid;
		_name = new R01FResourceCtx.Name(nameEs,nameEu);
		description = new R01FResourceCtx.Name(descriptionEs,descriptionEu);
	}
	public String getOID() {
		return _oid;
	}
	public R01FResourceCtx.Name getName() {
		return _name;
	}
}
