/*
 * Renders the form-typology parts of a search-result item as HTML fragments on top of the services
 * formatter. obtainTypoId extends the parent's typology id with the type oid, and composeTypoInfo
 * uses that id as a CSS class around the typology directive. composeTypoDetails shows a form-type
 * literal chosen by the "formType" metadata. composeMetaDataDetails adds a download link built
 * from the "serviceUrl" metadata.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoServiciosFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

public class R01MDefSearchResultItemTypoFormularioFormatter
			 extends R01MDefSearchResultItemTypoServiciosFormatter {
/////////////////////////////////////////////////////////////////////////////////////////
//  AUXILIAR METHODS
/////////////////////////////////////////////////////////////////////////////////////////	
	@Override
	public String obtainTypoId(final String lang,final R01MSearchResultItem item) {
		// Appends "_" and the type oid to the parent's id, so parent id P and type oid T give
		// "P_T". The content typology must be present, since it is read without a check.
		StringBuffer sb = new StringBuffer(100);
		sb.append(super.obtainTypoId(lang,item));
		sb.append("_");
		sb.append(item.getContentTypology().getTypeOid());
		return sb.toString();	
	}

	@Override
	public StringBuffer composeTypoInfo(final String lang,final R01MSearchResultItem item) { 
		// A null item yields the shared EMPTY_TEXT, while an item without typology still gets an
		// empty em placeholder.
		if (item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		if(item.getContentTypology() == null)	return new StringBuffer("<em>&nbsp;</em>\r\n");
		String typoId = this.obtainTypoId(lang,item);
		StringBuffer typoInfo = new StringBuffer();
		typoInfo.append("<em><span");
		if (!StringUtils.isEmptyString(typoId)){
			// The class is "r01srItem" plus the typo id, for example "r01srItemP_T". The typology
			// directive below is written only when a type oid exists.
			typoInfo.append(" class='r01srItem")
							.append(this.obtainTypoId(lang,item))
							.append("'");
		}
		typoInfo.append('>');
		if(item.getContentTypology().getTypeOid() != null) {  
			typoInfo.append(R01MSearchFormatterDirectiveUtils.composeTypoDirective(item.getContentTypology().getClusterOid(),	
																															item.getContentTypology().getFamilyOid(),
																															item.getContentTypology().getTypeOid()));
		}
		typoInfo.append("</span></em>");
		return typoInfo;
	}
	
	// El literal del tipo de formulario se obtiene a partir del metadato "formType"
	@Override
	public StringBuffer composeTypoDetails(final String lang,final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(50);
		String cls = "";
		String type = "";
		String familia = "";
		
		StringBuffer outSb2 = new StringBuffer(50);
	
		// The class suffix follows the typology: no typology gives TypoNoTypo, a family alone
		// gives "Typo_" plus the family oid, and any type oid gives Typo_formulario. Only that
		// last branch reads "formType" and sets familia.
		if(item.getContentTypology() == null) {
			cls = "TypoNoTypo";
		} else if(item.getContentTypology().getTypeOid() == null && item.getContentTypology().getFamilyOid() != null) {
			cls = "Typo_" + item.getContentTypology().getFamilyOid();
		} else if(item.getContentTypology().getTypeOid() != null) {
			cls = "Typo_formulario";
			type =  item.getDocumentMetaData() != null ? item.getDocumentMetaData("formType") : null;
			familia = "formulario";
		} else {
			cls = "TypoNoTypo";
		}
		// Nothing is written when type is null, which happens when the item has no metadata or
		// "formType" is null. The empty-buffer check below then returns the shared empty text.
		if (type != null) {
			outSb.append("<span class=\"r01srItem");
			outSb.append(cls);
			outSb.append("\">");
			if (outSb2.length() > 0) outSb.append(outSb2);	
			// The key is "servicios_" + familia + "." + the _literales value for type, for example
			// "servicios_formulario.V" where V is the mapped value. An empty literal leaves the
			// span without visible text.
			String familyLiteral = R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"servicios_" + familia + "." + _literales.get(type));
	   					
			if (!StringUtils.isEmptyString(familyLiteral)) {
				outSb.append(" (");
				outSb.append(familyLiteral);
				outSb.append(")");
			}
			outSb.append("</span>");
		}
				
		// The em wrapper with class r01srItemTypoDet is added only when the span was written.
		if(StringUtils.isEmptyStringBuffer(outSb)) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		
		outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
		outSb.append("</em>");
		return outSb;
	}
	
	// SI EXISTE, se compone el META DATO CON EL ENLACE DE DESCARGA
	@Override
	public StringBuffer composeMetaDataDetails(final String lang,final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer();
		// When "serviceUrl" is missing or empty, an empty but non-null buffer is returned rather
		// than EMPTY_TEXT.
		if(!StringUtils.isEmptyString(item.getDocumentMetaData("serviceUrl"))) {
			String url = _escapeHtml(item.getDocumentMetaData("serviceUrl"));
			outSb.append("<div class=\"r01srItemImage\"><a href='");
			// Values starting with "/" or "http" (https included) are kept as they are. Any other
			// value is resolved under the item, so "f.pdf" becomes base URL + alias +
			// "/typeOid/contentName/lang_internalName/f.pdf".
			if(!url.startsWith("/") && !url.startsWith("http")) {
				StringBuffer urlBase = R01MSearchResultItemFormatterUtils.composeItemBaseURL(_formatterPrefs);
				outSb.append(urlBase);
				String contentAlias = R01MSearchEngineUtils.obtainContentRepositoryAlias(item.getDocumentPublicationInfo());
				outSb.append(contentAlias);
				outSb.append('/');
				outSb.append(item.getContentTypology() != null ? item.getContentTypology().getTypeOid() : "");
				outSb.append('/'); 
				outSb.append(item.getContentName());
				outSb.append('/'); 
				outSb.append(item.getDocumentLanguage());
				outSb.append('_'); 
				outSb.append(item.getDocumentInternalName());
				outSb.append('/'); 
				outSb.append(url);
			}else{
				outSb.append(url);
			}
			outSb.append("'>");
			// The link text is the servicios_formulario.descargar literal in the requested
			// language.
			outSb.append("<img src=\"/AVComun/r01gSearchResultVA/images/r01Download.gif\"/><span>");
			outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"servicios_formulario.descargar"));
			outSb.append("</span></a></div>");
		}
		return outSb;	
	}
}
