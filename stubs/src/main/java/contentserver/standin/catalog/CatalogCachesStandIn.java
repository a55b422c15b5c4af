// Stand-in for the content server: catalogue caches (oid catalogCaches), answered from the in-memory CatalogStore.
// The load time stamp changes on every change of the catalogue, so the clients reload their caches.
package contentserver.standin.catalog;

import com.solmevo.r01m.objects.cataloguing.structures.R01MBag;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructure;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructureDefinition;
import com.solmevo.r01m.services.bzd.R01MCatalogCacheBzd;

import java.util.HashMap;
import java.util.Map;

import contentserver.standin.content.ContentStore;

public class CatalogCachesStandIn
  implements R01MCatalogCacheBzd {

	@Override
	public long doGetLoadTimeStamp() {
		return CatalogStore.loadTS();
	}
	/** bolsas por oid, con sus estructuras */
	@Override
	public Map doGetBags() {
		Map<String,R01MBag> bags = new HashMap<String,R01MBag>();
		for (R01MBag bag : CatalogStore.BAGS.values()) bags.put(bag.getBagGUID(),CatalogStore.withStructures(bag));
		return bags;
	}
	/** etiquetas por oid */
	@Override
	public Map doGetLabels() {
		return ContentStore.copy(new HashMap(CatalogStore.LABELS));
	}
	/** estructuras completas por oid */
	@Override
	public Map doGetStructures() {
		Map<String,R01MStructure> structures = new HashMap<String,R01MStructure>();
		for (R01MStructureDefinition def : CatalogStore.STRUCTURES.values()) {
			structures.put(def.getStructureGUID(),CatalogStore.structureTree(def,0,null,0));
		}
		return structures;
	}
}
