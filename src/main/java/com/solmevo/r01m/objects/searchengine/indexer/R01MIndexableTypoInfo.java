/*
 * Describes a three-level typology made of cluster, family and type objects, plus a single
 * combined numeric id. The id can be set directly or computed from the three levels' numeric ids
 * using the base weights below. composeMemoCode joins the three objects' oids, so all three must
 * be set before it is called.
 */
package com.solmevo.r01m.objects.searchengine.indexer;

import java.io.Serializable;

/**
 * Indexable typo information
 */
public class R01MIndexableTypoInfo
  implements Serializable {

	private static final long serialVersionUID = -1995284520858788983L;

	/**
	 * Weights for the three levels. Each level stays separate in the combined id only while family
	 * is below 100 and type is below 10000.
	 */
	public final static long CLUSTER_BASE_NUMERICID = 1000000l;
	public final static long FAMILY_BASE_NUMERICID  =   10000l;
	public final static long TYPE_BASE_NUMERICID    =       1l;

	/**
	 * Typology's numeric id
	 */
	private long numericId = -1l;
	/**
	 * Cluster tipologico
	 */
	private R01MIndexableTypoObject cluster = null;
	/**
	 * Familia tipologica
	 */
	private R01MIndexableTypoObject family = null;
	/**
	 * Tipo tipologico
	 */
	private R01MIndexableTypoObject type = null;


	/**
	 * Returns -1 until one of the setters runs.
	 */
	public long getNumericId() { return numericId; }
	public void setNumericId(final long theNumericId) {
		this.numericId = theNumericId;
	}
	public void setNumericId(final int clusterNumericId,
							 final int familyNumericId,
							 final int typeNumericId) {
		// Each int is widened to long by its long base, so the sum cannot overflow int. For
		// example, cluster 2, family 3, type 5 gives 2000000 + 30000 + 5 = 2030005.
		long computedNumericId = CLUSTER_BASE_NUMERICID * clusterNumericId
							   + FAMILY_BASE_NUMERICID * familyNumericId
							   + TYPE_BASE_NUMERICID * typeNumericId;
		this.numericId = computedNumericId;
	}
	public R01MIndexableTypoObject getCluster() { return cluster; }

	public void setCluster(final R01MIndexableTypoObject theCluster) {
		this.cluster = theCluster;
	}

	public R01MIndexableTypoObject getFamily() { return family; }
	public void setFamily(final R01MIndexableTypoObject theFamily) {
		this.family = theFamily;
	}

	public R01MIndexableTypoObject getType() { return type; }
	public void setType(final R01MIndexableTypoObject theType) {
		this.type = theType;
	}

	/**
	 * Produces "clusterOid:familyOid:typeOid". A null level throws a NullPointerException.
	 */
	public String composeMemoCode() {
		return this.cluster.getOid() + ":" + this.family.getOid() + ":" + this.type.getOid();
	}
}
