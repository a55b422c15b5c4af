/*
 * Plain holder of a content's oid and name that fulfils R01MBaseContentInterface. It adds no
 * validation, and both fields stay null until their setters run.
 */
package com.solmevo.r01m.objects.contentmodel;

public class R01MContentResume extends R01MBaseResumeModelObject
							   implements R01MBaseContentInterface{

//--------------------------------------------------------------------------------------------------
//Constants
//--------------------------------------------------------------------------------------------------
	private static final long serialVersionUID = -3665505506934555441L;

//--------------------------------------------------------------------------------------------------
//Atributos
//--------------------------------------------------------------------------------------------------
	private String oid;
	private String name;

//--------------------------------------------------------------------------------------------------
//R01MBaseContentInterface
//--------------------------------------------------------------------------------------------------
	@Override
	public String getOid() {
		return oid;
	}
	/**
	 * Setters store the value as given, null or empty included, with no length or format check.
	 */
	public void setOid(final String newOid) {
		this.oid = newOid;
	}

	@Override
	public String getName() {
		return name;
	}
	public void setName(final String newName) {
		this.name = newName;
	}

}
