package com.solmevo.r01m.objects.searchengine.results;

import java.io.Serializable;
import java.util.List;

/**
 * Esta clase encapsula la información maestra de las fuentes de búsqueda, que servirán de referencia
 * en los resultados para poder determinar la identidad del origen que los ha devuelto
 */
public class R01MSearchSourceResume  
          implements Serializable {
	
	private static final long serialVersionUID = -1033316748314847436L;
	// Clave de la fuente de búsqueda
	public String sourceOid = null;
	// Nombre de la fuente de búsqueda
	public String sourceName = null;
	// Lista de los destinos diferentes donde se puede publicar el objeto 
	public List availablePublicationTargets = null;
	
	/**
	 * All three fields stay null.
	 */
	public R01MSearchSourceResume() { 
		super();
	}
	/**
	 * Stores the list as given, not a copy. The list is raw, so its element type is not checked.
	 */
	public R01MSearchSourceResume(final String newSourceOid,
								  final String newSourceName,
								  final List newAvailablePublicationTargets) {
		super();
		this.sourceOid = newSourceOid;
		this.sourceName = newSourceName;
		this.availablePublicationTargets = newAvailablePublicationTargets;
	}
	
	// //////////////////////////////////////////////////
	//  getters & setters
	// //////////////////////////////////////////////////
	public String getSourceOid() {
		return sourceOid;
	}
	public void setSourceOid(final String theSourceOid) {
		this.sourceOid = theSourceOid;
	}
	public String getSourceName() {
		return sourceName;
	}
	public void setSourceName(final String theSourceName) {
		this.sourceName = theSourceName;
	}
	public List getAvailablePublicationTargets() {
		return availablePublicationTargets;
	}
	public void setAvailablePublicationTargets(final List theAvailablePublicationTargets) {
		this.availablePublicationTargets = theAvailablePublicationTargets;
	}
}
