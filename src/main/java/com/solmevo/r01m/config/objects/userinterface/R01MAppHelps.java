package com.solmevo.r01m.config.objects.userinterface;

import com.solmevo.r01m.objects.R01MPrintableInterface;

import java.util.Map;

/**
 * Contiene un mapa en el que cada clave es el identificador de una sección (mostrado en un icono ?
 * de ayuda en la <u>webpage</u>) y el valor es el {@link R01MSectionHelps}
 */
public class R01MAppHelps
	 implements R01MUserInterfaceObject,
	 			java.io.Serializable,R01MPrintableInterface {


	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = -2123746060705350834L;

	/////////////////////////////////////////////////////////////////////////////////////////
	//	FIELDS
	/////////////////////////////////////////////////////////////////////////////////////////
	/** código de la aplicación */
	private String codApp;
	/** Secciones ayudas */
	private Map<String,R01MSectionHelps> sectionsHelps;

	/////////////////////////////////////////////////////////////////////////////////////////
	//	GETERS / SETERS
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * @return the codApp
	 */
	public String getCodApp() {
		return codApp;
	}
	/**
	 * @param theCodApp the codApp to set
	 */
	public void setCodApp(final String theCodApp) {
		this.codApp = theCodApp;
	}

	/**
	 * @return Secciones de ayudas
	 */
	public Map<String,R01MSectionHelps> getSectionsHelps() {
		return this.sectionsHelps;
	}
	/**
	 * @param theSectionsHelps Secciones de ayudas a establecer
	 */
	public void setSectionsHelps(final Map<String,R01MSectionHelps> theSectionsHelps) {
		this.sectionsHelps = theSectionsHelps;
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//	HELP
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Obtiene la descripción de una ayuda
	 * @param idSection ID de la sección
	 * @param idHelp ID de la ayuda
	 * @param lang lang actual
	 * @return la descripción de la ayuda
	 */
	public String getDescriptionHelp(final String idSection,final String idHelp,final String lang) {
		String helpTxt = "";
		if ( this.getSectionsHelps() != null && !this.getSectionsHelps().isEmpty() ) {
			// Returns "" when the map is null or empty, the section is absent, or the help id is
			// absent. The result is null only if the stored description itself is null.
			if ( this.getSectionsHelps() != null && !this.getSectionsHelps().isEmpty() && this.getSectionsHelps().containsKey(idSection) ) {
				R01MSectionHelps sectionHelps = this.getSectionsHelps().get(idSection);
				if ( sectionHelps.getHelps() != null && !sectionHelps.getHelps().isEmpty() && sectionHelps.getHelps().containsKey(idHelp) ) {
					// Values in the helps map must be R01MHelp instances; any other type fails
					// this cast with a ClassCastException.
					R01MHelp help = (R01MHelp)sectionHelps.getHelps().get(idHelp);
					// Only the exact code "es" selects Spanish. Every other value, including null
					// or "ES", falls back to the EU description.
					if ("es".equals(lang)) {
						helpTxt = help.getDescriptionES();
					}
					else {
						helpTxt = help.getDescriptionEU();
					}
				}
			}
		}
		return helpTxt;
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//	DEBUG
	/////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public StringBuffer debugInfo(final String prefix) {
		// 68 is only the initial capacity; the buffer grows as needed.
		StringBuffer sb = new StringBuffer(68);

		sb.append(prefix).append("======== R01MAppHelps  ========").append("\r\n");

		sb.append(prefix).append("	CodApp:").append(this.getCodApp()).append("\r\n");
		// The map is appended through String.valueOf, so each section prints via its toString, and
		// a null map prints as "null".
		sb.append(prefix).append("	Secciones:").append(this.getSectionsHelps()).append("\r\n");

		return sb;
	}
}
