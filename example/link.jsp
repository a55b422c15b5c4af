<%@ page contentType="text/html; charset=UTF-8" import="com.solmevo.r01m.utils.*,com.solmevo.r01m.utils.link.R01MLinkUtils,com.solmevo.r01m.utils.urlreferencer.R01MUrlReferenceUtils,com.solmevo.r01m.objects.urlreference.R01MUrlReference" %>
<%@ taglib prefix="r01m" uri="urn:r01m-tags" %>
<%	// the page builds a link from an anchor, as a link (R01MLink) and as a legacy URL reference, and hands both as XML to the tags
	String anchor = "<a href=\"http://www.example.org/ayuda/inicio.html\" title=\"Ayuda\" target=\"ayuda\">Ayuda en linea</a>";
	String linkXml = R01MLinkUtils.getLinkComposerXML(R01MLinkUtils.getUrlReference(anchor));
	R01MUrlReference urlReference = R01MUrlReferenceUtils.getUrlReference(anchor);
	urlReference.setRefUrlTypeDesciption(R01MConstantsUrlReferenceConfig.getTypeDescription(urlReference.getRefUrlType()));
	String urlReferenceXml = R01MUrlReferenceUtils.getUrlReferenceXML(urlReference);
%>
<html><head><title>Link tags</title></head><body>
<h1>Link tags on <%= anchor.replace("<","&lt;") %></h1>
<h2>link</h2>
<r01m:link urlRefencerXml="<%= linkXml %>" language="es"/>
<h2>link, linked-resource form</h2>
<r01m:link urlRefencerXml="<%= linkXml %>" linkedResource="true"/>
<h2>urlReference</h2>
<r01m:urlReference urlRefencerXml="<%= urlReferenceXml %>" language="eu"/>
</body></html>
