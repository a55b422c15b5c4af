/*
 * Fetches catalog labels through the catalog API under a master system user context and reshapes
 * their terms for callers. A caller can get the label itself, a language-to-value map, or a flat
 * list of language/value pairs. Each public method does its own load, logs security and catalog
 * failures as warnings instead of rethrowing them, and returns null when the load fails. The class
 * keeps no state between calls, so every call reaches the catalog API again.
 */
package com.solmevo.r01m.utils.cachedmanagers;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.exceptions.R01MCatalogException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.cataloguing.structures.R01MLabel;
import com.solmevo.r01m.objects.cataloguing.structures.R01MTerm;
import com.solmevo.r01m.services.R01MClientFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class R01MCachedCatalogLabelsManager 
     implements Serializable {
	
	private static final long serialVersionUID = -7581142992638751868L;

    /**
     * Returns the loaded label, or null if either catalog exception was caught and logged.
     */
    public static R01MLabel getLabel(final String labelOid) {
    	R01MLabel label = null;                                                                         
		try {                                                                                         
			label = R01MClientFactory.getCatalogAPI(R01MAuthManager.createMasterSystemUserContext()).loadLabel(labelOid,false);                                          
		} catch(R01MSecurityException secEx) {                                                        
			R01FLog.to("r01m.search").warning("Error de seguridad al obtener la etiqueta " + labelOid +": " + secEx.getMessage());
		} catch(R01MCatalogException catEx ) {                                                        
			R01FLog.to("r01m.search").warning("Error al obtener la etiqueta " + labelOid +": " + catEx.getMessage());
		}
    	return label;
    }

    /**
     * Builds a map from term language to term value using only the standardized terms; null means
     * the label could not be loaded, while an empty map means it loaded with no standardized
     * terms.
     */
    public static Map<String, String> getStructureLabelStandarizedTerms(String labelOid) {
    	Map<String, String> descs = null;
    	R01MLabel label = null;
    	
		try {
			label = R01MClientFactory.getCatalogAPI(R01MAuthManager.createMasterSystemUserContext()).loadLabel(labelOid,false);
		} catch(R01MSecurityException secEx) {
			R01FLog.to("r01m.search").warning("Error de seguridad al obtener la etiqueta " + labelOid +": " + secEx.getMessage());
		} catch(R01MCatalogException catEx ) {
			R01FLog.to("r01m.search").warning("Error al obtener la etiqueta " + labelOid +": " + catEx.getMessage());
			
		}
		if (label != null){
			descs = new HashMap<String, String>();
			if (label.getStandardizedTerms() != null) {
				// Terms sharing a language overwrite each other, so the last one iterated wins; of
				// two "es" terms only one survives in the map.
				for (R01MTerm currTerm: label.getStandardizedTerms().values()) {
					descs.put(currTerm.getLanguage(), currTerm.getValue());
				}		
			}
		}
		else {
			R01FLog.to("r01m.search").warning("No se ha encontrado las descripciones para la etiqueta " + labelOid);
		}
    	return descs;
    }

    /**
     * Returns [language, value] pairs with standardized terms first and synonyms after, keeping
     * duplicates; null signals a failed load and an empty list a label with no terms.
     */
    public static List<String[]> getStructureLabelTerms(String labelOid) {
    	List<String[]> terms = null;
    	R01MLabel label = null;
    	
		try {                                                                                         
			label = R01MClientFactory.getCatalogAPI(R01MAuthManager.createMasterSystemUserContext()).loadLabel(labelOid,false);                                          
		} catch(R01MSecurityException secEx) {                                                        
			R01FLog.to("r01m.search").warning("Error de seguridad al obtener la etiqueta " + labelOid +": " + secEx.getMessage());
		} catch(R01MCatalogException catEx ) {                                                        
			R01FLog.to("r01m.search").warning("Error al obtener la etiqueta " + labelOid +": " + catEx.getMessage());
			
		}
		if (label != null) {
			terms = new ArrayList<String[]>();
			String[] outTerm = null;			
			if (label.getStandardizedTerms() != null) {
				for (R01MTerm currTerm: label.getStandardizedTerms().values()) {
					outTerm = new String[]{currTerm.getLanguage(), currTerm.getValue()};
					terms.add(outTerm);	
				}		
			}
			if (label.getLanguageSynonyms() != null){
				List<R01MTerm> currSyns = null;
				// The synonyms map is read untyped because its values may be either a single term
				// or a list of terms; null values are skipped and values of any other type add
				// nothing.
				for (Iterator it = label.getLanguageSynonyms().values().iterator(); it.hasNext();) {
					Object synonym = it.next();
				    if (synonym == null){
				    	continue;
				    }
				    if (synonym instanceof R01MTerm){
				    	R01MTerm currTerm = (R01MTerm)synonym;
				    	outTerm = new String[]{currTerm.getLanguage(), currTerm.getValue()};
						terms.add(outTerm);
				    }
				    else if (synonym instanceof List){
				    	currSyns = (List)synonym;
				    	// Every list element is cast to R01MTerm as it is read, so a list holding
				    	// another type throws a ClassCastException here.
				    	for (R01MTerm currTerm: currSyns) {
							outTerm = new String[]{currTerm.getLanguage(), currTerm.getValue()};
							terms.add(outTerm);	
				    	}
				    }	
				}
			}
		}
		else {
			R01FLog.to("r01m.search").warning("No se ha encontrado los terminos para la etiqueta " + labelOid);
		}
    	return terms;
    }

    public static Map getGeoLabelStandarizedTerms(String geoAxisOid, String labelOid) {
    	return null;
    }

    public static List getGeoLabelTerms(String geoAxisOid, String labelOid) {
    	return null;
    }
}
