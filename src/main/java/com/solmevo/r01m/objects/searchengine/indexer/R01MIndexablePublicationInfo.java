package com.solmevo.r01m.objects.searchengine.indexer;

import java.io.Serializable;
import java.util.Date;

/**
 * Document's Publication info (do NOT confuse it with a publication)
 */
public class R01MIndexablePublicationInfo
  implements Serializable {

	private static final long serialVersionUID = -2389071289573492584L;

	/**Oid repositorio*/
	private String repositoryOid;
	/** Repository numeric id*/
	private int repositoryNumericId;
	/**Alias repositorio*/
	private String repositoryAlias;
	/**estado del documento en el repositorio origen*/
	private int state;
	/**Fecha de publicacion*/
	private Date publishDate;

	/**
	 * With this constructor state starts at 0 and publishDate at null. R01MIndexableDocument
	 * treats 0 as a real state and needs a non-null date whenever it compares one.
	 */
	public R01MIndexablePublicationInfo() {
		super();
	}
	public R01MIndexablePublicationInfo( final String newOidRepository,
								 		 final int newRepositoryNumericId,
								 		 final String newRepositoryAlias,
								 		 final int newState,
								 		 final Date newPublishDate ) {
		this();
		this.repositoryOid = newOidRepository;
		this.repositoryNumericId = newRepositoryNumericId;
		this.repositoryAlias = newRepositoryAlias;
		this.state = newState;
		this.publishDate = newPublishDate;
	}

	/**
	 * @return the oidRepository
	 */
	public String getRepositoryOid() {
		// Must be non-null for R01MIndexableDocument.isPublishedInRepository, which calls equals
		// on it.
		return repositoryOid;
	}
	/**
	 * @param theOidRepository the oidRepository to set
	 */
	public void setRepositoryOid(final String theOidRepository) {
		this.repositoryOid = theOidRepository;
	}

	/** @return the repository numeric id */
	public int getRepositoryNumericId() {
		return repositoryNumericId;
	}
	/** @param theId the id to set*/
	public void setRepositoryNumericId(final int theId) {
		this.repositoryNumericId = theId;
	}

	/**
	 * @return the repositoryAlias
	 */
	public String getRepositoryAlias() {
		return repositoryAlias;
	}
	/**
	 * @param theRepositoryAlias the repositoryAlias to set
	 */
	public void setRepositoryAlias(final String theRepositoryAlias) {
		this.repositoryAlias = theRepositoryAlias;
	}

	/**
	 * @return the state
	 */
	public int getState() {
		// R01MIndexableDocument reads states 0 and 1 in isPublishedInRepository. In isPublished it
		// counts 1 and 3 as published and skips 4 and 5 when finding the latest entry.
		return state;
	}
	/**
	 * @param theState the state to set
	 */
	public void setState(final int theState) {
		this.state = theState;
	}

	/**
	 * @return the publishDate
	 */
	public Date getPublishDate() {
		return publishDate;
	}
	/**
	 * @param thePublishDate the publishDate to set
	 */
	public void setPublishDate(final Date thePublishDate) {
		this.publishDate = thePublishDate;
	}

}
