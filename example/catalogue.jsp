<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="r01m" uri="urn:r01m-tags" %>
<%	String lang = "eu".equals(request.getParameter("lang")) ? "eu" : "es"; %>
<html><head><title>Catalogue tags</title>
<script type="text/javascript">
	// functions the tags' markup calls
	function loadComboOptions(combo,id,defaultTxt) {		// fills the next level from arrayJSON<id>
		var level = parseInt(combo.id.substring(combo.id.lastIndexOf('_') + 1)), items = window['arrayJSON' + id];
		for (var l = 0; l <= level; l++) {
			var sel = document.getElementById('combo_' + id + '_' + l).value, next = [];
			for (var i = 0; i < items.length; i++) if (items[i].labelOid == sel) next = items[i].child;
			items = next;
		}
		var target = document.getElementById('combo_' + id + '_' + (level + 1));
		target.options.length = 1;
		for (var i = 0; i < items.length; i++) target.options[target.options.length] = new Option(items[i].labelName,items[i].labelOid);
	}
	function selectAxes(lang,url,ret,divId) { window.open(url + '?lang=' + lang,'catalogue'); }
	function deleteLabel(label,nodeIds) { alert('delete ' + label + ' from ' + nodeIds); }
	function seleccionarCatalogacionGeografica(lang,ret,provinces,municipalities) { alert(provinces + ' / ' + municipalities); }
	function deleteGeoCatalog(province,municipality) { alert('delete ' + province + ' / ' + municipality); }
	function functionSelection() {}
</script></head><body>
<h1>Catalogue tags (<%= lang %>)</h1>
<h2>comboLabels: structure r01strtemas, two levels</h2>
<r01m:comboLabels structureGUID="r01strtemas" language="<%= lang %>" numberCombo="2" comboIdentify="1" comboTitles="Tema;Subtema"/>
<h2>treeLabels: structure r01strtemas, two levels</h2>
<r01m:treeLabels structureGUID="r01strtemas" language="<%= lang %>" numberCombo="2" comboIdentify="t"/>
<h2>selectionLabels: the labels Empleo and Música selected</h2>
<r01m:selectionLabels divId="selection" language="<%= lang %>" nodeId="r01strtemas;r01lblempleo$r01strtemas;r01lblmusica" role="1$1" styleText="label"/>
<h2>geographicCatalog: the province Alava and the municipality Bilbao (Bizkaia)</h2>
<r01m:geographicCatalog divId="geo" language="<%= lang %>" provinceId="01$48" municipalityId="-1$020"/>
</body></html>
