/*
 * Keeps the containers in a map whose values are R01MResourcesContainer objects. It builds two
 * lists from that map: the oids of all containers, and the containers sorted by their name in one
 * language.
 */
package com.solmevo.r01m.config.objects.container;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * POJO que engloba todos los datos de resources container
 */
public class R01MResourcesContainerManagementConfig
  implements Serializable {

	private static final long serialVersionUID = 2709688133175610346L;

	/* <String,R01MResourcesContainer> */
	private Map containers = new HashMap();

	public Map getContainers() {
		return containers;
	}

	public void setContainers(final Map theContainers) {
		this.containers = theContainers;
	}

	public List getContainerIds() {
		List allResourcesContainers = new ArrayList();
		if (this.getContainers() != null &&
			!this.getContainers().isEmpty()) {
			// Walks the values, not the keys, so each id comes from the container's own getOid;
			// HashMap gives no fixed order.
			Iterator itContainers = this.getContainers().values().iterator();
			while(itContainers.hasNext()) {
				R01MResourcesContainer currContainer = (R01MResourcesContainer)itContainers.next();
				allResourcesContainers.add(currContainer.getOid());
			}
		}

		return allResourcesContainers;
	}

	public List getContainersSortedByName(final String lang) {
		// Copies the values so sorting leaves the map untouched. The map must be non-null before
		// this call.
		List allContainers = new ArrayList(getContainers().values());
		if (!allContainers.isEmpty() ) {
			Collections.sort(allContainers, new Comparator() {
				@Override
				public int compare(final Object container1, final Object container2) {
					// Null entries sort first: only container1 set gives 1, only container2 set
					// gives -1, both null give 0.
					if (container1 == null || container2 == null )
						return container1 != null	? 1 :
								container2 != null	? -1 : 0;

					// Uses case-sensitive String.compareTo on getName(lang), so every non-null
					// container needs a name for lang or a NullPointerException is thrown.
					return ((R01MResourcesContainer)container1).getName(lang).compareTo(((R01MResourcesContainer)container2).getName(lang));
				}
			});
		}
		return allContainers;
	}
}
