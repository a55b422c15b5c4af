package com.solmevo.r01m.objects;

import com.solmevo.r01m.exceptions.R01MModelObjectsValidatorException;

import java.util.Date;

/**
 * Estado base para las consultas de la Historia de un Objeto de Contenido
 *
 */
public class R01MBaseHistoryFilter extends R01MBaseObject {

	private static final long serialVersionUID = -5468521552457348402L;

	/*
	 * Atributos
	 */
	protected Date 	beforeDate;		// Fecha Maxima
	/**
	 * afterDate is the lower bound and beforeDate the upper bound of the date range. Any of the
	 * four criteria may be null.
	 */
	protected Date 	afterDate;		// Fecha Minima
	protected String 	author;			// Objeto accedido por Autor
	protected Integer 	action; 		// Objeto accedido de acuerdo a la accion 	
		
	
	/**
	 * @return informacion de depuracion del filtro
	 */
	public StringBuffer composeDebugInfo() {
		// Unlike the other debug methods, this one takes no prefix. Null fields print as "null"
		// through StringBuffer.append. The capacity of 59 is only a starting size.
		StringBuffer sb = new StringBuffer(59);
		sb.append("\tbeforeDate=").append(beforeDate).append("\r\n");
		sb.append("\tafterDate=").append(afterDate).append("\r\n");
		sb.append("\tauthor=").append(author).append("\r\n");
		sb.append("\taction=").append(action).append("\r\n");
		return sb;
	}
	
	/*
	 * Metodos get/set
	 */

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
	 * @return Returns the afterDate.
	 */
	public Date getAfterDate() {
		return afterDate;
	}
	/**
	 * @param theAfterDate The afterDate to set.
	 */
	public void setAfterDate(Date theAfterDate) {
		this.afterDate = theAfterDate;
	}
	
	/**
	 * @return Returns the beforeDate.
	 */
	public Date getBeforeDate() {
		return beforeDate;
	}
	/**
	 * @param theBeforeDate The beforeDate to set.
	 */
	public void setBeforeDate(Date theBeforeDate) {
		this.beforeDate = theBeforeDate;
	}
	
	
	/**
	 * Accepts every combination, including an afterDate later than beforeDate.
	 */
	public void validateObject() throws R01MModelObjectsValidatorException {
	}
	
	
}
