package com.solmevo.r01m.config.objects.typologymanagement;

import java.io.Serializable;
import java.util.Map;

public class R01MContentTypeManagementConfig 
	 implements Serializable {

	private static final long serialVersionUID = -487946480404443827L;

	private String typeOid ;
	
	/**
	 * Both inheritance flags start true, so a typology inherits common and auxiliary templates
	 * unless it sets them to false.
	 */
	private boolean inheritsCommonTemplates = true ;
	private boolean inheritsAuxTemplates = true ;
    /**
     * Raw map stored by reference. The setter does not copy it, so later changes by the caller
     * stay visible.
     */
    private Map templates ;

    public Map getTemplates() {
		return templates;
	}
	public void setTemplates (final Map theTemplates) {
		this.templates = theTemplates;
	}
	
	/**
	 * Devuelve el OID de la tipología a la cual está asociada esta configuración
	 * @return
	 */
	public String getTypeOid() {
		return typeOid;
	}
	public void setTypeOid (final String theTypeOid) {
		this.typeOid = theTypeOid;
	}
	
	/**
	 * Indica si esta tipología debe heredar las plantillas comunes 
	 * @return
	 */
	public boolean getInheritsCommonTemplates() {
		return inheritsCommonTemplates;
	}
	public void setInheritsCommonTemplates (final boolean theInheritsCommonTemplates) {
		this.inheritsCommonTemplates = theInheritsCommonTemplates;
	}
	
	/**
	 * Indica si la tipología actual ha de heredar las plantillas auxiliares comunes.
	 * @return
	 */
	public boolean getInheritsAuxTemplates() {
		return inheritsAuxTemplates;
	}
	public void setInheritsAuxTemplates (final boolean isInheritsAuxTemplates) {
		this.inheritsAuxTemplates = isInheritsAuxTemplates;
	}

}
