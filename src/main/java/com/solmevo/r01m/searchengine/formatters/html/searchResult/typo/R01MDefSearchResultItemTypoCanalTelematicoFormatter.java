package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoServiciosFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

/**
 * Clase que define las diferentes particularidades para la visualización de la tipología de Canal telemático
 * en HTML.
 *
 */

public class R01MDefSearchResultItemTypoCanalTelematicoFormatter
     extends R01MDefSearchResultItemTypoServiciosFormatter {
/**
    * Indica la clase CSS necesaria para que el elemento TYPO renderize con
    * el icono y color especificos de la tipología
    * @param lang - el IdioMa
    * @param item - el item en concreto.
    * @return el identificador del TYPO CSS del item en concreto.
    */
	@Override
	public String obtainTypoId(final String lang, final R01MSearchResultItem item) {
		StringBuffer sb = new StringBuffer(100);
		sb.append(super.obtainTypoId(lang, item));
		sb.append("_");
		sb.append(item.getContentTypology().getTypeOid());
		return sb.toString();
	}

	
	/**
     * Compone el contenido HTML de los datos básicos de la tipología.
     * Si la tipología tiene "typeOid" informado se incluye un espacio dentro del span.
     * @param lang - el IdioMa
     * @param item - el item en concreto
     * @return el HTML de la tipología del item en concreto
     */
    @Override
	public StringBuffer composeTypoInfo(final String lang,
                                         final R01MSearchResultItem item) {
        if (item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
        if (item.getContentTypology() == null) return new StringBuffer("<em>&nbsp;</em>\r\n");

        String typoId = obtainTypoId(lang, item);

        StringBuffer typoInfo = new StringBuffer();
        typoInfo.append("<em><span");
        if(!StringUtils.isEmptyString(typoId)) {
            typoInfo.append(" class='");
            typoInfo.append("r01srItem");
            typoInfo.append(obtainTypoId(lang, item));
            typoInfo.append("'");
        }

        typoInfo.append('>');
        if (item.getContentTypology().getTypeOid() != null) {
            typoInfo.append("&nbsp;");
        }
        typoInfo.append("</span></em>");
        return typoInfo;
    }

    /**
	 * Compone el HTML de los detalles de la tipología: enlace de acceso al servicio y literal del tipo.
	 * @param lang - el IdioMa
	 * @param item - el item en concreto
	 * @return el HTML de los detalles de la tipología del item
	 */
	@Override
	public StringBuffer composeTypoDetails(final String lang,
			   								final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(50);
		
		String cls = "";
		String type = "";
		String familia = "";
		
		StringBuffer outSb2 = new StringBuffer(50);
		
		if (item.getContentTypology() == null) {
			cls = "TypoNoTypo";		
		} else if (item.getContentTypology().getTypeOid() == null && item.getContentTypology().getFamilyOid() != null) {
			cls = "Typo_" + item.getContentTypology().getFamilyOid();
		} else if (item.getContentTypology().getTypeOid() != null) {
            cls = "Typo_canaltelematico";
            type = item.getDocumentMetaData() != null ? item.getDocumentMetaData("aplicType") : null;
            familia = "canaltelematico";

			outSb2.append("<a href='");
			outSb2.append(_escapeHtml(item.getDocumentMetaData("serviceUrl")));
			outSb2.append("'>");

			outSb2.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"servicios_canaltelematico.acceso") );
			outSb2.append("</a>");

		} else {
			cls = "TypoNoTypo"; 
		}
		
		if (type != null || outSb2.length() > 0) {
			outSb.append("<span class=\"");
			outSb.append("r01srItem");
			outSb.append(cls);
			outSb.append("\">"); 
 
			
			if (outSb2.length() > 0) {
				outSb.append(outSb2);
			}
					
			String familiaLiteral = type != null ? R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"servicios_" + familia + "." + _literales.get(type) ) : null;
			
			if (!StringUtils.isEmptyString(familiaLiteral)) {
				outSb.append(" (");
				outSb.append(familiaLiteral);
				outSb.append(")");
			}

			outSb.append("</span>");
		}
		
		if(StringUtils.isEmptyStringBuffer(outSb))
            return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
        outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
        outSb.append("</em>");
        return outSb;
	}
}
