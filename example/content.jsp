<%@ page contentType="text/html; charset=UTF-8" %>
<%@ include file="/WEB-INF/content.jspf" %>
<%	// the library's short example: a content with a document created, saved and loaded back (a new name each visit)
	R01MContent saved = saveNewContent("example_content_" + System.currentTimeMillis());
	R01MContent loaded = R01MClientFactory.getContentModelAPI(R01MClientFactory.getSecurityManagerAPI().createAppUserContext("r01xt"))
										  .loadContent(saved.getOid());
%>
<html><head><title>Content</title></head><body>
<h1>Content saved and loaded back</h1>
<table border="1">
	<tr><th>oid</th><td><%= loaded.getOid() %></td></tr>
	<tr><th>name</th><td><%= loaded.getName() %></td></tr>
	<tr><th>typology</th><td><%= loaded.getTypo().getClusterOid() %> / <%= loaded.getTypo().getFamilyOid() %> / <%= loaded.getTypo().getTypeOid() %></td></tr>
	<tr><th>work area</th><td><%= loaded.getStoreLocation().getWorkAreaOid() %></td></tr>
<%	for (R01MDocument d : loaded.getDocuments().values()) { %>
	<tr><th>document <%= d.getLanguage() %></th><td><%= d.getOid() %>: <%= d.getName() %> (<%= d.getInternalName() %>)</td></tr>
<%	} %>
</table>
</body></html>
