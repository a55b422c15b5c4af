package com.solmevo.r01m.config.objects.cataloguing;

import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MDateUtils;
import com.solmevo.r01m.utils.R01MUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Bean que representa una serie de operaciones de sincronización de información entre sistemas
 * Normalmente las entidades (eg maestro de catálogos, entidades maestras del gestor de contenidos, etc) deben
 * sincronizarse con el catálogo; cada entidad puede generar un paquete de operaciones a realizar contra el 
 * catálogo.
 * 
 * Este bean va incluyendo @see R01MChangesLabelOperation
 *  
 */
@SuppressWarnings({"serial"})
public class R01MChangesLabelsPacket
  implements Serializable {
	// Fixed serialVersionUID. Changing it breaks deserialization of packets serialized earlier.
	private static final long serialVersionUID = 9066447593418609318L;
	
/////////////////////////////////////////////////////////////////////////////////////////
//  STATIC CONST
/////////////////////////////////////////////////////////////////////////////////////////
	
	// Tipo de paquete
	public static final int PACKET_TYPE_CATALOG = 1;
	// Packet types run from 1 to 3, and type defaults to PACKET_TYPE_CATALOG. setType does not
	// check the value against these constants.
	public static final int PACKET_TYPE_CONTENT = 2;
	public static final int PACKET_TYPE_PORTAL = 3;
	
	// Paquete enabled
	public static final int PACKET_ENABLED = 1;
	// These are the int form of packetEnabled, as returned by getPacketEnabledIntValue.
	public static final int PACKET_DISABLED = 0;
	
	// Acciones
	public static final int PACKET_TYPE_PROCESS_CONTINUE = 0;
	// Action codes run from 0 to 3. No field of this bean holds one, so they are used only by
	// callers.
	public static final int PACKET_TYPE_PROCESS_RESTART = 1;
	public static final int PACKET_TYPE_PROCESS_RESTART_ERROR = 2;
	public static final int PACKET_TYPE_PROCESS_RESTART_ALL = 3;		
	
/////////////////////////////////////////////////////////////////////////////////////////
//  DATA MEMBERS
/////////////////////////////////////////////////////////////////////////////////////////

	// OID del paquete
	private String packetOid = null;
	
	// Nombre de paquete a procesar
	private String name;
	
	// Tipo del paquete
	private int type = PACKET_TYPE_CATALOG;
	
	// Cuando se realiza la llamada
	private Date commitDate;
	
	// Usuario que ha lanzado el paquete
	private String userId;
	
	// Lista de operaciones 
	private List<R01MChangesLabelOperation> operations;
	
	// Indica si el paquete está habilitado para su proceso
	private boolean packetEnabled = true;

/////////////////////////////////////////////////////////////////////////////////////////
//  GETTERS / SETTERS
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor... inicializar OID del paquete
	 */
	public R01MChangesLabelsPacket() {
		// - Inicializar el OID del paquete
	    try {
	    	// Every new packet asks for a fresh OID, even one whose OID is later replaced through
	    	// setPacketOid.
	    	this.packetOid = R01MUtils.generateNewOid(R01MConstants.STRUCTURES_APPCODE, "structures");
		} catch (GUIDDispenserException guidDispEx) {
			guidDispEx.printStackTrace(System.out);
			// Every packet that failed here gets this literal prefix plus a random suffix, so
			// packets can still be told apart.
			this.packetOid = "error-unknown-" + UUID.randomUUID().toString();
		}		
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
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}
	/**
	 * @param theUserId the userId to set
	 */
	public void setUserId(String theUserId) {
		this.userId = theUserId;
	}
	/**
	 * @return the operations
	 */
	public List<R01MChangesLabelOperation> getOperations() {
		return operations;
	}
	/**
	 * @param theOperations the operations to set
	 */
	public void setOperations(List<R01MChangesLabelOperation> theOperations) {
		// The list is stored as given and may be null. composeDebugInfo treats null and empty the
		// same way.
		this.operations = theOperations;
	}
	
	/**
	 * @return the packetEnabled
	 */
	public boolean isPacketEnabled() {
		return packetEnabled;
	}

	
	/**
	 * @param thePacketEnabled the packetEnabled to set
	 */
	public void setPacketEnabled(boolean thePacketEnabled) {
		this.packetEnabled = thePacketEnabled;
	}	
	
	// Maps true to PACKET_ENABLED (1) and false to PACKET_DISABLED (0).
	public int getPacketEnabledIntValue() { 
		if (this.packetEnabled) return PACKET_ENABLED;
		return PACKET_DISABLED;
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
		// Each nesting level adds one tab. With prefix "", the packet header has 1 tab, its fields
		// 2, an operation header 2 and the operation's fields 3.
		String tabPrefix = prefix + "\t";		
		StringBuffer sb = new StringBuffer(500);
		sb.append("\r\n");
		sb.append(tabPrefix).append("======== R01MChangesLabelsPacket  ========").append("\r\n");
		sb.append(tabPrefix).append("\tPacketOid:").append((getPacketOid() == null ? "null" : getPacketOid())).append("\r\n");
		sb.append(tabPrefix).append("\tName:").append((getName() == null ? "null" : getName())).append("\r\n");
		sb.append(tabPrefix).append("\tTipo:").append(getType()).append("\r\n");
		// The date is formatted through R01MDateUtils with DEFAULT_LANG. A null commitDate prints
		// "null".
		sb.append(tabPrefix).append("\tCommitDate:").append((getCommitDate() == null ? "null" : R01MDateUtils.dateToStr(getCommitDate(),R01MConstants.DEFAULT_LANG))).append("\r\n");
		sb.append(tabPrefix).append("\tUserId:").append((getUserId() == null ? "null" : getUserId())).append("\r\n");
		sb.append(tabPrefix).append("\tOperations:").append("\r\n");
		if (getOperations() != null && !getOperations().isEmpty()) {
			Iterator<R01MChangesLabelOperation> itOperations = getOperations().iterator();
			R01MChangesLabelOperation operation = null;
			while (itOperations.hasNext()) {
				operation = itOperations.next();
				// Passing tabPrefix, not prefix, makes each operation's block sit one tab deeper
				// than the packet's own header.
				sb.append(operation.composeDebugInfo(tabPrefix));
				sb.append("\r\n");
			}
		} else {
			// This line is printed both when operations is null and when it is empty.
			sb.append(tabPrefix).append("\tNo existen operaciones.").append("\r\n");
		}		
		return sb;
	}
}
