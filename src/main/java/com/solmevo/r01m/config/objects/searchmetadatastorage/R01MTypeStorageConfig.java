package com.solmevo.r01m.config.objects.searchmetadatastorage;

import java.io.Serializable;

/**
 * Guarda la configuraci&oacute;n del extractor para un tipo concreto 
 */
public class R01MTypeStorageConfig
	   extends R01MBaseTypoStorageObject
	   implements Serializable {

	/**
	 * Declares no state of its own; everything comes from R01MBaseTypoStorageObject.
	 */
	private static final long serialVersionUID = 8894195431207928279L;
}
