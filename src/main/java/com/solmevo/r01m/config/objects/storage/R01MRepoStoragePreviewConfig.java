package com.solmevo.r01m.config.objects.storage;

import java.io.Serializable;

/**
 * Pairs a repository oid with the preview storage configuration that applies to it. Neither value
 * is checked or defaulted.
 */
public class R01MRepoStoragePreviewConfig implements Serializable {

	private static final long serialVersionUID = -7253009703989576420L;
	
	private String repositoryOid;
	private R01MStoragePreviewConfig storagePreviewConfig;
	
	/**
	 * @return the repositoryOid
	 */
	public String getRepositoryOid() {
		return repositoryOid;
	}
	/**
	 * @param repositoryOid the repositoryOid to set
	 */
	public void setRepositoryOid(String repositoryOid) {
		this.repositoryOid = repositoryOid;
	}
	/**
	 * @return the storagePreviewConfig
	 */
	public R01MStoragePreviewConfig getStoragePreviewConfig() {
		return storagePreviewConfig;
	}
	/**
	 * @param storagePreviewConfig the storagePreviewConfig to set
	 */
	public void setStoragePreviewConfig(R01MStoragePreviewConfig storagePreviewConfig) {
		this.storagePreviewConfig = storagePreviewConfig;
	}
	
}
