/*
 * Contract for int-coded enumerations exposing their code, name and names.
 */
package com.solmevo.r01m.objects.cataloguing.picks;

@SuppressWarnings({"all"})
public interface R01MEnumType
{	
	public void setValue(final int value);
	public int getValue();
	public String getName();
	public String[] values();
	
}
