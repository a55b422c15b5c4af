package com.solmevo.r01m.config.objects.portalmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Modelo de la aplicación, definición de un nivel del árbol de datos de un 
 * visual area. 
 * Se referencia a los parametros de cada nivel.
 *
 */
public class R01MTreeLevel implements Serializable {

	private static final long serialVersionUID = -730890038078272366L;
	private String oid;
	private List params;
	
	public String getOid() {
		return oid;
	}
	
	public void setOid(String newOid) {
		oid = newOid;
	}
	
	public List getParams() {
		return params;
	}
	
	public void setParams(List newParams) {
		params = newParams;
	}
	
	/**
	 * A null list, or an index equal to or past the size, returns null instead of throwing. For
	 * example, size 3 and i=3 gives null.
	 */
	public R01MParam getParam (int i){
		if (params!=null && i<params.size()){
			return (R01MParam) params.get(i);
		}else {
			return null;
		}
	}
	
	/**
	 * Returns the element that was replaced. When out of range, nothing is stored and null is
	 * returned.
	 */
	public R01MParam setParam (int i, R01MParam newParam){
		if (params!=null && i<params.size()){
			return (R01MParam) params.set(i, newParam);
		}else {
			return null;
		}
	}
	
}
