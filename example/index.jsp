<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>r01m example</title></head><body>
<h1>r01m example</h1>
<ul>
	<li><a href="catalogue.jsp">catalogue.jsp</a>: the four catalogue tags (<a href="catalogue.jsp?lang=eu">eu</a>)</li>
	<li><a href="link.jsp">link.jsp</a>: the link and URL-reference tags on a link the page builds</li>
	<li><a href="search.jsp?queryText=ejemplo">search.jsp</a>: a search with paging and a navigation guide</li>
	<li><a href="content.jsp">content.jsp</a>: a content with a document created, saved and loaded back through R01MClientFactory</li>
</ul>
</body></html>
