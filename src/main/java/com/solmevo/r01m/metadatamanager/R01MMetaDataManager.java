package com.solmevo.r01m.metadatamanager;

import com.solmevo.r01m.exceptions.R01MMetaDataManagerException;

import java.util.Properties;

/**
 * Interface que deben implementar todos los manager que cargaran los valores posibles
 * de aquellos metaDatos que se definan con widget de tipo lista.
 * 
 * Cada Manager define en las propiedades declaradas en el fichero de extensión asociado al metaDato que
 * debe tratar, todas las propiedades que el Manager necesita para poder cargar los valores posibles.
 * En las implementaciones por defecto de este Manager, esas propiedades se utilizan para construir las
 * sentencias SQL necesarias para cargar los valores consultándolos desde una base de datos.
 * La siguientes propiedades serán utilizadas por defecto en la implementación que realice este interface.
 * No obstante, algunas de ellas no siempre serán necesarias ya que sus valores dependen del widget 
 * del metaDato que se vaya a cargar:
 * - ${findAll_<lang>}:<sentencia sql para consultar todos los valores posibles del metaDato> 
 * - ${findByPrimaryKey_<lang>}:<sentencia sql para obtener la descripcion de un valor del metaDato>
 * - ${findBy<otro metaDato>_<lang>}:<sentencia sql para obtener todos los valores posibles de un metaDato a partir del valor de otro metaDato>
 * - ${metaDataValueColumnName}=<Nombre de la columna en el ResultSet que contendrá el valor del metaDato>
 * - ${metaDataValueDescriptionColumnName_<lang>}=<Nombre de la columna en el ResultSet que contendrá la descripción del metaDato en el idioma <lang>>
 */
public interface R01MMetaDataManager {

	public static final String PROP_LANG = "lang";				// Idioma en el que se cargan los datos
	public static final String PROP_METADATA_OID = "metaDataOid";
	public static final String PROP_METADATA_INTERNALNAME = "metaDataInternalName";
	public static final String PROP_METADATA_VALUE = "metaDataValue";
	public static final String PROP_RELATEDMETADATA_OID = "relatedMetaDataOid";
	public static final String PROP_RELATEDMETADATA_VALUE = "relatedMetaDataValue";
	
	/**
	 * Pasa al manager del metaDato las propiedades que declara en su fichero de propiedades 
	 * este manager y cualquier otra dato que necesite este manager para cargar los valores posibles
	 * de un metaDato que se haya definido con un widget de lista (lista o multiLista)
	 * @param props
	 */
	public void setProperties(final Properties props);
	
	
	/**
	 * Runs the query and returns all possible values
	 * @param lang
	 * @return String[n][2] with all possible values and their description
	 * @throws com.solmevo.r01m.exceptions.R01MMetaDataManagerException
	 */
	public String[][] findAll(final String lang) throws R01MMetaDataManagerException;
	
	/**
	 * Obtains the description of the metaDataValue
	 * @param metaDataValue
	 * @return the metaDataValue description
	 * @throws com.solmevo.r01m.exceptions.R01MMetaDataManagerException
	 */
	public String findByPrimaryKey(final String lang,final String metaDataValue) throws R01MMetaDataManagerException;
	
	/**
	 * Runs the query and returns all possible values filtered by some related metaData restrictions
	 * @param lang
	 * @return String[n][2] with all possible values and their description
	 * @throws com.solmevo.r01m.exceptions.R01MMetaDataManagerException
	 */
	public String[][] findByRelatedMetaData(final String lang,final String relatedMetaDataOid,final String relatedMetaDataValue) throws R01MMetaDataManagerException;
	
}
