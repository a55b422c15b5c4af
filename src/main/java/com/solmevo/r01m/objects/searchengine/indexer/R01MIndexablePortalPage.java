package com.solmevo.r01m.objects.searchengine.indexer;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * Portal page, object type 4. Its language pages are stored in the inherited documents map, so
 * langPages and documents are the same data.
 */
public class R01MIndexablePortalPage
     extends R01MIndexableContent
  implements Serializable {

	private static final long serialVersionUID = 6185028450738325301L;

	/**
	 * Data not obtained directly from the data source but calculated 
	 * in the indexing process like the weight of the document for 
	 * taking into account in the ranking
	 */
	private float boosting = 1.0f;

	private Date scoreDate;

	public R01MIndexablePortalPage() {
		super();
		setObjectType(4);
	}
	public R01MIndexablePortalPage(final String theOid) {
		super();
		setObjectType(4);
		setOid(theOid);
	}

	/**
	 * @return the pageInternalName
	 */
	public String getPageInternalName() {
		// The page internal name is the inherited internal name under another name.
		return getInternalName();
	}
	/**
	 * @param thePageInternalName the pageInternalName to set
	 */
	public void setPageInternalName(final String thePageInternalName) {
		setInternalName(thePageInternalName);
	}
	/**
	 * @return the langPages
	 */
	public Map<String,R01MIndexableDocument> getLangPages() {
		return getDocuments();
	}
	/**
	 * @param theLangPages the langPages to set
	 */
	public void setLangPages(final Map<String,R01MIndexableDocument> theLangPages) {
		setDocuments(theLangPages);
	}
	/**
	 * Returns one language's page
	 * @param langPageOid the oid of the language page
	 * @return R01MIndexablePortalLangPage
	 */
	public R01MIndexablePortalLangPage getLangPage(final String langPageOid) {
		// The cast is unchecked: a document in the map that is not an R01MIndexablePortalLangPage
		// raises ClassCastException.
		return (R01MIndexablePortalLangPage)getDocument(langPageOid);
	}
	/**
	 * @return the boosting
	 */
	public float getBoosting() {
		return boosting;
	}

	/**
	 * @param theBoosting the boosting to set
	 */
	public void setBoosting(final float theBoosting) {
		this.boosting = theBoosting;
	}

	/**
	 * @return the scoreDate
	 */
	public Date getScoreDate() {
		return scoreDate;
	}

	/**
	 * @param theScoreDate the scoreDate to set
	 */
	public void setScoreDate(final Date theScoreDate) {
		this.scoreDate = theScoreDate;
	}

}
