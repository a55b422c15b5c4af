// Stand-in for the search engine: stored queries and navigation-guide definitions (oid searchEnginePersistence), kept
// in memory as the XML they are given, by oid. Nothing is cached apart from that, so reloading the guides has nothing to do.
package contentserver.standin.search;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.solmevo.r01m.services.bzd.R01MSearchOrchestatorPersistenceManagerBzd;

public class SearchPersistenceStandIn
  implements R01MSearchOrchestatorPersistenceManagerBzd {

	private final Map<String,String> _queries = new LinkedHashMap<String,String>();
	/** oid -> {oid,name,xml} */
	private final Map<String,String[]> _guides = new LinkedHashMap<String,String[]>();

	@Override
	public synchronized String execLoadQuery(final String queryName) {
		return _queries.get(queryName);
	}
	@Override
	public synchronized void execSaveQuery(final String queryName,final String query) {
		_queries.put(queryName,query);
	}
	@Override
	public synchronized boolean existsQuery(final String queryName) {
		return _queries.containsKey(queryName);
	}
	@Override
	public synchronized String execLoadGuide(final String guideName) {
		return _guides.containsKey(guideName) ? _guides.get(guideName)[2] : null;
	}
	@Override
	public void execReloadGuidesInCache() {
		// nada en cache
	}
	@Override
	public synchronized void execSaveGuide(final String guideId,final String guideName,final String guideContent) {
		_guides.put(guideId,new String[] {guideId,guideName,guideContent});
	}
	@Override
	public synchronized void execDeleteGuide(final String guideId) {
		_guides.remove(guideId);
	}
	@Override
	public synchronized List execLoadGuideList() {
		List<String[]> out = new ArrayList<String[]>();
		for (String[] guide : _guides.values()) out.add(new String[] {guide[0],guide[1]});
		return out;
	}
	@Override
	public String execLoadXMLGuide(final String guideId) {
		return this.execLoadGuide(guideId);
	}
}
