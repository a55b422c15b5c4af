/*
 * Serializable pair of a metadata oid and an order string, filled by the two-argument constructor
 * or by the setters.
 */
package com.solmevo.r01m.config.objects.typology;

import java.io.Serializable;

public class R01MOrderByMetaData implements Serializable{

	private static final long serialVersionUID = -1714659522518483066L;

	private String metaDataOid;
	
	private String order;
	
public R01MOrderByMetaData() {
	}

/**
 * Chains to the no-argument constructor, then stores both values as given; the order string is not
 * checked against any set of values.
 */
public R01MOrderByMetaData(String newMetaDataOid, String newOrder) {
	this();
	this.metaDataOid = newMetaDataOid;
	this.order = newOrder;
}

	public String getMetaDataOid() {
		return metaDataOid;
	}

	public void setMetaDataOid(String metaDataOid) {
		this.metaDataOid = metaDataOid;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	
}
