/*
 * Builds an HTML fragment that lists the storage locations a query is limited to: servers, data
 * repositories, areas and work areas. If all four lists are null or empty, only an HTML comment
 * line comes back. Otherwise one outer div is opened, and each non-null list adds its own labelled
 * div and ul. Each list item chains storage directives from the server down to the item's own
 * level, joined by " / ". Every line written ends in CRLF.
 */
package com.solmevo.r01m.searchengine.formatters.html.defaults;

import com.solmevo.r01m.objects.searchengine.query.R01MSearchedArea;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedDataRepository;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedServer;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedWorkArea;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryStorageFormatter;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * Formateador del almacenamiento de las queries por defecto
 */
public class R01MDefSearchQueryStorageHtmlFormatter 
	 implements R01MSearchQueryStorageFormatter,
				Serializable {

	private static final long serialVersionUID = -2350481932867399364L;
	
/////////////////////////////////////////////////////////////////////////////////////////
//	CONSTRUCTOR
/////////////////////////////////////////////////////////////////////////////////////////
	public R01MDefSearchQueryStorageHtmlFormatter() {
		super();
	}
/////////////////////////////////////////////////////////////////////////////////////////
//	METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Genera un html que describe los stores
	 * @param lang código de idioma corto (es, eu, en,...)
	 * @param servers
	 * @param dataRepositories
	 * @param areas
	 * @param workAreas
	 * @return el StringBuffer
	 */
	@SuppressWarnings("unchecked")
	public StringBuffer doFormatStorage(final String lang,
									    final List servers,
									    final List dataRepositories,
									    final List areas,
									    final List workAreas) {
		// [1] - Check
		if (((servers == null || servers.size() == 0))
		 && ((dataRepositories == null || dataRepositories.size() == 0))
		 && ((areas == null || areas.size() == 0))
		 && ((workAreas == null || workAreas.size() == 0))) {
			// Early exit. The blocks below run only when at least one of the four lists has an
			// element, so the outer div is never opened for a query with no storage conditions.
			return new StringBuffer("\t<!-- Almacenamiento: NO HAY CONDICICONES -->\r\n");
		}
		// [2] - Create a new buffer
		StringBuffer sb = new StringBuffer(300);
		///////////////////////////////////////////////////////////////////////////////////////////////////
		sb.append("\t<!-- Almacenamiento -->\r\n"
				 +"\t<div id='r01QueryStorageDetail' class='r01QueryStorage'>\r\n");
		// [3] - servers
		if (servers != null) {
			// The guard above tests only for null, not for size. An empty but non-null list still
			// gets its labelled div with an empty ul; for example, servers=[] together with
			// areas=[a] still writes the servers block.
			sb.append("\t\t<div class='r01QueryStorageServers'>\r\n"
					 +"\t\t\t<span class='r01SearchResumeLabel'>Servidores de Contenidos</span>\r\n"
					 +"\t\t\t<ul class='r01SearchList'>\r\n");
			R01MSearchedServer currSearchedServer = null;
			Iterator it = servers.iterator();
			while (it.hasNext()) {
				// Every element must be an R01MSearchedServer, or the cast throws
				// ClassCastException. The same rule holds for each later list and its own element
				// type.
				currSearchedServer = (R01MSearchedServer)it.next();
				// A server item is a single directive built from the server oid alone, with null
				// for the repository, area and work area levels.
				sb.append("\t\t\t\t<li class='r01SearchListItem'>")
				  .append(R01MSearchFormatterDirectiveUtils.composeStorageDirective(currSearchedServer.getServerOid(),null,null,null))
				  .append("</li>\r\n");
			}
			// Closes only this block's ul and div; the outer div stays open until the end of the
			// method.
			sb.append("\t\t\t</ul>\r\n"
					 +"\t\t</div>\r\n");
		}
		// [4] - dataStores
		if (dataRepositories != null) {
			sb.append("\t\t<div class='r01QueryStorageDataStores'>\r\n"
					 +"\t\t\t<span class='r01SearchResumeLabel'>DataStores de Contenidos</span>\r\n"
					 +"\t\t\t<ul class='r01SearchList'>\r\n");
			R01MSearchedDataRepository currSearchedDS = null;
			Iterator it = dataRepositories.iterator();
			while (it.hasNext()) {
				currSearchedDS = (R01MSearchedDataRepository)it.next();
				// A data store item shows two directives: the server alone, then server plus
				// repository. This gives a readable path such as "S / S,R".
				sb.append("\t\t\t\t<li class='r01SearchListItem'>")
				  .append(R01MSearchFormatterDirectiveUtils.composeStorageDirective(currSearchedDS.getServerOid(),null,null,null))
				  .append(" / ")
				  .append(R01MSearchFormatterDirectiveUtils.composeStorageDirective(currSearchedDS.getServerOid(),currSearchedDS.getDataRepositoryOid(),null,null))
				  .append("</li>\r\n");
			}
			sb.append("\t\t\t</ul>\r\n"
				 	 +"\t\t</div>\r\n");
		}
		// [5] - areas
		if (areas != null) {
			sb.append("\t\t<div class='r01QueryStorageAreas'>\r\n"
				 	 +"\t\t\t<span class='r01SearchResumeLabel'>Areas de Contenidos</span>\r\n"
				 	 +"\t\t\t<ul class='r01SearchList'>\r\n");
			R01MSearchedArea currSearchedArea = null;
			Iterator it = areas.iterator();
			while (it.hasNext()) {
				currSearchedArea = (R01MSearchedArea)it.next();
				// An area item repeats the same pattern with three levels, each directive adding
				// one more oid: (server), (server, repository), (server, repository, area).
				sb.append("\t\t\t\t<li class='r01SearchListItem'>")
				  .append(R01MSearchFormatterDirectiveUtils.composeStorageDirective(currSearchedArea.getServerOid(),null,null,null))
				  .append(" / ")
				  .append(R01MSearchFormatterDirectiveUtils.composeStorageDirective(currSearchedArea.getServerOid(),currSearchedArea.getDataRepositoryOid(),null,null))
				  .append(" / ")
				  .append(R01MSearchFormatterDirectiveUtils.composeStorageDirective(currSearchedArea.getServerOid(),currSearchedArea.getDataRepositoryOid(),currSearchedArea.getAreaOid(),null))
				  .append("</li>\r\n");
			}
			sb.append("\t\t\t</ul>\r\n"
					 +"\t\t</div>\r\n");
		}
		// [6] - workareas
		if (workAreas != null) {
			sb.append("\t\t<div class='r01QueryStorageWorkAreas'>\r\n"
				     +"\t\t\t<span class='r01SearchResumeLabel'>WorkAreas de Contenidos</span>\r\n"
				     +"\t\t\t<ul class='r01SearchList'>\r\n");
			R01MSearchedWorkArea currSearchedWA = null;
			Iterator it = workAreas.iterator();
			while (it.hasNext()) {
				currSearchedWA = (R01MSearchedWorkArea)it.next();
				// A work area item has four levels. With server S, repository R, area A and work
				// area W it writes the directives for (S), (S,R), (S,R,A) and (S,R,A,W), separated
				// by " / ".
				sb.append("\t\t\t\t<li class='r01SearchListItem'>")
			 	  .append(R01MSearchFormatterDirectiveUtils.composeStorageDirective(currSearchedWA.getServerOid(),null,null,null))
			 	  .append(" / ")
			 	  .append(R01MSearchFormatterDirectiveUtils.composeStorageDirective(currSearchedWA.getServerOid(),currSearchedWA.getDataRepositoryOid(),null,null))
			 	  .append(" / ")
			 	  .append(R01MSearchFormatterDirectiveUtils.composeStorageDirective(currSearchedWA.getServerOid(),currSearchedWA.getDataRepositoryOid(),currSearchedWA.getAreaOid(),null))
			 	  .append(" / ")
				  .append(R01MSearchFormatterDirectiveUtils.composeStorageDirective(currSearchedWA.getServerOid(),currSearchedWA.getDataRepositoryOid(),currSearchedWA.getAreaOid(),currSearchedWA.getWorkAreaOid()))
				  .append("</li>\r\n");
			}
			sb.append("\t\t\t</ul>\r\n"
					 +"\t\t</div>\r\n");
		}
		// [7] - Close the div
		sb.append("\t</div>\r\n");
		///////////////////////////////////////////////////////////////////////////////////////////////////
		// [999] - Return the buffer
		return sb;
	}
}
