/*
 * Groups two oids, a relation id and a list of relation tags, which the constructor sets together
 * and setters can change one by one; no value is checked.
 */
package com.solmevo.r01m.objects.resources;

import java.io.Serializable;
import java.util.List;

public class R01MLinkedDocumentToDocumentResume implements Serializable
{
	private static final long serialVersionUID = 5537328758575149594L;
	
	private String documentRelatedContentOid;
	private String documentRelatedDocumentOid;
	private String relationId;
	/**
	 * The list is stored as passed, not copied, so the caller and this object share it, and
	 * getRelationTags returns that same list.
	 */
	private List relationTags;
	
	/**
	 * Package-private, so only classes in com.solmevo.r01m.objects.resources can create instances;
	 * any argument may be null.
	 */
	R01MLinkedDocumentToDocumentResume(String newDocumentRelatedContentOid, String newDocumentRelatedDocumentOid, String newRelationId, List newRelationTags)
	{
		this.documentRelatedContentOid = newDocumentRelatedContentOid;
		this.documentRelatedDocumentOid = newDocumentRelatedDocumentOid;
		this.relationId = newRelationId;
		this.relationTags = newRelationTags;
	}
	
	public String getDocumentRelatedContentOid()
	{
		return this.documentRelatedContentOid;
	}

	public void setDocumentRelatedContentOid(String theDocumentRelatedContentOid)
	{
		this.documentRelatedContentOid = theDocumentRelatedContentOid;
	}
	
	public String getDocumentRelatedDocumentOid()
	{
		return this.documentRelatedDocumentOid;
	}

	public void setDocumentRelatedDocumentOid(String theDocumentRelatedDocumentOid)
	{
		this.documentRelatedDocumentOid = theDocumentRelatedDocumentOid;
	}
	
	public String getRelationId()
	{
		return this.relationId;
	}

	public void setRelationId(String theRelationId)
	{
		this.relationId = theRelationId;
	}
	
	public List getRelationTags()
	{
		return this.relationTags;
	}

	public void setRelationTags(List theRelationTags)
	{
		this.relationTags = theRelationTags;
	}
}
