package com.solmevo.r01m.objects.cataloguing.structures;

import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.exceptions.R01MCatalogModelObjectsValidatorException;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>Proporciona una bolsa de estructuras con un nombre y descripción.</p>
 */
public class R01MBag
	implements Serializable, R01MValidateCataloguingInterface {
	/**
	 * Serial UID de la clase
	 */
	private static final long serialVersionUID = -175346332137931316L;

	// -------------------------------------------------------------------------------------------
	// Miembros
	// -------------------------------------------------------------------------------------------

	/**
	 * Identificador de la bolsa
	 */
	private int bagId;

	/**
	 * Identificador del grupo al que pertenece la bolsa
	 */
	private String groupOid;

	/**
	 * Descripcion de la bolsa de etiquetas.
	 */
	private String bagDescription = "";

	/**
	 * Identificador de la bolsa de estructuras.
	 */
	private String bagGUID;

	/**
	 * Nombres de la bolsa de estructuras.
	 */
	private Map<String,String> bagNames = new Hashtable<String,String>();

	/**
	 * Identificador de las estructuras a las que pertence la bolsa
	 */
	private List<String> belongStuctures;

	/**
	 * UID asociado -por ser una bolsa de etiquetas exportada de Xlnets-
	 */
	private String bagXlnetsUID = "";

	// -------------------------------------------------------------------------------------------
	// Constructores
	// -------------------------------------------------------------------------------------------

	/**
	 * Constructor.
	 */
	public R01MBag() {
		// The GUID comes from the shared generator with the structures application code. If
		// generation fails, the exception is printed and bagGUID stays null. Construction
		// therefore never fails, and the missing GUID only shows up when validateObject runs.
		try {
			bagGUID = R01MUtils.generateNewOid(R01MConstants.STRUCTURES_APPCODE);
		} catch (GUIDDispenserException guidDispEx) {
			guidDispEx.printStackTrace(System.out);
			bagGUID = null;
		}
	}

	// -------------------------------------------------------------------------------------------
	// Setters/Getters
	// -------------------------------------------------------------------------------------------
	
	/**
	 * Obtiene el campo bagDescription
	 * @return Devuelve el campo bagDescription.
	 */

	public String getBagDescription() {
		return bagDescription;
	}

	/**
	 * Define el campo bagDescription
	 * @param theBagDescription El campo bagDescription.
	 */
	public void setBagDescription(final String theBagDescription) {
		bagDescription = theBagDescription;
	}

	/**
	 * Obtiene el campo bagGUID
	 * @return Devuelve el campo bagGUID.
	 */
	public String getBagGUID() {
		return bagGUID;
	}

	/**
	 * Define el campo bagGUID
	 * @param theBagGUID El campo bagGUID.
	 */
	public void setBagGUID(final String theBagGUID) {
		bagGUID = theBagGUID;
	}

	/**
	 * Obtiene el campo bagNames
	 * @return Devuelve el campo bagNames.
	 */
	public Map<String,String> getBagNames() {
		// Returns the map held by the bag, not a copy, so changes made by the caller change this
		// bag.
		return bagNames;
	}

	/**
	 * Obtiene el campo belongStuctures
	 * @return Devuelve el campo belongStuctures.
	 */
	public List<String> getBelongStructures() {
		return belongStuctures;
	}

	/**
	 * Define el campo belongStuctures
	 * @param theBelongStructures El campo belongStuctures.
	 */
	public void setBelongStructures(final List<String> theBelongStructures) {
		// Stores the given list as it is. A null list is allowed and validateObject skips it.
		belongStuctures = theBelongStructures;
	}

	/**
	 * Define el campo bagNames
	 * @param theBagNames El campo bagNames.
	 */
	public void setBagNames(final Map<String,String> theBagNames) {
		// Replaces the Hashtable with whatever map is given. A null map makes setName throw
		// NullPointerException. A map that allows null keys or values is why validateObject checks
		// for them.
		bagNames = theBagNames;
	}

	/**
	 * Obtiene el campo bagXlnetsUID
	 * @return Devuelve el campo bagXlnetsUID.
	 */
	public String getBagXlnetsUID() {
		return bagXlnetsUID;
	}

	/**
	 * Define el campo bagXlnetsUID
	 * @param theBagXlnetsUID El campo bagXlnetsUID.
	 */
	public void setBagXlnetsUID(final String theBagXlnetsUID) {
		bagXlnetsUID = theBagXlnetsUID;
	}

	/**
	 * Define el campo name
	 * @param name El campo name.
	 * @param languageCode El idioma.
	 */
	public void setName(final String name, final String languageCode) {
		// Entries are keyed by language code, so a second name for the same language overwrites
		// the first. While the default Hashtable is in place, a null name or language throws
		// NullPointerException.
		this.bagNames.put(languageCode, name);
	}

	/**
	 * Obtiene el nombre de la bolsa en un idioma
	 * @param languageCode El idioma.
	 * @return Devuelve el nombre en el idioma dado o un texto por defecto si no existe.
	 */
	public String getName(final String languageCode) {
		// This is the fallback text, already HTML-escaped. It is returned when the map is null,
		// empty or has no entry for the language.
		String name = "**Sin t&eacute;rmino**";
		if (this.bagNames != null && !this.bagNames.isEmpty() && this.bagNames.containsKey(languageCode)) {
			return this.bagNames.get(languageCode);
		}
		return name;
	}

	/**
	 * Obtiene el campo bagId
	 * @return Devuelve el campo bagId.
	 */
	public int getBagId() {
		return bagId;
	}

	/**
	 * Define el campo bagId
	 * @param theBagId El campo bagId.
	 */
	public void setBagId(int theBagId) {
		this.bagId = theBagId;
	}

	/**
	 * Obtiene el campo GroupId
	 * @return Devuelve el campo groupId.
	 */
	public String getGroupOid() {
		return groupOid;
	}

	/**
	 * Define el campo GroupId
	 * @param theGroupOid El campo groupOid.
	 */
	public void setGroupOid(String theGroupOid) {
		this.groupOid = theGroupOid;
	}

	// -------------------------------------------------------------------------------------------
	// Interface Implementations
	// -------------------------------------------------------------------------------------------

	/**
	 * Valida el objeto R01MBag.
	 * @throws R01MCatalogModelObjectsValidatorException si el objeto esta mal formado.
	 * @see com.solmevo.r01m.objects.cataloguing.structures.R01MValidateCataloguingInterface#validateObject()
	 */
	@Override
	public void validateObject() throws R01MCatalogModelObjectsValidatorException {
		// Both identifiers are required. The length checks below call length() on these fields, so
		// they must stay after this check.
		if (StringUtils.isEmptyString(this.bagGUID) || StringUtils.isEmptyString(this.bagXlnetsUID)) {
			throw new R01MCatalogModelObjectsValidatorException("[Object R01MBag] Los atributos (bagGUID,bagXlnetsUID) son obligatorios.");
		}
		// Identifiers are limited to 50 characters, so a 51-character GUID fails here.
		if (this.bagGUID.length() > 50) {
			throw new R01MCatalogModelObjectsValidatorException("[Object R01MBag(" + this.bagGUID + ")][Attribute bagGUID] 0 < tama\u00f1o <= 50.");
		}
		if (this.bagXlnetsUID.length() > 50) {
			throw new R01MCatalogModelObjectsValidatorException("[Object R01MBag(" + this.bagGUID + ")][Attribute bagXlnetsUID] 0 < tama\u00f1o <= 50.");
		}
		// The description is optional; only its length is limited, to 250 characters.
		if (!StringUtils.isEmptyString(this.bagDescription) && this.bagDescription.length() > 250) {
			throw new R01MCatalogModelObjectsValidatorException("[Object R01MBag(" + this.bagGUID + ")][Attribute bagDescription] 0 < tama\u00f1o <= 250.");
		}
		// Each name needs a non-null language of at most 3 characters and a non-null value of at
		// most 250. The first bad entry stops validation with its exception.
		if (this.bagNames != null && !this.bagNames.isEmpty()) {
			for (Map.Entry<String, String> mapEntry: this.bagNames.entrySet()) {
				String idioma = mapEntry.getKey();
				String name = mapEntry.getValue();
				if (idioma == null){
					throw new R01MCatalogModelObjectsValidatorException("[Object R01MBag] El idioma en un nombre de bolsa es obligarotio");
				}
				if (name == null){
					throw new R01MCatalogModelObjectsValidatorException("[Object R01MBag] El valor en un nombre de bolsa es obligarotio");
				}
				if (!StringUtils.isEmptyString(name) && name.length() > 250) {
					throw new R01MCatalogModelObjectsValidatorException("[Object R01MBag(" + this.bagGUID + ")][Attribute name] 0 < tama\u00f1o <= 250.");
				}
				if (!StringUtils.isEmptyString(idioma) && idioma.length() > 3) {
					throw new R01MCatalogModelObjectsValidatorException("[Object R01MBag(" + this.bagGUID + ")][Attribute idioma] 0 < tama\u00f1o <= 3.");
				}
			}
		}
		// Structure identifiers are limited to 50 characters. Apart from that, neither the list
		// nor its entries are checked.
		if (this.belongStuctures != null && !this.belongStuctures.isEmpty()) {
			for (Iterator<String> itBelongStructures = this.belongStuctures.iterator(); itBelongStructures.hasNext();) {
				String structureOid = itBelongStructures.next();
				if (!StringUtils.isEmptyString(structureOid) && structureOid.length() > 50) {
					throw new R01MCatalogModelObjectsValidatorException("[Object R01MBag(" + this.bagGUID + ")][Attribute structureOid] 0 < tama\u00f1o <= 50.");
				}
			}
		}
	}

}
