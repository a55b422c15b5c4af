/*
 * Turns a compact search string into an R01MQueryObject. The string is split into "$$"-separated
 * parts, each shaped like prefix(a#b#c), and each part is added to the query object according to
 * its prefix. "ty" resolves numeric cluster, family and type ids to oids through the typology
 * configuration API. "md", "ax", "pr" and "st" pass their values straight to the query object.
 * main runs a sample string through the parser and marshals the result to XML.
 */
package com.solmevo.r01m.objects.formComposer;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.NumberUtils;
import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;
import com.solmevo.r01m.config.objects.typology.R01MContentCluster;
import com.solmevo.r01m.config.objects.typology.R01MContentFamily;
import com.solmevo.r01m.config.objects.typology.R01MContentType;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.services.R01MClientFactory;

import java.io.Serializable;

public abstract class R01MFormComposerQueryParser 
	implements Serializable{

	/*------------------------------------------------------------------------------------*
	 * Constants
	 *------------------------------------------------------------------------------------*/
	private static final long serialVersionUID = 439442601565476563L;

	
	
	/**
	 * Parts with an unknown prefix, or the wrong number of values, are skipped without notice, so
	 * the result may be empty but is never null. A null input throws NullPointerException at
	 * split.
	 */
	public static R01MQueryObject parseQueryStringToQueryObject(String theQueryString){
		
		R01MQueryObject queryObj = new R01MQueryObject();
		
		// The dollar signs are escaped because split takes a regular expression and "$" is an
		// anchor there.
		String[] criteria = theQueryString.split("\\$\\$");
		for (int c=0; c<criteria.length; c++){
			String queryStringPart = criteria[c];
			// Empty parts come from a leading "$$" or from "$$$$"; split already drops the
			// trailing ones.
			if (queryStringPart.length()==0) continue;
			// Keeps what lies between the first "(" and the last character, which is taken to be
			// ")": "ty(3#0#12)" gives "3#0#12". Empty parts are skipped above.
			String queryStringPartCore = queryStringPart.substring(queryStringPart.indexOf("(")+1, queryStringPart.length()-1);
			// With no "(", indexOf gives -1, so the core starts at the first character and only
			// the last character is cut.
			String[] corePart = queryStringPartCore.split("#");
			
			// The length can be 0: "#".split("#") yields an empty array because trailing empty
			// strings are removed, so "ty(#)" adds nothing.
			if (corePart.length != 0) {
				// Si es tipología (cluster#familia#tipo)
				if (corePart.length == 3 && queryStringPart.startsWith("ty" )) {

				    // Each level is resolved on its own, and "0" or a value NumberUtils.isInteger
				    // rejects skips that level only. For example, "ty(0#5#0)" adds just the family
				    // with numeric id 5.
				    if (!corePart[0].equals("0") && NumberUtils.isInteger(corePart[0])){
						try {
							
							R01MContentCluster cluster = R01MClientFactory.getTypologyConfigAPI().getClusterConfigFromNumericId(Integer.parseInt(corePart[0]));
							if (cluster!=null) {
								queryObj.addContentCluster(cluster.getOid());							
							}
							else {
								// A missing cluster is only logged, and parsing goes on with the
								// family and type.
								R01FLog.to("r01m.miscAPI").warning("Error al obtener la configuración del cluster de numericId "+Integer.parseInt(corePart[0]));
							}
							
						} 
						catch (R01MConfigLoadException ex) {
							// A configuration load failure is printed to standard output rather
							// than rethrown, so the query is built without this cluster.
							ex.printStackTrace(System.out);
						}
				    }
				    if (!corePart[1].equals("0") && NumberUtils.isInteger(corePart[1])){
						try {
							
							R01MContentFamily family = R01MClientFactory.getTypologyConfigAPI().getFamilyConfigFromNumericId(Integer.parseInt(corePart[1]));
							if (family!=null) {
								queryObj.addContentFamily(family.getOid());
							}
							else {
								R01FLog.to("r01m.miscAPI").warning("Error al obtener la configuración de la  familia de numericId "+Integer.parseInt(corePart[1]));
								
							}
							
						} 
						catch (R01MConfigLoadException ex) {
							ex.printStackTrace(System.out);
						}				  
				   }
				    if (!corePart[2].equals("0") && NumberUtils.isInteger(corePart[2])){
						try {
							
							R01MContentType type = R01MClientFactory.getTypologyConfigAPI().getTypeConfigFromNumericId(Integer.parseInt(corePart[2]));
							if (type!=null) {
								queryObj.addContentType(type.getOid());
							}
							else {
								R01FLog.to("r01m.miscAPI").warning("Error al obtener la configuración del tipo de numericId "+Integer.parseInt(corePart[2]));
								
							}
							
						} 
						catch (R01MConfigLoadException ex) {
							ex.printStackTrace(System.out);
						}
					}
				}
			    // Si es metadato
				else if (corePart.length == 3 && queryStringPart.startsWith("md" )) {
					// Needs exactly three values, passed in order; a value that itself contains
					// "#" changes the count, and the part is dropped.
					queryObj.addMetaData(corePart[0], corePart[1], corePart[2]);			  
			    }
			    // Si es catálogo y etiqueta
				else if (queryStringPart.startsWith("ax" )) {
				   
					// Each "#" item is split on ","; only items with exactly two pieces count, and
					// only the second piece is added. For example, "ax(a,b#c)" adds "b" and
					// ignores "c".
					for (int i=0;i<corePart.length;i++){
						String[] corePartSplitted = corePart[i].split(",");
						if (corePartSplitted.length==2){
							queryObj.addANDStructureCatalog(corePartSplitted[1]);
						}
					}
			    }
			    // Si es repositorio de publicación
				else if (queryStringPart.startsWith("pr" )) {
				    
					for (int i=0;i<corePart.length;i++){
						// Every value is added as written, including "0".
						queryObj.addPublishRepository(corePart[i]);
					}					
			    }

			    // Si es structure
				else if (queryStringPart.startsWith("st" ) && corePart.length>0) {
					
					// The levels nest: each deeper call receives all the ids above it. "0" skips
					// adding a level, yet its "0" is still passed on as a parent id. For example,
					// "st(s1#0#a1)" adds server s1, no data repository, and area (s1, "0", a1).
					if (!corePart[0].equals("0")) queryObj.addServer(corePart[0]);
					if (corePart.length>1) {
						if (!corePart[1].equals("0")) queryObj.addDataRepository(corePart[0],corePart[1]);
						if (corePart.length>2) {
							if (!corePart[2].equals("0")) queryObj.addArea(corePart[0],corePart[1],corePart[2]);
							if (corePart.length>3 && !corePart[3].equals("0")) queryObj.addWorkArea(corePart[0],corePart[1],corePart[2],corePart[3]);
						}
					}
			    }	    
			}
		}
		
		return queryObj;
	}
	
	
	/**
	 * A manual run: the sample holds every prefix, but its "ty" values are not numeric, so the
	 * integer check skips them.
	 */
	public static void main(String[] args) {
		
		// Parse a sample query string and marshall it to xml
		
		String queryString = "st(serverOid#dataRepositoryOid#area#workarea)$$ty(clusteOid1#familyOid1#typeOid1)$$ty(clusteOid2#familyOid2#typeOid2)$$ty(clusteOid3#familyOid3#typeOid3)$$md(metadDataOid1#operationId1#metaDatavalue1)$$md(metadDataOid2#operationId2#metaDatavalue2)$$md(metadDataOid3#operationId3#metaDatavalue3)$$ax(nodeId1#nodeId2#nodeId3)$$pr(publishRepositoryOid1#publishRepositoryOid2)";
				
		R01MQueryObject queryObj = R01MFormComposerQueryParser.parseQueryStringToQueryObject(queryString);

		

	    // Marshalling...
	    //---------------------------------------------------------------------------------------
		 String queryXmlStr;
		try {
			// Marshals the query object with the mapping file read from a fixed local path and
			// logs the XML. A marshalling error is logged and printed.
			queryXmlStr = XOManager.getXML("D:/tools/workspaces/r01/r01mClasses/html/datos/r01mQueryObjectMapping.xml",queryObj);
		    R01FLog.to("r01m.test").info(queryXmlStr);	    			
		}
		       
		
		catch (XOMarshallerException ex) {
			R01FLog.to("r01m.test").info(ex.getMessage());
			ex.printStackTrace(System.out);
		}
		
	}
	
	
}
