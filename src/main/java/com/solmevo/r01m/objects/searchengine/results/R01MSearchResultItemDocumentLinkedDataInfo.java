package com.solmevo.r01m.objects.searchengine.results;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Pairs a link tag with the oids of the documents linked under that tag.
 */
public class R01MSearchResultItemDocumentLinkedDataInfo 
  implements Serializable {
	private static final long serialVersionUID = 7178180265289428858L;
/////////////////////////////////////////////////////////////////////////////////////////
///  Datos relativos al linkedData
/////////////////////////////////////////////////////////////////////////////////////////
	/** El tag del linked */
	@Getter @Setter public String tag;
	/** Los ids de los documentos */
	@Getter @Setter public List documentOids;
/////////////////////////////////////////////////////////////////////////////////////////
///  Constructor
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor vacio
	 */
	public R01MSearchResultItemDocumentLinkedDataInfo() {
		/* void */
	}
	/**
	 * Constructor a partir del tag y los documentos
	 * @param theTag
	 * @param theDocumentOids
	 */
	public R01MSearchResultItemDocumentLinkedDataInfo(final String theTag,final List theDocumentOids) {
		this.tag = theTag;
		// Keeps the caller's list itself, so later changes to that list show up here.
		this.documentOids = theDocumentOids;
	}
}
