/*
 * Formats library results on top of the directory formatter, reading the library* metadata fields.
 * composeTypoDetails builds one address line. composeCatalogDetails builds up to two div rows, one
 * for phone and email and one for the normal and summer timetables. Each label is a
 * searchEngineResources literal in the request language. The typo id is suffixed with the typology
 * type oid.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDirectoriosFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

/**
 * Una bibliotecas son una clase especial del tipo Directorio com&uacute;n
 */
public class R01MDefSearchResultItemTypoBibliotecaFormatter
	 extends R01MDefSearchResultItemTypoDirectoriosFormatter {

	/**
	 * Returns the parent's id, '_' and the type oid, so parent "X" and oid "5" give "X_5". It
	 * requires a non-null content typology.
	 */
	@Override
	public String obtainTypoId(final String lang,
							   final R01MSearchResultItem item) {
		StringBuffer sb = new StringBuffer(100);
		sb.append(super.obtainTypoId(lang,item))
		  .append('_')
		  .append(item.getContentTypology().getTypeOid());
		return sb.toString();				
	}
	@Override
	public StringBuffer composeTypoDetails(final String lang,
										   final R01MSearchResultItem item) {		
		StringBuffer outSb = new StringBuffer(30);
		String address = item.getDocumentMetaData("libraryAddress");
		String town = item.getDocumentMetaData("libraryTown");
		String cp = item.getDocumentMetaData("libraryCP");
		String province = item.getDocumentMetaData("libraryProvince");		
		
		// When all four address fields are null or empty, a placeholder em holding a non-breaking
		// space is returned instead of an empty em.
		if (StringUtils.isEmptyString(address) && StringUtils.isEmptyString(town) &&
			StringUtils.isEmptyString(cp) && StringUtils.isEmptyString(province)) {
			return new StringBuffer("<em class=\"r01srItemTypoDet\">&nbsp;</em>");
		}
		// Parts are emitted in the order address, postcode, town, (province). Address is followed
		// by ",&nbsp;" and later parts by "&nbsp". The separator starts empty, so the first part
		// shown has none before it. For example, address "A", postcode "01", town "T" and province
		// "P" give "A,&nbsp;01&nbspT&nbsp(P)".
		String coma = "";
		outSb.append("<em class=\"r01srItemTypoDet\">");
		if (!StringUtils.isEmptyString(address)) {
			outSb.append(address);
			coma = ",&nbsp;";
		}
		if (!StringUtils.isEmptyString(cp)) {
			outSb.append(coma);
			coma = "&nbsp";
			outSb.append(cp);			
		}
		if (!StringUtils.isEmptyString(town)) {
			outSb.append(coma);
			coma = "&nbsp";
			outSb.append(town);			
		}
		if (!StringUtils.isEmptyString(province)) {
			outSb.append(coma);
			coma = "&nbsp";
			outSb.append("(").append(province).append(")");			
		}
		outSb.append("</em>");
		return outSb;								
	}
	@Override
	public StringBuffer composeCatalogDetails(final String lang,
											  final R01MSearchResultItem item) {
		// When none of the four fields is set, the result is an empty buffer with no placeholder
		// or em wrapper, unlike composeTypoDetails.
		StringBuffer outSb = new StringBuffer();
		String phone = item.getDocumentMetaData("libraryPhone");
		String email = item.getDocumentMetaData("libraryEmail");
		String time = item.getDocumentMetaData("libraryTimeTable");
		String summertime = item.getDocumentMetaData("librarySummerTimeTable");		
				
		// The contact row appears when at least one of phone or email is set. Each value is
		// written as a strong label ending in ": &nbsp;" followed by an em holding the value.
		if (!StringUtils.isEmptyString(phone) || !StringUtils.isEmptyString(email)) {
			outSb.append("<div>");
			if (!StringUtils.isEmptyString(phone)) {
				outSb.append("<strong class=\"r01srItemBiblioteca r01srItemBibliotecaTefefono\">");
				outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"biblioteca.telefono"))
				 .append(": &nbsp;")
				 .append("</strong>");
				outSb.append("<em>");
				outSb.append(phone);
				outSb.append("</em>");
				
			}
			if (!StringUtils.isEmptyString(email)) {
				// Email is preceded by two non-breaking spaces even when no phone was written
				// before it.
				outSb.append("&nbsp;&nbsp;");
				outSb.append("<strong class=\"r01srItemBiblioteca r01srItemBibliotecaEmail\">");
				outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"biblioteca.email"))
				 .append(": &nbsp;")
				 .append("</strong>");
				outSb.append("<em>");
				outSb.append(email);
				outSb.append("</em>");
			}
			outSb.append("</div>");
		}			
		// The timetable row follows the same rule, using the normal and summer timetables.
		if (!StringUtils.isEmptyString(time) || !StringUtils.isEmptyString(summertime)) {
			outSb.append("<div>");
			if (!StringUtils.isEmptyString(time)) {
				outSb.append("<strong class=\"r01srItemBiblioteca r01srItemBibliotecaHorario\">");
				outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"biblioteca.horario"))
				 .append(": &nbsp;")
				 .append("</strong>");
				outSb.append("<em>");
				outSb.append(time);
				outSb.append("</em>");
			}
			if (!StringUtils.isEmptyString(summertime)) {
				outSb.append("&nbsp;&nbsp;")
				 .append("<strong>&nbsp;");
				outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"biblioteca.horarioVerano"))
				 .append(": &nbsp;")
				 .append("</strong>");
				outSb.append("<em>");
				outSb.append(summertime);
				outSb.append("</em>");	
			}
			outSb.append("</div>");
		}		
		return outSb;								
	}
}
