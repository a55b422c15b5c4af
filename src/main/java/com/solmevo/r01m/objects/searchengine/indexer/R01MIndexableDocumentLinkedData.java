package com.solmevo.r01m.objects.searchengine.indexer;

import com.solmevo.r01f.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Link data of a document: comma-separated oid lists of linking and linked documents, plus per-tag
 * maps. All fields start null.
 */
public class R01MIndexableDocumentLinkedData 
  implements Serializable {

	private static final long serialVersionUID = 2143930631498024317L;
	
	/**
	 * Linked document info
	 **/
	private String linkedDocumentInfo = null;	
	
	/**
	 * Linked to document data sources (documents from which it is linked) (source):
	 * document oids separated by commas
	 */
	private String allLinkedDocumentSrc = null;
	
	/**
	 * Linked to document data destinations (documents to which it is linked) (destination):
	 * document oids separated by commas
	 */	
	private String allLinkedDocumentDst = null;

	/**
	 *	Inline references in the document (source)
	 **/	
	private Map<String,String> linkedDocumentsByTagSrc = null;	

	/**
	 *	Inline references in the document (destination)
	 **/		
	private Map<String,String> linkedDocumentsByTagDst = null;
	
	/**
	 *	Sizes of the inline references in the document (source)
	 **/		
	private Map<String,String> linkedSizeByTagSrc = null;	

	public R01MIndexableDocumentLinkedData() { /* default */ }

	/**
	 * @return the linkedDocumentInfo
	 */
	public String getLinkedDocumentInfo() {
		return linkedDocumentInfo;
	}
	
	/**
	 * @param theLinkedDocumentInfo the linkedDocumentInfo to set
	 */
	public void setLinkedDocumentInfo(final String theLinkedDocumentInfo) {
		this.linkedDocumentInfo = theLinkedDocumentInfo;
	}
	
	public String getAllLinkedDocumentSrc() {
		return allLinkedDocumentSrc;
	}	
	
	public void setAllLinkedDocumentSrc(final String theAllLinkedDocumentSrc) {
		this.allLinkedDocumentSrc = theAllLinkedDocumentSrc;
	}
	
	public String getAllLinkedDocumentDst() {
		return allLinkedDocumentDst;
	}	
	
	public void setAllLinkedDocumentDst(final String theAllLinkedDocumentDst) {
		this.allLinkedDocumentDst = theAllLinkedDocumentDst;
	}
	
	/**
	 * @return the linkedDocumentsByTagSrc
	 */
	public Map<String,String> getLinkedDocumentsByTagSrc() {
		return linkedDocumentsByTagSrc;
	}

	/**
	 * @param theLinkedDocumentsByTagSrc the linkedDocumentsByTagSrc to set
	 */
	public void setLinkedDocumentsByTagSrc(final Map<String,String> theLinkedDocumentsByTagSrc) {
		this.linkedDocumentsByTagSrc = theLinkedDocumentsByTagSrc;
	}
	
	/**
	 * @return the linkedDocumentsByTagDst
	 */
	public Map<String,String> getLinkedDocumentsByTagDst() {
		return linkedDocumentsByTagDst;
	}

	/**
	 * @param theLinkedDocumentsByTagDst the linkedDocumentsByTagDst to set
	 */
	public void setLinkedDocumentsByTagDst(final Map<String,String> theLinkedDocumentsByTagDst) {
		this.linkedDocumentsByTagDst = theLinkedDocumentsByTagDst;
	}
	
	/**
	 * @return the linkedSizeByTagSrc
	 */
	public Map<String,String> getLinkedSizeByTagSrc() {
		return linkedSizeByTagSrc;
	}

	/**
	 * @param thelinkedSizeByTagSrc the linkedSizeByTagSrc to set
	 */
	public void setLinkedSizeByTagSrc(final Map<String,String> thelinkedSizeByTagSrc) {
		this.linkedSizeByTagSrc = thelinkedSizeByTagSrc;
	}
	
	/**
	 * Returns null, not an empty list, when StringUtils.isEmptyString reports the string empty.
	 * Items are not trimmed, and split drops trailing empty items: "a, b,,c," gives "a", " b", "",
	 * "c".
	 */
	public List<String> getAllLinkedDocumentSrcAsList() {
		List<String> returnData = null;
		if (!StringUtils.isEmptyString(allLinkedDocumentSrc)) {
			String[] documentOids = allLinkedDocumentSrc.split(",");
			returnData = new ArrayList<String>();
			for ( int i = 0 ; i < documentOids.length ; i++ ){
				returnData.add(documentOids[i]);
			}
		}		
		return returnData;
	}	
		
	/**
	 * Same splitting rules as getAllLinkedDocumentSrcAsList, applied to the destination list.
	 */
	public List<String> getAllLinkedDocumentDstAsList() {
		List<String> returnData = null;
		if (!StringUtils.isEmptyString(allLinkedDocumentDst)) {
			String[] documentOids = allLinkedDocumentDst.split(",");
			returnData = new ArrayList<String>();
			for ( int i = 0 ; i < documentOids.length ; i++ ){
				returnData.add(documentOids[i]);
			}
		}		
		return returnData;
	}	
}
