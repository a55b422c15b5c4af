package com.solmevo.r01m.config.objects.cataloguing;

import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01f.util.NumberUtils;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.io.Serializable;
import java.util.UUID;

/**
 * Bean que representa una operación de sincronización de información entre sistemas
 * Normalmente las entidades (eg maestro de catálogos, entidades maestras del gestor de contenidos, etc) deben
 * sincronizarse con el catálogo; cada entidad puede generar un paquete de operaciones a realizar contra el 
 * catálogo.
 */
@SuppressWarnings({"serial"})
public class R01MChangesLabelOperation
  implements Serializable,
             Comparable<Object> {
	// Fixed serialVersionUID. Operations are Serializable, and changing it breaks reading
	// instances serialized earlier.
	private static final long serialVersionUID = -8059455048026237903L;

/////////////////////////////////////////////////////////////////////////////////////////
//  STATIC CONST
/////////////////////////////////////////////////////////////////////////////////////////

	// Tipos de operaciones
	public static final int OPERATION_UNKNOWN = -1;
	// Operation codes run from 1 to 6, and -1 means unknown. MAX_ID_OPERATIONS equals the highest
	// code (6), so a new type above it would exceed that value.
	public static final int OPERATION_CHANGE_TERM = 1;
	public static final int OPERATION_MOVE = 2;
	public static final int OPERATION_REMOVE_FROM_STRUCTURE = 3;
	public static final int OPERATION_DELETE = 4;
	public static final int OPERATION_ADD_LABEL = 5;
	public static final int OPERATION_REMOVE_LABEL = 6;
	public static final int MAX_ID_OPERATIONS = 6;

	// Tipo de objeto (0=content, 1=page)
	public static final int OBJECT_TYPE_CONTENT = 0;
	// objectType has no initializer, so it defaults to 0, which is OBJECT_TYPE_CONTENT.
	// operationType instead starts at OPERATION_UNKNOWN.
	public static final int OBJECT_TYPE_PAGE = 1;
	
/////////////////////////////////////////////////////////////////////////////////////////
//  DATA MEMBERS
/////////////////////////////////////////////////////////////////////////////////////////

	// OID de la operación
	private String operationOid = null;
	
	// Orden  (secuencia) dentro del paquete de operaciones @see R01MChangesLabelsPacket 
	private int order = 0;
	// Indica el tipo de operación
	private int operationType = OPERATION_UNKNOWN;
	
	// Tipo de objeto 
	private int objectType;
	
	// OID del objeto sobre el que se realiza la operación
	private String objectOid = null;
	// OID del objeto parent del object
	private String objectParentOid = null;
	// InternalName del objeto
	private String objectInternalName = null;
	// Nombre del objeto 
	private String objectName = null;
	
	// OID del label subyacente la estructura
	private String labelOid = null;
	
	// OID de la estructura de origen del enlace
	private String sourceStructureOid = null;
	// Rol asociado al source
	private int sourceRole = 0;
	
	// OID de la estructura de destino del enlace
	private String targetStructureOid = null;
	// Rol asociado al target 
	private int targetRole = 0;
	
	// Descripción de la operación
	private String description = null;
	

/////////////////////////////////////////////////////////////////////////////////////////
//  GETTERS / SETTERS
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor... inicializar OID de la operación
	 */
	public R01MChangesLabelOperation() {
		// Inicializar el OID de la operación 
	    try {
	    	// Every new instance asks for a fresh OID, even one whose OID is later replaced
	    	// through setOperationOid.
	    	this.operationOid = R01MUtils.generateNewOid(R01MConstants.STRUCTURES_APPCODE, "structures");
		} catch (GUIDDispenserException guidDispEx) {
			// When the generator fails, the trace goes to standard output and construction still
			// succeeds.
			guidDispEx.printStackTrace(System.out);
			// Every instance that failed here gets this literal prefix plus a random suffix, so
			// operations can still be told apart.
			this.operationOid = "error-unknown-" + UUID.randomUUID().toString();
		}		
	}	
	
	/**
	 * @return the operationOid
	 */
	public String getOperationOid() {
		return operationOid;
	}

	
	/**
	 * @param theOperationOid the operationOid to set
	 */
	public void setOperationOid(String theOperationOid) {
		this.operationOid = theOperationOid;
	}
	
	
	/**
	 * @return the order
	 */
	public int getOrder() {
		return order;
	}
	/**
	 * @param theOrder the order to set
	 */
	public void setOrder(int theOrder) {
		this.order = theOrder;
	}
	/**
	 * @return the operationType
	 */
	public int getOperationType() {
		return operationType;
	}
	/**
	 * @param theOperationType the operationType to set
	 */
	public void setOperationType(int theOperationType) {
		this.operationType = theOperationType;
	}
	/**
	 * @return ObjectType
	 */
	public int getObjectType() {
		return this.objectType;
		
	}
	/**
	 * @param newObjectType ObjectType
	 */
	public void setObjectType(int newObjectType) {
		this.objectType = newObjectType;
		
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
		this.objectOid = theObjectOid;
	}
	/**
	 * @return the labelOid
	 */
	public String getLabelOid() {
		return labelOid;
	}
	/**
	 * @param theLabelOid the labelOid to set
	 */
	public void setLabelOid(String theLabelOid) {
		this.labelOid = theLabelOid;
	}
	/**
	 * @return the sourceStructureOid
	 */
	public String getSourceStructureOid() {
		return sourceStructureOid;
	}
	/**
	 * @param theSourceStructureOid the sourceStructureOid to set
	 */
	public void setSourceStructureOid(String theSourceStructureOid) {
		this.sourceStructureOid = theSourceStructureOid;
	}
	/**
	 * @return the sourceRole
	 */
	public int getSourceRole() {
		return sourceRole;
	}
	/**
	 * @param theSourceRole the sourceRole to set
	 */
	public void setSourceRole(int theSourceRole) {
		this.sourceRole = theSourceRole;
	}

	/**
	 * @param theSourceRole the sourceRole to set
	 */
	public void setSourceRole(String theSourceRole) {
		// Text that NumberUtils.isInteger rejects is ignored, and the current role is kept (0 if
		// never set).
		if (NumberUtils.isInteger(theSourceRole)) this.sourceRole = Integer.parseInt(theSourceRole);
	}

	/**
	 * @return the targetStructureOid
	 */
	public String getTargetStructureOid() {
		return targetStructureOid;
	}
	/**
	 * @param theTargetStructureOid the targetStructureOid to set
	 */
	public void setTargetStructureOid(String theTargetStructureOid) {
		this.targetStructureOid = theTargetStructureOid;
	}
	/**
	 * @return the targetRole
	 */
	public int getTargetRole() {
		return targetRole;
	}
	/**
	 * @param theTargetRole the targetRole to set
	 */
	public void setTargetRole(int theTargetRole) {
		this.targetRole = theTargetRole;
	}

	/**
	 * @param theTargetRole the targetRole to set
	 */
	public void setTargetRole(String theTargetRole) {
		// Same rule as setSourceRole(String): text that is not an integer leaves targetRole
		// unchanged.
		if (NumberUtils.isInteger(theTargetRole)) this.targetRole = Integer.parseInt(theTargetRole);
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * @param theDescription the description to set
	 */
	public void setDescription(String theDescription) {
		this.description = theDescription;
	}
	/**
	 * @return the objectName
	 */
	public String getObjectName() {
		return objectName;
	}
	/**
	 * @param theObjectName the objectName to set
	 */
	public void setObjectName(String theObjectName) {
		this.objectName = theObjectName;
	}

	/**
	 * @return the objectParentOid
	 */
	public String getObjectParentOid() {
		return objectParentOid;
	}
	/**
	 * @param theObjectParentOid the objectParentOid to set
	 */
	public void setObjectParentOid(String theObjectParentOid) {
		this.objectParentOid = theObjectParentOid;
	}
	/**
	 * @return the objectInternalName
	 */
	public String getObjectInternalName() {
		return objectInternalName;
	}
	/**
	 * @param theObjectInternalName the objectInternalName to set
	 */
	public void setObjectInternalName(String theObjectInternalName) {
		this.objectInternalName = theObjectInternalName;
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
	// Indentation is prefix plus one tab for the header and plus two tabs for fields. Every line
	// ends with CRLF.
	public StringBuffer composeDebugInfo(String prefix) {
		String tabPrefix = prefix + "\t";
		// 500 is only an initial capacity, and the buffer grows as needed.
		StringBuffer sb = new StringBuffer(500);
		sb.append("\r\n");
		sb.append(tabPrefix).append("======== R01MChangesLabelOperation  ========").append("\r\n");		
		// Null String fields print as the literal "null". int fields print as numbers, so an unset
		// operationType shows -1.
		sb.append(tabPrefix).append("\tOperationOid:").append((getOperationOid() == null ? "null" : getOperationOid())).append("\r\n");		
		sb.append(tabPrefix).append("\tOrder:").append(getOrder()).append("\r\n");		
		sb.append(tabPrefix).append("\tOperationType:").append(getOperationType()).append("\r\n");
		sb.append(tabPrefix).append("\tObjectOid:").append((getObjectOid() == null ? "null" : getObjectOid())).append("\r\n");	
		sb.append(tabPrefix).append("\tObjectName:").append((getObjectName() == null ? "null" : getObjectName())).append("\r\n");
		sb.append(tabPrefix).append("\tObjectInternalName:").append((getObjectInternalName() == null ? "null" : getObjectInternalName())).append("\r\n");	
		sb.append(tabPrefix).append("\tObjectParentName:").append((getObjectParentOid() == null ? "null" : getObjectParentOid())).append("\r\n");	
		sb.append(tabPrefix).append("\tLabelOid:").append((getLabelOid() == null ? "null" : getLabelOid())).append("\r\n");
		sb.append(tabPrefix).append("\tSourceStructureOid:").append((getSourceStructureOid() == null ? "null" : getSourceStructureOid())).append("\r\n");	
		sb.append(tabPrefix).append("\tSourceRole:").append(getSourceRole()).append("\r\n");
		sb.append(tabPrefix).append("\tTargetStructureOid:").append((getTargetStructureOid() == null ? "null" : getTargetStructureOid())).append("\r\n");
		sb.append(tabPrefix).append("\tTargetRole:").append(getTargetRole()).append("\r\n");
		sb.append(tabPrefix).append("\tDescription:").append((getDescription() == null ? "null" : getDescription())).append("\r\n");		
		return sb;
	}
	
    @Override
	public int compareTo(Object obj) {
		// Casting means any argument of another type throws ClassCastException. Sorting is
		// ascending by order: orders 2 and 5 give 2 - 5 = -3, so 2 comes first. Equal orders
		// compare as 0.
		R01MChangesLabelOperation operation = (R01MChangesLabelOperation) obj;
	    return getOrder() - operation.getOrder();
	}	
}
