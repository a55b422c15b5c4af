package com.solmevo.r01m.config.objects.typology;

import java.io.Serializable;

/**
 *	Definicion de obtro cluster indendiente en la tipologia
 */
public class R01MContentClusterIndependent 
extends R01MBaseTypologyObject
implements Serializable {

	private static final long serialVersionUID = 3256719572219605049L;

}
