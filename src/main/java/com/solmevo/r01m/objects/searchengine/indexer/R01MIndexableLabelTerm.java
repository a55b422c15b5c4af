package com.solmevo.r01m.objects.searchengine.indexer;

import java.io.Serializable;

/**
 * Término de una etiqueta de catalogación de un objeto indexable (se rellena en el servidor)
 */
public class R01MIndexableLabelTerm
  implements Serializable {

	private static final long serialVersionUID = 3574617420991845020L;
}
