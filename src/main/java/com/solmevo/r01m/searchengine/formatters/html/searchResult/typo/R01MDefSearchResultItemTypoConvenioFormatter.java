package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoLegislacionFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

/**
 * Clase que define las diferentes particularidades para la visualización de la tipología de Convenio
 * en HTML.
 */
public class  R01MDefSearchResultItemTypoConvenioFormatter
 	extends R01MDefSearchResultItemTypoLegislacionFormatter {
	
	@Override
	public String obtainTypoId(String lang, R01MSearchResultItem item) {
		StringBuffer sb = new StringBuffer(100);
		sb.append(super.obtainTypoId(lang, item));
		sb.append("_");
		sb.append(item.getContentTypology().getTypeOid());
		return sb.toString();
	}
	/**
	 * Compone el HTML del titulo de un item
	 * @param lang - el IdioMa
	 * @param item - el item en concreto
	 * @return el titulo del convenio o, si no existe, el nombre del documento
	 */
	@Override
	public StringBuffer composeDocumentTitleText(String lang, R01MSearchResultItem item) {
    	if(!StringUtils.isEmptyString(item.getDocumentMetaData("conventionTitle"))){
    		return new StringBuffer(_escapeHtml(item.getDocumentMetaData("conventionTitle")));
    	}
		return new StringBuffer(_escapeHtml(item.getDocumentName()));
	}

	
	/**
	 * Compone el HTML de la descripcion de un item
	 * @param lang - el IdioMa
	 * @param item - el item en concreto
	 * @return el HTML de la descripcion del item.
	 */
	@Override
	public StringBuffer composeDocumentDescription(String lang, R01MSearchResultItem item) {
		String text = item.getDocumentDescription();
        if(item.getDocumentMetaData("conventionObject") != null)
            text = item.getDocumentMetaData("conventionObject");
        return text != null ? new StringBuffer(text) : R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
	
	/**
     * Compone el HTML completo de un item del SR
     * @param lang - el IdioMa
     * @param item - el item en concreto
     * @param numItems - el numero de items
     * @param allItemsAreAttachmentFiles - indica si todos los items son ficheros adjuntos
     * @param docTitle - el titulo del item
     * @param docDescription - la descripcion del item
     * @param typoInfo - la información de la tipología del item
     * @param typoDetails - los detalles de la tipología del item
     * @param catalogDetails - los datos de la clasificaion del item
     * @param metaDataDetails- la metainformación del item
     * @return el html completo del item
     */
    @Override
    public StringBuffer composeDocument(final String lang,
	           								         final R01MSearchResultItem item,
	           								         final int numItems,
	           								         final boolean allItemsAreAttachmentFiles,
	           								         final StringBuffer docTitle,
                                 final StringBuffer docDescription,
	           								         final StringBuffer typoInfo,
	           								         final StringBuffer typoDetails,
	           								         final StringBuffer catalogDetails,
	           								         final StringBuffer metaDataDetails) {
		
		if(item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
    	
    	StringBuffer sb = _composeConvenioDocument(lang, docTitle, item, docDescription, typoInfo, typoDetails);
    	return sb;
    }
	
    /**
     * Compone la información de la tipología, incluyendo los meta datos de la misma.
     * Si la fecha de firma tiene dato informado mostramos el literal "Firmado:" seguido de la fecha
     * contenida en la propiedad "conventionDate".
     *
     * @param lang - el IdioMa
     * @param item - el item en concreto
     * @return el HTML de la tipología del item en concreto
     */
    @Override
    public StringBuffer composeTypoDetails(final String lang,
                                            final R01MSearchResultItem item) {
        StringBuffer outSb = new StringBuffer(50);
        String newDate = null;
        if(item.getContentTypology() != null && item.getContentTypology().getTypeOid() != null) {
            String conventionDate = item.getDocumentMetaData() != null ? item.getDocumentMetaData("conventionDate") : null;
            if (conventionDate != null) {
				newDate = R01MSearchEngineUtils.formatDateTypeSearchResultMetaData(lang, conventionDate);
			}
           if(newDate != null){
                outSb.append("<span class=\'" + super.obtainTypoId(lang, item) + "\'>");
                outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,
                												  "legislacion.convenio.firmado"));
                outSb.append(": ");
                outSb.append(newDate);
                outSb.append("</span>");
            }
            if(StringUtils.isEmptyStringBuffer(outSb)) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
            outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
            outSb.append("</em>");
        }else{
            return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
        }
        return outSb;
    }
	
	 private StringBuffer _composeConvenioDocument(final String lang,
           														  	final StringBuffer docTitle,
                                   		final R01MSearchResultItem item,
                                   		final StringBuffer docDescription,
                                   		final StringBuffer typoInfo,
                                   		final StringBuffer typoDetails) {
		 StringBuffer sb = new StringBuffer(700);
		 
		 sb.append("\t\t\t\t<div class=\"r01srItemDocLink\">\r\n");
		 if(!StringUtils.isEmptyStringBuffer(docTitle)) {
		    sb.append("\t\t\t\t\t<em class=\"r01srItemDocName\">");
		    sb.append(docTitle);
		    sb.append("</em>\r\n");
		 }else {
		    sb.append("\t\t\t\t\t<em class=\"r01srItemDocName\">&nbsp;</em>\r\n");
		 }
		 sb.append("\t\t\t\t</div>\r\n");
		 

        sb.append(composeRispDetails("\t\t\t\t", lang, item));

        sb.append("\t\t\t\t<div class=\"r01srItemDetails\">\r\n");

        if(!StringUtils.isEmptyStringBuffer(docDescription)) {
            sb.append("\t\t\t\t\t<div class=\"r01srItemDocDesc\">");
            sb.append(docDescription);
            sb.append("</div>\r\n");
        }
            
        String typoCSSClassName = "r01srItem"
                                   + obtainTypoId(lang,item);
        sb.append("\t\t\t\t\t<div class=\"r01srItemDocDetail1 ");
        sb.append(typoCSSClassName);
        sb.append(" r01clearfix\">\r\n");
        sb.append("\t\t\t\t\t\t<div class=\"r01srItemTypo\">\r\n");
        sb.append(typoInfo);
        sb.append("\r\n\t\t\t\t\t\t</div>\r\n");

		    sb.append("\t\t\t\t\t\t<div class=\"r01srItemTypoDet\">\r\n");
		    sb.append(typoDetails);
		    sb.append("\r\n\t\t\t\t\t\t</div>\r\n");
		    sb.append("\t\t\t\t\t</div>\r\n");
		    sb.append("\t\t\t\t</div>\r\n");

		 return sb;
	 }
}
