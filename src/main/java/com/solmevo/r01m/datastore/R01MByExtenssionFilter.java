package com.solmevo.r01m.datastore;

import com.solmevo.r01m.objects.datastore.R01MDataStoreItem;

import java.io.Serializable;

/**
 * Filtro de items por extensión de archivo
 *
 */
public class R01MByExtenssionFilter
     implements R01MDataStoreItemFilter,Serializable {
// --------------------------------------------------------------------------------------------- 
// Variables globales
// --------------------------------------------------------------------------------------------- 
	private static final long serialVersionUID = -5395568019373367812L;
	
	// --- Variables respecto al filtro
	private String ext;

// --------------------------------------------------------------------------------------------- 
// Métodos
// --------------------------------------------------------------------------------------------- 
	/**
	 * Constructor
	 * @param theExt String extensión a filtrar
	 */
	public R01MByExtenssionFilter(final String theExt) {
		super();
		this.ext = theExt;
	}	
// --------------------------------------------------------------------------------------------- 
// Implementación de la interfaz R01MDataStoreItemFilter
// --------------------------------------------------------------------------------------------- 
	/**
	 * Evalua si se cumple el filtro pasado por parámetro a nivel de items del datastore
	 *
	 * @param item R01MDataStoreItem
	 * @return		boolean false No se cumple filtro true Se cumple el filtro
	 */
	@Override
	public boolean accept(final R01MDataStoreItem item) {
		boolean isAccepted = false;
		
		// Only items of type 0 are considered. Any other type is rejected whatever its name.
		if (item.getItemType() == 0) {
			// A case-sensitive suffix test on "." plus the extension, which is given without the
			// dot. With ext "pdf", "a.pdf" passes but "a.PDF" and "apdf" do not.
			if (item.getItemName().endsWith("." + this.ext)) {
				isAccepted = true;
			}
		}
		return isAccepted;
	}
	
}
