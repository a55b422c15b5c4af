package com.solmevo.r01m.objects.cataloguing.structures;

import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.exceptions.R01MCatalogModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MPrintableInterface;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Datos propios de la estructuras  
 */
public class R01MStructureDefinition 
    implements Serializable,
    		   R01MValidateCataloguingInterface, 
               R01MPrintableInterface {
	
    private static final long serialVersionUID = -7722810419048309536L;
   	
    
	public static final String SALTO_LINEA 	= "\r\n";
	public static final String NULL_VALUE 	= "null";
			
	// Constantes para asignar el atributo structureType
	public static final char STRUCTURE_EMPTY_CHAR 	= '\0';
	public static final char STRUCTURE_TYPE_AXIS 	= 'E';
	public static final char STRUCTURE_TYPE_GUIDE 	= 'G';

	// Constantes para asignar el atributo structureState
	public static final char STRUCTURE_STATUS_ENABLED = 'H';
	public static final char STRUCTURE_STATUS_DISABLED = 'D';

	
	private int 		structureId;
	private String 		structureGUID;			//GUID que identifica unívocamente esta estructura
	/**
	 * The literal 'E' has the same value as STRUCTURE_TYPE_AXIS, so new definitions default to
	 * axis.
	 */
	private char 		structureType = 'E';  	//Tipo de estructura. Valores: Eje = E, Guía = G.
	private String 		structureDescription = ""; 
	private String 		structureGroup = "";
	private Map 		structureNames = new HashMap(); //Nombre de la estructura en los distintos idiomas
	/**
	 * Starts at -1, not 0, until a bag is set. validateObject never checks it.
	 */
	private int         bagId = -1;				//bagId: ID del bag al que pertenece la estructura
	/**
	 * New definitions start disabled ('D') until their state is set explicitly.
	 */
	private char 		structureState = STRUCTURE_STATUS_DISABLED; // Estado de la estructura: Activa = H, Desactivada = D.
	
	/**
	 * Constructor por defecto
	 */
	public R01MStructureDefinition() {
		//--------- Rellenar los campos a los que se le ha asignado valor por defecto ---------//
		try {
			// If the dispenser fails, the definition is still built, with a null GUID and the
			// stack trace printed to System.out. No exception reaches the caller.
			this.structureGUID = R01MUtils.generateNewOid(R01MConstants.STRUCTURES_APPCODE);
		} catch (GUIDDispenserException guidDispEx) {
			guidDispEx.printStackTrace(System.out);
			this.structureGUID = null;
		}
	}

	
	/**
	 * @return the bagId
	 */
	public int getBagId() {
		return bagId;
	}

	/**
	 * @param theBagId the bagId to set
	 */
	public void setBagId(final int theBagId) {
		this.bagId = theBagId;
	}

	/**
	 * @return the structureDescription
	 */
	public String getStructureDescription() {
		return structureDescription;
	}

	/**
	 * @param theStructureDescription the structureDescription to set
	 */
	public void setStructureDescription(final String theStructureDescription) {
		this.structureDescription = theStructureDescription;
	}

	/**
	 * @return the structureGUID
	 */
	public String getStructureGUID() {
		return structureGUID;
	}

	/**
	 * @param theStructureGUID the structureGUID to set
	 */
	public void setStructureGUID(final String theStructureGUID) {
		this.structureGUID = theStructureGUID;
	}

	/**
	 * @return the structureNames
	 */
	public Map getStructureNames() {
		return structureNames;
	}

	/**
	 * @param theStructureNames the structureNames to set
	 */
	public void setStructureNames(final Map theStructureNames) {
		this.structureNames = theStructureNames;
	}

	/**
	 * @return the structureState
	 */
	public char getStructureState() {
		return structureState;
	}

	/**
	 * @param theStructureState the structureState to set
	 */
	public void setStructureState(final char theStructureState) {
		this.structureState = theStructureState;
	}

	/**
	 * @return the structureType
	 */
	public char getStructureType() {
		return structureType;
	}

	/**
	 * @param theStructureType the structureType to set
	 */
	public void setStructureType(final char theStructureType) {
		this.structureType = theStructureType;
	}

	/**
	 * @return the structureId
	 */
	public int getStructureId() {
		return structureId;
	}

	/**
	 * @param theStructureId the structureId to set
	 */
	public void setStructureId(final int theStructureId) {
		this.structureId = theStructureId;
	}

	/**
	 * Establece el nombre de la estructura para el idioma recibido
	 * @param name String
	 * @param languageCode String
	 */
	public void setName(final String name, final String languageCode) {
		// Names are stored per language code, and setting a name again for the same code
		// overwrites it. After setStructureNames(null), this line throws NullPointerException.
		this.structureNames.put(languageCode,name);
	}

	/**
	 * Obtiene el nombre de la estructura para el idioma recibido
	 * @param languageCode String
	 * @return String
	 */
	public String getName(final String languageCode) {
		// The placeholder is returned for a null map, an empty map, a missing code, or a code
		// mapped to null. For example, getName("en") with only "es" stored gives the placeholder.
		String name = "**Sin t&eacute;rmino**";
		if ((this.structureNames != null) && (!this.structureNames.isEmpty())){
			if (this.structureNames.containsKey(languageCode)) {
				name = (String) this.structureNames.get(languageCode);
				if (name == null) {
					name = "**Sin t&eacute;rmino**";
				}
			}
		}
		return name;
	}

	
	
	public String getStructureGroup() {
		return structureGroup;
	}


	public void setStructureGroup(String theStructureGroup) {
		this.structureGroup = theStructureGroup;
	}


	@Override
	public void validateObject() throws R01MCatalogModelObjectsValidatorException {
		if ( StringUtils.isEmptyString(this.structureGUID) || 
			 StringUtils.isEmptyString(String.valueOf(this.structureType)) ||
			 StringUtils.isEmptyString(String.valueOf(this.structureState))) {
			
			throw new R01MCatalogModelObjectsValidatorException("[Object R01MStructureDefinition] Los atributos " + 
																"(bagGUID,structureType, structureState) son obligatorios."); 
		}
		
		// Length limits: GUID 50, description 250, group 100. An empty description or group skips
		// its limit, so a 251-character description fails and "" passes.
		if (this.structureGUID.length() > 50) {
			throw new  R01MCatalogModelObjectsValidatorException("[Object R01MStructureDefinition(" + this.structureGUID + ")][Attribute oid] " + "0 < tamaño <= 50.");
		}
		if (!StringUtils.isEmptyString(this.structureDescription) && this.structureDescription.length() > 250) {
			throw new  R01MCatalogModelObjectsValidatorException("[Object R01MStructureDefinition(" + this.structureGUID + ")][Attribute description] " + "0 < tamaño <= 250.");
		}
		if (!StringUtils.isEmptyString(this.structureGroup) && this.structureGroup.length() > 100) {
			throw new  R01MCatalogModelObjectsValidatorException("[Object R01MStructureDefinition(" + this.structureGUID + ")][Attribute group] " + "0 < tamaño <= 100.");
		}
		
		
		//----- Comprobar los nombres
		if ((this.structureNames != null) && (!this.structureNames.isEmpty())) {		
			
			// Each entry needs a language code of 1 to 3 characters and a name of 1 to 250
			// characters: "es" and "eus" pass, "spa1" fails. Keys and values must be Strings, or
			// the casts below throw ClassCastException.
			Iterator itNames = this.structureNames.entrySet().iterator();
			while (itNames.hasNext()) {
				Map.Entry mapEntry = (Map.Entry) itNames.next();
				String idioma = (String) mapEntry.getKey();
				String name = (String) mapEntry.getValue(); 
				
				if (StringUtils.isEmptyString(idioma)) {
					throw new R01MCatalogModelObjectsValidatorException("[Object R01MStructureDefinition] El idioma en un nombre de estructura es obligarotio");
				}
				if (idioma.length() > 3) {
					throw new  R01MCatalogModelObjectsValidatorException("[Object R01MStructureDefinition(" + this.structureGUID + ")][Attribute idioma] " + "0 < tamaño <= 3.");
				}
				if (StringUtils.isEmptyString(name)) {
					throw new R01MCatalogModelObjectsValidatorException("[Object R01MStructureDefinition] El nombre de estructura es obligarotio");
				}
				if (name.length() > 250) {
					throw new  R01MCatalogModelObjectsValidatorException("[Object R01MStructureDefinition(" + this.structureGUID + ")][Attribute name] " + "0 < tamaño <= 250.");
				}
			}
		}
	}
	
	
	@Override
	public StringBuffer debugInfo(final String prefix) {
		String tabPrefix = prefix + "\t";
		
		StringBuffer sb = new StringBuffer(163);
		sb.append(R01MStructureDefinition.SALTO_LINEA);
		sb.append(prefix);sb.append("======== R01MStructureDefinition  ========");sb.append(R01MStructureDefinition.SALTO_LINEA);
		sb.append(prefix);sb.append("\tBagId:");sb.append(this.getBagId());sb.append(R01MStructureDefinition.SALTO_LINEA);
		sb.append(prefix);sb.append("\tStructureId:");sb.append(this.getStructureId());sb.append(R01MStructureDefinition.SALTO_LINEA);
		// A null GUID, group or description is printed as the text "null" instead of failing.
		sb.append(prefix);sb.append("\tStructureGUID:");sb.append(this.getStructureGUID()   		 == null ? NULL_VALUE : this.getStructureGUID());sb.append(R01MStructureDefinition.SALTO_LINEA);
		sb.append(prefix);sb.append("\tgetStructureGroup:");sb.append(this.getStructureGroup()   		 == null ? NULL_VALUE : this.getStructureGroup());sb.append(R01MStructureDefinition.SALTO_LINEA);
        sb.append(prefix);sb.append("\tStructureDescription:");sb.append(this.getStructureDescription() == null ? NULL_VALUE : this.getStructureDescription());sb.append(R01MStructureDefinition.SALTO_LINEA);
        sb.append(prefix);sb.append("\tStructureState:");sb.append(this.getStructureState());sb.append(R01MStructureDefinition.SALTO_LINEA);
        sb.append(prefix);sb.append("\tgetStructureType:");sb.append(this.getStructureType());sb.append(R01MStructureDefinition.SALTO_LINEA);
        
        // Imprimir nombre
        if ((this.getStructureNames() != null) && (!this.getStructureNames().isEmpty())){
			sb.append(prefix);sb.append("\tNames:");sb.append(R01MStructureDefinition.SALTO_LINEA);    
			Map.Entry me = null;
			Iterator it = this.getStructureNames().entrySet().iterator();
			while (it.hasNext()) {
				me = (Map.Entry) it.next();
				// Each name is printed as code=name, indented one tab deeper than tabPrefix.
				sb.append(tabPrefix);sb.append('\t');sb.append(me.getKey());sb.append('=');sb.append(me.getValue());sb.append(R01MStructureDefinition.SALTO_LINEA);
			}
		}

	
		return sb;
	}
	
}
