package com.solmevo.r01m.objects;

import com.solmevo.r01m.exceptions.R01MModelObjectsValidatorException;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * Informacion base de peticion de publicacion
 * 
 */
public class R01MBasePublicationRequested extends R01MBaseObject implements R01MPrintableInterface {
	private static final long serialVersionUID = 1430852176106784642L;

	/**
	 * These codes are indexes into PUBLICATION_TYPE_LABELS, so the constants and the labels must
	 * stay in the same order.
	 */
	public static final int PUBLICACION_INMEDIATA 		= 0;
	public static final int PUBLICACION_PROGRAMADA 		= 1;
	public static final int DESPUBLICACION_INMEDIATA 	= 2;
	public static final int DESPUBLICACION_PROGRAMADA 	= 3;
	
	public static final String[] PUBLICATION_TYPE_LABELS = { "Publicación Inmediata",
																"Publicación Programada",
																"Despublicación Inmediata",
																"Despublicación Programada"};
	
/////////////////////////////////////////////////////////////////////////
//  ATTRIBUTES
/////////////////////////////////////////////////////////////////////////

	/*
	 * Atributos
	 */
	protected String 	oid;		// OID de la peticion de publicacion

	protected String 	repositoryOid; // Identificador del repositorio de publicacion de destino
	
	/**
	 * Defaults to the current time when the object is created, not when the request is sent.
	 */
	protected Date		operationDate = Calendar.getInstance().getTime();       // Fecha/hora de la operacion
											
	/**
	 * Defaults to immediate publication. setOperationType stores any int without checking it
	 * against the four codes.
	 */
	protected int	operationType        = PUBLICACION_INMEDIATA;    // 0:Publicacion Inmediata
															// 1:Publicacion Programada
															// 2:Despublicacion Inmediata
															// 3:Despublicacion Programada
	
	private String callbackUrl			= null; // URL donde debe llamarse para notificar la publicacion
	/**
	 * Both the URL and the parameter map are null by default. The getter returns the stored map
	 * itself, so changes made through it alter this object.
	 */
	private Map<String, String> callbackUrlParameters = null; // Parametros a enviar en la url de notificacion
	
/////////////////////////////////////////////////////////////////////////
//  GET AND SET	
/////////////////////////////////////////////////////////////////////////

	public String getOid() {
		return oid;
	}


	public void setOid(String theOid) {
		this.oid = theOid;
	}

	/**
	 * @return Returns the operationType.
	 */
	public int getOperationType() {
		return operationType;
	}
	/**
	 * @param operationType The operationType to set.
	 */
	public void setOperationType( int theOperationType ) {
		this.operationType = theOperationType;
	}
	/**
	 * @return Returns the operationDate.
	 */
	public Date getOperationDate() {
		return operationDate;
	}
	/**
	 * @param operationDate The operationDate to set.
	 */
	public void setOperationDate( Date theOperationDate ) {
		this.operationDate = theOperationDate;
	}


	/**
	 * @return Returns the repositoryOid.
	 */
	public String getRepositoryOid() {
		return repositoryOid;
	}
	/**
	 * @param repositoryOid The repositoryOid to set.
	 */
	public void setRepositoryOid( String theRepositoryOid ) {
		this.repositoryOid = theRepositoryOid;
	}


	public String getCallbackUrl() {
		return callbackUrl;
	}


	public void setCallbackUrl(String theCallbackUrl) {
		this.callbackUrl = theCallbackUrl;
	}


	public Map<String, String> getCallbackUrlParameters() {
		return callbackUrlParameters;
	}


	public void setCallbackUrlParameters(
			Map<String, String> theCallbackUrlParameters) {
		this.callbackUrlParameters = theCallbackUrlParameters;
	}
	
	/**
	 * Devuelve el literal correspondiente al tipo de publicacion
	 * 
	 * @return
	 */
	public static String getPublicationTypeLabel(int publicationType) {
		// The range check keeps the array access in bounds. For example, -1 or 4 returns the
		// fallback text.
		if (publicationType >=0 && publicationType < PUBLICATION_TYPE_LABELS.length) 
			return PUBLICATION_TYPE_LABELS[publicationType];
		else 
			return "Tipo de publicación desconocida";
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
		// The callback URL and its parameters are not printed.
		StringBuffer sb = new StringBuffer(120);
		sb.append("\r\n");
		sb.append(prefix).append("======== PublicationRequested ========\r\n");
		sb.append(prefix).append("\tOid:").append(getOid()==null ? "null" : getOid()).append("\r\n");
		sb.append(prefix).append("\tRepositoryOid:").append(getRepositoryOid()==null ? "null" : getRepositoryOid()).append("\r\n");
		sb.append(prefix).append("\tOperationDate:").append(getOperationDate()==null ? "null" : getOperationDate().toString()).append("\r\n");
		sb.append(prefix).append("\tOperationType:").append(getOperationType());
		sb.append(" - ");
		// An out-of-range type prints nothing after " - ", whereas getPublicationTypeLabel returns
		// a fallback text.
		if (getOperationType() >=0 && getOperationType() < PUBLICATION_TYPE_LABELS.length) 
			sb.append( PUBLICATION_TYPE_LABELS[getOperationType()] );
		sb.append("\r\n");

		return sb;
	}
}
