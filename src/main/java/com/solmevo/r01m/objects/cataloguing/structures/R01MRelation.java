package com.solmevo.r01m.objects.cataloguing.structures;

import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.exceptions.R01MCatalogModelObjectsValidatorException;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.io.Serializable;

/**
 * Relación entre los términos que componen una estructura de un catálogo.  
 */
public class R01MRelation 
    implements Serializable,
    		   R01MValidateCataloguingInterface {

    private static final long serialVersionUID = -515142853102618200L;
    
	
	/**
	 * Valid values for relationType. A relation built with the default constructor starts as a
	 * hierarchy relation.
	 */
	public static final char RELATION_SIMILARITY_CODE = 'R';
    public static final char RELATION_HIERARCHY_CODE = 'H';

    
	
	private  String 		 relationGuid;							//GUID R01FCA que identifica unívocamente esta relación
	private  int             labelId1;               				//ID de la primera etiqueta de la relación
	private  int             labelId2;              				//ID de la segunda etiqueta de la relación
	private  int             relationId;               				//ID de la relación
	/**
	 * Starts at 0 until a parent is assigned. validateObject lists it among the mandatory
	 * attributes.
	 */
	private  int             relationParentId = 0;					//Parent de la relación
	private  char            relationType = RELATION_HIERARCHY_CODE;//Tipo de relación: Jerárquica = H, Similitud = R
	private  int            structureId;							//ID de la estructura a la que pertenece la relación 
	private  int            order;									//Posición de la relación dentro de la estructura 
	private	 String			 termInLanguage = "";					//Término asociado al identificador del lenguaje  
	private  boolean 		 hasChildren = false;					//Indica si tiene hijos
	
	
	/**
	 * Contructor por defecto
	 */
	public R01MRelation() { 
		//--------- Rellenar los campos a los que se le ha asignado valor por defecto ---------//
		//Identificador de relación
		try {
			// If the dispenser fails, the relation is still built but with a null GUID. The caller
			// gets no exception; the only trace is the stack trace printed to System.out.
			this.relationGuid = R01MUtils.generateNewOid(R01MConstants.STRUCTURES_APPCODE);
		} catch (GUIDDispenserException guidDispEx) {
			guidDispEx.printStackTrace(System.out);
			this.relationGuid = null;
		}
	}
	
	/**
	 * Constructor con parámetros
	 * @param newLabelId1 int
	 * @param newLabelId2 int
	 * @param newRelationType char
	 */
	public R01MRelation(final int newLabelId1,final int newLabelId2,final char newRelationType) {
		// Delegating to the default constructor first gives every overload a freshly generated
		// GUID before the labels and type are set.
		this();
		this.labelId1 = newLabelId1;
		this.labelId2 = newLabelId2;
		this.relationType = newRelationType;
	}

	/**
	 * Constructor con parámetros
	 * @param newLabelId1 int
	 * @param newLabelId2 int
	 * @param newRelationType char
	 * @param theStructureId int
	 * @param theOrder int
	 */
	public R01MRelation(final int newLabelId1, final int newLabelId2, final char newRelationType, final int theStructureId,final int theOrder) {
		// Chains through the three-argument constructor, so GUID generation and the label and type
		// assignment happen once, in one place.
		this(newLabelId1,newLabelId2,newRelationType);
		this.structureId = theStructureId;
		this.order = theOrder;
		
	}
	
	/**
	 * @return the relationGuid
	 */
	public String getRelationGuid() {
		return relationGuid;
	}

	/**
	 * @param theRelationGuid the relationGuid to set
	 */
	public void setRelationGuid(final String theRelationGuid) {
		this.relationGuid = theRelationGuid;
	}

	/**
	 * @return int
	 */
	public int getLabelId1() {
		return labelId1;
	}

	/**
	 * @param theLabelGuid1 the labelId1 to set
	 */
	public void setLabelId1(final int theLabelGuid1) {
		this.labelId1 = theLabelGuid1;
	}

	/**
	 * @return int
	 */
	public int getLabelId2() {
		return labelId2;
	}

	/**
	 * @param theLabelGuid2 int
	 */
	public void setLabelId2(final int theLabelGuid2) {
		this.labelId2 = theLabelGuid2;
	}

	/**
	 * @return char
	 */
	public char getRelationType() {
		return relationType;
	}

	/**
	 * @param theRelationType char
	 */
	public void setRelationType(final char theRelationType) {
		this.relationType = theRelationType;
	}


	/**
	 * @return the structureId
	 */
	public int getStructureId() {
		return structureId;
	}

	/**
	 * @param theStructureId int
	 */
	public void setStructureId(final int theStructureId) {
		this.structureId = theStructureId;
	}

	/**
	 * @return int
	 */
	public int getOrder() {
		return order;
	}

	/**
	 * @param theOrder int
	 */
	public void setOrder(final int theOrder) {
		this.order = theOrder;
	}

	/**
	 * @return the relationId
	 */
	public int getRelationId() {
		return relationId;
	}

	/**
	 * @param theRelationId the relationId to set
	 */
	public void setRelationId(final int theRelationId) {
		this.relationId = theRelationId;
	}

	/**
	 * @return int
	 */
	public int getRelationParentId() {
		return relationParentId;
	}

	/**
	 * @param theRelationParentId int
	 */
	public void setRelationParentId(final int theRelationParentId) {
		this.relationParentId = theRelationParentId;
	}

	/**
	 * @return String
	 */
	public String getTermInLanguage() {
		return this.termInLanguage;
	}
	
	/**
	 * @param theTermInLanguage String
	 */
	public void setTermInLanguage(String theTermInLanguage) {
		this.termInLanguage = theTermInLanguage;
	}
	
	/**
	 * @return boolean
	 */
	public boolean hasChildren() {
		return this.hasChildren;
	}
	
	/**
	 * @param theHasChildren boolean
	 */
	public void setHasChildren(boolean theHasChildren) {
		this.hasChildren = theHasChildren;
	}
	
	@Override
	public void validateObject() throws R01MCatalogModelObjectsValidatorException {
		// Every field listed in the message is checked. The first empty one stops validation with
		// a single exception naming all of them.
		if (  StringUtils.isEmptyString(Integer.toString(this.labelId1)) ||
			  this.labelId2 == 0 ||
			  StringUtils.isEmptyString(this.relationGuid) || 
			  StringUtils.isEmptyString(String.valueOf(this.relationType)) ||
			  StringUtils.isEmptyString(Integer.toString(this.order)) ||
			  StringUtils.isEmptyString(Integer.toString(this.relationParentId))) {
			
			throw new R01MCatalogModelObjectsValidatorException("[Object R01MRelation] Los atributos " + 
																"(labelId1,labelId2,relationGuid,relationType,order, relationParentId) son obligatorios."); 
		}
		// The GUID may hold at most 50 characters: 50 passes and 51 is rejected. This runs only
		// after the mandatory-attribute check above has passed.
		if (this.relationGuid.length() > 50) {
			throw new  R01MCatalogModelObjectsValidatorException("[Object R01MRelation(" + this.relationGuid + ")][Attribute oid] " + "0 < tamaño <= 50.");
		}
	}
}
