/*
 * Builds an inline HTML summary of a query's typology filters. The searched families and content
 * types are written as typo directives, separated by ",&nbsp;". When clusters, families and types
 * are all null or empty, the method returns the default formatter's EMPTY_TEXT. A family is left
 * out when one of the searched types belongs to it, as the typology configuration shows, so the
 * more specific type stands in for it.
 */
package com.solmevo.r01m.searchengine.formatters.html.defaults;

import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.config.objects.typology.R01MContentFamily;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedContentType;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedFamily;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryTypoFormatter;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.R01MConstants;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * Formateador de la tipología de las queries por defecto
 */
public class R01MDefSearchQueryTypoHtmlFormatter
	 implements R01MSearchQueryTypoFormatter,
				Serializable {

	private static final long serialVersionUID = -6390584042128764595L;
/////////////////////////////////////////////////////////////////////////////////////////
//	STATIC VARS
/////////////////////////////////////////////////////////////////////////////////////////
	private static final int MAX_NUM_OF_CLUSTERS = XMLProperties.getInt(R01MConstants.API_APPCODE,"searchEngine/queryPresentation/maxNumberOf/typoClusters",-1);
	private static final int MAX_NUM_OF_FAMILIES = XMLProperties.getInt(R01MConstants.API_APPCODE,"searchEngine/queryPresentation/maxNumberOf/typoFamilies",3);
	private static final int MAX_NUM_OF_TYPES = XMLProperties.getInt(R01MConstants.API_APPCODE,"searchEngine/queryPresentation/maxNumberOf/typoTypes",4);
			
/////////////////////////////////////////////////////////////////////////////////////////
//	CONSTRUCTOR
/////////////////////////////////////////////////////////////////////////////////////////
	public R01MDefSearchQueryTypoHtmlFormatter() {
		super();
	}

/////////////////////////////////////////////////////////////////////////////////////////
//	METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Genera un html que describe las typologías
	 * @param lang código de idioma corto (es, eu, en,...)
	 * @param clusters
	 * @param families
	 * @param types
	 * @return el StringBuffer
	 */
	@SuppressWarnings("unchecked")
	public StringBuffer doFormatTypo(final String lang,
									 final List clusters,
							   	     final List families,
							   	     final List types) {
		// [1] - Check
		if (((clusters == null || clusters.size() == 0))
		 && ((families == null || families.size() == 0))
		 && ((types == null || types.size() == 0))) {
			// This is the same buffer object held as a constant by the default item formatter, not
			// a new buffer.
			return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		}
		// [2] - Create a new buffer
		StringBuffer sb = new StringBuffer(100);
		///////////////////////////////////////////////////////////////////////////////////////////////////
		sb.append("<span class='r01QueryTypoInter'>");
		// Clusters are never written. If only clusters are present, the result is just the empty
		// wrapper span "<span class='r01QueryTypoInter'></span>".
		if ((families != null && families.size() > 0)
		 || (types != null && types.size() > 0)) {
			sb.append("<span class='r01QueryTitleTypo'>&nbsp;</span>");
			sb.append("&nbsp;");
			sb.append("<span class='r01QueryTextTypo'>");
			R01MSearchedFamily currSearchedFamily = null;
			R01MSearchedContentType currSearchedType = null;
			// [3] - families
			if (families != null && families.size() > 0) {
				Iterator it = families.iterator();
				while (it.hasNext()) {
					currSearchedFamily = (R01MSearchedFamily)it.next();
					// check that the family is included only if there's no type from that family 
					boolean isAnyTypeFromFamily = false;
					// Any exception here, such as a failed family lookup, is swallowed.
					// isAnyTypeFromFamily then stays false, so the family is shown.
					try {
						R01MContentFamily family = R01MClientFactory.getTypologyConfigAPI().getFamilyConfig(currSearchedFamily.getOid());
						if (types != null && types.size() > 0) {
							Iterator itTypes = types.iterator();
							while (itTypes.hasNext()) {
								currSearchedType = (R01MSearchedContentType)itTypes.next();						
								// A non-null result means this searched type belongs to the
								// current family. That one match is enough to hide the family, so
								// the loop stops at it.
								if (family.getType(currSearchedType.getOid()) != null) {
									// the family has a type oid from the types list
									isAnyTypeFromFamily = true;
									break;
								}
							}
						}
					}
					catch(Exception e) { /* nothing */ }
					// ... include the family oid only if there's no type from that family
					if (!isAnyTypeFromFamily) {
						sb.append(R01MSearchFormatterDirectiveUtils.composeTypoDirective(null,currSearchedFamily.getOid(),null));
						// A comma follows a shown family when more families remain, or when it is
						// the last family and types come after it. For example, families [F1,F2]
						// and types [T2], with T2 in F2, give "F1,&nbsp;T2".
						if (it.hasNext()) sb.append(",&nbsp;");
						else {
							if (types != null && types.size() > 0) sb.append(",&nbsp;");
						}
					}
				}
			}
			// [4] - types
			if (types != null && types.size() > 0) {
				Iterator it = types.iterator();
				while (it.hasNext()) {
					currSearchedType = (R01MSearchedContentType)it.next();
					sb.append(R01MSearchFormatterDirectiveUtils.composeTypoDirective(null,null,currSearchedType.getOid()));
					// Types are separated by commas, with none after the last one.
					if (it.hasNext()) sb.append(",&nbsp;");
				}
			}
			// Closes the text span. The outer r01QueryTypoInter span is closed just after it.
			sb.append("</span>");
		}
		sb.append("</span>"); // r01QueryTypoInter

		///////////////////////////////////////////////////////////////////////////////////////////////////
		// [999] - Return the buffer
		return sb;
	}
}
