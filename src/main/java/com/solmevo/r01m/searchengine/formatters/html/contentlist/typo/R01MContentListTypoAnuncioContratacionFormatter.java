/*
 * Formats contracting announcements in a content list, choosing a typology string from the
 * contratacion_estado_tramitacion metadata code. obtainTypoId turns that code into the item's CSS
 * typology id. composeTypoDetails maps the same code on its own to build a span holding the
 * publication date. The two maps differ: AC gives the cerrado class in obtainTypoId but the
 * anuncio estudio class in the details, and AD in the details always gives the provisional class.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typo;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MContentListSearchResultItemTypoProceduresFormatter;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;

import java.util.Date;

public class R01MContentListTypoAnuncioContratacionFormatter extends R01MContentListSearchResultItemTypoProceduresFormatter {
	
	/**
	 * Fallback typology, used when the status code is empty or is not one of the recognised codes.
	 */
	private final static String R01SR_ITEM = "Typo_procedimientos_administrativos";
	private final static String R01SR_ITEM_ANUNCIO_PREVIO = "Typo_contratacion_anuncio_previo";
	private final static String R01SR_ITEM_ALERTA_TEMPRANA = "Typo_contratacion_alerta_temprana";
	private final static String R01SR_ITEM_PLAZO = "Typo_contratacion_plazo";
	private final static String R01SR_ITEM_CERRADO = "Typo_contratacion_cerrado";
	private final static String R01SR_ITEM_ANUNCIO_ESTUDIO = "Typo_contratacion_anuncio_estudio";
	private final static String R01SR_ITEM_ADJUDICADO_PROVISIONAL= "Typo_contratacion_adjudicacion_provisional";
	private final static String R01SR_ITEM_ADJUDICADO= "Typo_contratacion_adjudicado";
	private final static String R01SR_ITEM_DESISTIMIENTO = "Typo_contratacion_desistimiento";
	private final static String R01SR_ITEM_FORMALIZACION = "Typo_formalizacion_contrato";
	private final static String R01SR_ITEM_HISTORICO = "Typo_contratacion_historico";
	/**
	 * Metadata key that holds the two-letter processing status code.
	 */
	private final static String ESTADO_TRAMITACION_MD = "contratacion_estado_tramitacion";
	/**
	 * Value of contratacion_adjudicacion that marks an award as final rather than provisional.
	 */
	private final static String ESTADO_TRAMITACION_ADJUDICADO = "2";

	@Override
	public String obtainTypoId(final String lang,
		    					   final R01MSearchResultItem item) {
		
		String cls = R01SR_ITEM;
		String prcStatus = item.getDocumentMetaData(ESTADO_TRAMITACION_MD);
		String prcStatusAdjudicacion = item.getDocumentMetaData("contratacion_adjudicacion");
		
		if(!StringUtils.isEmptyString(prcStatus)) {
			if("AP".equals(prcStatus)) {
				
				cls = R01SR_ITEM_ANUNCIO_PREVIO;
				
			} else if("AT".equals(prcStatus)) {
				
				cls = R01SR_ITEM_ALERTA_TEMPRANA;
				
			} else if("AL".equals(prcStatus)) {
				
				cls = R01SR_ITEM_PLAZO;
				
			} else if("AC".equals(prcStatus)) {
				
				cls = R01SR_ITEM_CERRADO;
				
			} else if("AD".equals(prcStatus)) {
				
				// For status AD, an adjudicacion value of "2" gives Typo_contratacion_adjudicado.
				// Any other value, or an empty one, gives the provisional class.
				if(!StringUtils.isEmptyString(prcStatusAdjudicacion)) {
					cls = R01SR_ITEM_ADJUDICADO_PROVISIONAL;
					if(ESTADO_TRAMITACION_ADJUDICADO.equals(prcStatusAdjudicacion)) {
						cls = R01SR_ITEM_ADJUDICADO;
					}else {
						cls = R01SR_ITEM_ADJUDICADO_PROVISIONAL;
					}
				}else {
					cls = R01SR_ITEM_ADJUDICADO_PROVISIONAL;
				}
				
			} else if("DE".equals(prcStatus)) {
				
				cls = R01SR_ITEM_DESISTIMIENTO;
				
			} else if("HI".equals(prcStatus)) {
				
				cls = R01SR_ITEM_HISTORICO;
			}else if("FO".equals(prcStatus)) {
				
				cls = R01SR_ITEM_FORMALIZACION;
			}
		}
		
		return cls;
	}
	@Override
    public StringBuffer composeTypoDetails(final String lang, final R01MSearchResultItem item) {
		
		StringBuffer outSb = new StringBuffer(50);
		String estado = "";
		String tipo = R01SR_ITEM;
		estado = item.getDocumentMetaData(ESTADO_TRAMITACION_MD);

		if(!StringUtils.isEmptyString(estado)) {
			if("AP".equals(estado)) {
				
				tipo = R01SR_ITEM_ANUNCIO_PREVIO;
				
			} else if("AT".equals(estado)) {
				
				tipo = R01SR_ITEM_ALERTA_TEMPRANA;
				
			} else if("AL".equals(estado)) {
				
				tipo = R01SR_ITEM_PLAZO;
				
			} else if("AC".equals(estado)) {
				
				tipo = R01SR_ITEM_ANUNCIO_ESTUDIO;
				
			} else if("AD".equals(estado)) {
				
				tipo = R01SR_ITEM_ADJUDICADO_PROVISIONAL;
				
			} else if("DE".equals(estado)) {
				
				tipo = R01SR_ITEM_DESISTIMIENTO;
				
			} else if("HI".equals(estado)) {
				
				tipo = R01SR_ITEM_HISTORICO ;
			}else if("FO".equals(estado)) {
				
				tipo = R01SR_ITEM_FORMALIZACION;
			}
		}
		
		Date fechaPublicacionDate = null;
		
		// The publication date is parsed against SEARCHRESULT_DATE_FORMATS and is written again
		// below using PRESENTATION_DATE_FORMATS for the language.
		if (!StringUtils.isEmptyString(item.getDocumentMetaData("contratacion_fecha_de_publicacion_documento"))) {
			fechaPublicacionDate = DateUtils.getDateFromLanguageFormatedString(item.getDocumentMetaData("contratacion_fecha_de_publicacion_documento"), null, R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
		}
		// When no date can be parsed, the result is an empty buffer, so no em or span is written
		// even if a status code is present.
		if(fechaPublicacionDate == null) return new StringBuffer();
		
		// Status HI, for example, gives the span class r01srItemTypo_contratacion_historico.
		String typoInfo = "<em class=\"r01srItemTypoDet\"><span class=\"r01srItem" + tipo + "\">";
		outSb.insert(0,typoInfo );
		
		if(fechaPublicacionDate != null) {
			outSb.append(DateUtils.getDateLanguageFormated(fechaPublicacionDate, lang,
					R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
		}
		outSb.append("</span></em>");
		
		return outSb;
	}
}
