// Stand-in for the search engine: the search orchestrator (oid searchEngine). A session is initialised on every search
// source of the query's context in the search-engine configuration; the results come from SearchIndex, a page at a time.
package contentserver.standin.search;

import java.util.List;
import java.util.Map;

import com.solmevo.r01m.config.objects.searchengine.R01MSearchSource;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.exceptions.R01MSearchInitializeException;
import com.solmevo.r01m.exceptions.R01MSearchPerformerException;
import com.solmevo.r01m.exceptions.R01MSearchStorageException;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuideElement;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSessionSearchInitResult;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.bzd.R01MSearchOrchestatorBzd;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

public class SearchOrchestatorStandIn
  implements R01MSearchOrchestatorBzd {

	@Override
	public R01MSessionSearchInitResult execInitSession(final String searchEngineId,final String context,final String sessionOid,final String lang,
													   final R01MQueryObject qry,final R01MSearchGuideElement[] guideItems,
													   final boolean lazy) throws R01MSearchInitializeException {
		R01MSessionSearchInitResult out = new R01MSessionSearchInitResult();
		try {
			Map<String,R01MSearchSource> sources = R01MClientFactory.getSearchEngineConfigAPI().getSearchEngineConfig()
																    .getSearchSources(context != null ? context : qry.getContext());
			if (sources != null) {
				for (R01MSearchSource src : sources.values()) {
					out.getSourcesInitResults().put(src.getOid(),SearchIndex.init(src.getOid(),src.getName() != null ? (String)src.getName().get(lang) : null,
																				  qry,guideItems));
				}
			}
		} catch (R01MConfigLoadException | R01MSearchStorageException ex) {
			throw new R01MSearchInitializeException(ex);
		}
		return out;
	}
	@Override
	public R01MSearchResultItem[] execGetResults(final String searchEngineId,final String context,final String sessionOid,final String lang,
												 final String sourceOid,final R01MQueryObject qry,final int pageNum,
												 final Object pageFirstElement,final Object pageLastElement) {
		return SearchIndex.page(SearchIndex.search(sourceOid,qry),qry,pageNum);
	}
	@Override
	public String execGetSearchEngineQuerySentence(final String searchEngineId,final String context,final String sessionOid,final String lang,
												   final String sourceOid,final R01MQueryObject qry,final int pageNum,
												   final Object pageFirstElement,final Object pageLastElement) {
		return sourceOid + "[" + pageNum + "]: " + R01MSearchEngineUtils.encodeQueryObjectInString(qry);
	}
	@Override
	public List execSearchFullText(final String searchRequest) throws R01MSearchPerformerException {
		R01MQueryObject qry = new R01MQueryObject();
		qry.setFullText(searchRequest);
		return SearchIndex.search(null,qry);
	}
	@Override
	public R01MSearchResultItem[] execGetResultsFromAutonomyQuery(final String sourceOid,final String context,final String query) {
		// la consulta del motor se toma como texto libre
		R01MQueryObject qry = new R01MQueryObject();
		qry.setFullText(query);
		return SearchIndex.search(sourceOid,qry).toArray(new R01MSearchResultItem[0]);
	}
}
