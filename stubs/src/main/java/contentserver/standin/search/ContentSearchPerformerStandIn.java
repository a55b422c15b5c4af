// Stand-in for the search engine: the content search performer (oid contentsearcher), the search of one source
// through SearchIndex. The callers pass the session oid, the language, the source oid, the query and the page number.
package contentserver.standin.search;

import com.solmevo.r01m.config.objects.searchengine.R01MSearchSource;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.exceptions.R01MSearchPerformerException;
import com.solmevo.r01m.exceptions.R01MSearchStorageException;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuideElement;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSourceInitResult;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.bzd.R01MContentSearchPerformerBzd;

public class ContentSearchPerformerStandIn
  implements R01MContentSearchPerformerBzd {

	@Override
	public R01MSearchSourceInitResult init(final String sessionOid,final String lang,final String sourceOid,
										   final R01MQueryObject query,final R01MSearchGuideElement[] guideElements) throws R01MSearchPerformerException {
		try {
			R01MSearchSource src = R01MClientFactory.getSearchEngineConfigAPI().getSearchEngineConfig().getSearchSources().get(sourceOid);
			if (src == null) throw new R01MSearchPerformerException("El origen de búsqueda " + sourceOid + " no existe");
			return SearchIndex.init(sourceOid,(String)src.getName().get(lang),query,guideElements);
		} catch (R01MConfigLoadException | R01MSearchStorageException ex) {
			throw new R01MSearchPerformerException(ex);
		}
	}
	@Override
	public R01MSearchResultItem[] search(final String sessionOid,final String lang,final String sourceOid,
										 final R01MQueryObject query,final int pageNum,final Object pageFirstCod,final Object pageLastCod) {
		return SearchIndex.page(SearchIndex.search(sourceOid,query),query,pageNum);
	}
}
