package com.solmevo.r01m.objects;

import com.solmevo.r01m.exceptions.R01MModelObjectsValidatorException;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MDateUtils;

import java.util.Date;

/**
 * Entry in the history of a content object, recording who did which action on which object and
 * when. validateObject accepts any field values. state holds one of the codes 0 to 3 listed on the
 * field.
 */
public class R01MBaseHistory extends R01MBaseObject
							 implements R01MPrintableInterface {

/////////////////////////////////////////////////////////////////////////
//  ATTRIBUTES	
/////////////////////////////////////////////////////////////////////////

	private static final long serialVersionUID = -2557446524183013929L;
	
		
	/*
	 * (Nuestro atributo)->(objeto)
	 */
	protected String 	oid;				// (oid)
	protected String 	contentOid;			// (contentOid)
	protected String 	name;				// (name)
	protected String   	language;			// (language)
	protected Integer 	type;				// (OBJECT_TYPE)
	protected String 	comment;            // (comment)
	protected Date		actionDate;       	// (ACTION_DATE)
	protected String 	author; 	   		// (AUTHOR)
	protected Integer 	action;             // (ACTION)
	/**
	 * setActionName keeps at most the first 30 characters, so a 45-character name is stored as its
	 * first 30. A null name throws NullPointerException, because length() is called before any
	 * check.
	 */
	protected String 	actionName; 	    // (ACTION_NAME)
	protected String 	objectOid; 	        // (objectOid)
	protected String 	workAreaPath;     	// (WORKAREA_PATH)
	protected String 	fileWorkAreaPath;  	// (FILE_WORKAREA_PATH)
	/**
	 * Defaults to 0 (active in the database). debugInfo switches on the unboxed value, so a null
	 * set through setState makes debugInfo throw NullPointerException.
	 */
	protected Integer		    state = new Integer(0);        	// Estado del objeto
											// 0 - Activo en BD
											// 1 - Pendiente de guardar en fichero 
											// 2 - Activo en BD y pendiente de guardar en fichero
											// 3 - Activo en BD y guardado en fichero
		
/////////////////////////////////////////////////////////////////////////
//  GET AND SET	
/////////////////////////////////////////////////////////////////////////

	/**
	 * @return Returns the oid.
	 */
	public String getOid() {
		return oid;
	}

	
	/**
	 * @param theOid The contentOid to set.
	 */
	public void setContentOid(String theOid) {
		this.contentOid = theOid;
	}

	
	/**
	 * @return Returns the contentOid.
	 */
	public String getContentOid() {
		return contentOid;
	}

	/**
	 * @param oid The oid to set.
	 */
	public void setOid(String theOid) {
		this.oid = theOid;
	}

	/**
	 * @return Returns the actionDate.
	 */
	public Date getActionDate() {
		return actionDate;
	}
	/**
	 * @param actionDate The actionDate to set.
	 */
	public void setActionDate(Date theActionDate) {
		this.actionDate = theActionDate;
	}
	/**
	 * @return Returns the actionName.
	 */
	public String getActionName() {
		return actionName;
	}
	/**
	 * @param actionName The actionName to set.
	 */
	public void setActionName(String theActionName) {
		// Trunco el nombre de la accion a 30 caracteres
		if(theActionName.length()>30)
			actionName = theActionName.substring(0, 30); 
		else
			actionName = theActionName;
	}
	/**
	 * @return Returns the author.
	 */
	public String getAuthor() {
		return author;
	}
	/**
	 * @param author The author to set.
	 */
	public void setAuthor(String theAuthor) {
		this.author = theAuthor;
	}
	/**
	 * @return Returns the comment.
	 */
	public String getComment() {
		return comment;
	}
	/**
	 * @param comment The comment to set.
	 */
	public void setComment(String theComment) {
		this.comment = theComment;
	}
	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name The name to set.
	 */
	public void setName(String theName) {
		this.name = theName;
	}
	/**
	 * @return Returns the type.
	 */
	public Integer getType() {
		return type;
	}
	/**
	 * @param theType The type to set.
	 */
	public void setType(Integer theType) {
		this.type = theType;
	}
	/**
	 * @return Returns the action.
	 */
	public Integer getAction() {
		return action;
	}
	/**
	 * @param action The action to set.
	 */
	public void setAction(Integer theAction) {
		this.action = theAction;
	}
	/**
	 * @return Returns the objectOid.
	 */
	public String getObjectOid() {
		return objectOid;
	}
	/**
	 * @param objectOid The objectOid to set.
	 */
	public void setObjectOid(String theObjectOid) {
		this.objectOid = theObjectOid;
	}

	/**
	 * @return Returns the language.
	 */
	public String getLanguage() {
		return language;
	}
	/**
	 * @param language The language (es, eu, en) to set.
	 */
	public void setLanguage(String theLanguage) {
		this.language = theLanguage;
	}


	/**
	 * @return Returns the workAreaPath.
	 */
	public String getWorkAreaPath() {
		return workAreaPath;
	}
	/**
	 * @param workAreaPath The workAreaPath to set.
	 */
	public void setWorkAreaPath(String theWorkAreaPath) {
		this.workAreaPath = theWorkAreaPath;
	}


	/**
	 * @return Returns the fileWorkAreaPath.
	 */
	public String getFileWorkAreaPath() {
		return fileWorkAreaPath;
	}
	/**
	 * @param fileWorkAreaPath The fileWorkAreaPath to set.
	 */
	public void setFileWorkAreaPath(String theFileWorkAreaPath) {
		this.fileWorkAreaPath = theFileWorkAreaPath;
	}



	/**
	 * @return Returns the state.
	 */
	public Integer getState() {
		return state;
	}
	/**
	 * @param state The state to set.
	 */
	public void setState(Integer theState) {
		this.state = theState;
	}


	
/////////////////////////////////////////////////////////////////////////
//  VALIDATION
/////////////////////////////////////////////////////////////////////////

	
	/* (non-Javadoc)
	 * @see com.solmevo.r01m.objects.R01MValidateInterface#validateObject()
	 */
	public void validateObject() throws R01MModelObjectsValidatorException {

	}
	
	
/////////////////////////////////////////////////////////////////////////
//  DEBUG
/////////////////////////////////////////////////////////////////////////

	
	/* (non-Javadoc)
	 * @see com.solmevo.r01m.objects.R01MPrintableInterface#debugInfo(java.lang.String)
	 */
	public StringBuffer debugInfo( String prefix ) {
		// Writes one CRLF-terminated line per field, each after the prefix, and prints null fields
		// as "null". The capacity of 500 is only a starting size; the buffer grows as needed.
		StringBuffer sb = new StringBuffer(500);
		sb.append("\r\n");
		sb.append(prefix).append("======== R01MBaseHistory  ========\r\n");
		sb.append(prefix).append("\tOid:")
			.append(getOid()==null ? "null" : getOid())
			.append("\r\n");
		sb.append(prefix).append("\tContentOid:")
			.append(getContentOid()==null ? "null" : getContentOid())
			.append("\r\n");
		sb.append(prefix).append("\tName:")
			.append(getName()==null ? "null" : getName())
			.append("\r\n");
		sb.append(prefix).append("\tLanguage:")
			.append(getLanguage()==null ? "null" : getLanguage())
			.append("\r\n");
		// A non-null type is used directly as an index into R01MConstants.OBJECT_DESCS, so it must
		// be a valid index into that array.
		sb.append(prefix).append("\tType:")
			.append(getType()==null ? "null" : R01MConstants.OBJECT_DESCS[getType().intValue()])
			.append("\r\n");			
		sb.append(prefix).append("\tComment:")
			.append(getComment()==null ? "null" : getComment())
			.append("\r\n");
		// The date is formatted by R01MDateUtils with the fixed "es" argument, whatever the
		// language field holds.
		sb.append(prefix).append("\tActionDate:")
			.append(getActionDate()==null ? "null" : R01MDateUtils.dateTimeToStr(getActionDate(), "es"))
			.append("\r\n");			
		sb.append(prefix).append("\tAuthor:")
			.append(getAuthor()==null ? "null" : getAuthor())
			.append("\r\n");			
		sb.append(prefix).append("\tAction:")
			.append(getAction()==null ? "null" : getAction().toString())
			.append("\r\n");			
		sb.append(prefix).append("\tActionName:")
			.append(getActionName()==null ? "null" : getActionName())
			.append("\r\n");			
		sb.append(prefix).append("\tObjectOid:")
			.append(getObjectOid()==null ? "null" : getObjectOid())
			.append("\r\n");			
		sb.append(prefix).append("\tWorkAreaPath:")
			.append(getWorkAreaPath()==null ? "null" : getWorkAreaPath())
			.append("\r\n");			
		sb.append(prefix).append("\tFileWorkAreaPath:")
			.append(getFileWorkAreaPath()==null ? "null" : getFileWorkAreaPath())
			.append("\r\n");
		sb.append(prefix).append("\tState:");
		
		// Codes outside 0 to 3 print a fixed message and do not throw.
		switch (getState()) 
		{
			case 0:
				sb.append("0 - Activo en BD");
				break;
			case 1:
				sb.append("1- Pendiente de guardar en fichero");
				break;
			case 2:
				sb.append("2- Activo en BD y pendiente de guardar en fichero");
				break;
			case 3:
				sb.append("3- Activo BD y guardado en fichero");
				break;				
			default:
				sb.append("Valor no reconocido, debe ser entre 0 y 3");
				break;
		}
		sb.append("\r\n");

		return sb;
	}
}
