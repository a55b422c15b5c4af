/*
 * Read-only contract exposing a content's identifying oid and its name.
 */
package com.solmevo.r01m.objects.contentmodel;

public interface R01MBaseContentInterface {

	public String getOid();
	public String getName();
}
