package com.solmevo.r01m.services;

import com.solmevo.r01f.clone.CloneUtils;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.objects.contentmodel.R01MLinkedRelation;
import com.solmevo.r01m.objects.contentmodel.R01MLinkedRelationsGroup;
import com.solmevo.r01m.services.bzd.R01MLinkedRelationsConfigLoaderBzd;

import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * Client API for linked relations. The whole set is cached as a single object under the key
 * "linkedRelationsConfig".
 */
public class R01MLinkedRelationsConfigAPI 
	 extends R01MBaseConfigAPI {
	
	private final static boolean DEBUG = R01FLog.getLogLevel("r01m.configAPI").intValue() != Level.OFF.intValue();
	
	/**
	 * Constructor por defecto
	 */
	R01MLinkedRelationsConfigAPI() {
		super("linkedRelationsConfig");
	}
	/**
	 * Loads the {@link R01MLinkedRelationsGroup}
	 * @return the {@link R01MLinkedRelationsGroup} with all the relations
	 * @throws R01MConfigLoadException 
	 */
	@SuppressWarnings("unchecked")
	public R01MLinkedRelationsGroup getLinkedRelationsConfig() throws R01MConfigLoadException {
		// The cached map holds the relations group under the same key. If that entry is null,
		// execution falls through and the group is loaded again.
		Map<String,Object> relationsCache = ( this.getAllObjectConfig() != null ) ?
										       (Map<String,Object>)this.getAllObjectConfig().get("linkedRelationsConfig") :
										       null;
		// Si existe la config en el "cache" pillarla de alli.En otro caso cargarla.
		if ( relationsCache != null ) {
			if ( DEBUG ) {
				R01FLog.to("r01m.configAPI")
					   .info("CONFIG CLIENT API: La configuración de relaciones está en la cache... NO SE CARGA");
			}
			R01MLinkedRelationsGroup linkedRelations = (R01MLinkedRelationsGroup)relationsCache.get("linkedRelationsConfig");
			if ( linkedRelations != null ) return linkedRelations;
		} else {
			// ***** logging
			if ( DEBUG ) {
				R01FLog.to("r01m.configAPI")
					   .info("CONFIG CLIENT API: La caché se ha reseteado,se vuelve a cargar la configuracion de todas las relaciones... RECARGA");
			}
		}
		if ( DEBUG ) {
			R01FLog.to("r01m.configAPI")
				   .info("CONFIG CLIENT API: No se había cargado la configuración de relaciones, se cargan ahora");
		}
		// A null result is not cached, so the next call asks the loader again.
		R01MLinkedRelationsGroup pageConfig = this.<R01MLinkedRelationsConfigLoaderBzd>getBzd("linkedRelationsConfig")
											      .loadLinkedRelationsConfig();	
		// Cachear el resultado
		if ( pageConfig != null ) { this.cacheObjectConfig("linkedRelationsConfig",pageConfig); }
		
		return pageConfig;
	}
	/**
	 * Carga la configuración de las relaciones permitidas para la familia de la tipología
	 * @param typo la tipología
	 * @return un clon de las relaciones filtrado por las relaciones permitidas de la familia
	 * @throws R01MConfigLoadException 
	 */
	@SuppressWarnings("unchecked")
	public R01MLinkedRelationsGroup getLinkedRelationsConfigByTypo(final R01MContentTypologyInfo typo) throws R01MConfigLoadException {
		// (1) Clonamos las relaciones del proyecto
		R01MLinkedRelationsGroup allRelations = (R01MLinkedRelationsGroup)CloneUtils.cloneByReflection(this.getLinkedRelationsConfig());
		
		// (2) Cargar la configuración de la familia
		List<String> allowedRelations = R01MClientFactory.getTypologyConfigAPI().getFamilyConfig(typo.getFamilyOid())
												.getAllowedRelations();
		
		/* Si la familia tiene al menos una relacion permitida quitamos del clon del resultado todas relación que
		   no esté la lista de relaciones permitidas*/
		if ( allowedRelations != null && !allowedRelations.isEmpty() ) {
			// The loop iterates the keys of the original map while removing from the copy, so the
			// map being iterated is never modified. Example: relations {A,B,C} with allowed [A,C]
			// leaves {A,C}. Allowed ids that have no relation are ignored.
			Map<String,R01MLinkedRelation> newRels = (Map<String,R01MLinkedRelation>)CloneUtils.cloneByReflection(allRelations.getRelations());
			for (String currRelationId : allRelations.getRelations().keySet()) {
				if (!allowedRelations.contains(currRelationId)) {
					newRels.remove(currRelationId);
				} 
			} 
			allRelations.setRelations(newRels);
		} 
		return allRelations;
	}
	/**
	 * Carga OBTENIENDO DE NUEVO (se machaca la cache) la configuración de
	 * todas las relaciones
	 * @throws R01MConfigLoadException
	 */
	public void reloadAllLinkedRelationsConfig() throws R01MConfigLoadException {
		// (1) logging
    	R01FLog.to("r01m.configAPI")
    		   .info("CONFIG CLIENT API: Recarga de la configuración de relaciones.");
		
		// (2) La recarga
		this.<R01MLinkedRelationsConfigLoaderBzd>getBzd("linkedRelationsConfig")
			.reloadLinkedRelationsConfig();
		this.resetCacheObjectConfig();
		
		// (3) Resetar el "cache" de relaciones
    	this.resetClient();
	}
	@Override
	public final void reset() throws R01MConfigLoadException {
		// ***** logging
		R01FLog.to("r01m.configAPI")
			   .info("CONFIG CLIENT API: Reset (cliente + servidor) de configuración completa de todas las relaciones.");
		
		// The client cache is cleared first, so it stays cleared even if the server reset throws.
		this.resetClient();
		this.resetServer();
	}
	@Override
	public void resetClient() {
		// ***** logging
		R01FLog.to("r01m.configAPI")
			   .info("CONFIG CLIENT API: Reset (solo cliente) de configuración completa de todas las relaciones.");
		super.resetCacheObjectConfig();
		this.resetCacheObjectConfig();
	}
	@Override
	public final void resetServer() throws R01MConfigLoadException { 
		// ***** logging
		R01FLog.to("r01m.configAPI")
			   .info("CONFIG CLIENT API: Reset (servidor) de configuración completa de todas las relaciones.");
		this.<R01MLinkedRelationsConfigLoaderBzd>getBzd("linkedRelationsConfig").reset();
		this.resetCacheObjectConfig();
	}
}
