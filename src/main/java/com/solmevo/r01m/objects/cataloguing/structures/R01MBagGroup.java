package com.solmevo.r01m.objects.cataloguing.structures;

import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01f.util.NumberUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.exceptions.R01MCatalogModelObjectsValidatorException;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>Proporciona un grupo de bolsas de estructuras con un nombre y descripción.</p>
 * 
 */
public class R01MBagGroup implements Serializable, R01MValidateCataloguingInterface {
	

	/**
	 * Serial UID
	 */
	private static final long serialVersionUID = -3008144987381636462L;

	// -------------------------------------------------------------------------------------------
	// Miembros
	// -------------------------------------------------------------------------------------------

	/**
	 * Identificador vacio de la bolsa
	 */
	public static final int EMPTY_ID = -1;

	/**
	 * Identificador de la bolsa
	 */
	private int id = EMPTY_ID;

	/**
	 * Identificador de la bolsa de estructuras.
	 */
	private String guid;
	
	/**
	 * Descripcion del grupo de bolsas for each language.
	 */
	private Map<String, String> descriptions;
	
	/**
	 * Nombre del grupo de bolsas for each language.
	 */
	private Map<String, String> names;
	
	/**
	 * Bolsas que pertenecen al grupo
	 */
	private List<R01MBag> belongBags;

	// -------------------------------------------------------------------------------------------
	// Constructores
	// -------------------------------------------------------------------------------------------

	/**
	 * Constructor.
	 */
	public R01MBagGroup() {
		// This follows the same scheme as R01MBag: a new GUID from the structures application
		// code, or null with the exception printed if generation fails. The numeric id stays
		// EMPTY_ID (-1) until setId is called.
		try {
			this.guid = R01MUtils.generateNewOid(R01MConstants.STRUCTURES_APPCODE);
		} catch (GUIDDispenserException guidDispEx) {
			guidDispEx.printStackTrace(System.out);
			guid = null;
		}
	}
	

	// -------------------------------------------------------------------------------------------
	// Setters/Getters
	// -------------------------------------------------------------------------------------------

	/**
	 * Obtiene el campo names
	 * @return Devuelve el campo names.
	 */
	public Map<String, String> getNames() {
		return names;
	}
	
	/**
	 * Obtiene un name de un idioma
	 * @return Devuelve un name de un idioma.
	 */
	public String getName(String lang) {
		// Returns null both when no names map exists yet and when the language has no entry.
		return this.names != null ? this.names.get(lang) : null;
	}
	
	/**
	 * Establece la lista de names
	 * @param theNames, la lista de nombres de los grupos de bolsas en diferentes idiomas
	 */
	public void setNames(Map<String, String> theNames) {
		this.names = theNames;
	}
	
	/**
	 * Creates a HashMap on first use. Null languages or names are therefore accepted here and only
	 * rejected by validateObject.
	 */
	public void setName(String lang, String theName) {
		if (this.names == null) {
			this.names = new HashMap<String, String>();
		}
		this.names.put(lang, theName);
	}
	
	/**
	 * Obtiene el campo belongBags
	 * @return Devuelve el campo belongBags.
	 */
	public List<R01MBag> getBelongBags() {
		return belongBags;
	}

	/**
	 * Define el campo belongBags
	 * @param theBelongBags El campo belongBags.
	 */
	public void setBelongBags(final List<R01MBag> theBelongBags) {
		this.belongBags = theBelongBags;
	}

	/**
	 * Obtiene una bolsa, si esta contemplada, del grupo dada su id
	 * @return Devuelve la bolsa si existe.
	 */
	public R01MBag getBelongBag(String theBagId) {
		// This has a side effect: a null list is replaced by an empty one, so getBelongBags
		// returns an empty list afterwards instead of null.
		if (this.belongBags == null) {
			this.belongBags = new ArrayList<R01MBag>();
		}
		R01MBag bagResult = null;
		// theBagId is parsed on each iteration. With no bags the loop never runs, so a non-numeric
		// id returns null. With at least one bag, a non-numeric id throws NumberFormatException.
		// Only the first matching bag is returned; for example, "12" finds the first bag whose
		// getBagId() is 12.
		for(Iterator<R01MBag> bags = this.belongBags.iterator(); bags.hasNext();){
			R01MBag bag = bags.next();
			if(bag.getBagId() == Integer.parseInt(theBagId)){
				bagResult = bag;
				break;
			}
		}
		return bagResult;
	}
	
	/**
	 * Obtiene una descripcion en un idioma
	 * @return Devuelve la descripcion en un idioma.
	 */
	public String getDescription(String lang) {
		return this.descriptions != null ? this.descriptions.get(lang) : null;
	}
	
	/**
	 * Creates the map on first use, like setName. A later description for the same language
	 * replaces the earlier one.
	 */
	public void setDescription(String lang, String theDescription) {
		if (this.descriptions == null) {
			this.descriptions = new HashMap<String, String>();
		}
		this.descriptions.put(lang, theDescription);
	}
	
	public void setDescriptions(Map<String, String> theDescriptions) {
		this.descriptions = theDescriptions;
	}
	
	/**
	 * Obtiene la lista de descripciones del grupo en diferentes idiomas
	 * @return Devuelve la lista de descripciones.
	 */
	public Map<String, String> getDescriptions() {
		return descriptions;
	}
	

	/**
	 * Obtiene el campo id
	 * @return Devuelve el campo id.
	 */
	public int getId() {
		return id;
	}

	/**
	 * Define el campo id
	 * @param theId El campo id.
	 */
	public void setId(int theId) {
		this.id = theId;
	}

	/**
	 * Obtiene el campo identificador unico
	 * @return Devuelve el campo identificador unico
	 */
	public String getGuid() {
		return guid;
	}

	/**
	 * Define el identificador unico
	 * @param theGUID El GUID.
	 */
	public void setGuid(String theGUID) {
		this.guid = theGUID;
	}
	// -------------------------------------------------------------------------------------------
	// Interface Implementations
	// -------------------------------------------------------------------------------------------

	/* (non-Javadoc)
	 * @see com.solmevo.r01m.objects.cataloguing.structures.R01MValidateCataloguingInterface#validateObject()
	 */
	@Override
	public void validateObject() throws R01MCatalogModelObjectsValidatorException {
		// The GUID is required and at most 50 characters. The length check relies on this test
		// coming first.
		if (StringUtils.isEmptyString(this.guid)) {
			throw new R01MCatalogModelObjectsValidatorException("[Object R01MBagGroup] El atributo guid es obligatorio.");
		}
		if (this.guid.length() > 50) {
			throw new R01MCatalogModelObjectsValidatorException("[Object R01MBagGroup(" + this.guid + ")][Attribute guid] 0 < tama\u00f1o <= 50.");
		}
		// Description entries need a non-null language of at most 3 characters, and the text may
		// be up to 250 characters. Unlike names, the description value is not required to be
		// non-null here.
		if (this.descriptions != null && !this.descriptions.isEmpty()) {
			for (Map.Entry<String, String> mapEntry: this.descriptions.entrySet()) {
				String idioma = mapEntry.getKey();
				String description = mapEntry.getValue();
				if (idioma == null){
					throw new R01MCatalogModelObjectsValidatorException("[Object R01MBagGroup] El idioma en una descripcion es obligarotio");
				}
				if (!StringUtils.isEmptyString(idioma) && idioma.length() > 3) {
					throw new R01MCatalogModelObjectsValidatorException("[Object R01MBagGroup(" + this.guid + ")][Attribute idioma description] 0 < tama\u00f1o <= 3.");
				}
				if (!StringUtils.isEmptyString(description) && description.length() > 250) {
					throw new R01MCatalogModelObjectsValidatorException("[Object R01MBagGroup(" + this.guid + ")][Attribute description] 0 < tama\u00f1o <= 250.");
				}
			}
		}
		// Name entries need a non-null language of at most 3 characters and a non-null name of at
		// most 250. The language checks run first, so a bad language is reported before a bad
		// name.
		if (this.names != null && !this.names.isEmpty()) {
			for (Map.Entry<String, String> mapEntry: this.names.entrySet()) {
				String idioma = mapEntry.getKey();
				String name = mapEntry.getValue();
				if (idioma == null){
					throw new R01MCatalogModelObjectsValidatorException("[Object R01MBagGroup] El idioma en un nombre de agrupación es obligarotio");
				}
				if (!StringUtils.isEmptyString(idioma) && idioma.length() > 3) {
					throw new R01MCatalogModelObjectsValidatorException("[Object R01MBagGroup(" + this.guid + ")][Attribute idioma name] 0 < tama\u00f1o <= 3.");
				}
				if (name == null){
					throw new R01MCatalogModelObjectsValidatorException("[Object R01MBagGroup] El nombre de agrupación es obligarotio");
				}
				if (!StringUtils.isEmptyString(name) && name.length() > 250) {
					throw new R01MCatalogModelObjectsValidatorException("[Object R01MBagGroup(" + this.guid + ")][Attribute name] 0 < tama\u00f1o <= 250.");
				}
			}
		}
		// Only the id of each bag is checked here, as text. A null element in the list throws
		// NullPointerException at getBagId.
		if (this.belongBags != null && !this.belongBags.isEmpty()) {
			for(Iterator<R01MBag> bags = this.belongBags.iterator(); bags.hasNext();){
				R01MBag bag = bags.next();
				String bagid = String.valueOf(bag.getBagId());
				if(StringUtils.isEmptyString(bagid)){
					throw new R01MCatalogModelObjectsValidatorException("[Object R01MBagGroup] EL ID de las bolsas pertenecientes a un grupo de bolsas es obligatorio");
				}
				if(! NumberUtils.isNumber(bagid)){
					throw new R01MCatalogModelObjectsValidatorException("[Object R01MBagGroup] EL ID de las bolsas pertenecientes a un grupo de bolsas debe ser numérico");
				}
			}			
		}
		
	}
}
