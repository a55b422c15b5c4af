package com.solmevo.r01m.config.objects.cataloguing;

import java.io.Serializable;

/**
 * Bean que representa un grupo de operaciones 
 */
@SuppressWarnings({"serial"})
public class R01MChangesLabelsOperationsGroup
  implements Serializable {
	// Fixed serialVersionUID. Changing it breaks deserialization of groups serialized earlier.
	private static final long serialVersionUID = -6069496972466419463L;
	// OID del objeto sobre el que se inician las operaciones
	private String objectOid;	
	// XML asociado al objectOid e incluye todas las operaciones a ser realizadas desde el object de forma jerarquica
	private String operationsGroupXML = "";	
	// Tipo de objeto sobre el que nacen las operaciones
	private int type;

/////////////////////////////////////////////////////////////////////////////////////////
//  GETTERS / SETTERS
/////////////////////////////////////////////////////////////////////////////////////////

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
		this.objectOid = theObjectOid;
	}
	
	
	/**
	 * @return the operationsGroupXML
	 */
	public String getOperationsGroupXML() {
		// Starts as the empty string rather than null, so a group never given XML returns "".
		return operationsGroupXML;
	}

	
	/**
	 * @param theOperationsGroupXML the operationsGroupXML to set
	 */
	public void setOperationsGroupXML(String theOperationsGroupXML) {
		this.operationsGroupXML = theOperationsGroupXML;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	
	/**
	 * @param theType the type to set
	 */
	public void setType(int theType) {
		// No range check is made, and the type defaults to 0 when never set.
		this.type = theType;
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
		sb.append(tabPrefix).append("======== R01MChangesLabelsOperationsGroup  ========").append("\r\n");
		sb.append(tabPrefix).append("\tType:").append(getType()).append("\r\n");	
		sb.append(tabPrefix).append("\tObjectOid:").append((getObjectOid() == null ? "null" : getObjectOid())).append("\r\n");	
		// There is no null check here. If the XML was set to null, StringBuffer.append prints
		// "null" like the other fields.
		sb.append(tabPrefix).append("\tOperationsGroupXML:").append(getOperationsGroupXML()).append("\r\n");
		return sb;
	}    
}
