package com.solmevo.r01m.config.objects.cataloguing;

import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MDateUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * Bean para la respuestas asociadas a @see R01MChangesLabelsPacket.java
 * 
 */

@SuppressWarnings({"serial"})
public class R01MChangesLabelsResponse
  implements Serializable {
	// Fixed serialVersionUID. Changing it breaks deserialization of responses serialized earlier.
	private static final long serialVersionUID = 481859096668932848L;
	
	/////////////////////////////////////////////////////////////////////////////////////////
	//  STATIC CONST
	/////////////////////////////////////////////////////////////////////////////////////////
	
	// Estado de la respuesta
	public static final int WAITING = 0;
	// States run from 0 to 4. New responses start at RESPONSE_IN_PROGRESS, not WAITING.
	public static final int RESPONSE_IN_PROGRESS = 1;
	public static final int RESPONSE_NOOK = 2;
	public static final int RESPONSE_OK = 3;
	public static final int RESPONSE_OK_WITH_ERRORS = 4 ;
	
	/////////////////////////////////////////////////////////////////////////////////////////
	//  DATA MEMBERS
	/////////////////////////////////////////////////////////////////////////////////////////
	
	// Código de la aplicación que emite la respuesta
	private String systemApp = "unknown";	
	
	// OID del paquete a tratar
	private String packetOid = null;
	
	// OID del objeto sobre el que se realizan las operaciones
	private String objectOid = null;
	
	// Estado del proceso 
	private int state = RESPONSE_IN_PROGRESS;
	
	// Fecha de finalizacion del proceso
	private Date endProcessDateTS = null ;
	
	// Mensaje de error	
	private String errorMsg = null;		
	
	////////////////////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	///////////////////////////////////////////////////////////////////////////////////////
	public R01MChangesLabelsResponse(String theSystemApp, String thePacketOid, String theObjectOid) {
		// There is no no-argument constructor, so callers must supply all three values. A null
		// theSystemApp replaces the "unknown" default.
		this.systemApp = theSystemApp ; 
		this.packetOid = thePacketOid ;
		this.objectOid = theObjectOid ;
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////
	//  GETTERS / SETTERS
	/////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @return the systemApp
	 */
	public String getSystemApp() {
		return systemApp;
	}

	/**
	 * @param theSystemApp the systemApp to set
	 */
	public void setSystemApp(String theSystemApp) {
		this.systemApp = theSystemApp;
	}
	
	/**
	 * @return the packetOid
	 */
	public String getPacketOid() {
		return packetOid;
	}

	/**
	 * @param thePacketOid the packetOid to set
	 */
	public void setPacketOid(String thePacketOid) {
		this.packetOid = thePacketOid ;
	}
	
	/**
	 * @return the objectOid
	 */
	public String getObjectOid() {
		return objectOid;
	}

	/**
	 * @param theObjectOid the objectOid to set
	 */
	public void setObjectOid(String theObjectOid) {
		this.objectOid = theObjectOid ;
	}
	
	/**
	 * @return the state
	 */
	public int getState() {
		return state ;
	}
	
	/**
	 * @param theState the state to set
	 */
	public void setState(int theState) {
		// The value is not checked against the state constants.
		state = theState ;
	}
	

	/**
	 * @return the endProcessDateTS
	 */
	public Date getEndProcessDateTS() {
		return endProcessDateTS;
	}

	/**
	 * @param theEndProcessDateTS the endProcessDateTS to set
	 */
	public void setEndProcessDateTS(Date theEndProcessDateTS) {
		this.endProcessDateTS = theEndProcessDateTS ;
	}		
	
	
	/**
	 * @return the error
	 */
	public String getErrorMsg() {
		return errorMsg;
	}


	/**
	 * @param theError the error to set
	 */
	public void setErrorMsg(String theError) {
		this.errorMsg = theError;
	}	

	/////////////////////////////////////////////////////////////////////////////////////////
	//  DEBUG
	/////////////////////////////////////////////////////////////////////////////////////////    
	/**
	 * Método para la depuración de la información que almacena el bean
	 */
	public StringBuffer composeDebugInfo() {
		return composeDebugInfo("");
	}
	public StringBuffer composeDebugInfo(String prefix) {
		String tabPrefix = prefix + "\t";		
		StringBuffer sb = new StringBuffer(500);
		sb.append("\r\n");
		sb.append(tabPrefix).append("======== R01MChangesLabelsResponse  ========").append("\r\n");
		sb.append(tabPrefix).append("\tSystemApp:").append((getSystemApp() == null ? "null" : getSystemApp())).append("\r\n");
		sb.append(tabPrefix).append("\tPacketOid:").append((getPacketOid() == null ? "null" : getPacketOid())).append("\r\n");
		sb.append(tabPrefix).append("\tObjectOid:").append((getObjectOid() == null ? "null" : getObjectOid())).append("\r\n");
		sb.append(tabPrefix).append("\tState:").append(getState()).append("\r\n");
		// endProcessDateTS stays null until set and then prints "null". Otherwise it is formatted
		// with DEFAULT_LANG.
		sb.append(tabPrefix).append("\tEndProcessDateTS:").append((getEndProcessDateTS() == null ? "null" : R01MDateUtils.dateToStr(getEndProcessDateTS(),R01MConstants.DEFAULT_LANG))).append("\r\n");				
		sb.append(tabPrefix).append("\tError:").append((getErrorMsg() == null ? "null" : getErrorMsg())).append("\r\n");
		return sb;
	}
}
