/*
 * Renders location details for health-related result items. composeTypoDetails wraps the output of
 * _composeFamilyDetails in two nested divs whose class names derive from the typology id.
 * _composeFamilyDetails builds an address list and an optional opening-hours entry from the item's
 * sanidad metadata.
 */
package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

/**
 * Implementación de R01MSearchResultItemTypoFormatter para la tipología de ubicaciones sanitarias
 */
public class R01MDefSearchResultItemTypoSanidadUbicacionFormatter
	 extends R01MDefSearchResultItemTypoDefaultFormatter {

	@Override
	public StringBuffer composeTypoDetails(final String lang,
										final R01MSearchResultItem item) {
		// With no metadata map there are no details at all, and the method returns null rather
		// than an empty buffer.
		if (item.getDocumentMetaData() == null) return null;

		StringBuffer outSb = new StringBuffer(73);

		String tipo = super.obtainTypoId(lang, item);
		
		// For typology id "X" the two wrappers carry the classes r01srItemX and r01srItemXCat.
		outSb.append("<div class=\"r01srItem")
			.append(tipo)
			.append("\">\n")
			.append("<div class=\"r01srItem")
			.append(tipo)
			.append("Cat\">\n")
			.append(this._composeFamilyDetails(lang, item))
			.append("</div>\n")
			.append("</div>\n");
	
		return outSb;

	}
	
	
	protected StringBuffer _composeFamilyDetails(final String lang, final R01MSearchResultItem item) {
		
		
		StringBuffer outSb = new StringBuffer(50);
		
		// All five metadata values are HTML-escaped up front and reused below.
		String itemHorario = _escapeHtml(item.getDocumentMetaData("sanidadTimeTable"));
		String itemDireccion = _escapeHtml(item.getDocumentMetaData("sanidadStreet"));
		String itemComplementoCalle = _escapeHtml(item.getDocumentMetaData("sanidadStreetSnap"));
		String itemCodigoPostal = _escapeHtml(item.getDocumentMetaData("sanidadPostalCode"));
		String itemMunicipio = _escapeHtml(item.getDocumentMetaData("sanidadTown"));
		
		
		String tipo = super.obtainTypoId(lang, item);
		
		
		// The list is built only when the typology has a type oid; otherwise an empty buffer is
		// returned. The typology itself is dereferenced without a check, so the item must carry
		// one.
		if (item.getContentTypology().getTypeOid() != null) {
		
			
			outSb.append("	<div class=\"r01srItem")
				.append(tipo)
				.append("Detalle\">\n")
				.append("	<ul class=\"r01srItem")
				.append(tipo)
				.append("List\">\n")
				.append("		<li class=\"r01srItem")
				.append(tipo)
				.append("Direccion\"><span class=\"r01srItem")
				.append(tipo)
				.append("DireccionLiteral\">")
				.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
											 "searchEngineResources",
											 lang,
											 "sanidad_ubicacion.direccion"))
				.append(": </span>\n")
				.append(itemDireccion)
				.append(" ");
			
			// The street complement is optional, but the postal code and town are always appended,
			// separated by a space and a comma.
			if (!StringUtils.isEmptyString(itemComplementoCalle)) {
				outSb.append(itemComplementoCalle);
			}
			outSb.append(" ")
				.append(itemCodigoPostal)
				.append(", ")
				.append(itemMunicipio)
				.append("		</li>\n");
			
			// The opening-hours entry appears only for a non-empty timetable.
			if (!StringUtils.isEmptyString(itemHorario)) {
				outSb.append("		<li class=\"r01srItem")
				.append(tipo)
				.append("Horario\"><span class=\"r01srItem")
				.append(tipo)
				.append("HorarioLiteral\">")
				.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
											 "searchEngineResources",
											 lang,
											 "sanidad_ubicacion.horario"))
				.append(": </span>\n")
				.append(itemHorario)
				.append("		</li>\n");
			}
				
			outSb.append("	</ul>\n")
				.append("</div>\n");
			
			
		}
	
		return outSb;
		
		
	}
	
}
