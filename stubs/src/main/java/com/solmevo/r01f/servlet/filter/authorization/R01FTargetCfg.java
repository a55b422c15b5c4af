/*
 * Replaces the absent r01f framework: authorization (sign-in stand-in).
 * A protected target of the <authCfg> section.
 */
package com.solmevo.r01f.servlet.filter.authorization;

public class R01FTargetCfg {
	public String uriPattern;
}
