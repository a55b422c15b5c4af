package com.solmevo.r01m.config.objects.cataloguing;

import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MDateUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * Objeto con información de paquetes de cambios
 */
public class R01MPacketInfo
	 implements Serializable, Comparable
  {	
	private static final long serialVersionUID = -1010204271034344728L;
	
	private String packetOid;				// Oid del Paquete
	private String name; 					// Nombre literal del Paquete
	/**
	 * Defaults to 1 until setType is called; composeDebugInfo prints it under the label Tipo.
	 */
	private int type = 1;					// Tipo del paquete
	private Date commitDate = null;			// Fecha de Ultima Operacion Del Paquete
	private Date endDate = null;			// Fecha de Finalizacion Del Paquete
	private int lastOperationsRequired = 0;	// Cantidad de Operaciones Requeridas para el Siguiente Operacion
	/**
	 * Entries are printed with toString, so neither keys nor values may be null.
	 */
	private Map operationsCount = null;		// Cantidad de operaciones en el paquete por type
	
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
		this.packetOid = thePacketOid;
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
		this.type = theType;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param theName the name to set
	 */
	public void setName(String theName) {
		this.name = theName;
	}
	/**
	 * @return the commitDate
	 */
	public Date getCommitDate() {
		return commitDate;
	}
	/**
	 * @param theCommitDate the commitDate to set
	 */
	public void setCommitDate(Date theCommitDate) {
		this.commitDate = theCommitDate;
	}
	/**
	 * @return the endDate
	 */
	public Date getEndDate() {
		return endDate;
	}
	/**
	 * @param theEndDate the endDate to set
	 */
	public void setEndDate(Date theEndDate) {
		this.endDate = theEndDate;
	}

	/**
	 * @return the lastOperationsRequired
	 */
	public int getLastOperationsRequired() {
		return lastOperationsRequired;
	}
	/**
	 * @param theLastOperationsRequired the lastOperationsRequired to set
	 */
	public void setLastOperationsRequired(int theLastOperationsRequired) {
		this.lastOperationsRequired = theLastOperationsRequired;
	}	
	/**
	 * @return the operationsCount
	 */
	public Map getOperationsCount() {
		return operationsCount;
	}
	/**
	 * @param theOperationsCount the operationsCount to set
	 */
	public void setOperationsCount(Map theOperationsCount) {
		this.operationsCount = theOperationsCount;
	}
 	
	/**
	 * Same report with an empty prefix, so each line is still indented by one tab.
	 */
	public StringBuffer composeDebugInfo() {
		return composeDebugInfo("");
	}
	
	/**
	 * Builds a multi-line report with CRLF line endings. Every line starts with prefix plus one
	 * tab, and field lines get one more tab. Null fields print as the text null.
	 */
	public StringBuffer composeDebugInfo(final String prefix) {		
		String tabPrefix = prefix + "\t";
		StringBuffer sb = new StringBuffer(500);
		
				sb.append("\r\n");
				sb.append(tabPrefix).append("======== R01MChangesLabelsPacket  ========\r\n");
				sb.append(tabPrefix).append("\tPacketOid:")
					.append(getPacketOid() == null ? "null" : getPacketOid())
					.append("\r\n");
				sb.append(tabPrefix).append("\tName:")
					.append(getName() == null ? "null" : getName())
					.append("\r\n");
				sb.append(tabPrefix).append("\tTipo:")
					.append(getType())
					.append("\r\n");
				sb.append(tabPrefix).append("\tCommitDate:")
					.append(getCommitDate() == null ? "null" : R01MDateUtils.dateToStr(getCommitDate(), R01MConstants.DEFAULT_LANG))
					.append("\r\n");
				sb.append(tabPrefix).append("\tEndDate:")
					.append(getEndDate() == null ? "null" : R01MDateUtils.dateToStr(getEndDate(), R01MConstants.DEFAULT_LANG))
					.append("\r\n");
				sb.append(tabPrefix).append("\tLastOperationsRequired:")
					.append(getLastOperationsRequired())
					.append("\r\n");
				sb.append(tabPrefix).append("\tOperationsCount:").append("\r\n");
				// A null or empty map leaves only the OperationsCount header line.
				if (getOperationsCount() != null &&
					!getOperationsCount().isEmpty()) {
					Iterator itOperations = getOperationsCount().entrySet().iterator();
					while(itOperations.hasNext()) {
						Map.Entry me = (Map.Entry)itOperations.next();
						// One line per entry, as OperationCount:key=value, in the map's own
						// iteration order.
						sb.append(tabPrefix).append("\tOperationCount:" + me.getKey().toString() + "=" + me.getValue().toString())
							.append("\r\n");
					}
				}
				
		return sb;
	}
	
	/**
	 * Orders packets by commit date, earliest first, so a sorted list starts with the oldest
	 * packet. Both packets need a commit date, and obj must be an R01MPacketInfo.
	 */
	@Override
	public int compareTo(Object obj) {
		R01MPacketInfo packetInfo = (R01MPacketInfo)obj;
		return this.getCommitDate().compareTo(packetInfo.getCommitDate());
	}
 
}
