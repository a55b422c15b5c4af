package com.solmevo.r01m.objects;

import com.solmevo.r01f.util.StringUtils;

/**
 * With the no-argument constructor, the result starts as a failure with an empty message and no
 * cause.
 */
public class R01MTaskExecResult {
	
	//Atributos
	private boolean stateOK = false;
	private String msg = "";
	private Exception causeExc = null;
	
	// Constructor
	public R01MTaskExecResult(){}
	
	
	public R01MTaskExecResult(boolean newStateOK,String newMsg,Exception newCauseExc){
		this.stateOK = newStateOK;
		this.msg = newMsg;
		this.causeExc = newCauseExc;
	}

	
	/**
	 * @return the stateOK
	 */
	public boolean isStateOK() {
		return stateOK;
	}

	
	/**
	 * @param newStateOK the stateOK to set
	 */
	public void setStateOK(boolean newStateOK) {
		this.stateOK = newStateOK;
	}

	
	/**
	 * @return the msg
	 */
	public String getMsg() {
		return msg;
	}

	
	/**
	 * @param newMsg the msg to set
	 */
	public void setMsg(String newMsg) {
		this.msg = newMsg;
	}

	
	/**
	 * @return the causeExc
	 */
	public Exception getCauseExc() {
		return causeExc;
	}

	
	/**
	 * @param newCauseExc the causeExc to set
	 */
	public void setCauseExc(Exception newCauseExc) {
		this.causeExc = newCauseExc;
	}
	
	
	/**
	 * Metodo de depuración
	 * @param prefix
	 * @return
	 */
	public StringBuffer debugInfo( String prefix ) {
		StringBuffer sb = new StringBuffer(389);
		sb.append("\r\n");
		sb.append(prefix).append("======== R01MTaskExecResult ========\r\n");
		sb.append(prefix).append("\tStateOK:").append(isStateOK()).append("\r\n");
		// A null or empty message prints as empty text.
		sb.append(prefix).append("\tMsg:").append(!StringUtils.isEmptyString(getMsg()) ? getMsg() : "").append("\r\n");
		// Only the cause's message is printed, and it may itself be null. The stack trace and the
		// exception class are not shown.
		sb.append(prefix).append("\tCauseExc:").append(getCauseExc()!=null ? getCauseExc().getMessage() : "null").append("\r\n");
		
		
					
		return sb;
	}
}
