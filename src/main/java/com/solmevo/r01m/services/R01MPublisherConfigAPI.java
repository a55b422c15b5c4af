package com.solmevo.r01m.services;

import com.solmevo.r01f.clone.CloneUtils;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.config.objects.publisher.R01MLogicalPublicationInfo;
import com.solmevo.r01m.config.objects.publisher.R01MPublisherDestinationSystem;
import com.solmevo.r01m.config.objects.publisher.R01MPublisherSourceSystem;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.services.bzd.R01MPublisherConfigLoaderBzd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * API Cliente para acceder a la configuración de los elementos para la publicación
 * PUNTO UNICO DE ENTRADA para obtener información de la configuración de los elementos de publicación
 * 		- Sistema Origen de publicación
 * 		- Sistema Destino de publicación
 * 		- Configuración lógica de publicación
 */
public class R01MPublisherConfigAPI
	 extends R01MBaseConfigAPI {

	// [DEBUG]
	private static final boolean DEBUG = R01FLog.getLogLevel("r01m.configAPI").intValue() != Level.OFF.intValue();
		

/////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////
	public final static int SYSTEM_SOURCE = 0;
	/**
	 * Type codes for _obtainSystemConfig and the loader: 0 source, 1 destination, 2 logical
	 * publication. Any other value makes _obtainSystemConfig throw before any cache lookup.
	 */
	public final static int SYSTEM_DESTINATION = 1;
	public final static int LOGICAL_PUBCONFIGS = 2;

	/**
	 * Cache keys are built as prefix + '.' + id, e.g. id "abc" of a source system is cached under
	 * "source.abc". Keys of different types therefore never collide.
	 */
	public static final String CACHEPREFIX_SOURCE = "source";
	public static final String CACHEPREFIX_DESTINATION = "destination";
	
	public static final String CACHEPREFIX_LOGICALPUBS = "logicalPublicationConfigs";


/////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////
	R01MPublisherConfigAPI() {
		// The same name is passed to getBzd in every method below.
		super("publisherConfig");
	}

/////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @esto devuelve la configuración de un sistema origen de publicación
	 * @param id identificador del sistema origen
	 * @return copia de la configuración del sistema origen
	 * @throws R01MConfigLoadException
	 */
	public R01MPublisherSourceSystem getSourceSystemConfig(final String id) throws R01MConfigLoadException {
		if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Obtener la configuración del sistema origen de publicación " + id);
		// The cast holds only if the loader returns a source system for SYSTEM_SOURCE; otherwise
		// it fails with ClassCastException.
		return (R01MPublisherSourceSystem)this._obtainSystemConfig(SYSTEM_SOURCE, id);
	}
	
	/**
	 * @esto obtiene un sistema destino de publicación
	 * @param id identificador del sistema destino
	 * @return copia de la configuración del sistema destino
	 * @throws R01MConfigLoadException
	 */
	public R01MPublisherDestinationSystem getDestinationSystemConfig(final String id) throws R01MConfigLoadException {
		if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Obtener la configuración del sistema destino de publicación " + id);
		return (R01MPublisherDestinationSystem)this._obtainSystemConfig(SYSTEM_DESTINATION, id);
	}

	/**
	 * @esto obtiene los parámetros de un sistema lógico de publicación
	 * @param logicalPublicationId identificador de la configuración lógica de publicación
	 * @throws R01MConfigLoadException if any error occurs
	 * @return copia de la configuración lógica de publicación
	 */
	public R01MLogicalPublicationInfo getLogicalPublicationConfig(final String logicalPublicationId) throws R01MConfigLoadException {
		if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Obtener la configuración de todos las configuraciones lógicas de publicación");
		return (R01MLogicalPublicationInfo)this._obtainSystemConfig(LOGICAL_PUBCONFIGS,logicalPublicationId);	
	}
	
    /**
     * @esto obtiene un map de sistemas de origen de publicación configurados
     * @return Map a colección de sistemas de origen de publicación
     */
    public Map getSourcesConfigs() throws R01MConfigLoadException {
		if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Obtener la configuración de todos los sistemas origen de publicación");
    	// Read straight from the loader on every call. This class neither caches nor clones the
    	// returned map.
    	return ((R01MPublisherConfigLoaderBzd)this.getBzd("publisherConfig"))
    			   .loadSystemsConfigs(SYSTEM_SOURCE);
    }
    
    /**
     * @esto obtiene un map de sistemas de destino de publicación configurados
     * @return Map a colección de sistemas de destino de publicación
     */
    public Map getDestinationsConfigs() throws R01MConfigLoadException {
		if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Obtener la configuración de todos los sistemas destino de publicación");
    	return ((R01MPublisherConfigLoaderBzd)this.getBzd("publisherConfig"))
    			   .loadSystemsConfigs(SYSTEM_DESTINATION);
    }
    
    public Map<String,R01MLogicalPublicationInfo> getLogicalPublicationsConfigs() throws R01MConfigLoadException {
		if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Obtener la configuración de todos las configuraciones lógicas de publicación");
    	return ((R01MPublisherConfigLoaderBzd)this.getBzd("publisherConfig"))
    			   .loadSystemsConfigs(LOGICAL_PUBCONFIGS);	
    }
    
    /**
     * Aliases are returned in the iteration order of the map's values. A null or empty map gives
     * an empty list, never null.
     */
    public List getLogicalPublicationsAlias() throws R01MConfigLoadException {
		if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Obtener los alias de repositorios de publicacion.");    	
    	List contentAlias = new ArrayList();
    	Map logicalPublications = ((R01MPublisherConfigLoaderBzd)this.getBzd("publisherConfig")).loadSystemsConfigs(LOGICAL_PUBCONFIGS);

    	if(logicalPublications != null && !logicalPublications.isEmpty()){
	    	for(Iterator itLogicalPublications = logicalPublications.values().iterator();itLogicalPublications.hasNext();){
	    		R01MLogicalPublicationInfo logicalPublicationInfo = (R01MLogicalPublicationInfo)itLogicalPublications.next();
	    		contentAlias.add(logicalPublicationInfo.getContentAlias());
	    	}
    	}
    	return contentAlias;
    }
    
    /**
     * With no aliases the result is the literal "contenidos". Otherwise it is a group of
     * alternatives, e.g. aliases "a" and "b" give "(a|b)". Aliases are appended as they are, so
     * any regex characters in them act as regex syntax.
     */
    public String getLogicalPublicationsAliasRegExp() throws R01MConfigLoadException {
		if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Obtener los alias de repositorios de publicacion.");
    	StringBuffer contentAliasRegExp = new StringBuffer("contenidos");
    	List logicalPublicationsAlias = this.getLogicalPublicationsAlias();
    	
    	// getLogicalPublicationsAlias never returns null, so only the empty check decides here.
    	if(logicalPublicationsAlias != null && !logicalPublicationsAlias.isEmpty()){
    		contentAliasRegExp = new StringBuffer();
    		contentAliasRegExp.append('(');
	    	for(Iterator itLogicalPublicationsAlias = logicalPublicationsAlias.iterator();itLogicalPublicationsAlias.hasNext();){
	    		// A null alias is appended as the text "null".
	    		contentAliasRegExp.append(itLogicalPublicationsAlias.next());
	    		contentAliasRegExp.append('|');
	    	}
	    	// Drops the '|' left after the last alias. The list is non-empty here, so at least one
	    	// '|' was appended.
	    	contentAliasRegExp.deleteCharAt(contentAliasRegExp.length() - 1);
	    	contentAliasRegExp.append(')');
    	}
    	return contentAliasRegExp.toString();
    }
/////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////
    /**
     * @esto realiza un reset (cliente + servidor)
     */
    @Override
    public void reset() throws R01MConfigLoadException {
    	// The local cache is cleared first, then the server side is reset.
    	R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (cliente + servidor) de configuración de publicaciones.");
        this.resetClient();
        this.resetServer();
    }

    @Override
    public void resetClient() {
    	R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (solo cliente) de configuración de publicaciones.");
        // Only the local cache is dropped; the loader is not contacted.
        super.resetCacheObjectConfig();
    }

    @Override
    public void resetServer() throws R01MConfigLoadException {
    	R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (servidor) de configuración de publicaciones.");
        ((R01MPublisherConfigLoaderBzd)this.getBzd("publisherConfig"))
        	.reset();
	}

////////////////////////////////////////////////////////////////////////////////////////////////

	private Object _obtainSystemConfig(final int type, final String id) throws R01MConfigLoadException {
        // The key is built by type so that ids shared by different system types map to different
        // cache entries.
        String cacheIndx = id;
        switch (type){
        case SYSTEM_SOURCE:
            cacheIndx = CACHEPREFIX_SOURCE+'.'+cacheIndx;
            break;
        case SYSTEM_DESTINATION:    
            cacheIndx = CACHEPREFIX_DESTINATION+'.'+cacheIndx;
            break;
        case LOGICAL_PUBCONFIGS:
        	cacheIndx = CACHEPREFIX_LOGICALPUBS+'.'+cacheIndx;
        	break;
        default:
            // An unknown type fails here, before any cache access or load.
            throw new R01MConfigLoadException("Tipo de Sistema de publicación desconocido!!!: "+ type);
        }
        Object config = this.getObjectConfig(cacheIndx);
        if (config == null) {
        	if (DEBUG) R01FLog.to("r01m.config").info("CLIENT: No se habia cargado la configuración del sistema del publicador " + cacheIndx + "... se carga ahora");
            // se carga el objeto de configuración
        	config = ((R01MPublisherConfigLoaderBzd)this.getBzd("publisherConfig"))
        	    		 .loadSystemConfig(type,id);
            // A null load is never cached, so the next call tries to load again. It is reported as
            // an exception instead of being returned.
            if(config != null) {
            	// Se cachea
            	this.cacheObjectConfig(cacheIndx,config);
            	// Se clona y se devuelve
            	return CloneUtils.cloneByReflection(config); 
            } else throw new R01MConfigLoadException("No se han podido cargar los datos de configuración del sistema del publicador " + cacheIndx);
            
        } 
        // Both the hit and the miss path return a clone, never the cached instance, as promised by
        // the public getters.
        if (DEBUG) R01FLog.to("r01m.config").info("CLIENT: La configuración de publicación " + id + " esta en la cache... NO SE CARGA");
        return CloneUtils.cloneByReflection(config);
	}
}
