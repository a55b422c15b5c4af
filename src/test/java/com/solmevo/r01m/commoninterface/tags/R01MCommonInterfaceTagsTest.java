package com.solmevo.r01m.commoninterface.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

import com.solmevo.r01m.objects.urlreference.R01MUrlReference;
import com.solmevo.r01m.utils.link.R01MLinkUtils;
import com.solmevo.r01m.utils.urlreferencer.R01MUrlReferenceUtils;

/**
 * The catalogue and link tags on a mock page context, over the stand-in's catalogue
 * (structure r01strtemas: economia > empleo, comercio; cultura > musica) and provinces/municipalities
 */
public class R01MCommonInterfaceTagsTest {

	/** What the tag writes to the page */
	static String render(final TagSupport tag) throws Exception {
		PageContext page = mock(PageContext.class);
		JspWriter out = mock(JspWriter.class);
		when(page.getOut()).thenReturn(out);
		tag.setPageContext(page);
		assertEquals(Tag.SKIP_BODY,tag.doStartTag());
		assertEquals(Tag.EVAL_PAGE,tag.doEndTag());
		ArgumentCaptor<Object> html = ArgumentCaptor.forClass(Object.class);
		verify(out).println(html.capture());
		return html.getValue().toString();
	}
	static int count(final String html,final String part) {
		return html.split(java.util.regex.Pattern.quote(part),-1).length - 1;
	}

	@Test
	public void comboLabelsFillTheFirstLevelAndCarryTheTreeAsJSON() throws Exception {
		R01MComboLabelsTag tag = new R01MComboLabelsTag();
		tag.setStructureGUID("r01strtemas");
		tag.setLanguage("es");
		tag.setNumberCombo("2");
		tag.setComboIdentify("1");
		tag.setComboTitles("Tema;Subtema");
		String html = render(tag);
		assertTrue(html,html.contains("<option value=\"r01lblcultura\">Cultura</option>"));
		assertTrue(html,html.contains("<label for=\"combo_1_1\">Subtema</label>"));
		assertTrue(html,html.contains("\\u0022labelName\\u0022:\\u0022M\u00fasica\\u0022"));		// second level, in the JSON only
		assertTrue(html,html.contains("var defaultValueTxt = 'Seleccione una opci\u00f3n';"));
		assertEquals(html,render(tag));		// a reused handler whose setters the container skips
	}

	@Test
	public void treeLabelsNestTheSecondLevel() throws Exception {
		R01MTreeLabelsTag tag = new R01MTreeLabelsTag();
		tag.setStructureGUID("r01strtemas");
		tag.setLanguage("eu");
		tag.setNumberCombo("2");
		tag.setComboIdentify("t");
		String html = render(tag);
		assertTrue(html,html.contains("<li><input type=\"radio\" name=\"labelRadio_t\" value=\"r01strtemas;r01lblcultura\" class='radioButton'/>&nbsp;Kultura"
									+ "<ul><li><input type=\"radio\" name=\"labelRadio_t\" value=\"r01strtemas;r01lblmusica\" class='radioButton'/>&nbsp;Musika</li></ul></li>"));
		assertEquals(3,count(html,"<ul"));
		assertEquals(3,count(html,"</ul>"));
		assertEquals(html,render(tag));		// a reused handler whose setters the container skips
	}

	@Test
	public void selectionLabelsKeepAnEntryWhoseStructureDoesNotExist() throws Exception {
		R01MSelectionLabels tag = new R01MSelectionLabels();
		tag.setDivId("sel");
		tag.setLanguage("es");
		tag.setNodeId("catNoStructure;r01lblempleo$r01strtemas;r01lblmusica");
		tag.setRole("1$1");
		tag.setStyleText("t");
		String[] entries = render(tag).split("<div ");
		assertEquals(4,entries.length);		// before, the container, one per entry
		assertTrue(entries[2],entries[2].contains("deleteLabel('catNoStructure;r01lblempleo'")
							&& entries[2].contains("<b>[Estructura eliminada(catNoStructure)]:</b>&nbsp;Empleo"));
		assertTrue(entries[3],entries[3].contains("deleteLabel('r01strtemas;r01lblmusica'")
							&& entries[3].contains("<b>[Temas]:</b>&nbsp;M\u00fasica"));
	}

	@Test
	public void selectionLabelsWithoutRolesShowEveryLabel() throws Exception {
		R01MSelectionLabels tag = new R01MSelectionLabels();
		tag.setDivId("sel");
		tag.setLanguage("es");
		tag.setNodeId("r01strtemas;r01lblempleo$r01strtemas;r01lblmusica");
		tag.setStyleText("t");
		String html = render(tag);
		assertTrue(html,html.contains("<b>[Temas]:</b>&nbsp;Empleo") && html.contains("<b>[Temas]:</b>&nbsp;M\u00fasica"));
	}

	@Test
	public void geographicCatalogNamesTheProvincesAndMunicipalities() throws Exception {
		R01MGeographicCatalog tag = new R01MGeographicCatalog();
		tag.setDivId("geo");
		tag.setLanguage("eu");
		tag.setProvinceId("01$20");
		tag.setMunicipalityId("-1$069");
		String html = render(tag);
		assertTrue(html,html.contains("<span class=''>Gipuzkoa / Donostia</span>"));
		assertTrue(html,html.contains("title='Ezabatu' onClick=\"javascript:deleteGeoCatalog('Araba','-1','01$20','-1$069',functionSelection);\""));
		assertEquals(1,count(html,"</ul>"));
		tag.setLanguage("es");		// a reused handler writes in the language of each use
		html = render(tag);
		assertTrue(html,html.contains("<span class=''>Gipuzkoa / San Sebastian</span>") && html.contains("title='Eliminar'"));
	}

	@Test
	public void linkTagWritesTheLinkGivenAsXML() throws Exception {
		R01MLinkTag tag = new R01MLinkTag();
		tag.setUrlRefencerXml(R01MLinkUtils.getLinkComposerXML(R01MLinkUtils.getUrlReference("<a href='http://www.example.org/a' title='Alt'>Go there</a>")));
		String html = render(tag);
		assertTrue(html,html.contains("<td id=\"urlType\" class=\"\">Enlace externo</td>"));
		assertTrue(html,html.contains("<td id=\"url\" class=\"\">http://www.example.org/a    </td>"));
		assertTrue(html,html.contains("Texto    </td>    <td id=\"text\" class=\"\">Go there    </td>"));
		assertTrue(html,html.contains("<td id=\"textAlt\" class=\"\">Alt </td>"));
	}

	@Test
	public void urlReferenceTagEscapesTheReference() throws Exception {
		R01MUrlReference ref = R01MUrlReferenceUtils.convertURLToURLReference("http://www.example.org/a?b=1&c=2");
		ref.getRefResult(0).setRefText("<b>Go</b>");
		R01MUrlReferenceTag tag = new R01MUrlReferenceTag();
		tag.setLanguage("eu");
		tag.setUrlRefencerXml(R01MUrlReferenceUtils.getUrlReferenceXML(ref));
		String html = render(tag);
		assertTrue(html,html.contains("<td id=\"url\" class=\"\">http://www.example.org/a?b=1&amp;c=2    </td>"));
		assertTrue(html,html.contains("Testua    </td>    <td id=\"text\" class=\"\">&lt;b&gt;Go&lt;/b&gt;    </td>"));
		tag.setLanguage("es");		// a reused handler writes in the language of each use
		html = render(tag);
		assertTrue(html,html.contains("Texto    </td>"));
	}
}
