/*
 * Replaces the absent r01f framework: authorization (sign-in stand-in).
 * The authenticated user.
 */
package com.solmevo.r01f.servlet.filter.authorization;

import java.util.Map;

public class R01FUserCtx {
	private String _oid;
	private String _name;
	private Map<String,String> _attributes;
	String profiles;

	/**
	 * @param attributes atributos del usuario (displayName, login, idioma); puede ser null
	 * @param profiles oids de los perfiles del usuario separados por espacios; puede ser null
	 */
	public R01FUserCtx(String oid,String name,Map<String,String> attributes,String profiles) {
		_oid = oid;
		_name = name;
		_attributes = attributes;
		this.profiles = profiles;
	}
	public String getOID() {
		return _oid;
	}
	public String getName() {
		return _name;
	}
	public String getAttribute(String attrName) {
		return _attributes != null ? _attributes.get(attrName) : null;
	}
}
