package com.solmevo.r01m.objects.cataloguing.structures;

import com.solmevo.r01m.exceptions.R01MCatalogModelObjectsValidatorException;
import com.solmevo.r01m.utils.R01MConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import weblogic.utils.StringUtils;

/**
 * Contiene todos los parámetros necesarios para realizar una búsqueda correcta
 */
public class R01MLabelSearchFilter
implements Serializable, R01MValidateCataloguingInterface {
	/**
	 * Serial UID de la clase
	 */
	private static final long serialVersionUID = 5778116641398263126L;

	// -------------------------------------------------------------------------------------------
	// Miembros
	// -------------------------------------------------------------------------------------------

	/**
	 * Idioma de aplicación
	 */
	private String languageId = R01MConstants.DEFAULT_LANG;

	/**
	 * Texto de la etiqueta a buscar
	 */
	private String termText;

	/**
	 * Objetos Bolsa en los que se buscará la etiqueta
	 */
	private List bags = new ArrayList();

	/**
	 * Estructuras en las que buscar las etiquetas
	 */
	private List structureOids = new ArrayList();

	/**
	 * ¿Se incluyen las estructuras deshabilitadas?
	 */
	private boolean withDisabledStructures = true;

	// -------------------------------------------------------------------------------------------
	// Constructores
	// -------------------------------------------------------------------------------------------

	/**
	 * Constructor.
	 * @param newLanguageId Nuevo Idioma de los nombres de estructuras.
	 */
	public R01MLabelSearchFilter(final String newLanguageId) {
		// Every constructor chains to this one, so the DEFAULT_LANG initializer is always
		// overwritten by the argument, even when it is null.
		languageId = newLanguageId;
	}

	/**
	 * Constructor.
	 * @param newTermText El término a buscar.
	 * @param newLanguageId El idioma del término.
	 */
	public R01MLabelSearchFilter(final String newTermText, final String newLanguageId) {
		this(newLanguageId);
		// termText is only set here. A filter built with the language alone has no term text and
		// fails validateObject until setTermText is called.
		termText = newTermText;
	}

	/**
	 * Constructor.
	 * @param newTermText El término a buscar.
	 * @param newLanguageId El idioma del término.
	 * @param newBagOids Las bolsas en las que buscar.
	 * @param newWithDisabledStructures ¿Se incluyen las estructuras deshabilitadas en la búsqueda?
	 */
	public R01MLabelSearchFilter(final String newTermText, final String newLanguageId, final List newBagOids, final boolean newWithDisabledStructures) {
		this(newTermText, newLanguageId);
		// The given list replaces the empty default as it is, null included, and is not copied.
		// structureOids keeps its empty list.
		bags = newBagOids;
		withDisabledStructures = newWithDisabledStructures;
	}

	// -------------------------------------------------------------------------------------------
	// Setters/Getters
	// -------------------------------------------------------------------------------------------
	
	/**
	 * Devuelve el campo languageId
	 * @return Devuelve el campo languageId.
	 */
	public String getLanguageId() {
		return languageId;
	}

	/**
	 * Define el campo languageId
	 * @param theLanguageId El campo languageId.
	 */
	public void setLanguageId(final String theLanguageId) {
		languageId = theLanguageId;
	}

	/**
	 * Devuelve el campo termText
	 * @return Devuelve el campo termText.
	 */
	public String getTermText() {
		return termText;
	}

	/**
	 * Define el campo termText
	 * @param theTermText El campo termText.
	 */
	public void setTermText(final String theTermText) {
		termText = theTermText;
	}

	/**
	 * Devuelve el campo bagOids
	 * @return Devuelve el campo bagOids.
	 */
	public List getBagOids() {
		// getBagOids and getBags return the same field, and setBagOids and setBags both write it.
		return bags;
	}

	/**
	 * Define el campo bagOids
	 * @param newBags El campo bags.
	 */
	public void setBagOids(final List newBags) {
		bags = newBags;
	}

	/**
	 * Devuelve el campo structureOids
	 * @return Devuelve el campo structureOids.
	 */
	public List getStructureOids() {
		return structureOids;
	}

	/**
	 * Define el campo structureOids
	 * @param theStructureOids El campo structureOids.
	 */
	public void setStructureOids(final List theStructureOids) {
		structureOids = theStructureOids;
	}

	/**
	 * Devuelve el campo withDisabledStructures
	 * @return Devuelve el campo withDisabledStructures.
	 */
	public boolean isWithDisabledStructures() {
		// Defaults to true, so disabled structures are included unless a caller says otherwise.
		return withDisabledStructures;
	}

	/**
	 * Define el campo withDisabledStructure
	 * @param theWithDisabledStructures El campo withDisabledStructures.
	 */
	public void setWithDisabledStructures(final boolean theWithDisabledStructures) {
		withDisabledStructures = theWithDisabledStructures;
	}
	
	/**
	 * Devuelve el campo bags
	 * @return Devuelve el campo bags.
	 */
	public List getBags() {
		return bags;
	}

	/**
	 * Define el campo bags
	 * @param theBags El campo bags.
	 */
	public void setBags(List theBags) {
		this.bags = theBags;
	}

	// -------------------------------------------------------------------------------------------
	// Interface Implementations
	// -------------------------------------------------------------------------------------------

	/**
	 * Valida el filtro de búsqueda.
	 * @throws R01MCatalogModelObjectsValidatorException si el objeto esta mal formado.
	 * @see com.solmevo.r01m.objects.cataloguing.structures.R01MValidateCataloguingInterface#validateObject()
	 */
	@Override
	public void validateObject() throws R01MCatalogModelObjectsValidatorException {
		// Only termText is required; the language, bags and structures are not checked. This check
		// uses the WebLogic StringUtils, not the r01f one used by the other structures.
		if (StringUtils.isEmptyString(termText)) {
			throw new R01MCatalogModelObjectsValidatorException("[Object R01MLabelSearchFilter] El atributo termText es obligatorio");
		}
	}
}
