/*
 * Replaces the absent r01f framework: authorization (sign-in stand-in).
 * A resource granted to the user (area, work area or bag), with its authorizations (roles).
 */
package com.solmevo.r01f.servlet.filter.authorization;

import java.util.Map;

public class R01FResourceCtx {
	public Map<String,R01FResourceAuthorization> authorizations;
	private String _oid;
	private Name _name;
	private String _subType;
	private String _parentOid;

	public R01FResourceCtx(String oid,String nameEs,String nameEu,String subType,String parentOid,
						   Map<String,R01FResourceAuthorization> authorizations) {
		_oid = oid;
		_name = new Name(nameEs,nameEu);
		_subType = subType;
		_parentOid = parentOid;
		this.authorizations = authorizations;
	}
	public String getOID() {
		return _oid;
	}
	public Name getName() {
		return _name;
	}
	public String getSubType() {
		return _subType;
	}
	public String getParentOID() {
		return _parentOid;
	}

	/**
	 * Nombre en castellano y euskera
	 */
	public static class Name {
		private String _es;
		String eu;

		public Name(String es,String eu) {
			_es = es;
			this.eu = eu;
		}
		public String getEs() {
			return _es;
		}
	}
}
