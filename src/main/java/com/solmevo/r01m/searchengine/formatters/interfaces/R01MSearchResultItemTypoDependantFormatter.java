/*
 * Declares the per-typology steps that build one search result item. Each compose method produces
 * one piece from the item. composeDocument takes those pieces as arguments, so they are built
 * before it runs. The preferences are set on the instance, not passed per call.
 */
package com.solmevo.r01m.searchengine.formatters.interfaces;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchResultsFormatterPreferences;

/**
 * It does not extend R01MSearchFormatter, so it is not Serializable through that interface.
 */
public interface R01MSearchResultItemTypoDependantFormatter {
	
	/**
	 * Instance state is shared by the compose methods that run after it.
	 */
	void setFormatterPreferences(final R01MSearchResultsFormatterPreferences formatterPreferences);
	
	/**
	 * The id names the typology. Subclasses may build it from a parent's id plus a suffix.
	 */
	String obtainTypoId(final String lang,
						final R01MSearchResultItem item);
	
	/**
	 * Also takes the item's position and whether more items follow, so the output can depend on
	 * where the item sits in the list.
	 */
	StringBuffer composeDocument(final String lang,
					 		 	 final R01MSearchResultItem item,final int position,final boolean hasNextItems,
					 		 	 final StringBuffer titleText,final StringBuffer description,final StringBuffer attachment,
					 		 	 final StringBuffer typoInfo,final StringBuffer typoDetails,
					 		 	 final StringBuffer metaDetails);

	StringBuffer composeAttachment(final String lang,final R01MSearchResultItem item);
	StringBuffer composeDocumentTitleText(final String lang,final R01MSearchResultItem item);
	StringBuffer composeDocumentDescription(final String lang,final R01MSearchResultItem item);
	StringBuffer composeTypoInfo(final String lang,final R01MSearchResultItem item);
	StringBuffer composeTypoDetails(final String lang,final R01MSearchResultItem item);
	StringBuffer composeMetaDataDetails(final String lang,final R01MSearchResultItem item);
	StringBuffer composeCatalogDetails(final String lang,final R01MSearchResultItem item);
	/**
	 * The only compose method with an extra label argument.
	 */
	StringBuffer composeRispDetails(final String lang,final String rispLabel,final R01MSearchResultItem item);
}
