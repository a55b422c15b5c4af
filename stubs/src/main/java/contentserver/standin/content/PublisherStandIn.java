// Stand-in for the content server: the publisher delegate (oid "publisherapi") over the in-memory ContentStore.
// A publication info object is kept as a deployment until it is removed.
package contentserver.standin.content;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.solmevo.r01m.exceptions.R01MPublisherException;
import com.solmevo.r01m.objects.publisher.R01MPublish;
import com.solmevo.r01m.services.bzd.R01MPublisherBzd;

public class PublisherStandIn
  implements R01MPublisherBzd {

	private final ContentStore _store = ContentStore.get();

	@Override
	public R01MPublish execObtainPublicationInfoObject(final String systemName,final String applicationName,final int publicationType,final String publishPath,
													   final List resourcesOid,final String language,final String target,final int level,final Date publicationInitTime) throws R01MPublisherException {
		// as R01MPublisherAPI.obtainPublicationInfoObject passes them: user, object oid, object type, file pattern,
		// resources, publisher manager class, repository, publication type (0-3), date
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		R01MPublish pub = new R01MPublish();
		pub.setUser(systemName);
		pub.setSource(applicationName);
		pub.setFileListSource(publishPath);
		pub.setResourcesList(resourcesOid != null ? new ArrayList(resourcesOid) : new ArrayList());
		if (target != null) pub.setLogicalPublicationOid(target);
		pub.setProgrammed(level == 1 || level == 3 ? R01MPublish.PROGRAMMED_YES : R01MPublish.PROGRAMMED_NO);
		pub.setRequestdate(fmt.format(new Date()));
		if (publicationInitTime != null) pub.setProgrammeddate(fmt.format(publicationInitTime));
		Map<String,String> props = new HashMap<String,String>();
		props.put("objectType",String.valueOf(publicationType));
		props.put("publicationType",String.valueOf(level));
		if (language != null) props.put("publisherManager",language);
		pub.setProperties(props);
		synchronized (_store) {
			_store.deployments.put(pub.getOid(),pub);
		}
		return pub;
	}
	@Override
	public void execRemoveDeployment(final R01MPublish publish) throws R01MPublisherException {
		synchronized (_store) {
			if (_store.deployments.remove(publish.getOid()) == null) throw new R01MPublisherException("No existe el deployment " + publish.getOid());
		}
	}
}
