package com.solmevo.r01m.searchengine.formatters;

/**
 * Utiles para componer directivas attendidas por la Search Engine API para su
 * substitución. {@link #DIRECTIVE_START} y {@link #DIRECTIVE_END} delimitan estas
 * directivas dentro de un texto. 
 */
public class R01MSearchFormatterDirectiveUtils {

	/** Directiva de la URL del {@link CServiceR01MSearchEngine 		search engine}.*/
	public static final transient String DIRECTIVE_SERVICE = "r01SearchServiceURL";
	/** Directiva del parámetro adicional de debug. */
	public static final transient String DIRECTIVE_DEBUG = "r01DebugParam";
	/** Directiva de los parámetros comunes de las peticiones al Search Engine	Service.  */
	public static final transient String DIRECTIVE_COMMON_PARAMS = "r01CommonParams";
	
	/** Directiva del contexto de sesión del Search Engine. */
	public static final transient String DIRECTIVE_SEARCHSESSION_CONTEXT = "r01SearchSessionContext";
	
	/** Directiva servidor / datastore / area / work area del cluster husu. */
	public static final transient String DIRECTIVE_STORAGE = "r01Storage";
	/** Directiva familia /tipos semánticos. */
	public static final transient String DIRECTIVE_TYPO = "r01Typo";
	
	/** Directiva valor de metadato.*/
	public static final transient String DIRECTIVE_METADATA = "r01MetaData";
	/** Directiva nombre de metadato. */
	public static final transient String DIRECTIVE_METADATANAME = "r01MetaDataName";
	
	/** Directiva label semántico de estructuras.*/
	public static final transient String DIRECTIVE_STRUCTURE_LABEL = "r01StructureLabel";
	/** Directiva coordenadas geográficas.*/
	public static final transient String DIRECTIVE_GEO_LABEL = "r01GeoLabel";
	
	/** Directiva elemento de guía. */
	public static final transient String DIRECTIVE_GUIDE_ELEMENT = "r01Guide";
	
	/** Literal de inicio de directiva.*/
	public static final transient String DIRECTIVE_START = "$[";
	/** Literal de fin de directiva.*/
	public static final transient String DIRECTIVE_END = "]$";
	
	/**
	 * Compone la directiva para la URL básica del {@link CServiceR01MSearchEngine search engine}.
	 * @return directiva para la URL básica del search engine.
	 */
	public static final String composeSearchEngineServiceDirective() {
		
		// Yields "$[r01SearchServiceURL]$"; the other compose methods without arguments follow the
		// same pattern with their own name, e.g. "$[r01DebugParam]$".
		return (DIRECTIVE_START + DIRECTIVE_SERVICE + DIRECTIVE_END );
	}
	/**
	 * Compone la directiva para el parámetro adicional de debug.
	 * @return directiva del parámetro adicional de debug.
	 */
	public static final String composeDebugDirective() {
		
		return (DIRECTIVE_START + DIRECTIVE_DEBUG + DIRECTIVE_END );
	}
	/**
	 * Compone la directiva para los parámetros comunes de las peticiones al Search Engine	Service. 
	 * @return directiva de los parámetros comunes de las peticiones al Search Engine	Service.
	 */
	public static final String composeCommonParamsDirective() {
		
		return (DIRECTIVE_START + DIRECTIVE_COMMON_PARAMS + DIRECTIVE_END );
	}
	
	/**
	 * Compone la directiva para la sustitución del contexto de sesión del search engine.
	 * @return directiva del contexto de sesión del search engine.
	 */
	public static final String composeSearchSessionContextDirective() {
		
		return (DIRECTIVE_START + DIRECTIVE_SEARCHSESSION_CONTEXT + DIRECTIVE_END );
	}
	
	/**
	 * Compone la directiva con forma <B>$[r01StructureLabel(#structure,#label,#role)]$</B>
	 * para la sustitución de los valores de una combinación Estructura y Label en un ejemplar husu.
	 * @param structureOid oid de la estructura.
	 * @param labelOid oid del label.
	 * @param roleOid oid del rol.
	 * @return directiva con la forma $[r01StructureLabel(#structure,#label,#rol)]$
	 */
	public static final String composeStructureLabelDirective(final String structureOid, final String labelOid, 
		final String roleOid) {
		
		// StringBuffer.append writes a null argument as the text "null", so a missing oid still
		// gives a well-formed directive instead of an exception.
		StringBuffer sb = new StringBuffer();
		
		sb.append(DIRECTIVE_START).append(DIRECTIVE_STRUCTURE_LABEL);
		// Arguments are written unescaped and in the fixed order structure, label, role, so a ','
		// or ')' inside an oid cannot be told apart from the separators. Example: ("s", "l", "r")
		// gives "$[r01StructureLabel(s,l,r)]$".
		sb.append('(').append(structureOid).append(',').append(labelOid).append(',').append(roleOid).append(')');
		sb.append(DIRECTIVE_END);
		
		return sb.toString();
	}
	
	/**
	 * Compone la directiva con forma <B>$[r01MetaData(cluster.family.type.metadata=value)]$</B>
	 * para la sustitución de los valores de un metadato en un ejemplar husu.
	 * @param clusterOid oid del cluster semántico.
	 * @param familyOid oid de la familia semántica.
	 * @param typeOid oid del tipo.
	 * @param metaDataOid oid del metadato.
	 * @param metaDataValue valor del metadato.
	 * @return directiva con la forma
	 * $[r01MetaData(cluster.family.type.metadata=value)]$
	 */
	public static final String composeMetaDataDirective(final String clusterOid,
	    final String familyOid, final String typeOid, final String metaDataOid,
	    final String metaDataValue) {
		
		StringBuffer sb = new StringBuffer();
		
		sb.append(DIRECTIVE_START).append(DIRECTIVE_METADATA);
		// Oids are joined with '.' and the value follows '=', so a '.' inside an oid shifts the
		// fields. Example: ("c", "f", "t", "m", "v") gives "$[r01MetaData(c.f.t.m=v)]$".
		sb.append('(').append(clusterOid).append('.');
		sb.append(familyOid).append('.');
		sb.append(typeOid).append('.');
		sb.append(metaDataOid).append('=');
		sb.append(metaDataValue).append(')');
		sb.append(DIRECTIVE_END);
		
		return sb.toString();
	}
	
	/**
	 * Compone la directiva con forma <B>$[r01MetaDataName(cluster.family.type.metadata=value)]$</B>
	 * para la sustitución de los nombres de valores de un metadato en un ejemplar husu.
	 * @param clusterOid oid del cluster semántico.
	 * @param familyOid oid de la familia semántica.
	 * @param typeOid oid del tipo.
	 * @param metaDataOid oid del metadato.
	 * @param metaDataValue valor del metadato.
	 * @return directiva con la forma
	 * $[r01MetaDataName(cluster.family.type.metadata=value)]$
	 */
	public static final String composeMetaDataNameDirective(final String clusterOid,
	    final String familyOid, final String typeOid, final String metaDataOid,
	    final String metaDataValue) {
		
		StringBuffer sb = new StringBuffer();
		
		// Same layout as composeMetaDataDirective and only the directive name differs, so a change
		// to the separators here must also be made there.
		sb.append(DIRECTIVE_START).append(DIRECTIVE_METADATANAME);
		sb.append('(').append(clusterOid).append('.');
		sb.append(familyOid).append('.');
		sb.append(typeOid).append('.');
		sb.append(metaDataOid).append('=');
		sb.append(metaDataValue).append(')');
		sb.append(DIRECTIVE_END);
		
		return sb.toString();
	}
	
	
	/**
	 * Compone la directiva con forma <B>$[r01Storage(Server,Storage,Area,WorkArea)]$</B>
	 * para la sustitución de los valores de un ejemplar husu.
	 * @param serverOid serverOid
	 * @param dataStoreOid data store oid 
	 * @param areaOid area oid
	 * @param workAreaOid work area oid 
	 * @return directiva con la forma $[r01Storage(Server,Storage,Area,WorkArea)]$
	 */
	public static final String composeStorageDirective(final String serverOid, final String dataStoreOid, 
		final String areaOid, final String workAreaOid) {
		
		StringBuffer sb = new StringBuffer();
		
		sb.append(DIRECTIVE_START).append(DIRECTIVE_STORAGE);
		// Field order is server, data store, area, work area. Swapped arguments still produce a
		// directive that looks valid.
		sb.append('(').append(serverOid).append(',').append(dataStoreOid).append(',');
		sb.append(areaOid).append(',').append(workAreaOid);
		sb.append(')').append(DIRECTIVE_END);
		
		return sb.toString();
	}

	
	/**
	 * Compone la directiva con forma <B>$[r01Typo(clusterOid,familyOid,typoOid)]$</B>
	 * para la sustitución de los valores de un ejemplar husu.
	 * @param clusterOid cluster oid
	 * @param familyOid family oid
	 * @param typeOid type oid 
	 * @return directiva con la forma $[r01Typo(clusterOid,familyOid,typoOid)]$
	 */
	public static final String composeTypoDirective(final String clusterOid, final String familyOid, 
		final String typeOid) {
		
		StringBuffer sb = new StringBuffer();
		
		sb.append(DIRECTIVE_START).append(DIRECTIVE_TYPO);
		// Three comma-separated fields in the order cluster, family, type, e.g.
		// "$[r01Typo(c,f,t)]$".
		sb.append('(').append(clusterOid).append(',').append(familyOid).append(',');
		sb.append(typeOid);
		sb.append(')').append(DIRECTIVE_END);
		
		return sb.toString();
	}
	
	
	/**
	 * Compone la directiva con forma <B>$[r01Guide(nodeInGuidePath)]$</B>
	 * para la sustitución de nodos dentro de la guía de una búsqueda.
	 * @param nodeInGuidePath segmento del elemento de guía.
	 * @return directiva con la forma $[r01Guide(nodeInGuidePath)]$
	 */
	public static final String composeGuideDirective(final String nodeInGuidePath) {
		
		StringBuffer sb = new StringBuffer();
		
		sb.append(DIRECTIVE_START).append(DIRECTIVE_GUIDE_ELEMENT);
		// The whole path is the single argument, with no separator and no escaping, e.g.
		// "$[r01Guide(n1)]$".
		sb.append('(').append(nodeInGuidePath).append(')');
		sb.append(DIRECTIVE_END);
		
		return sb.toString();
	}
}
