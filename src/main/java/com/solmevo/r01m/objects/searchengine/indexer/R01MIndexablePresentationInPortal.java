package com.solmevo.r01m.objects.searchengine.indexer;

import java.io.Serializable;

/**
 * Presentación en portal de un contenido indexable (se rellena en el servidor)
 */
public class R01MIndexablePresentationInPortal
  implements Serializable {

	private static final long serialVersionUID = 4091375210356674182L;
}
