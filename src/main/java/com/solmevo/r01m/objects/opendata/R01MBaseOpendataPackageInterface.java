/*
 * Read-only view of an Opendata package: its oid, name, state, content oid, size, error message,
 * update time and processing flag.
 */
package com.solmevo.r01m.objects.opendata;

/**
 * Common behaviour for all the Opendata packages's objects
 *
 */
public interface R01MBaseOpendataPackageInterface { 

	public String getOid();
	
	public String getNamePackage();	
	
	public int getStatePackage();
	
	public String getContentOidPackage();
	
	public long getSizePackage();
	
	public String getErrMessagePackage();

	public long getUpdateDatePackage();

	public int getOnProcessPackage();
	
}
