package com.solmevo.r01m.datastore;

import com.solmevo.r01m.objects.datastore.R01MDataStoreItem;

/**
 * Filtro para items que cumplan un criterio concreto.
 *
 */
public interface R01MDataStoreItemFilter  {
	
	/**
	 * Evalua si se cumple el filtro pasado por parámetro a nivel de items 
	 * del datastore
	 * 
	 * @param item R01MDataStoreItem
	 * @return		boolean false No se cumple filtro true Se cumple el filtro
	 */
	public boolean accept(final R01MDataStoreItem item);
	
}
