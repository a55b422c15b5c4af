package com.solmevo.r01m.objects;

import com.solmevo.r01m.exceptions.R01MModelObjectsValidatorException;

import java.util.Calendar;
import java.util.Date;

/**
 * Informacion base del destino de publicacion donde es publicado un Objeto 
 *  
 */
public class R01MBasePublicationTarget extends R01MBaseObject implements R01MPrintableInterface {
	private static final long serialVersionUID = 119970521009922458L;
	// Cte. para los estados de la publicacion
	public static final int STATE_UNPUBLISHED 	= 0;
	/**
	 * STATE_* codes are indexes into PUBLICATION_STATE_LABELS, so the constants and the labels
	 * must stay in the same order.
	 */
	public static final int STATE_PUBLISHED 	= 1;
	public static final int STATE_FAILED_UNPUBLISHED 	= 2;
	public static final int STATE_FAILED_PUBLISHED 	= 3;
	public static final int STATE_PUBLISH_RUNNING 	= 4;
	public static final int STATE_UNPUBLISH_RUNNING 	= 5;
	
	// Literales para identificar el estado de la publicacion
	public static final String[] PUBLICATION_STATE_LABELS = { "Despublicado",
																"Publicado",
																"Despublicado con errores",
																"Publicado con errores",
																"Publicación en ejecución",
																"Despublicacion en ejecución"};
/////////////////////////////////////////////////////////////////////////
//  ATTRIBUTES
/////////////////////////////////////////////////////////////////////////

	/*
	 * Atributos
	 */
	protected String 	oid;		// OID del destino de publicacion

	protected String 	publicationOid; // Identificador de la publicacion a la que pertenece
	protected String 	url;			// URL donde es publicado el objeto
	
	/**
	 * Defaults to the current time when the object is created.
	 */
	protected Date		publishDate = Calendar.getInstance().getTime();       // Fecha/hora de publicacion
											
	/**
	 * Defaults to 0, STATE_UNPUBLISHED. setState stores any int without a range check.
	 */
	protected int	state;        // 	Estado de la publicacion (STATE_*)
	
	/**
	 * Defaults to 0, no confirmation. debugInfo prints the raw number, not a label.
	 */
	protected int publisherConfirmation; // 0 - Sin confirmacion
						// 1 - Confirmada la publicacion
						// 2 - Deniega la publicacion
	
/////////////////////////////////////////////////////////////////////////
//  GET AND SET	
/////////////////////////////////////////////////////////////////////////

	/**
	 * @return the key for a unique publication target
	 */	
	public String getKey () {
		// Combines oid and state, for example oid "t1" in state 1 gives "t1:1". The same target in
		// two states gets two keys, and a null oid gives "null:" plus the state.
		return oid + ":" + state;
	}
	
	
	/**
	 * @return Returns the oid.
	 */
	public String getOid() {
		return oid;
	}
	/**
	 * @param oid The oid to set.
	 */
	public void setOid( String theOid ) {
		this.oid = theOid;
	}

	/**
	 * @return Returns the url.
	 */
	public String getUrl() {
		return url;
	}


	/**
	 * @param url The url to set.
	 */
	public void setUrl( String theUrl ) {
		this.url = theUrl;
	}


	/**
	 * @return Returns the publishDate.
	 */
	public Date getPublishDate() {
		return publishDate;
	}
	/**
	 * @param publishDate The publishDate to set.
	 */
	public void setPublishDate( Date thePublishDate ) {
		this.publishDate = thePublishDate;
	}


	/**
	 * @return Returns the state.
	 */
	public int getState() {
		return state;
	}
	/**
	 * @param state The state to set.
	 */
	public void setState( int theState ) {
		this.state = theState;
	}

	
	/**
	 * @return Returns the publicationOid.
	 */
	public String getPublicationOid() {
		return publicationOid;
	}


	/**
	 * @param publicationOid The publicationOid to set.
	 */
	public void setPublicationOid( String thePublicationOid ) {
		this.publicationOid = thePublicationOid;
	}


	public int getPublisherConfirmation() {
		return publisherConfirmation;
	}


	public void setPublisherConfirmation(int thePublisherConfirmation) {
		this.publisherConfirmation = thePublisherConfirmation;
	}
	
	/**
	 * Devuelve el literal correspondiente al estado de la publicacion
	 * 
	 * @return
	 */
	public static String getPublicationStateLabel(int publicationState) {
		// The range check keeps the array access in bounds. Any other value returns the fallback
		// text.
		if (publicationState >=0 && publicationState < PUBLICATION_STATE_LABELS.length) 
			return PUBLICATION_STATE_LABELS[publicationState];
		else 
			return "Estado desconocido";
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
		// publicationOid is not printed.
		StringBuffer sb = new StringBuffer(120);
		sb.append("\r\n");
		sb.append(prefix).append("======== Publication ========\r\n");
		sb.append(prefix).append("\tOid:").append(getOid()==null ? "null" : getOid()).append("\r\n");
		sb.append(prefix).append("\tState:").append(getState());
		sb.append(" - ");
		// An out-of-range state prints "Desconocido" instead of failing.
		if (getState() >=0 && getState() < PUBLICATION_STATE_LABELS.length) 
			sb.append( PUBLICATION_STATE_LABELS[getState()]);
		else 
			sb.append("Desconocido");
		sb.append("\r\n");
		sb.append(prefix).append("\tUrl:").append(getUrl()==null ? "null" : getUrl()).append("\r\n");
		sb.append(prefix).append("\tPublishDate:").append(getPublishDate()==null ? "null" : getPublishDate().toString()).append("\r\n");
		sb.append(prefix).append("\tPublisherConfirmation:").append(publisherConfirmation).append("\r\n");

		return sb;
	}
}
