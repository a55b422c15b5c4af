package com.solmevo.r01m.metadatamanager;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.reflection.ReflectionException;
import com.solmevo.r01f.reflection.ReflectionUtils;
import com.solmevo.r01m.config.objects.typology.R01MContentTypeMetaData;
import com.solmevo.r01m.exceptions.R01MMetaDataManagerException;
import com.solmevo.r01m.services.bzd.R01MMetaDataManagerBzd;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Proxy para los manager que cargarán los valores posibles de aquellos metaDatos definidos como 
 * listas con posibles valores.
 */
public class R01MMetaDataManagerProxy
	implements R01MMetaDataManagerBzd {

	//----- cache de manager de metaDatos
	private static Map _metaDataManagerInstancesCache = Collections.synchronizedMap(new HashMap());
		
	/**
	 * Carga todos los posibles valores del metaDato puesto a punto previamente con el interface {@link R01MMetaDataManager}
	 * @param lang
	 * @param metaDataConfig info del metaDato
	 * @return
	 */
	public String[][] doLoadMetaDataValuesAndDescriptions(final String lang,
														  final R01MContentTypeMetaData metaDataConfig) throws R01MMetaDataManagerException {
		// ¿Se ha suministrado la configuración del metaDato?
		if (metaDataConfig == null) throw new R01MMetaDataManagerException("No se pueden cargar los valores del metaDato. La configuración del metaDato suministrada es nula!");
		
		// ¿El metaDato es de lista?
		if (metaDataConfig.getWidget() == null || 
			(!metaDataConfig.getWidget().equals("list") && !metaDataConfig.getWidget().equals("multipleList"))) throw new R01MMetaDataManagerException("El metaDato " + metaDataConfig.getOid() + " de tipo " + metaDataConfig.getWidget() + " NO es de tipo '" +
												  "list" + "' o '" + "multipleList" + "'. No se pueden cargar los valores posibles!!!");
		String effectiveLang = _getLang(lang);
		R01FLog.to("r01m.metaDataAPI").info("METADATA SERVER: Cargar los valores del metaDato " + metaDataConfig.getOid() + " en el lenguaje " + effectiveLang);

		// ¿El metaDato tiene asociado un Manager correspondiente?
		R01MMetaDataManager manager = _obtainManagerInstance(metaDataConfig);  
		if (manager == null) throw new R01MMetaDataManagerException("El metaDato " + metaDataConfig.getOid() + " de tipo " + metaDataConfig.getWidget() + " NO es de tipo '" +
												  "list" + "' o '" + "multipleList" + "'. No se pueden cargar los valores posibles!!!");
		
		// obtener las propiedades declaradas en el fichero de metaDatos y declarar el value manager
		Properties mgrProps = _prepareManagerProperties(lang,metaDataConfig.getOid(),null,null,null);
		if (metaDataConfig.getValuesManager() != null && 
			metaDataConfig.getValuesManager().getProperties() != null) {
			mgrProps.putAll(metaDataConfig.getValuesManager().getProperties());
		}
		synchronized (manager) {
			manager.setProperties(mgrProps);

			// cargar todos los datos
			return manager.findAll(effectiveLang);
		}
	}

	/**
	 * Carga todos los posibles valores del metaDato puesto a punto previamente con el interface {@link R01MMetaDataManager}
	 * @param lang
	 * @param metaDataConfig info del metaDato
	 * @return
	 */
	public String[][] doLoadMetaDataValuesAndDescriptionsByRelatedMetaData(final String lang,
																  		   final R01MContentTypeMetaData metaDataConfig,
																  		   final String metaDataValue,
																  		   final String relatedMetaDataOid,
																  		   final String relatedMetaDataValue) throws R01MMetaDataManagerException {
		// ¿Se ha suministrado la configuración del metaDato?
		if (metaDataConfig == null) throw new R01MMetaDataManagerException("No se pueden cargar los valores del metaDato. La configuración del metaDato suministrada es nula!");
		
		// ¿El metaDato es de lista?
		if (metaDataConfig.getWidget() == null || 
			(!metaDataConfig.getWidget().equals("list") && !metaDataConfig.getWidget().equals("multipleList"))) throw new R01MMetaDataManagerException("El metaDato " + metaDataConfig.getOid() + " de tipo " + metaDataConfig.getWidget() + " NO es de tipo '" +
												  "list" + "' o '" + "multipleList" + "'. No se pueden cargar los valores posibles!!!");
		String effectiveLang = _getLang(lang);
		R01FLog.to("r01m.metaDataAPI").info("METADATA SERVER: Cargando los valores del metaDato " + metaDataConfig.getOid() + " en el lenguaje " + effectiveLang + " y filtrando por el valor " + relatedMetaDataValue + " del metaDato relaciondao " + relatedMetaDataOid);

		// ¿El metaDato tiene asociado un Manager correspondiente?
		R01MMetaDataManager manager = _obtainManagerInstance(metaDataConfig);
		
		// obtener las propiedades declaradas en el fichero de metaDatos y declarar el value manager
		if (manager == null) throw new R01MMetaDataManagerException("El metaDato " + metaDataConfig.getOid() + " NO tiene manager de valores. No se pueden cargar los valores posibles!!!");
		Properties mgrProps = _prepareManagerProperties(lang,metaDataConfig.getOid(),metaDataValue,relatedMetaDataOid,relatedMetaDataValue);
		if (metaDataConfig.getValuesManager().getProperties() != null) mgrProps.putAll(metaDataConfig.getValuesManager().getProperties());
		synchronized (manager) {
			manager.setProperties(mgrProps);

			// cargar todos los datos
			return manager.findByRelatedMetaData(effectiveLang,relatedMetaDataOid,relatedMetaDataValue);
		}
	}	
	
	/**
	 * Carga la descripcion del 'metaDataValue' del metaDato puesto a punto previamente con el interface {@link R01MMetaDataManager}
	 * @param lang
	 * @param metaDataConfig info del metaDato
	 * @return
	 */	
	public String doLoadMetaDataValueDescription(final String lang,
												 final R01MContentTypeMetaData metaDataConfig,
												 final String metaDataValue) throws R01MMetaDataManagerException {
		// ¿Se han suministrado el valor y la configuración del metaDato?
		if (metaDataValue == null) throw new R01MMetaDataManagerException("No se puede cargar la descripcion de un valor de metaDatos null!!!");		
		if (metaDataConfig == null) throw new R01MMetaDataManagerException("No se pueden cargar los valores del metaDato. La configuración del metaDato suministrada es nula!");
		
		// ¿El metaDato es de lista?
		if (metaDataConfig.getWidget() == null || 
			(!metaDataConfig.getWidget().equals("list") && !metaDataConfig.getWidget().equals("multipleList"))) throw new R01MMetaDataManagerException("El metaDato " + metaDataConfig.getOid() + " de tipo " + metaDataConfig.getWidget() + " NO es de tipo '" +
												  "list" + "' o '" + "multipleList" + "'. No se pueden cargar los valores posibles!!!");
		String effectiveLang = _getLang(lang);
		R01FLog.to("r01m.metaDataAPI").info("METADATA SERVER: Cargando la descripcion del metaDato " + metaDataConfig.getOid() + " con valor " + metaDataValue + " en el lenguaje " + effectiveLang);

		// ¿El metaDato tiene asociado un Manager correspondiente?
		R01MMetaDataManager manager = _obtainManagerInstance(metaDataConfig);
		if (manager == null) return metaDataValue;		// Sin manager se devuelve el propio valor
		
		// obtener las propiedades declaradas en el fichero de metaDatos y declarar el value manager
		Properties mgrProps = _prepareManagerProperties(lang,metaDataConfig.getOid(),metaDataValue,null,null);
		if (metaDataConfig.getValuesManager().getProperties() != null) mgrProps.putAll(metaDataConfig.getValuesManager().getProperties());
		synchronized (manager) {
			manager.setProperties(mgrProps);

			// cargar la descripcion
			return manager.findByPrimaryKey(effectiveLang,
											metaDataValue);
		}
	}
	
	
	/**
	 * Obtiene el manager que carga los posibles valores de un metaDato que aparecerán en una lista.
	 * Para hacer esto instancia un objeto que implementa el interfaz {@link R01MMetaDataManager} que es 
	 * el encargado de obtener los posibles valores para un metaDato concreto.
	 * Si la configuración lo indica, la instancia se guarda en cache por oid del metaDato.
	 *
	 * @param metaDataCfg info del metaDato que va a tratar el manager
	 */
	private R01MMetaDataManager _obtainManagerInstance(final R01MContentTypeMetaData metaDataCfg) throws R01MMetaDataManagerException {
		R01MMetaDataManager out = null;
		try {
			// si el metaDato no tiene manager de valores devolver null
			if (metaDataCfg.getValuesManager() == null) return out;	// el metaDato no sigue una lista
			  
			// 1.- Instantiate the metaData handler class
			if (metaDataCfg.getValuesManager().isCacheManagerInstances()) {
				R01FLog.to("r01m.metaDataAPI").info("\tmanager del metaDato en cache: " + metaDataCfg.getValuesManager().getImplClassName());
				out = (R01MMetaDataManager)_metaDataManagerInstancesCache.get(metaDataCfg.getOid());
			}
			if (out == null) {
				out = (R01MMetaDataManager)ReflectionUtils.getObjectInstance(metaDataCfg.getValuesManager().getImplClassName());
				if (out == null) throw new R01MMetaDataManagerException("Se ha instanciado la clase que maneja un metaDato: " + metaDataCfg.getValuesManager().getImplClassName() + ">> Es null");
				if (metaDataCfg.getValuesManager().isCacheManagerInstances()) {
					_metaDataManagerInstancesCache.put(metaDataCfg.getOid(),out);
				}
			}
 			
		} catch (ReflectionException refEx) {
			throw new R01MMetaDataManagerException("Error al instanciar la clase que maneja un metaDato: " + metaDataCfg.getValuesManager().getImplClassName() + " ¿Tiene un constructor que acepta un Map como parámetro?",
												   refEx);
		} catch (ClassCastException ccEx) {
			throw new R01MMetaDataManagerException("La clase que maneja un metaDato: " + metaDataCfg.getValuesManager().getImplClassName() + " NO implementa el interfaz " + R01MMetaDataManagerProxy.class.getName());
		}
		return out;
	} 
	
	/**
	 * Prepara un Properties que pasará al Manager con todos los datos que el manager necesitará a la hora de
	 * cargar los valores posible de un metaDato.
	 * Si el metaDato sigue una restricción por relación con otro metaDato, el manager también necesitará
	 * conocer el valor del metaDato por el cuál se ha de restringir
	 * @param lang
	 * @param metaDataOid
	 * @param metaDataValue
	 * @param relatedMetaDataOid
	 * @param relatedMetaDataValue
	 * @return
	 */
	private Properties _prepareManagerProperties(final String lang,
												 final String metaDataOid,
												 final String metaDataValue,
												 final String relatedMetaDataOid,
												 final String relatedMetaDataValue) {
		Properties outProps = new Properties();
		if (lang != null) outProps.setProperty(R01MMetaDataManager.PROP_LANG,lang);
		if (metaDataOid != null) outProps.setProperty(R01MMetaDataManager.PROP_METADATA_OID,metaDataOid);
		if (metaDataValue != null) outProps.setProperty(R01MMetaDataManager.PROP_METADATA_VALUE,metaDataValue);
		if (relatedMetaDataOid != null) outProps.setProperty(R01MMetaDataManager.PROP_RELATEDMETADATA_OID,relatedMetaDataOid);
		if (relatedMetaDataValue != null) outProps.setProperty(R01MMetaDataManager.PROP_RELATEDMETADATA_VALUE,relatedMetaDataValue);
		return outProps;
	}
	
	/**
	 * Language validation
	 * @param lang
	 * @return
	 */
	private String _getLang(final String lang) {
		return lang == null 
				? "es"
				: lang;
	}	
}
