/*
 * Renders the HTML fragments of a search result item whose state and data come from document
 * metadata, overriding four parent hooks. The CSS typology id is picked from the prcStatus code.
 * The typology details show the prcEndDate closing date, and the catalog details list up to five
 * fixed structure catalogs found on the item. The metadata details list an online-processing link,
 * the prcExpCode value and a modification notice. The class holds no fields, so each method reads
 * the item on its own and they can be called in any order, each fetching its labels per language
 * from the searchEngineResources resources.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemStructureCatalog;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoEventsFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoProceduresFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;

import java.util.Date;

/**
 * Clase que define las particularidades para la visualización de la tipología de Contratacion
 * en HTML.
 */
public class R01MDefSearchResultItemTypoContratacionFormatter
	 extends R01MDefSearchResultItemTypoProceduresFormatter {
	
	/**
	 * Starts from the parent's id and replaces it outright, not by suffix, when prcStatus matches
	 * one of the six listed codes; an empty or unlisted status keeps the parent's id. For example,
	 * "22" returns "Typo_contratacion_cerrado", while "99" returns whatever the parent computed.
	 */
	@Override
	public String obtainTypoId(String lang, R01MSearchResultItem item) {
        String cls = super.obtainTypoId(lang, item);

        // la clase CSS depende del estado del expediente
        String prcStatus = item.getDocumentMetaData("prcStatus");
        if(!StringUtils.isEmptyString(prcStatus)) {
        	// The comparisons are exact string matches, so a code with surrounding spaces falls
        	// through to the parent's id.
        	if(prcStatus.equals("11"))       cls = "Typo_contratacion_anuncio_previo";
            else if(prcStatus.equals("21"))  cls = "Typo_contratacion_plazo";
            else if(prcStatus.equals("22"))  cls = "Typo_contratacion_cerrado";
            else if(prcStatus.equals("23"))  cls = "Typo_contratacion_adjudicacion_provisional";
            else if(prcStatus.equals("24"))  cls = "Typo_contratacion_adjudicado";
            else if(prcStatus.equals("25"))  cls = "Typo_contratacion_historico";
        }
        return cls;
	}
	
	/**
	 * Builds the closing-date line: the item.fechaFin literal, a non-breaking space and the end
	 * date re-rendered in the presentation formats for lang, wrapped in an em of class
	 * r01srItemTypoDet. When prcStatus is empty, all of this is skipped and the still-empty buffer
	 * itself is returned rather than EMPTY_TYPO.
	 */
	@Override
	public StringBuffer composeTypoDetails(String lang, R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(30);
		
        String prcStatus = item.getDocumentMetaData("prcStatus");
		if(!StringUtils.isEmptyString(prcStatus)) {
	        
	        String endDate = item.getDocumentMetaData("prcEndDate");
	       	if(endDate != null) {
	       		// The stored value is parsed against the search-result date formats; if none fits,
	       		// the result is null and the line is left out, so an unparseable prcEndDate is
	       		// treated like an absent one.
	       		Date endDat = DateUtils.getDateFromLanguageFormatedString(endDate,null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
	       		if(endDat != null) {
			        String literalItemEndDate = R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.fechaFin");
			        outSb.append(literalItemEndDate);
			        outSb.append("&nbsp;");
					outSb.append(DateUtils.getDateLanguageFormated(endDat,lang,R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
	       		}
			}
		
	
	        // This is reached with a non-empty status but no usable end date, and it returns the
	        // EMPTY_TYPO constant instead of an empty wrapper em.
	        if(StringUtils.isEmptyStringBuffer(outSb))
	            return R01MDefSearchResultItemTypoEventsFormatter.EMPTY_TYPO;
	        // The wrapper is added only after the emptiness check, by inserting at index 0, so
	        // that check sees only the date text.
	        outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
	        outSb.append("</em>");
		}
        return outSb;
        
	}
	
	/**
	 * Looks up five fixed structure catalogs on the item. Each one found is rendered as an li
	 * holding a localized label followed by a structure-label directive built from its structure
	 * oid, catalog oid and role.
	 */
	@Override
	public StringBuffer composeCatalogDetails(String lang, R01MSearchResultItem item) {

		StringBuffer outSb = new StringBuffer(100);

        R01MSearchResultItemStructureCatalog ambitoCat = R01MSearchResultItemFormatterUtils.obtainStructureCatalog(item,R01MConstants.FIXED_STRUCTURES.ambitoGeograficoStructOid,R01MConstants.FIXED_STRUCTURES.ambitoGeograficoRole);  
        R01MSearchResultItemStructureCatalog poderAdjudicadorCat = R01MSearchResultItemFormatterUtils.obtainStructureCatalog(item,R01MConstants.FIXED_STRUCTURES.adjudicadorStructOid,R01MConstants.FIXED_STRUCTURES.adjudicadorRole);
        R01MSearchResultItemStructureCatalog organoContratacionCat = R01MSearchResultItemFormatterUtils.obtainStructureCatalog(item,R01MConstants.FIXED_STRUCTURES.organoContratacionStructOid,R01MConstants.FIXED_STRUCTURES.organoContratacionRole);
        R01MSearchResultItemStructureCatalog mesaContratacionCat = R01MSearchResultItemFormatterUtils.obtainStructureCatalog(item,R01MConstants.FIXED_STRUCTURES.mesasContratacionStructOid,R01MConstants.FIXED_STRUCTURES.mesasContratacionRole);
        R01MSearchResultItemStructureCatalog departamentoContratacionCat = R01MSearchResultItemFormatterUtils.obtainStructureCatalog(item,R01MConstants.FIXED_STRUCTURES.departamentosStructOid,R01MConstants.FIXED_STRUCTURES.departamentosStructRole);
		// ambitoCat is not part of this test, so an item carrying only that catalog produces no
		// list and ends with EMPTY_TYPO.
		if(mesaContratacionCat != null || poderAdjudicadorCat != null || organoContratacionCat != null || departamentoContratacionCat != null) {	
			outSb.append("\t\t\t\t\t\t<ul class='");
		    outSb.append("r01srItemContratacion");
		    outSb.append("Cat'>\r\n");      
	        // Entries are written in the order ambitoCat, poderAdjudicadorCat,
	        // departamentoContratacionCat, organoContratacionCat, mesaContratacionCat, which
	        // differs from the lookup order above; changing the output order means moving these
	        // blocks, not the lookups.
	        if (ambitoCat!=null) {
	        	outSb.append("\t<li>\r\n<span class='");
	        	outSb.append("r01srItem");
	        	outSb.append("Literal'>");
	        	String literalItem = R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.procAmbito");
	        	outSb.append(literalItem);
	            outSb.append(":&nbsp;</span>");
				outSb.append(R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(ambitoCat.getStructureOid(),ambitoCat.getOid(),ambitoCat.getRole()));
				outSb.append("\t\t\t\t\t\t\t</li>\r\n");
			}
	        if (poderAdjudicadorCat!=null) {
	        	outSb.append("\t<li>\r\n<span class='");
	        	outSb.append("r01srItem");
	        	outSb.append("Literal'>");
	        	String literalItem = R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.procPoderAdjudicador");
	        	outSb.append(literalItem);
	            outSb.append(":&nbsp;</span>");
				outSb.append(R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(poderAdjudicadorCat.getStructureOid(),poderAdjudicadorCat.getOid(),poderAdjudicadorCat.getRole()));
				outSb.append("\t\t\t\t\t\t\t</li>\r\n");
			}
	        if (departamentoContratacionCat!=null) {
	        	outSb.append("\t<li>\r\n<span class='");
	        	outSb.append("r01srItem");
	        	outSb.append("Literal'>");
	        	String literalItem = R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.procDepartamentoContratacion");
	        	outSb.append(literalItem);
	            outSb.append(":&nbsp;</span>");
				outSb.append(R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(departamentoContratacionCat.getStructureOid(),departamentoContratacionCat.getOid(),departamentoContratacionCat.getRole()));
				outSb.append("\t\t\t\t\t\t\t</li>\r\n");
			}
	        if (organoContratacionCat!=null) {
	        	outSb.append("\t<li>\r\n<span class='");
	        	outSb.append("r01srItem");
	        	outSb.append("Literal'>");
	        	String literalItem = R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.procOrganoContratacion");
	        	outSb.append(literalItem);
	            outSb.append(":&nbsp;</span>");
				outSb.append(R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(organoContratacionCat.getStructureOid(),organoContratacionCat.getOid(),organoContratacionCat.getRole()));
				outSb.append("\t\t\t\t\t\t\t</li>\r\n");
			}
	        if (mesaContratacionCat!=null) {
	        	outSb.append("\t<li>\r\n<span class='");
	        	outSb.append("r01srItem");
	        	outSb.append("Literal'>");
	        	String literalItem = R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.procMesaContratacion");
	        	outSb.append(literalItem);
	            outSb.append(":&nbsp;</span>");
				outSb.append(R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(mesaContratacionCat.getStructureOid(),mesaContratacionCat.getOid(),mesaContratacionCat.getRole()));
				outSb.append("\t\t\t\t\t\t\t</li>\r\n");
			}
	
			outSb.append("\t\t\t\t\t\t</ul>\r\n");       
		}

        // The buffer is empty only when none of the four catalogs tested above was found.
        if(StringUtils.isEmptyStringBuffer(outSb))
            return R01MDefSearchResultItemTypoEventsFormatter.EMPTY_TYPO;
        return outSb;
	}

	

	/**
	 * Composes up to three li entries inside one ul: an online-processing link, the prcExpCode
	 * value and a modification notice with its publication date. When none applies, the method
	 * returns an empty buffer, not EMPTY_TYPO.
	 */
	@Override
	public StringBuffer composeMetaDataDetails(String lang, R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(500);
		String prcOnLine = item.getDocumentMetaData("prcTramitacionOnline");
		String prcOnLineUrl = item.getDocumentMetaData("prcUrlTramitacionOnline");
		String exp = item.getDocumentMetaData("prcExpCode");
		String modified = item.getDocumentMetaData("prcAdvMod");

		// The opening ul is written under the same three-part condition that closes it further
		// down; both tests must be changed together, or the output gets an unbalanced ul tag.
		if((!StringUtils.isEmptyString(prcOnLineUrl) && prcOnLine!=null && !prcOnLine.equalsIgnoreCase("N"))||(!StringUtils.isEmptyString(exp)) || (!StringUtils.isEmptyString(modified) && !modified.equalsIgnoreCase("N"))) {
			outSb.append("\t\t\t\t\t\t<ul>\r\n");
		}
		
		// The link needs a non-empty URL and a prcTramitacionOnline flag that is non-null and not
		// "N" in any case. So "n" hides the link, while "S" or a blank flag shows it.
		if(!StringUtils.isEmptyString(prcOnLineUrl) && prcOnLine!=null && !prcOnLine.equalsIgnoreCase("N")) {
		    outSb.append("\t\t\t\t\t\t\t<li class='");
			outSb.append("r01srItem");
			outSb.append("MDProcedureOnLine'><span><a href='");
			// The URL and the file code come from metadata and are HTML-escaped; the localized
			// literals and formatted dates are appended as they are.
			outSb.append(_escapeHtml(prcOnLineUrl));
			outSb.append("'>");
			String literalItem = R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.tramitacionOnLine");
			outSb.append(literalItem);
			outSb.append("</a></span></li>\r\n");
		}
		
		if(!StringUtils.isEmptyString(exp)) {
		    outSb.append("\t\t\t\t\t\t\t<li class='");
			outSb.append("r01srItem");
			outSb.append("MDProcedureExpCode'><span class='");
			outSb.append("r01srItem");
			outSb.append("Literal'>Exp:&nbsp;</span><span class='");
			outSb.append("r01srItem");
			outSb.append("ShallowText'>");
			outSb.append(_escapeHtml(exp));
			outSb.append("</span></li>\r\n");
		}

		// The modification entry requires prcAdvMod to equal "S", ignoring case.
		if(!StringUtils.isEmptyString(modified) && modified.equalsIgnoreCase("S")) {
		    outSb.append("\t\t\t\t\t\t\t<li class='");
			outSb.append("r01srItem");
			outSb.append("MDProcedureModified'><span class='");
			outSb.append("r01srItem");
			outSb.append("MDProcedureModifiedAlert'>");
			String literalItem = R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.modificado");
			outSb.append(literalItem);
			outSb.append(": </span>");

	       // The publication date is optional: if prcAdvPubDate is empty or matches no
	       // search-result format, the li still closes, holding just the localized label and
	       // colon.
	       String prcPubDate = item.getDocumentMetaData("prcAdvPubDate");
	       if(!StringUtils.isEmptyString(prcPubDate)) {
	    	   Date pubDat = DateUtils.getDateFromLanguageFormatedString(prcPubDate,null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
	    	   if(pubDat != null) {
			        outSb.append("<span class='");
			        outSb.append("r01srItem");
			        outSb.append("ShallowText'>");
					outSb.append(DateUtils.getDateLanguageFormated(pubDat,lang,R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
					outSb.append("</span>");
	    	   }
	       }     
			outSb.append("</li>\r\n");
		}
		
		// Mirrors the opening test so that a ul written above is always closed.
		if((!StringUtils.isEmptyString(prcOnLineUrl) && prcOnLine!=null && !prcOnLine.equalsIgnoreCase("N"))||(!StringUtils.isEmptyString(exp)) || (!StringUtils.isEmptyString(modified) && !modified.equalsIgnoreCase("N"))) {
			outSb.append("\t\t\t\t\t\t</ul>\r\n");
		}
		
        return outSb;
	}	
	
}
