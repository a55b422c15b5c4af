package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.config.objects.typology.R01MContentTypeMetaData;
import com.solmevo.r01m.exceptions.R01MMetaDataManagerException;

/**
 * Interface for the manager of the model metadata
 */
public interface R01MMetaDataManagerBzd {
	
	/**
	 * Loads the metadata values and descriptions as String[][]
	 *   [0][*] => MetaDato Valores
	 *   [1][*] => MetaDato Descripcion
	 * @param language Language to load the descriptions
	 * @param metaDataConfig Configuración del metadato
	 * @return Metadatas values and descriptions
	 * @throws R01MMetaDataManagerException
	 */
	public String[][] doLoadMetaDataValuesAndDescriptions(final String language,
				  										  final R01MContentTypeMetaData metaDataConfig)
		throws R01MMetaDataManagerException;
	
	
	/**
	 * Loads the values related to another metadata value
	 * @param language Current language
	 * @param unProcessedMetaDataConfig Metadato desconocido, puede que no sea el principal
	 * @param knownRelatedMetaDataOid Related metadata
	 * @param knownRelatedMetaDataValue Knwon value for the other metadata
	 * @param orderMode Order mode of the values
	 * @return Metadatas values and descriptions
	 * @throws R01MMetaDataManagerException 
	 */
	public String[][] doLoadMetaDataValuesAndDescriptionsByRelatedMetaData(final String language,
				  					  					   final R01MContentTypeMetaData unProcessedMetaDataConfig,
				  					  					   final String knownRelatedMetaDataOid,
				  					  					   final String knownRelatedMetaDataValue,
				  					  					   final String orderMode)
		throws R01MMetaDataManagerException;
	
	/**
	 * Loads the description of a metadata value
	 * @param language Language to load the descriptions
	 * @param metaDataConfig Configuración del metadato
	 * @param selectedValue Selected value
	 * @return Description of the selected value
	 * @throws R01MMetaDataManagerException
	 */
	public String doLoadMetaDataValueDescription(final String language, final R01MContentTypeMetaData metaDataConfig, final String selectedValue) throws R01MMetaDataManagerException;
}
