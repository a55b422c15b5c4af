package com.solmevo.r01m.objects.useractivity;

import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MBaseObject;

import java.util.Date;

/**
 * Objeto que representa los datos de la actividad del usuario
 */
public class R01MUserActivity
	 extends R01MBaseObject {
/////////////////////////////////////////////////////////////
// 	CONSTANTS
/////////////////////////////////////////////////////////////
	/**
	 * Default serial version UID
	 */
	private static final long serialVersionUID = 4266912060772577338L;

/////////////////////////////////////////////////////////////
// 	MEMBERS
/////////////////////////////////////////////////////////////	
	
	/**
	 * Private.Fecha de realizaci&oacute;n de la acci&oacute;n
	 */
	private Date actionDate;

	/**
	 * Private.Nombre interno del documento sobre el que se ha realizado la acci&oacute;n
	 */
	private String documentInternalName = "";
	
	/**
	 * Private.Nombre del documento sobre el que se ha realizado la acci&oacute;n
	 */
	private String documentName = "";
	
	/**
	 * Private.Tipo de acci&oacute;n realizada
	 */
	private int actionType = 0;
	
	/**
	 * Private.Nombre del tipo de acci&oacute;n realizada
	 */
	private String actionTypeName = "";
	
	/**
	 * Private.Nombre del tipo de contenido sobre el que se ha realizado la acci&oacute;n
	 */
	private String contentTypeName = "";
	
	/**
	 * Private.Oid del contenido sobre el que se ha realizado la acci&oacute;n
	 */
	private String contentOid;
	
	/**
	 * Private.Nombre del contenido sobre el que se ha realizado la acci&oacute;n
	 */
	private String contentName;

/////////////////////////////////////////////////////////////
// 	ACCESORS
/////////////////////////////////////////////////////////////
	/**	 
	 * @return the actionDate
	 */
	public Date getActionDate() {
		return actionDate;
	}
	/**
	 * @param actionDate the actionDate to set
	 */
	public void setActionDate(Date actionDate) {
		this.actionDate = actionDate;
	}
	
	/**
	 * @return the documentName
	 */
	public String getDocumentName() {
		return documentName;
	}
	
	/**
	 * @param documentName the documentName to set
	 */
	public void setDocumentName(String documentName) {
		this.documentName = documentName;
	}
	
	/**
	 * @return the actionType
	 */
	public int getActionType() {
		return actionType;
	}
	
	/**
	 * @param actionType the actionType to set
	 */
	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	/**
	 * @return the actionTypeName
	 */
	public String getActionTypeName() {
		return actionTypeName;
	}

	/**
	 * @param actionTypeName the actionTypeName to set
	 */
	public void setActionTypeName(String actionTypeName) {
		this.actionTypeName = actionTypeName;
	}

	/**
	 * @return the contentTypeName
	 */
	public String getContentTypeName() {
		return contentTypeName;
	}

	/**
	 * @param contentTypeName the contentTypeName to set
	 */
	public void setContentTypeName(String contentTypeName) {
		this.contentTypeName = contentTypeName;
	}
	
	/**
	 * @return the contentOid
	 */
	public String getContentOid() {
		// This field starts as null, while the name fields start as "". Callers must handle null
		// until it is set.
		return contentOid;
	}

	/**
	 * @param contentOid the contentOid to set
	 */
	public void setContentOid(String contentOid) {
		this.contentOid = contentOid;
	}

	/**
	 * @return the documentInternalName
	 */
	public String getDocumentInternalName() {
		return documentInternalName;
	}

	/**
	 * @param documentInternalName the documentInternalName to set
	 */
	public void setDocumentInternalName(String documentInternalName) {
		this.documentInternalName = documentInternalName;
	}

	/**
	 * @return the contentName
	 */
	public String getContentName() {
		// This field also starts as null, unlike documentName and the type names.
		return contentName;
	}

	/**
	 * @param contentName the contentName to set
	 */
	public void setContentName(String contentName) {
		this.contentName = contentName;
	}
	
	/**
	 * Concatena el tipo de acci&oacute;n y el tipo de contenido asociado
	 * @return "actionTypeName ( contentTypeName )."
	 */
	public String getActionContentTypeName() {
		// actionTypeName must not be null here, because the setter accepts null and the
		// StringBuffer constructor would then throw. A null contentTypeName is appended as the
		// text "null". Example: "edit" and "page" give "edit ( page ).".
		StringBuffer s = new StringBuffer(this.actionTypeName);
		
		s.append(" ( ");
		s.append(this.contentTypeName);
		s.append(" ).");
		
		return s.toString();
	}

/////////////////////////////////////////////////////////////////
// VALIDATE CONTRACT
/////////////////////////////////////////////////////////////////	
	/**
	 * No realiza ninguna validaci&oacute;n
	 */
	@Override
	public void validateObject() throws R01MContentModelObjectsValidatorException {
	}
}
