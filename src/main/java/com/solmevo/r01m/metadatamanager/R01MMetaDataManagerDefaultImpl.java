package com.solmevo.r01m.metadatamanager;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.sql.DBManager;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.exceptions.R01MMetaDataManagerException;
import com.solmevo.r01m.utils.R01MConstants;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Implementación por defecto de la interface {@link R01MMetaDataManager}
 * Esta implementación por defacto, obtiene los valores posibles del metaDato
 * a partir de una query configurada en una propiedad del Manager.
 */
public class R01MMetaDataManagerDefaultImpl 
	implements R01MMetaDataManager {

	// Propiedades utilizadas por el Manager a la hora de cargar los valores posibles de un metaDato
	private transient Properties properties = null;
	
	// Consultas autoparametrizadas
	private static final String FINDER_FINDALL = "findAll";
	private static final String FINDER_FINDBYPRIMARYKEY = "findByPrimaryKey";
	private static final String FINDER_FINDBY = "findBy";	// findBy#OID_RELATEDMETADATA# 	
	
	// nombres de campos para las propiedades del manager
	private static final String COLNAME_OID = "metaDataValueColumnName";
	private static final String COLNAME_DESC = "metaDataValueDescriptionColumnName";
	
	// Nombre de la propiedad que contiene el nombre de la conexion con la bd de la cual se cargan los valores
	private static final String DBCONNECTION_NAME = "contentQueryConnection";
	
	public void setProperties(final Properties props) {
		properties = props;
	}
	/**
	 * Runs the query and returns all possible values
	 * @param lang
	 * @return String[n][2] with all possible values and their description
	 * @throws com.solmevo.r01m.exceptions.R01MMetaDataManagerException
	 */
	public String[][] findAll(final String lang) throws R01MMetaDataManagerException {
		// obtener la query
		String finder = FINDER_FINDALL + "_" + lang;
		String findAllSQL = properties.getProperty(finder);
		if (findAllSQL == null) throw new R01MMetaDataManagerException("Error al cargar los valores del metaDato " + properties.getProperty(PROP_METADATA_OID) + 
								  ". No se ha definido la propiedad <" + finder + ">[sql]</" + finder +
								  "> en las propiedades del manager. Revisa la configuración del metaDato!!!");
		
		findAllSQL = StringUtils.replaceVariableValues(findAllSQL,'$',properties);
		R01FLog.to("r01m.metaDataAPI").info("\tMETADATA MANAGER: " + FINDER_FINDALL + " > " + findAllSQL);
		
		// obtener los nombres de las columnas 
		String valueColName = properties.getProperty(COLNAME_OID);
		if (valueColName == null) throw new R01MMetaDataManagerException("Error al cargar los valores del metaDato " + properties.getProperty(PROP_METADATA_OID) + 
								  ". No se ha definido la propiedad <" + COLNAME_OID + ">[Nombre Columna OID]</" + COLNAME_OID +
								  "> en las propiedades del manager. Revisa la configuración del metaDato!!!");
		
		String valueDescColName = properties.getProperty(COLNAME_DESC + "_" + lang);
 		if (valueDescColName == null) throw new R01MMetaDataManagerException("Error al cargar los valores del metaDato " + properties.getProperty(PROP_METADATA_OID) + 
								  ". No se ha definido la propiedad <" + COLNAME_DESC + "_" + lang + ">[Nombre Columna con la descripcion]</" + COLNAME_DESC + "_" + lang +
								  "> en las propiedades del manager. Revisa la configuración del metaDato!!!");

		// Ejecutar la query
		List results = _executeQuery(lang,findAllSQL);
		
		// Tratar los resultados
		String[][] outResults = null;
		if (results != null && results.size() > 0) {
			// Hay resultados
			outResults = new String[results.size()][2];
			int i = 0;
			Map currRow = null;
			Iterator it = results.iterator();
			while (it.hasNext()) {
				currRow = (Map)it.next();
				outResults[i][0] = (String)currRow.get(valueColName);
				outResults[i][1] = (String)currRow.get(valueDescColName);
				i++;
			} // while
		} else {
			// No hay resultados para el lenguaje concreto
			// cargar el resultado para el lenguaje por defecto SOLO si no lo soy
			if (!lang.equals(R01MConstants.DEFAULT_LANG)) {
				// obtener la query
				finder = FINDER_FINDALL + "_" + R01MConstants.DEFAULT_LANG;
				findAllSQL = properties.getProperty(finder);
				if (findAllSQL == null) throw new R01MMetaDataManagerException("Error al cargar los valores del metaDato " + properties.getProperty(PROP_METADATA_OID) + 
										  ". No se ha definido la propiedad <" + finder + ">[sql]</" + finder +
										  "> en las propiedades del manager. Revisa la configuración del metaDato!!!");
				
				findAllSQL = StringUtils.replaceVariableValues(findAllSQL,'$',properties);
				R01FLog.to("r01m.metaDataAPI").info("\tMETADATA MANAGER: " + FINDER_FINDALL + " > " + findAllSQL);
				
				// obtener los nombres de las columnas 
				valueColName = properties.getProperty(COLNAME_OID);
				if (valueColName == null) throw new R01MMetaDataManagerException("Error al cargar los valores del metaDato " + properties.getProperty(PROP_METADATA_OID) + 
										  ". No se ha definido la propiedad <" + COLNAME_OID + ">[Nombre Columna OID]</" + COLNAME_OID +
										  "> en las propiedades del manager. Revisa la configuración del metaDato!!!");
				
				valueDescColName = properties.getProperty(COLNAME_DESC + "_" + R01MConstants.DEFAULT_LANG);
		 		if (valueDescColName == null) throw new R01MMetaDataManagerException("Error al cargar los valores del metaDato " + properties.getProperty(PROP_METADATA_OID) + 
										  ". No se ha definido la propiedad <" + COLNAME_DESC + "_" + R01MConstants.DEFAULT_LANG + ">[Nombre Columna con la descripcion]</" + COLNAME_DESC + "_" + R01MConstants.DEFAULT_LANG +
										  "> en las propiedades del manager. Revisa la configuración del metaDato!!!");
		
				// Ejecutar la query
				results = _executeQuery(lang,findAllSQL);
				
				// Tratar los resultados
				if (results != null && results.size() > 0) {
					// Hay resultados
					outResults = new String[results.size()][2];
					int i = 0;
					Map currRow = null;
					Iterator it = results.iterator();
					while (it.hasNext()) {
						currRow = (Map)it.next();
						outResults[i][0] = (String)currRow.get(valueColName);
						outResults[i][1] = (String)currRow.get(valueDescColName);
						i++;
					} // while
				}
			}
		}
		return outResults;
	}
	
	/**
	 * Obtains the description of the metaDataValue
	 * @param metaDataValue
	 * @return the metaDataValue description
	 * @throws com.solmevo.r01m.exceptions.R01MMetaDataManagerException
	 */
	public String findByPrimaryKey(final String lang,final String metaDataValue) throws R01MMetaDataManagerException {
		// obtener la query
		String finder = FINDER_FINDBYPRIMARYKEY + "_" + lang;
		String findByPrimaryKeySQL = properties.getProperty(finder);
		if (findByPrimaryKeySQL == null) throw new R01MMetaDataManagerException("Error al cargar los valores del metaDato " + properties.getProperty(PROP_METADATA_OID) + 
								  ". No se ha definido la propiedad <" + finder + ">[sql]</" + finder +
								  "> en las propiedades del manager. Revisa la configuración del metaDato!!!");
		
		Properties effectiveProps = new Properties();
		effectiveProps.putAll(properties);
		effectiveProps.setProperty(PROP_METADATA_VALUE,metaDataValue);
		
		findByPrimaryKeySQL = StringUtils.replaceVariableValues(findByPrimaryKeySQL,'$',effectiveProps);
		R01FLog.to("r01m.metaDataAPI").info("\tMETADATA MANAGER: " + FINDER_FINDBYPRIMARYKEY + " > " + findByPrimaryKeySQL);
		
		
		// obtener el nombre de la columna con la descripcion
		String valueDescColName = properties.getProperty(COLNAME_DESC + "_" + lang);
 		if (valueDescColName == null) throw new R01MMetaDataManagerException("Error al cargar los valores del metaDato " + properties.getProperty(PROP_METADATA_OID) + 
								  ". No se ha definido la propiedad <" + COLNAME_DESC + "_" + lang + ">[Nombre Columna con la descripcion]</" + COLNAME_DESC + "_" + lang +
								  "> en las propiedades del manager. Revisa la configuración del metaDato!!!");

		// Ejecutar la query
		List results = _executeQuery(lang,findByPrimaryKeySQL);
		
		// Tratar los resultados, solo se devuelve el primero
		String outResult = null;
		if (results != null && !results.isEmpty()) {
			Map currRow = (Map)results.get(0);
			outResult = (String)currRow.get(valueDescColName);
		}
		return outResult;
	}

	/**
	 * Runs the query and returns all possible values filtered by some related metaData restrictions
	 * @param lang
	 * @return String[n][2] with all possible values and their description
	 * @throws com.solmevo.r01m.exceptions.R01MMetaDataManagerException
	 */
	public String[][] findByRelatedMetaData(final String lang,final String relatedMetaDataOid,final String relatedMetaDataValue) throws R01MMetaDataManagerException {
		// obtener la query
		String finder = FINDER_FINDBY + StringUtils.capitalizeFirstLetter(relatedMetaDataOid) + "_"  + lang;
		String findBySQL = properties.getProperty(finder);
		if (findBySQL == null) throw new R01MMetaDataManagerException("Error al cargar los valores del metaDato " + properties.getProperty(PROP_METADATA_OID) + 
								  ". No se ha definido la propiedad <" + finder + ">[sql]</" + finder +
								  "> en las propiedades del manager. Revisa la configuración del metaDato!!!");
				
		Properties effectiveProps = new Properties();
		effectiveProps.putAll(properties);
		effectiveProps.setProperty(PROP_RELATEDMETADATA_OID,relatedMetaDataOid);
		effectiveProps.setProperty(PROP_RELATEDMETADATA_VALUE,relatedMetaDataValue);
		
		findBySQL = StringUtils.replaceVariableValues(findBySQL,'$',effectiveProps);
		R01FLog.to("r01m.metaDataAPI").info("\tMETADATA MANAGER: " + finder + " > " + findBySQL);
		
		// obtener los nombres de las columnas 
		String valueColName = properties.getProperty(COLNAME_OID);
		if (valueColName == null) throw new R01MMetaDataManagerException("Error al cargar los valores del metaDato " + properties.getProperty(PROP_METADATA_OID) + 
								  ". No se ha definido la propiedad <" + COLNAME_OID + ">[Nombre Columna OID]</" + COLNAME_OID +
								  "> en las propiedades del manager. Revisa la configuración del metaDato!!!");
		
		String valueDescColName = properties.getProperty(COLNAME_DESC + "_" + lang);
 		if (valueDescColName == null) throw new R01MMetaDataManagerException("Error al cargar los valores del metaDato " + properties.getProperty(PROP_METADATA_OID) + 
								  ". No se ha definido la propiedad <" + COLNAME_DESC + "_" + lang + ">[Nombre Columna con la descripcion]</" + COLNAME_DESC + "_" + lang +
								  "> en las propiedades del manager. Revisa la configuración del metaDato!!!");

		// Ejecutar la query
		List results = _executeQuery(lang,findBySQL);
		
		// Tratar los resultados
		String[][] outResults = null;
		if (results != null) {
			outResults = new String[results.size()][2];
			int i = 0;
			Map currRow = null;
			Iterator it = results.iterator();
			while (it.hasNext()) {
				currRow = (Map)it.next();
				outResults[i][0] = (String)currRow.get(valueColName);
				outResults[i][1] = (String)currRow.get(valueDescColName);
				i++;
			} // while
		}
		return outResults;
	}
	
	/**
	 * Runs the query and returns a list with all the results
	 * @param lang
	 * @param sql
	 * @return
	 * @throws R01MMetaDataManagerException
	 */
	private List _executeQuery(final String lang,
							   final String sql) throws R01MMetaDataManagerException {
		List results = null;
		try {
			// obtener el gestor de la bd que mantiene las tablas donde están los valores
			DBManager dbMan = new DBManager(R01MConstants.SYSTEMADMINISTRATION_APPCODE,DBCONNECTION_NAME);
						
			// Ejecutar la query
			results = dbMan.executeQuery(sql,null);
		} catch (SQLException sqlEx) {
			throw new R01MMetaDataManagerException("Error al ejecutar la query de obtención de valores y descripciones de un metaDato: " + sqlEx.getMessage(),
												   sqlEx);
		}
		return results;
	}
}
