package com.solmevo.r01m.objects.searchengine.indexer;

import java.io.Serializable;

/**
 * Objeto de tipología (cluster, familia o tipo) de un objeto indexable
 */
public class R01MIndexableTypoObject
  implements Serializable {

	private static final long serialVersionUID = -2146387719043387321L;

	private String oid;

	public String getOid() {
		return this.oid;
	}
	public void setOid(final String theOid) {
		this.oid = theOid;
	}
}
