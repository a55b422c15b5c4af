/*
 * A typology type as shown on a form; it only inherits the oid and name of the base typology form.
 */
package com.solmevo.r01m.objects.formComposer;

import java.io.Serializable;

public class R01MFormTypes
	extends R01MBaseTypologyForm
	implements Serializable {


	/*------------------------------------------------------------------------------------*
	 * Constants
	 *------------------------------------------------------------------------------------*/
	private static final long serialVersionUID = -8427578747835274033L;

}
