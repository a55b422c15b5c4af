/*
 * A metadata field that search results are ordered by, with the direction held in order. equalsTo
 * needs both oid and order set and equal, so the same metadata in opposite directions counts as
 * two different criteria. getKey writes oid.order, and fromKey reads it back by splitting at the
 * last dot, so the oid may contain dots but the order may not.
 */
package com.solmevo.r01m.objects.searchengine.query;

import com.solmevo.r01f.log.R01FLog;

/**
 * Clase que representa un metaDato por el que ordenar los resultados de búsqueda
 */
public class R01MSearchedOrderByMetaData 
	 extends R01MBaseSearchedTypoObj {
/////////////////////////////////////////////////////////////////////////////////////////
// 	CONSTANTS
/////////////////////////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = -2285131687945570342L;
/////////////////////////////////////////////////////////////////////////////////////////
//	INSTANCE VARIABLES
/////////////////////////////////////////////////////////////////////////////////////////	
	/** orden: asc (ascendente) o desc (descendente) */
	public String order;

/////////////////////////////////////////////////////////////////////////////////////////
//	BEAN METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	public R01MSearchedOrderByMetaData() {}
	/**
	 * name stays null here; the three-argument constructor sets it afterwards.
	 */
	public R01MSearchedOrderByMetaData(final String newMetaDataOid,final String newOrder) {
		this();
		this.oid = newMetaDataOid;
		this.order = newOrder;
	}
	public R01MSearchedOrderByMetaData(final String newMetaDataOid,final String newName,final String newOrder) {
		this(newMetaDataOid,newOrder);
		this.name = newName;
	}
	@Override
	public boolean equalsTo(final R01MBaseSearchedObj other) {
		if (other instanceof R01MSearchedOrderByMetaData) {
			R01MSearchedOrderByMetaData otherOB = (R01MSearchedOrderByMetaData)other;
			
			// Both checks must hold, so meta1 asc and meta1 desc are not equal, and a null order
			// never matches.
			boolean eq = true;
			eq &= this.oid != null && otherOB.oid != null && this.oid.equals(otherOB.oid);
			eq &= this.order != null && otherOB.order != null && this.order.equals(otherOB.order);
			return eq;
		}
		return false;
	}
	@Override
	public String composeDebugInfo() {	// for debug purposes
		// Appends the order to the debug text the inherited implementation produces.
		return super.composeDebugInfo() + " order=" + this.order;
	}
	@Override
	public String getKey() {
		// For example, oid a.b with order desc gives a.b.desc, which fromKey splits at the last
		// dot back into a.b and desc.
		return this.getOid() + "." + this.getOrder();
	}
	@Override
	public void fromKey(final String key) {
		// el orden va tras el último punto
		int dotPos = key != null ? key.lastIndexOf('.') : -1;
		// Rejects a null key (dotPos -1), a key with no dot, and a key starting with a dot (dotPos
		// 0, which would leave an empty oid). Each is logged and leaves the fields unchanged. A
		// trailing dot, as in meta1., passes and gives an empty order.
		if (dotPos <= 0) {
			R01FLog.to("r01m.searchEngine")
				   .severe("La key del metaDato de ordenacion " + key + " NO es valida: ha de tener el formato metaDataOid.order");
			return;
		}
		this.oid = key.substring(0,dotPos);
		this.order = key.substring(dotPos+1);
	}
	public String getOrder() {
		return this.order;
	}
	public void setOrder(final String theOrder) {
		this.order = theOrder;
	}

}
