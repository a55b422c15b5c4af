/*
 * Holds where a search result item was published: the publication repository's oid and alias, an
 * int publication state and the date of the last state change. Instances are built empty, from the
 * four values, or by copying another instance. After that they are read and changed field by
 * field, either through the public fields or through the accessors.
 */
package com.solmevo.r01m.objects.searchengine.results;

import java.io.Serializable;
import java.util.Date;

public class R01MSearchResultItemPublicationInfo
              implements Serializable {
	
	private static final long serialVersionUID = -6040205317948172556L;

	/**
	 * The state field matches these values only by convention: neither the constructors nor
	 * setState check it, so any int is stored as given.
	 */
	public static int ITEM_PUBLISHED = 1;
	public static int ITEM_UNPUBLISHED = 0;
		
	/**
	 * Oid del repositorio de publicación
	 */
	public String repositoryOid;
	/**
	 * Alias del repositorio de publicación
	 */
	public String repositoryAlias;
	/**
	 * Estado de publicación indicando si el objeto está publicado (state = ITEM_PUBLISHED) o no publicado(state = ITEM_UNPUBLISHED)
	 */
	public int state;	
	/**
	 * Fecha del último cambio en el estado de publicación
	 */
	public Date date;
	
	/**
	 * Constructor
	 */
	public R01MSearchResultItemPublicationInfo() {
		super();
	}
	/**
	 * Assigns all four values as passed, with no checks; null oid, alias or date stay null.
	 */
	public R01MSearchResultItemPublicationInfo(final String newRepositoryOid, final String newRepositoryAlias, final int newState, final Date newDate) {
		super();
		this.repositoryAlias = newRepositoryAlias;
		this.repositoryOid = newRepositoryOid;
		this.state = newState;
		this.date = newDate;
	}
	/**
	 * Shallow copy: the same Date object is shared, so mutating the date through one instance
	 * shows in the other. A null argument throws NullPointerException.
	 */
	public R01MSearchResultItemPublicationInfo(final R01MSearchResultItemPublicationInfo other) {
		super();
		this.repositoryAlias = other.repositoryAlias;
		this.repositoryOid = other.repositoryOid;
		this.state = other.state;
		this.date = other.date;
	}

	// ////////////////////////////////////////////////////////////////////////////////////
	//  GETTERS Y SETTERS
	// ////////////////////////////////////////////////////////////////////////////////////
	public Date getDate() {
		return date;
	}
	public void setDate(final Date theDate) {
		this.date = theDate;
	}
	public String getRepositoryAlias() {
		return repositoryAlias;
	}
	public void setRepositoryAlias(final String theRepositoryAlias) {
		this.repositoryAlias = theRepositoryAlias;
	}
	public String getRepositoryOid() {
		return repositoryOid;
	}
	public void setRepositoryOid(final String theRepositoryOid) {
		this.repositoryOid = theRepositoryOid;
	}
	public int getState() {
		return state;
	}
	public void setState(final int theState) {
		this.state = theState;
	}
	
}
