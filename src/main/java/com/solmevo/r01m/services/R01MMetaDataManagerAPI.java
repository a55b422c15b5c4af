package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.config.objects.typology.R01MContentTypeMetaData;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.exceptions.R01MMetaDataManagerException;
import com.solmevo.r01m.services.bzd.R01MMetaDataManagerBzd;

/**
 * Client API to manage meta data
 */
public class R01MMetaDataManagerAPI 
  	 extends R01MBaseAPI {
	
	/**
	 * Constructor
	 */
	R01MMetaDataManagerAPI() {
		// Client API that passes metadata value lookups to the "metaDataManager" business
		// delegate. Delegate configuration errors are rethrown as R01MMetaDataManagerException.
		super("metaDataManager");
	}
	/**
	 * Carga los valores/labels de un metadato con huecos (select)
	 * @param lang el oid del lenguage en que realizar la carga del metaDato
	 * @param metaDataConfig la configuracion del medaDato
	 * @return un array con la info de los valores y los labels de datos
	 * @throws R01MMetaDataManagerException si se produce algún error
	 */
	public String[][] loadMetaDataValuesAndDescriptions(final String lang, 
														final R01MContentTypeMetaData metaDataConfig) throws R01MMetaDataManagerException { 
		// metaDataConfig is read for the log message before delegating, so it must not be null. A
		// null config gives a NullPointerException, not the declared exception.
		try {
			// ***** logging
			R01FLog.to("r01m.metaDataAPI")
				   .info("METADATA CLIENT API: Cargando los valores del metaDato " + metaDataConfig.getOid() + " en el lenguage " + lang);
			
			// A BzdConfigException from obtaining or calling the delegate is wrapped below. Other
			// runtime exceptions pass through unchanged.
			return ((R01MMetaDataManagerBzd)this.getBzd()).doLoadMetaDataValuesAndDescriptions(lang,metaDataConfig); 
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MMetaDataManagerException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);	
		}
	}
	/**
	 * Carga la descripcion de un valor de un metaDato
	 * @param lang el oid del lenguage en que realizar la carga del metaDato
	 * @param metaDataConfig la configuracion del medaDato
	 * @param metaDataValue el valor del metaDato
	 * @return la descripcion para el metaDato del valor pasado
	 * @throws R01MMetaDataManagerException si se produce algún error
	 */
	public String loadMetaDataValueDescription(final String lang,
											   final R01MContentTypeMetaData metaDataConfig,
											   final String metaDataValue) throws R01MMetaDataManagerException { 
		try {
			// A null value is rejected before the delegate is called. This exception is not a
			// BzdConfigException, so the catch below lets it out unwrapped.
			if (metaDataValue == null) {
				throw new R01MMetaDataManagerException("NO se puede cargar la descripcion de un valor del metaDato " + metaDataConfig.getOid() + " si se pasa un valor null");
			}
			// ***** logging
			R01FLog.to("r01m.metaDataAPI")
				   .info("METADATA CLIENT API: Cargando la descripcion del metaDato " + metaDataConfig.getOid() + " con valor " + metaDataValue + " en el lenguaje " + lang);

			return ((R01MMetaDataManagerBzd)this.getBzd()).doLoadMetaDataValueDescription(lang,
																						  metaDataConfig,
																						  metaDataValue); 
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MMetaDataManagerException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);	
		}
	}
	/**
	 * Carga los valores/labels de un metadato filtrando por otro metaDato relacionado y VALOR
	 * @param lang el oid del lenguage en que realizar la carga del metaDato
	 * @param metaDataConfig la configuracion del medaDato
	 * @param metaDataValue la "condicion" (LIKE) de búsqueda del metaDato
	 * @param relatedMetaDataOid el OID del metaDato relacionado
	 * @param relatedMetaDataValue el "filtro" (IGUAL) que se aplica al value del metaDato relacionado
	 * @return un array con la info de los valores y los labels de datos
	 * @throws R01MMetaDataManagerException si se produce algún error
	 */
	public String[][] loadMetaDataValuesAndDescriptionsByRelatedMetaData(final String lang, 
																  		 final R01MContentTypeMetaData metaDataConfig,
																  		 final String metaDataValue,
																  		 final String relatedMetaDataOid,
																  		 final String relatedMetaDataValue) throws R01MMetaDataManagerException { 
		try {
			// Both the related metadata oid and its value are required. If either is null the call
			// fails before reaching the delegate, and the message shows both as "oid:value".
			if (relatedMetaDataOid == null || relatedMetaDataValue == null) {
				throw new R01MMetaDataManagerException("NO se pueden cargar los valores de metaDato " + metaDataConfig.getOid() + " filtrados por otro metaDato relacionado si se pasa el oid del metaDato relacionado null o el valor del metaDatoRelacionado null > " + relatedMetaDataOid + ":" + relatedMetaDataValue);
			}
			// ***** logging
			R01FLog.to("r01m.metaDataAPI")
				   .info("METADATA CLIENT API: Cargando los valores del metaDato " + metaDataConfig.getOid() + " en el lenguaje " + lang + " y filtrando por el valor " + relatedMetaDataValue + " del metaDato relaciondao " + relatedMetaDataOid);

			return ((R01MMetaDataManagerBzd)this.getBzd()).doLoadMetaDataValuesAndDescriptionsByRelatedMetaData(lang,
																										  metaDataConfig,
																										  metaDataValue,
																										  relatedMetaDataOid,
																										  relatedMetaDataValue); 
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MMetaDataManagerException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);	
		}
	}
	/**
	 * Carga los valores/labels de un metadato
	 * @param lang el oid del lenguage en que realizar la carga del metaDato
	 * @param clusterOid el OID del cluster
	 * @param familyOid el OID de la familia
	 * @param contentTypeOid el OID del tipo
	 * @param metaDataOid el OID del metaDato
	 * @return un array con la info de los valores y los labels de datos
	 * @throws R01MMetaDataManagerException si se produce algún error
	 */
	public String[][] loadMetaDataValuesAndDescriptions(final String lang, 
														final String clusterOid,
														final String familyOid,
														final String contentTypeOid,
														final String metaDataOid) throws R01MMetaDataManagerException { 
		// Resolves the metadata configuration from the four oids through the typology API, then
		// delegates to the overload that takes the configuration.
		try {
			// (1) Cargar la configuración del metaDato
			R01MContentTypeMetaData metaDataConfig = R01MClientFactory.getTypologyConfigAPI()
								  	  						.getContentTypeMetaData(clusterOid, 
								  	  												familyOid, 
								  	  												contentTypeOid, 
								  	  												metaDataOid);
			return this.loadMetaDataValuesAndDescriptions(lang,
														  metaDataConfig);
		} catch (R01MConfigLoadException cfgLoadEx) {
			// Only configuration load failures are wrapped here. The message records the lookup
			// path, for example cluster c1, family f1 and type t1 appear as
			// "cluster:familia:tipo=c1:f1:t1", followed by the original message.
			throw new R01MMetaDataManagerException("NO se ha podido cargar la configuración del metaDato " + metaDataOid + " a partir del cluster:familia:tipo=" + clusterOid + ":" + familyOid + ":" + contentTypeOid + " > " + cfgLoadEx.getMessage(),cfgLoadEx);
		}
	}
	/**
	 * Carga la descripcion de un valor de un metaDato
	 * @param lang el oid del lenguage en que realizar la carga del metaDato
	 * @param clusterOid el OID del cluster
	 * @param familyOid el OID de la familia
	 * @param contentTypeOid el OID del tipo
	 * @param metaDataOid el OID del metaDato
	 * @param metaDataValue el valor del metaDato
	 * @return la descripcion para el metaDato del valor pasado
	 * @throws R01MMetaDataManagerException si se produce algún error
	 */
	public String loadMetaDataValueDescription(final String lang,
											   final String clusterOid,
											   final String familyOid,
											   final String contentTypeOid,
											   final String metaDataOid,
											   final String metaDataValue) throws R01MMetaDataManagerException { 
		// Same resolution as the list overload. The null check on metaDataValue happens only in
		// the inner call, after the configuration has been loaded.
		try {
			// (1) Cargar la configuración del metaDato
			R01MContentTypeMetaData metaDataConfig = R01MClientFactory.getTypologyConfigAPI()
															.getContentTypeMetaData(clusterOid, 
										  	  										familyOid, 
										  	  										contentTypeOid, 
										  	  										metaDataOid);

			return this.loadMetaDataValueDescription(lang,
												     metaDataConfig,
												     metaDataValue); 
		} catch (R01MConfigLoadException cfgLoadEx) {
			throw new R01MMetaDataManagerException("NO se ha podido cargar la configuración del metaDato " + metaDataOid + " a partir del cluster:familia:tipo=" + clusterOid + ":" + familyOid + ":" + contentTypeOid + " > " + cfgLoadEx.getMessage(),cfgLoadEx);
		}
	}
	/**
	 * Carga los valores/labels de un metadato filtrando por otro metaDato relacionado y VALOR
	 * @param lang el oid del lenguage en que realizar la carga del metaDato
	 * @param clusterOid el OID del cluster
	 * @param familyOid el OID de la familia
	 * @param contentTypeOid el OID del tipo
	 * @param metaDataOid el OID del metaDato
	 * @param metaDataValue la "condicion" (LIKE) de búsqueda del metaDato
	 * @param relatedMetaDataOid el OID del metaDato relacionado
	 * @param relatedMetaDataValue el "filtro" (IGUAL) que se aplica al value del metaDato relacionado
	 * @return un array con la info de los valores y los labels de datos
	 * @throws R01MMetaDataManagerException si se produce algún error
	 */
	public String[][] loadMetaDataValuesAndDescriptionsByRelatedMetaData(final String lang, 
																  		 final String clusterOid,
																  		 final String familyOid,
																  		 final String contentTypeOid,
																  		 final String metaDataOid,
																  		 final String metaDataValue,
																  		 final String relatedMetaDataOid,
																  		 final String relatedMetaDataValue) throws R01MMetaDataManagerException { 
		// Resolves the configuration first, so an unknown metadata oid fails with a configuration
		// error before the related oid and value are checked.
		try {
			// (1) Cargar la configuración del metaDato
			R01MContentTypeMetaData metaDataConfig = R01MClientFactory.getTypologyConfigAPI()
								  	  						.getContentTypeMetaData(clusterOid, 
								  	  												familyOid, 
								  	  												contentTypeOid, 
								  	  												metaDataOid);
			// Exceptions thrown by the inner overload are already R01MMetaDataManagerException and
			// are not wrapped again by the catch below.
			return this.loadMetaDataValuesAndDescriptionsByRelatedMetaData(lang, 
																		   metaDataConfig, 
																		   metaDataValue,
																		   relatedMetaDataOid, 
																		   relatedMetaDataValue);
		} catch (R01MConfigLoadException cfgLoadEx) {
			throw new R01MMetaDataManagerException("NO se ha podido cargar la configuración del metaDato " + metaDataOid + " a partir del cluster:familia:tipo=" + clusterOid + ":" + familyOid + ":" + contentTypeOid + " > " + cfgLoadEx.getMessage(),cfgLoadEx);
		}
	}
}
