/*
 * Stand-in for the content server: link tags per application, read from standin/configLinkedTags.xml.
 * Nothing is cached here: every load reads the data again, so reset has nothing to drop.
 */
package contentserver.standin.config;

import java.util.List;

import com.solmevo.r01m.config.objects.tags.links.R01MAppTagLinks;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.services.bzd.R01MLinkedTagsConfigLoaderBzd;

public class LinkedTagsConfigStandIn
  implements R01MLinkedTagsConfigLoaderBzd {

	/**
	 * @param tagId el codigo de aplicacion (asi lo llama el API)
	 */
	@Override @SuppressWarnings("unchecked")
	public R01MAppTagLinks loadConfigTagLinks(final String tagId) throws R01MConfigLoadException {
		for (R01MAppTagLinks tagLinks : (List<R01MAppTagLinks>)StandInData.read("configLinkedTags.xml")) {
			if (tagLinks.getCodApp().equals(tagId)) return tagLinks;
		}
		return null;
	}
	@Override
	public void reset() {
		// nada en cache
	}
}
