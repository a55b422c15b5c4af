package com.solmevo.r01m.objects.searchengine.indexer;

import java.io.Serializable;

/**
 * Información de almacenamiento de un objeto indexable (se rellena en el servidor)
 */
public class R01MIndexableStorageInfo
  implements Serializable {

	private static final long serialVersionUID = -7812936614508071458L;
}
