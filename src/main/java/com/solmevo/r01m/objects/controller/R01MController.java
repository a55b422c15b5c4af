package com.solmevo.r01m.objects.controller;

import com.solmevo.r01m.exceptions.R01MModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MBaseObject;

import java.sql.Date;

/**
 * Lock-table record holding the trace's root application and cluster, the process name, a display
 * flag and the lock date. It adds no validation rule, so validateObject accepts any field values,
 * nulls included.
 */
public class R01MController
	    extends R01MBaseObject {

	/**
	 * Generated serial version UID
	 */
	private static final long serialVersionUID = -4456411880326783668L;
	
	
	/** Aplicaci&oacute;n ra&iacute;z de la traza */
	private String aplic;
	/** Cluster ra&iacute;z de la traza */
	private String cluster;
	/** Nombre del proceso asociado */
	private String processName;
	/** Flag a mostrar en la tabla de bloqueos */
	private int flag;
	/** Fecha de bloqueo */
	private Date date;
	
	
	
	/**
	 * Getters & Setters
	 */
	
	public String getAplic() {
		return aplic;
	}
	public void setAplic(String aplic) {
		this.aplic = aplic;
	}
	
	public String getCluster() {
		return cluster;
	}
	public void setCluster(String cluster) {
		this.cluster = cluster;
	}
	
	public String getProcessName() {
		return processName;
	}
	public void setProcessName(String processName) {
		this.processName = processName;
	}
	
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	
	public Date getDate() {
		return date;
	}
	/**
	 * This is java.sql.Date, not the java.util.Date used elsewhere.
	 */
	public void setDate(Date date) {
		this.date = date;
	}
	
	/**
	 * Las clases que hereden de esta deber&aacute;n sobrecargar esta funcion que
	 * validar&aacute; los campos del objeto.
	 */
	@Override
	public void validateObject() throws R01MModelObjectsValidatorException {
	}

}
