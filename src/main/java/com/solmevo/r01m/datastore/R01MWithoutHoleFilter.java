package com.solmevo.r01m.datastore;

import com.solmevo.r01m.objects.datastore.R01MDataStoreItem;

import java.io.Serializable;

/**
 * Filtro de objetos que no sean hole, es decir, objetos con información no fiable.<br/>
 * 
 *
 */
public class R01MWithoutHoleFilter
     implements R01MDataStoreItemFilter, Serializable {

	private static final long serialVersionUID = -3977875892853426506L;
	
	/**
	 * Evalua si se cumple el filtro pasado por parámetro a nivel de items 
	 * del datastore
	 * @return		boolean false No se cumple filtro true Se cumple el filtro
	 */
	@Override
	public boolean accept(final R01MDataStoreItem item) {
        // Every item is accepted unless its type is 3; all other type values pass.
        boolean res = true;
        // tipo de item 3: hole
        if (item.getItemType() == 3)
        	res=false;
        
		return res;
	}
	
}
