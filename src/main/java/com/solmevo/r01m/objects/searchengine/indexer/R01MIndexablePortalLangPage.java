package com.solmevo.r01m.objects.searchengine.indexer;

import java.io.Serializable;

/**
 * Página de portal en un idioma, object type 5. Se guarda entre los documentos de la página de portal.
 */
public class R01MIndexablePortalLangPage
     extends R01MIndexableDocument
  implements Serializable {

	private static final long serialVersionUID = 8304765142385521702L;

	public R01MIndexablePortalLangPage() {
		super();
		setObjectType(OBJECT_TYPE_PORTALLANGPAGE);
	}
	public R01MIndexablePortalLangPage(final String theOid) {
		this();
		setOid(theOid);
	}
}
