package com.solmevo.r01m.objects.cataloguing.structures;

import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.exceptions.R01MCatalogException;
import com.solmevo.r01m.exceptions.R01MCatalogModelObjectsValidatorException;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>Asocia un término a un objeto representativo de la realidad.
 * A su vez, ese objeto tiene una categoría o descripción dentro de una bolsa, a la que está asociada.</p>
 */
public class R01MLabel
	implements Serializable, R01MValidateCataloguingInterface {

	/**
	 * Serial UID
	 */
	private static final long serialVersionUID = 3064906250948960952L;

	// -------------------------------------------------------------------------------------------
	// Miembros
	// -------------------------------------------------------------------------------------------

	/**
	 * Identificador de la etiqueta
	 */
	private int labelId;

	/**
	 * Identificador del objeto
	 */
	private String oid;

	/**
	 * Identificador del objeto bolsa al que pertenece la etiqueta.
	 */
	private int bagId;

	/**
	 * Descripcion de la etiqueta.
	 */
	private String description;

	/**
	 * Map para la gestion de los sinonimos (clave: idioma, valor: lista de terminos).
	 */
	private Map languageSynonyms = new HashMap();

	/**
	 * Map con referencia a los objetos R01MTerm que comprenden los terminos normalizados.
	 */
	private Map<String,R01MTerm> standardizedTerms = new HashMap<String,R01MTerm>();

	/**
	 * Identificador externo para una etiqueta.
	 */
	private String extOID;

	// -------------------------------------------------------------------------------------------
	// Constructores
	// -------------------------------------------------------------------------------------------

	/**
	 * Constructor.
	 */
	public R01MLabel() {
		// The oid is generated the same way as in the other structures, or left null with the
		// exception printed. labelId and bagId start at 0, and validateObject rejects a bagId of
		// 0, so setBagId must be called before validating.
		try {
			this.oid = R01MUtils.generateNewOid(R01MConstants.STRUCTURES_APPCODE);
		} catch (GUIDDispenserException guidDispEx) {
			guidDispEx.printStackTrace(System.out);
			oid = null;
		}
	}

	// -------------------------------------------------------------------------------------------
	// Setters/Getters
	// -------------------------------------------------------------------------------------------
	
	/**
	 * Obtiene el campo labelId
	 * @return Devuelve el campo labelId.
	 */
	public int getLabelId() {
		return labelId;
	}

	/**
	 * Define el campo labelId
	 * @param theLabelId El campo labelId.
	 */
	public void setLabelId(int theLabelId) {
		this.labelId = theLabelId;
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
	 * Obtiene el campo oid
	 * @return Devuelve el campo oid.
	 */
	public String getOid() {
		return oid;
	}

	/**
	 * Define el campo oid
	 * @param theOid El campo oid.
	 */
	public void setOid(String theOid) {
		this.oid = theOid;
	}

	/**
	 * Obtiene el campo description
	 * @return Devuelve el campo description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Define el campo description.
	 * @param theDescription El campo description.
	 */
	public void setDescription(final String theDescription) {
		this.description = theDescription;
	}

	/**
	 * Obtiene el campo languageSynonyms
	 * @return Devuelve el campo languageSynonyms.
	 */
	public Map getLanguageSynonyms() {
		return languageSynonyms;
	}
	
	/**
	 * Obtiene los sinonimos de un idioma determinado
	 * @return Devuelve los sinonimos del idoma dado.
	 */
	public Collection getLanguageSynonyms(String language) {
		// Returns null when the language has no synonyms. The map is raw, so a value that is not a
		// Collection makes this cast throw ClassCastException.
		return (Collection) this.languageSynonyms.get(language);
	}

	/**
	 * Define el campo languageSynonyms.
	 * @param theSynonyms El campo languageSynonyms.
	 */
	public void setLanguageSynonyms(final Map theSynonyms) {
		// Replaces the map as given. With null, addLanguageSynonymous and
		// getLanguageSynonyms(String) throw NullPointerException.
		this.languageSynonyms = theSynonyms;
	}

	/**
	 * Obtiene el campo extOID
	 * @return Devuelve el campo extOID.
	 */
	public String getExtOID() {
		return extOID;
	}

	/**
	 * Define el campo extOID.
	 * @param theExtOID El campo extOID.
	 */
	public void setExtOID(final String theExtOID) {
		this.extOID = theExtOID;
	}

	/**
	 * Obtiene el campo standardizedTerms
	 * @return Devuelve el campo standardizedTerms.
	 */
	public Map<String,R01MTerm> getStandardizedTerms() {
		return standardizedTerms;
	}

	/**
	 * Obtiene el término normalizado de un idioma
	 * @return Devuelve el término.
	 */
	public R01MTerm getStandardizedTerm(String language) throws R01MCatalogException {
		// HashMap.get returns null for a missing language, so a missing language gives a null
		// term. The exception is raised only when the map itself has been set to null.
		R01MTerm term;
		try {
			term = this.standardizedTerms.get(language);
		} catch (NullPointerException nullEx) {
			throw new R01MCatalogException("No hay término en ese idioma");
		}
		return term;
	}

	/**
	 * Returns the term's value; for example, a term whose value is "casa" gives "casa". The
	 * escaped fallback text is returned instead when the map is null or empty, the language has no
	 * entry, the lookup throws, or the value is null.
	 */
	public String getStandarizedTermValue(String language) {
		String value = null;
		if (this.standardizedTerms != null && !this.standardizedTerms.isEmpty() && this.standardizedTerms.containsKey(language)) {
			R01MTerm mterm;
			try {
				mterm = this.getStandardizedTerm(language);
				value = mterm.getValue();
			} catch (R01MCatalogException ex) {
				value = "**Sin t&eacute;rmino**";
			}
			if (value == null) {
				value = "**Sin t&eacute;rmino**";
			}
		} else {
			value = "**Sin t&eacute;rmino**";
		}
		return value;
	}	
	
	
	/**
	 * Define el campo standardizedTerms.
	 * @param theStandardizedTerms El campo standardizedTerms.
	 */
	public void setStandardizedTerms(final Map theStandardizedTerms) {
		// Takes a raw map and stores it unchecked. A value that is not an R01MTerm only fails with
		// ClassCastException when it is read as one, for example by getStandardizedTerm.
		this.standardizedTerms = theStandardizedTerms;
	}

	/**
	 * Inserta un término normalizado en el Mapa de términos.
	 * Si ya existe un término normalizado en ese idioma, se añade como sinónimo.
	 * @param term El termino normalizado.
	 */
	public void addStandardizedTerm(R01MTerm term) {
		// The first term added for a language becomes the standardized one. Later terms for that
		// language are retyped 'N' and filed as synonyms. setType changes the caller's own term
		// object.
		String language = term.getLanguage();
		if (standardizedTerms.containsKey(language)) {
			term.setType('N');
			this.addLanguageSynonymous(term);
		} else {
			standardizedTerms.put(language, term);
		}
	}

	/**
	 * Inserta un sinónimo de un idioma dado al correspondiente mapa.
	 * @param term El sinónimo a registrar.
	 */
	public void addLanguageSynonymous(R01MTerm term) {
		String language = term.getLanguage();
		Collection col = null;
		// An existing collection is appended to in place, and duplicates are not filtered.
		if (this.languageSynonyms.containsKey(language)) {
			col = (Collection) this.languageSynonyms.get(language);
		} else {
			col = new ArrayList();
		}
		col.add(term);
		// 		Lo coge y lo mete en el mapa. (que aunque antes no estaba será actualizado)
		this.languageSynonyms.put(language, col);
	}

	/**
	 * Compone la informacion sobre el estado de la etiqueta.
	 * @return Informacion sobre la etiqueta actual.
	 */
	public StringBuffer composeDebugInfo() {
		// The capacity of 29 is only an initial size; the buffer grows as needed. A null or empty
		// oid prints nothing after "Oid=".
		StringBuffer sb = new StringBuffer(29);
		sb.append("Oid" + "=");
		sb.append(StringUtils.isEmptyString(this.getOid()) ? "" : this.getOid());
		sb.append(" no exists in the bag");
		sb.append("\r\n");
		return sb;
	}

	// -------------------------------------------------------------------------------------------
	// Interface Implementations
	// -------------------------------------------------------------------------------------------

	/* (non-Javadoc)
	 * @see com.solmevo.r01m.objects.cataloguing.structures.R01MValidateCataloguingInterface#validateObject()
	 */
	@Override
	public void validateObject() throws R01MCatalogModelObjectsValidatorException {
		// A bagId of 0 is the int default and counts as unset. The oid is required and at most 50
		// characters, and its length check depends on this test coming first.
		if (StringUtils.isEmptyString(this.oid) || StringUtils.isEmptyString(Integer.toString(this.bagId)) || this.bagId == 0) {
			throw new R01MCatalogModelObjectsValidatorException("[Object R01MLabel] Los atributos (oid,bagId) son obligatorios.");
		}
		if (this.oid.length() > 50) {
			throw new R01MCatalogModelObjectsValidatorException("[Object R01MLabel(" + this.oid + ")][Attribute oid] 0 < tama\u00f1o <= 50.");
		}
		if (!StringUtils.isEmptyString(this.description) && this.description.length() > 250) {
			throw new R01MCatalogModelObjectsValidatorException("[Object R01MLabel(" + this.oid + ")][Attribute description] 0 < tama\u00f1o <= 250.");
		}
		if (!StringUtils.isEmptyString(this.extOID) && this.extOID.length() > 250) {
			throw new R01MCatalogModelObjectsValidatorException("[Object R01MLabel(" + this.oid + ")][Attribute extOID] 0 < tama\u00f1o <= 250.");
		}
		// Synonym languages must be non-null and at most 3 characters. Null terms inside a list
		// are skipped. Every other term runs its own validateObject, and an exception there stops
		// validation.
		if (this.languageSynonyms != null && !this.languageSynonyms.isEmpty()) {
			Map.Entry mapEntry;
			Collection synonymus;
			Iterator itSynonyms = this.languageSynonyms.entrySet().iterator();
			while (itSynonyms.hasNext()) {
				mapEntry = (Map.Entry) itSynonyms.next();
				synonymus = (Collection) mapEntry.getValue();
				if ((String) mapEntry.getKey() == null){
					throw new R01MCatalogModelObjectsValidatorException("[Object R01MLabel] El idioma de un termino sinónimo es obligarotio");
				}
				if (!StringUtils.isEmptyString((String) mapEntry.getKey()) && ((String) mapEntry.getKey()).length() > 3) {
					throw new R01MCatalogModelObjectsValidatorException("[Object R01MBagGroup(" + this.oid + ")][Attribute idioma termino sinonimo] 0 < tama\u00f1o <= 3.");
				}
				if (synonymus != null && !synonymus.isEmpty()) {
					Iterator itTerms = synonymus.iterator();
					R01MTerm term;
					while (itTerms.hasNext()) {
						term = (R01MTerm) itTerms.next();
						if (term != null)
							term.validateObject();
					}
				}
			}
		}
		// Standardized terms follow the same language rule, and each term is validated by its own
		// validateObject.
		if (this.standardizedTerms != null && !this.standardizedTerms.isEmpty()) {
			Map.Entry mapEntry2;
			for (Iterator itStandart = this.standardizedTerms.entrySet().iterator(); itStandart.hasNext();) {
				mapEntry2 = (Map.Entry) itStandart.next();
				if ((String) mapEntry2.getKey() == null){
					throw new R01MCatalogModelObjectsValidatorException("[Object R01MLabel] El idioma de un termino standard es obligarotio");
				}
				if (!StringUtils.isEmptyString((String) mapEntry2.getKey()) && ((String) mapEntry2.getKey()).length() > 3) {
					throw new R01MCatalogModelObjectsValidatorException("[Object R01MBagGroup(" + this.oid + ")][Attribute idioma termino standard] 0 < tama\u00f1o <= 3.");
				}
				((R01MTerm) mapEntry2.getValue()).validateObject();
			}
		}
	}
}
