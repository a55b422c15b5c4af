package com.solmevo.r01m.config.objects.userinterface;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.R01MPrintableInterface;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Contiene un mapa por sección con sus <u>tips</u>
 *
 */
public class R01MAppTips
	 implements R01MUserInterfaceObject,
	 			java.io.Serializable,R01MPrintableInterface {

	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = -9079744789041698599L;

	////////////////////////////////////////////////////////////////////////////////////////////
	//	FIELDS
	////////////////////////////////////////////////////////////////////////////////////////////
	/** código de la aplicación */
	private String codApp;
	/** Secciones */
	private Map sectionsTips;

	/** RANDOM */
	public static final String RANDOM = "RANDOM";


	////////////////////////////////////////////////////////////////////////////////////////////
	//	GETTERS / SETTERS
	////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * @return sectionsTips
	 */
	public Map getSectionsTips() {
		return this.sectionsTips;
	}
	/**
	 * @param theSectionsTips the theSectionsTips to set
	 */
	public void setSectionsTips(final Map theSectionsTips) {
		this.sectionsTips = theSectionsTips;
	}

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

	////////////////////////////////////////////////////////////////////////////////////////////
	//	TIPS
	////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Obtiene la descripción de un tip buscando por el ID de tip o de manera aleatoria
	 * @param idSection ID de la sección
	 * @param idTip ID del tip (O RANDOM para cogerlo de manera aleatoria)
	 * @param lang lang actual
	 * @return la descripción del tip
	 */
	public String getDescriptionTip(final String idSection,final String idTip,final String lang) {
		// Returns "" when there is no map, the section is absent, the section has no tips, or no
		// tip is selected.
		String tipTxt = "";
		if ( this.getSectionsTips() != null && !this.getSectionsTips().isEmpty() ) {
			if ( this.getSectionsTips() != null && !this.getSectionsTips().isEmpty() && this.getSectionsTips().containsKey(idSection) ) {
				// The map is raw, so its values must be R01MSectionTips for this cast.
				R01MSectionTips sectionTips = (R01MSectionTips)this.getSectionsTips().get(idSection);
				if ( sectionTips.getTips() != null && !sectionTips.getTips().isEmpty() ) {
					R01MTip tip = null;
					// A tip actually stored under idTip takes precedence. RANDOM, compared
					// case-insensitively, only selects randomly when no tip has that key.
					if ( !StringUtils.isEmptyString(idTip) && sectionTips.getTips().containsKey(idTip) ) {
						tip = (R01MTip)sectionTips.getTips().get(idTip);
					}
					else if (RANDOM.equalsIgnoreCase(idTip)) {
						// obtenemos un valor aleatorio
						int numAleatorio = (int) (java.lang.Math.random() * sectionTips.getTips().size());
					    // numAleatorio ranges from 0 to size-1 because Math.random() is below 1.
					    // For example, with 3 tips a random value of 0.7 gives (int) 2.1 = 2, so
					    // the third entry in the map's iteration order is chosen.
					    Iterator itTips = sectionTips.getTips().entrySet().iterator();
				    	while (itTips.hasNext()) {
				    		Map.Entry me = (Map.Entry)itTips.next(); 
				    		if ( numAleatorio == 0 ) {
				    			tip = (R01MTip)me.getValue();
						        break;
				    		}
				    		numAleatorio--;
				    	}
					}
					else {
						// Reached when idTip is empty or unknown and is not RANDOM. The error is
						// logged and "" is returned.
						R01FLog.to("r01m.config").severe("No se encuentra un tip en la seccion: '" + idSection + " ' para el identificador: '" + idTip + "'");
					}
					if ( tip != null ) {
						if ("es".equals(lang)) {
							tipTxt = tip.getDescriptionES();
						}
						else {
							tipTxt = tip.getDescriptionEU();
						}
					}
				}
			}
		}
		return tipTxt;
	}
	/**
	 * Obtiene todos los tips de una sección
	 * @param idSection ID de la sección
	 * @param lang lang actual
	 * @return los tips de una sección
	 */
	public Map getSectionDescriptionTips(final String idSection,final String lang) {
		// Always returns a new, non-null map keyed by tip.getId() rather than by the stored key.
		// Tips sharing an id overwrite each other.
		Map tipsTxt = new HashMap();
		if ( this.getSectionsTips() != null && !this.getSectionsTips().isEmpty() ) {
			if ( this.getSectionsTips() != null && !this.getSectionsTips().isEmpty() && this.getSectionsTips().containsKey(idSection) ) {
				R01MSectionTips sectionTips = (R01MSectionTips)this.getSectionsTips().get(idSection);
				if ( sectionTips.getTips() != null && !sectionTips.getTips().isEmpty() ) {
					Iterator itSectionTips = sectionTips.getTips().entrySet().iterator();
					while(itSectionTips.hasNext()) {
						// el value es el tip
						java.util.Map.Entry me = (java.util.Map.Entry)itSectionTips.next();
						R01MTip tip = (R01MTip) me.getValue();
						
						// "es" selects the ES text; every other lang, including null, selects EU.
						if ("es".equals(lang)) {
							tipsTxt.put(tip.getId(),tip.getDescriptionES());
						}
						else {
							tipsTxt.put(tip.getId(),tip.getDescriptionEU());
						}
					}
				}
			}
		}
		return tipsTxt;
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////
	//	DEBUG
	////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public StringBuffer debugInfo(final String prefix) {
		StringBuffer sb = new StringBuffer(68);

		sb.append(prefix).append("======== R01MAppTips  ========").append("\r\n");

		sb.append(prefix).append("	CodApp:").append(this.getCodApp()).append("\r\n");
		sb.append(prefix).append("	Sections:").append(this.getSectionsTips()).append("\r\n");

		return sb;
	}
}
