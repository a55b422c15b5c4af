/*
 * Model object for an Opendata package: where it is stored, its workarea-relative path,
 * periodicity code, last copy date, state, search id, export settings and language, plus the
 * catalogued content oid with its size, error text and processing status. Every constructor runs
 * the no-argument one first, which dispenses a new oid; the others then fill the package fields
 * and default lang to "" when it is not given. validateObject checks the required fields and their
 * lengths, getPackageLangName turns the language code into a readable name through the
 * miscellaneous API, and debugInfo dumps a subset of the fields.
 */
package com.solmevo.r01m.objects.opendata;

import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MMiscDataLoadException;
import com.solmevo.r01m.objects.contentmodel.R01MBaseContentModelObject;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * Model object which represents an Opendata package
 */
public class R01MOpendataPackage
		extends R01MBaseContentModelObject
		implements Serializable,
				   R01MBaseOpendataPackageInterface {
		
	// ===================================================================================
	//		FIELDS
	// ===================================================================================
	private static final long serialVersionUID = -9085596384694146317L;
	
	/**
	 * Single-letter periodicity codes; the trailing comments give each interval (once, 24 hours, a
	 * week, two weeks, a month, three months, twelve months). validateObject only requires
	 * periodicityPackage to be non-null and never compares it with these codes.
	 */
	public static final String PERIODICITY_ONCE = "O";			// Una vez
	public static final String PERIODICITY_DAILY = "D";			// Pasadas 24 horas
	public static final String PERIODICITY_WEEKLY = "S";		// Pasada una semana	
	public static final String PERIODICITY_BIWEEKLY = "Q";		// Pasadas dos semanas
	public static final String PERIODICITY_MONTHLY = "M";		// Pasado un mes
	public static final String PERIODICITY_QUARTERLY = "T";		// Pasados tres meses
	public static final String PERIODICITY_YEARLY = "A";		// Pasados doce meses
	
	/**
	 * Flag values 1 and 0; nothing in this class compares a field against them.
	 */
	public static final int ACTIVE = 1;							// Paquete activo
	public static final int NO_ACTIVE = 0;						// Paquete no activo
	
	/**
	 * These null initializers run before the constructor body, so the generated oid replaces this
	 * null.
	 */
	private String oid = null;													// Oid de trabajo
	private String namePackage = null;
	private R01MContentLocation storeData = null;								// Lugar donde se almacenara el paquete
	private String workareaRelativePath = null;											// Ruta relativa donde ira el paquete en el WorkArea o ruta de publicacion
	private String periodicityPackage = null;									// Periodicidad para realizar esta copia
	private String datePackage = null;											// Fecha de la ultima copia
	/**
	 * An int, so it is 0 until a constructor or setter sets it.
	 */
	private int statePackage;													// Indica si se ha ejecutado alguna vez para cada paquete
	private String searchPackage = null;										// Identificador de la busqueda que contiene los escenarios del paquete
	private int exportAttachments;
	private int langVersions;
	
	/**
	 * No constructor taking langVersions sets this, so it stays null there, and validateObject
	 * cannot pass until setContentOidPackage is called.
	 */
	private String contentOidPackage;											// Oid del contenido que se catalogara con el paquete
	/**
	 * No constructor sets size, update date or processing flag; they stay 0 until their setters
	 * are called.
	 */
	private long sizePackage;												// Tamano del paquete
	private String errMessagePackage;			// Mensaje error antes de catalogar paquete
	private long updateDatePackage;
	private int onProcessPackage;												// Indica si el paquete se esta procesando que catalogar paquete
	private String lang;
	// ===================================================================================
	//		CONSTRUCTOR
	// ===================================================================================
	public R01MOpendataPackage() {
        try {
            // Every constructor, including the subclass's, reaches this through this() or super(),
            // so each new package gets a fresh oid. If the dispenser fails, the trace goes to
            // stdout and the oid stays null, so validateObject rejects the package until an
            // oid is set.
            this.oid = R01MUtils.generateNewOid(R01MConstants.CONTENTMANAGER_APPCODE,"content");
        } catch (GUIDDispenserException guidDispEx) {
        		guidDispEx.printStackTrace(System.out);
        		oid=null;
        }
	}
	
	public R01MOpendataPackage(final R01MContentLocation theStoreData, final String theNamePackage, final String theWorkareaRelativePath, final String thePeriodicityPackage, final String theDatePackage, final int theStatePackage, final String theSearchPackage, final int theExportAttachments, final int theLangVersions) {
		// Delegates with lang set to "", which getPackageLangName turns into "----".
		this(theStoreData, theNamePackage, theWorkareaRelativePath, thePeriodicityPackage, theDatePackage, theStatePackage, theSearchPackage, theExportAttachments, theLangVersions, "");
	}
	public R01MOpendataPackage(final R01MContentLocation theStoreData, final String theNamePackage, final String theWorkareaRelativePath, final String thePeriodicityPackage, final String theDatePackage, final int theStatePackage, final String theSearchPackage, final int theExportAttachments, final int theLangVersions, final String theLang) {
		// this() must be the first statement; it is what gives the package its oid before the
		// fields are filled.
		this();
		
		this.storeData = theStoreData;
		this.namePackage = theNamePackage;
		this.workareaRelativePath = theWorkareaRelativePath;
		this.periodicityPackage = thePeriodicityPackage;
		this.datePackage = theDatePackage;
		this.statePackage = theStatePackage;
		this.searchPackage = theSearchPackage;
		this.exportAttachments = theExportAttachments;
		this.langVersions = theLangVersions;
		this.lang = theLang;

	}
	
	/**
	 * This overload differs from the one above only in the type of its ninth argument: an int
	 * selects the langVersions variant and a String selects this contentOid variant.
	 */
	public R01MOpendataPackage(final R01MContentLocation theStoreData, final String theNamePackage, final String theWorkareaRelativePath, final String thePeriodicityPackage, final String theDatePackage, final int theStatePackage, final String theSearchPackage, final int theExportAttachments, final String theContentOidPackage) {
		this(theStoreData,theNamePackage,theWorkareaRelativePath,thePeriodicityPackage,theDatePackage,theStatePackage,theSearchPackage,theExportAttachments,theContentOidPackage,"");
	}
	
	public R01MOpendataPackage(final R01MContentLocation theStoreData, final String theNamePackage, final String theWorkareaRelativePath, final String thePeriodicityPackage, final String theDatePackage, final int theStatePackage, final String theSearchPackage, final int theExportAttachments, final String theContentOidPackage, final String theLang) {
		// Same oid generation as the other full constructor; here langVersions is never assigned
		// and stays 0.
		this();
		
		this.storeData = theStoreData;
		this.namePackage = theNamePackage;
		this.workareaRelativePath = theWorkareaRelativePath;
		this.periodicityPackage = thePeriodicityPackage;
		this.datePackage = theDatePackage;
		this.statePackage = theStatePackage;
		this.searchPackage = theSearchPackage;
		this.exportAttachments = theExportAttachments;
		this.contentOidPackage = theContentOidPackage;
		this.lang = theLang;
		
	}
	
	//IMPLEMENTACION DE LAS PROPIEDADES DE TRABAJO
	@Override
	public String getOid() {
		return this.oid;
	}
	
	public void setOid(final String theOid) {
		this.oid = theOid;
	}
	
	public R01MContentLocation getStoreData() {
		return this.storeData;
	}
	
	public void setStoreData(final R01MContentLocation theStoreData) {
		this.storeData = theStoreData;
	}
		
	// IMPLEMENTACION DE LAS PROPIEDADES DE PAQUETE
	@Override
	public String getNamePackage() {
		return this.namePackage;
	}
	
	public void setNamePackage(final String theNamePackage) {
		this.namePackage = theNamePackage; 
	}
	
	public String getPeriodicityPackage() {
		return this.periodicityPackage;
	}
	
	public void setPeriodicityPackage(final String thePeriodicityPackage) {
		this.periodicityPackage = thePeriodicityPackage;
	}
	
	public String getDatePackage() {
		return this.datePackage;
	}
	
	public void setDatePackage(final String theDatePackage) {
		this.datePackage = theDatePackage;
	}
	
	@Override
	public int getStatePackage() {
		return this.statePackage;
	}
	
	public void setStatePackage(final int theExecutedPackage) {
		this.statePackage = theExecutedPackage;
	}
	
	public String getSearchPackage() {
		return this.searchPackage;
	}
	
	public void setSearchPackage(final String theSearchPackage) {
		this.searchPackage = theSearchPackage;
	}
	
	// IMPLEMENTACION DE ATRIBUTOS DE DATOS DEL PAQUETE
	public String getWorkareaRelativePath() {
		return this.workareaRelativePath;
	}

	public void setWorkareaRelativePath(final String theWorkareaRelativePath) {
		this.workareaRelativePath = theWorkareaRelativePath;
	}
	
	public int getExportAttachments() {
		return this.exportAttachments;
	}

	public void setExportAttachments(final int theExportAttachments) {
		this.exportAttachments = theExportAttachments;
	}
	
	public int getLangVersions() {
		return this.langVersions;
	}

	public void setLangVersions(final int theLangVersions) {
		this.langVersions = theLangVersions;
	}
	
	@Override
	public String getContentOidPackage() {
		return this.contentOidPackage;
	}

	public void setContentOidPackage(String contentOidPackage) {
		this.contentOidPackage = contentOidPackage;
	}
	
	@Override
	public long getSizePackage() {
		return this.sizePackage;
	}

	public void setSizePackage(final long sizePackage) {
		this.sizePackage = sizePackage;
	}
	
	@Override
	public String getErrMessagePackage() {
		return this.errMessagePackage;
	}

	public void setErrMessagePackage(final String errMessagePackage) {
		this.errMessagePackage = errMessagePackage;
	}
	
	@Override
	public long getUpdateDatePackage() {
		return this.updateDatePackage;
	}

	public void setUpdateDatePackage(long updateDatePackage) {
		this.updateDatePackage = updateDatePackage;
	}

	@Override
	public int getOnProcessPackage() {
		return onProcessPackage;
	}

	public void setOnProcessPackage(final int onProcessPackage) {
		this.onProcessPackage = onProcessPackage;
	}

	public String getLang() {
		return this.lang;
	}

	public void setLang(final String lang) {
		this.lang = lang;
	}

	
	// ===================================================================================
	//		METHODS
	// ===================================================================================
	/**
	 * Validates the mandatory attributes and their sizes; an invalid store location is only logged
	 * @throws R01MContentModelObjectsValidatorException
	 */
	@Override
	public void validateObject() throws R01MContentModelObjectsValidatorException {
		// 1) Not null values
		if (this.oid == null || this.namePackage == null || this.storeData == null || this.datePackage == null || this.periodicityPackage == null || this.searchPackage == null || this.workareaRelativePath == null) {
			// Any one of these seven fields being null fails here; contentOidPackage, lang and the
			// numeric fields are not part of this check.
			throw new R01MContentModelObjectsValidatorException("[Object R01MOpendataPackage] Los atributos (oid, name) son obligatorios.");
		}
		// 2) Size values
		if (StringUtils.isEmptyString(this.oid) || this.oid.length()> 50) {
			// Runs when the oid is empty by StringUtils.isEmptyString or longer than 50
			// characters; a 50-character oid passes and a 51-character one fails.
			throw new R01MContentModelObjectsValidatorException("[Object R01MOpendataPackage(" + this.oid + ")][Attribute oid] 0 < tama\u00f1o <= 50.");
		}
		if (StringUtils.isEmptyString(this.namePackage) || this.namePackage.length() > 250) {
			// The limit for the name is 250 characters, so a 251-character name fails here.
			throw new R01MContentModelObjectsValidatorException("[Object R01MOpendataPackage(" + this.namePackage + ")][Attribute name] 0 < tama\u00f1o <= 250.");
		}
		if (StringUtils.isEmptyString(this.contentOidPackage) || this.contentOidPackage.length() > 50) {
			// contentOidPackage is checked only here, not in step 1, and is held to the same
			// 50-character limit as the oid.
			throw new R01MContentModelObjectsValidatorException("[Object R01MOpendataPackage(" + this.contentOidPackage + ")][Attribute contentOid] 0 < tama\u00f1o <= 50.");
		}
		// 3) Content location
		if (this.storeData != null) {
			try {
				// Delegates to the location's own rules before the package is accepted.
				this.storeData.validateObject();
			} catch(R01MContentModelObjectsValidatorException valEx) {
				// A location that fails its own check is only logged as a warning and the
				// exception is swallowed, so the package still validates.
				R01FLog.to("r01m.contentAPI").warning("[Object R01MOpendataPackage(" + this.oid + ")][Attribute storeData] es incorrecto.");
			}
		} else {
			throw new R01MContentModelObjectsValidatorException("[Object R01MOpendataPackage(" + this.oid + ")][Attribute storeData] Contiene valores NULL.");
		}
	}
	
	/**
	 * Returns the package language description in the user language, or "----" if it cannot be obtained
	 */
	public String getPackageLangName(String userLang) {
        // "----" is what comes back whenever no name is found: an empty userLang or lang, a null
        // or empty map, a missing key, an empty name, or a failed API call.
        String langName = "----";
		if (!StringUtils.isEmptyString(userLang)) {
			if (!StringUtils.isEmptyString(this.lang)) {
				try {
					// The result is looked up with this.lang as the key, and the value's toString
					// is used as the name.
					Map langsNames = R01MClientFactory.getMiscellaneousAPI().getLanguages(userLang);
	
					// Example: with lang "en" and a map holding "en" mapped to "English", the
					// method returns "English"; if "en" is absent it returns "----".
					if (langsNames != null && !langsNames.isEmpty() && langsNames.containsKey(this.lang)) {
						if (!StringUtils.isEmptyString(langsNames.get(this.lang).toString())) {
							langName = langsNames.get(this.lang).toString();
						}
					}
				}catch(R01MMiscDataLoadException miscEx) {
					// The failure is logged as severe and not rethrown, so the caller still gets
					// "----".
					R01FLog.to("r01n.messagedispatcher")
						   .severe("Error al intentar obtener la descripci\u00f3n del lenguaje '" + this.lang + "' filtro de la b\u00fasqueda" + miscEx.getDetailedMessage());
				}
			}
		}
		return langName;
	}

	// ===================================================================================
	//		DEBUG METHODS
	// ===================================================================================
	public StringBuffer debugInfo(String prefix) {
		// Returns the buffer itself so callers can keep appending; every line starts with prefix,
		// null values print as "null", and only oid, name, path, periodicity and content oid are
		// shown.
		StringBuffer sb = new StringBuffer(500);
        
        sb.append("\r\n");
        sb.append(prefix).append("======== Package  ========\r\n");
        sb.append(prefix).append("\t oid: ").append(getOid() == null ? "null" : getOid()).append("\r\n");
        sb.append(prefix).append("\t name: ").append(getNamePackage() == null ? "null" : getNamePackage()).append("\r\n");
        sb.append(prefix).append("\t workareaRelativePath: ").append(getWorkareaRelativePath() == null ? "null" : getWorkareaRelativePath()).append("\r\n");
        sb.append(prefix).append("\t periodicity: ").append(getPeriodicityPackage() == null ? "null" : getPeriodicityPackage()).append("\r\n");
        sb.append(prefix).append("\t contentOid: ").append(getContentOidPackage() == null ? "null" : getContentOidPackage()).append("\r\n");
        // The closing line repeats the oid so the end of each block can be matched to its header
        // in a long log.
        sb.append(prefix).append("%%%%%%%%%%%%%%%%% FIN PACKAGE Oid: ").append(getOid() == null ? "null" : getOid()).append(" %%%%%%%%%%%%%%%%%%%%%\r\n");

        return sb;
	}
}
