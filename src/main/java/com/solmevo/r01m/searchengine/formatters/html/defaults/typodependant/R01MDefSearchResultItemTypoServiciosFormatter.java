/*
 * Formats search result items of the services family. composeTypoInfo emits an empty styled span,
 * and the title and description come straight from the item. composeTypoDetails builds a span
 * whose CSS class reflects the typology's family and may add a parenthesised literal looked up
 * through the static _literales map. composeCatalogDetails shows the item's organizational
 * structure label. The details and catalog output are both wrapped in an r01srItemTypoDet em.
 */
package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemStructureCatalog;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtils;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementación de R01MSearchResultItemTypoFormatter para la familia de Servicios
 */
public class R01MDefSearchResultItemTypoServiciosFormatter
	 extends R01MDefSearchResultItemTypoDefaultFormatter {
/////////////////////////////////////////////////////////////////////////////////////////
//  Compose methods
/////////////////////////////////////////////////////////////////////////////////////////	
	
	/**
	 * Genera el contenido HTML que contiene la información de tipologia
	 * @param item
	 * @param lang
	 * @return
	 */
	@Override
	public StringBuffer composeTypoInfo(final String lang,
									 final R01MSearchResultItem item) {
		// A null item gives EMPTY_TEXT, and a missing typology gives an em holding a non-breaking
		// space.
		if (item == null) return EMPTY_TEXT;
		// [1] - CONTENT TYPOLOGY
		if (item.getContentTypology() == null) {
			return new StringBuffer("<em>&nbsp;</em>\r\n");
		}
		
		// [2].- obtiene el id de la tipologia
		String typoId =  obtainTypoId(lang,
									  item);
				
		// [4] - Type info
		StringBuffer typoInfo = new StringBuffer();
		typoInfo.append("<em><span");
		// The class is added only for a non-empty typology id, and no typology directive goes
		// inside the span.
		if (!StringUtils.isEmptyString(typoId)) {
			typoInfo.append(" class='r01srItem")
					.append(obtainTypoId(lang,
										 item))
					.append("'");
		}
		typoInfo.append('>');
		typoInfo.append("</span></em>");
						
		return typoInfo;
	}
	

	/**
	 * El titulo del documento
	 * @param item
	 * @return
	 */
	@Override
	public StringBuffer composeDocumentTitleText(final String lang,
												 final R01MSearchResultItem item) {
		// Returns the escaped title, or EMPTY_TEXT when the item has no name.
		return item.getDocumentName() != null ? new StringBuffer(_escapeHtml(item.getDocumentName())) : EMPTY_TEXT;
	}
	
	
	/**
	 * Si procede obtiene una descripción del documento
	 * @param item
	 * @param lang
	 * @return
	 */
	@Override
	public StringBuffer composeDocumentDescription(final String lang,
												   final R01MSearchResultItem item) {
		String text = item.getDocumentDescription();
		// The description is wrapped as it is, with EMPTY_TEXT for null.
		return text != null ? new StringBuffer(text) : EMPTY_TEXT;
	}
	
	
	/**
	 * Obtiene información dependiente de la tipología
	 * @param item
	 * @param lang
	 * @return
	 */
	@Override
	public StringBuffer composeTypoDetails(final String lang,
										   final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(50);
		
		String cls = "";
		String type = "";
		String familia="";
		
		StringBuffer outSb2 = new StringBuffer(50);
		// Class suffix selection works as follows. No typology, or a typology with neither oid,
		// gives TypoNoTypo. A family oid, with or without a type oid, gives Typo_ plus the family
		// oid, so family F yields the class r01srItemTypo_F.
		if (item.getContentTypology() == null) {
			cls = "TypoNoTypo";
			
		} else {
			// Se añade la clase según el tipo de contenido
			
			if (item.getContentTypology().getTypeOid() == null && item.getContentTypology().getFamilyOid() != null) {
				cls="Typo_" + item.getContentTypology().getFamilyOid();
				
			} else if (item.getContentTypology().getTypeOid() != null) {
				cls="Typo_" + item.getContentTypology().getFamilyOid();
				
			} else {
				cls="TypoNoTypo";
			}		
		}
		// type starts as an empty string, so this block runs and the span is always opened.
		if (type!= null) {
			outSb.append("<span class=\"r01srItem")
				 .append(cls)
			 	 .append("\">");
			if (outSb2.length() >0) {
				outSb.append(outSb2);
			}
			// The literal key is servicios_ plus familia, a dot, and the value _literales maps for
			// type. A non-empty result is appended in parentheses inside the span.
			String familyLiteral = R01MUtils.getLiteral(R01MConstants.API_APPCODE,
					  "searchEngineResources",
					  lang,
					  "servicios_" + familia + "." + _literales.get(type));
			if (!StringUtils.isEmptyString(familyLiteral)) {
				outSb.append(" (");
				outSb.append(familyLiteral);
				outSb.append(")");	
			}
									
			outSb.append("</span>");
		}

		if (StringUtils.isEmptyStringBuffer(outSb)) return EMPTY_TEXT;
		// The em wrapper is inserted at the front only once content exists, so empty output stays
		// EMPTY_TEXT.
		outSb.insert(0,
					 "<em class=\"r01srItemTypoDet\">");
		outSb.append("</em>");
		
		return outSb;
	}
	
	/**
	 * Información catalogacion dependiente de la tipologia
	 * @param item
	 * @param lang
	 * @return
	 */
	@Override
	public StringBuffer composeCatalogDetails(final String lang,
											  final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(50);
		
		// Looks up the item's organizational structure catalog and renders its label directive
		// from the structure oid, oid and role. When no catalog is found, an em holding a
		// non-breaking space is returned.
		R01MSearchResultItemStructureCatalog dptoCat = R01MSearchResultItemFormatterUtils.obtainOrgStructureCatalog(item);
		if (dptoCat != null) {
			outSb.append(R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(dptoCat.getStructureOid(),dptoCat.getOid(),dptoCat.getRole() ));
		}
		if (StringUtils.isEmptyStringBuffer(outSb)) return new StringBuffer("<em class=\"r01srItemTypoDet\">&nbsp;</em>");
		outSb.insert(0,
					 "<em class=\"r01srItemTypoDet\">");
		outSb.append("</em>");

		return outSb;
	}
/////////////////////////////////////////////////////////////////////////////////////////
//	ATRIBUTOS
/////////////////////////////////////////////////////////////////////////////////////////	
	/**
	 * Mapa de literales por servicio, trámite, renuncia, etc.
	 */
	protected static Map _literales = new HashMap<>();
	
	static {
		// This static table is shared by all instances and filled once at class load. Its keys are
		// the strings composeTypoDetails looks up by type, and its values are the literal-name
		// suffixes.
		_literales.put("5036","solicitud");
		_literales.put("5037","carta");
		_literales.put("5038","comunicacionAdmin");
		_literales.put("5039","consulta");
		_literales.put("5040","denuncia");
		_literales.put("5041","desistimiento");
		_literales.put("5042","justificante");
		_literales.put("5043","reclamacion");
		_literales.put("5044","recurso");
		_literales.put("5045","renuncia");
		_literales.put("5046","testamento");
		_literales.put("5047","datosAviso");
		_literales.put("5048","datosNoti");
		_literales.put("5049","aceptacion");
		_literales.put("5050","docAyuda");
		_literales.put("5028","tramite");
		_literales.put("5029","servicio");
	}
	
}
