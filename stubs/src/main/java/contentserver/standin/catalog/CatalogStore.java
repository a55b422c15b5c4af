// Stand-in for the content server: the in-memory store of the catalogue (bags, bag groups, labels with their terms,
// structures, hierarchy and similarity relations and recatalogue packets), seeded from standin/catalog.xml and shared by the catalogue stand-ins.
package contentserver.standin.catalog;

import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelOperation;
import com.solmevo.r01m.config.objects.cataloguing.R01MPacketInfo;
import com.solmevo.r01m.exceptions.R01MCatalogElementNotFoundException;
import com.solmevo.r01m.objects.cataloguing.structures.R01MBag;
import com.solmevo.r01m.objects.cataloguing.structures.R01MBagGroup;
import com.solmevo.r01m.objects.cataloguing.structures.R01MLabel;
import com.solmevo.r01m.objects.cataloguing.structures.R01MRelation;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructure;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructureDefinition;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructureItem;
import com.solmevo.r01m.objects.cataloguing.structures.R01MTerm;

import contentserver.standin.content.ContentStore;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class CatalogStore {
	static final Map<String,R01MBag> BAGS = new LinkedHashMap<String,R01MBag>();
	/** grupos de bolsas por id */
	static final Map<Integer,R01MBagGroup> BAG_GROUPS = new LinkedHashMap<Integer,R01MBagGroup>();
	static final Map<String,R01MLabel> LABELS = new LinkedHashMap<String,R01MLabel>();
	static final Map<String,R01MStructureDefinition> STRUCTURES = new LinkedHashMap<String,R01MStructureDefinition>();
	/** relaciones por id, en el orden en que se crearon */
	static final Map<Integer,R01MRelation> RELATIONS = new LinkedHashMap<Integer,R01MRelation>();
	/** relaciones de similitud entre etiquetas (fuera de las estructuras) por id */
	static final Map<Integer,R01MRelation> SIMILARITIES = new LinkedHashMap<Integer,R01MRelation>();
	/** paquetes de recatalogación activos */
	static final Map<String,R01MPacketInfo> PACKETS = new LinkedHashMap<String,R01MPacketInfo>();
	static final Map<String,R01MPacketInfo> PACKETS_HISTORY = new LinkedHashMap<String,R01MPacketInfo>();
	/** operaciones de cada paquete ejecutado, por oid del paquete */
	static final Map<String,List<R01MChangesLabelOperation>> PACKET_OPERATIONS = new LinkedHashMap<String,List<R01MChangesLabelOperation>>();

	private static int _lastId = 0;
	private static long _loadTS = 0;

	private CatalogStore() {}

	static {
		try {
			InputStream is = CatalogStore.class.getClassLoader().getResourceAsStream("standin/catalog.xml");
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement();
			is.close();
			for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (!(n instanceof Element)) continue;
				Element e = (Element)n;
				if (e.getTagName().equals("bag")) {
					R01MBag bag = new R01MBag();
					bag.setBagGUID(e.getAttribute("oid"));
					bag.setBagXlnetsUID(e.getAttribute("xlnetsUid"));
					bag.setBagId(nextId());
					for (Element name : _children(e,"name")) bag.setName(name.getTextContent(),name.getAttribute("lang"));
					BAGS.put(bag.getBagGUID(),bag);
				} else if (e.getTagName().equals("structure")) {
					R01MStructureDefinition def = new R01MStructureDefinition();
					def.setStructureGUID(e.getAttribute("oid"));
					def.setStructureId(nextId());
					def.setBagId(BAGS.get(e.getAttribute("bag")).getBagId());
					def.setStructureType(e.getAttribute("type").charAt(0));
					def.setStructureState(e.getAttribute("state").charAt(0));
					def.setStructureGroup(e.getAttribute("group"));
					for (Element name : _children(e,"name")) def.setName(name.getTextContent(),name.getAttribute("lang"));
					STRUCTURES.put(def.getStructureGUID(),def);
					_loadLabels(e,def,null,0);
				}
			}
			changed();
		} catch (Exception ex) {
			throw new IllegalStateException("No se pueden cargar los datos del catálogo (standin/catalog.xml): " + ex.getMessage(),ex);
		}
	}
	private static void _loadLabels(final Element parentEl,final R01MStructureDefinition def,
									final R01MLabel parentLabel,final int parentRelationId) {
		int order = 0;
		for (Element e : _children(parentEl,"label")) {
			R01MLabel label = new R01MLabel();
			label.setOid(e.getAttribute("oid"));
			label.setLabelId(nextId());
			label.setBagId(def.getBagId());
			for (Element term : _children(e,"term")) label.addStandardizedTerm(new R01MTerm(term.getTextContent(),term.getAttribute("lang")));
			LABELS.put(label.getOid(),label);
			R01MRelation rel = new R01MRelation(parentLabel != null ? parentLabel.getLabelId() : 0,label.getLabelId(),
												R01MRelation.RELATION_HIERARCHY_CODE,def.getStructureId(),++order);
			rel.setRelationId(nextId());
			rel.setRelationParentId(parentRelationId);
			RELATIONS.put(rel.getRelationId(),rel);
			_loadLabels(e,def,label,rel.getRelationId());
		}
	}
	private static List<Element> _children(final Element e,final String tag) {
		List<Element> out = new ArrayList<Element>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && ((Element)n).getTagName().equals(tag)) out.add((Element)n);
		}
		return out;
	}

	/** Marca un cambio: las caches de los clientes se recargan al ver el nuevo timestamp */
	static synchronized void changed() {
		_loadTS = Math.max(_loadTS + 1,System.currentTimeMillis());
	}
	static synchronized long loadTS() {
		return _loadTS;
	}
	static synchronized int nextId() {
		return ++_lastId;
	}

	static R01MBag bag(final String bagOid) throws R01MCatalogElementNotFoundException {
		R01MBag bag = bagOid != null ? BAGS.get(bagOid) : null;
		if (bag == null) throw new R01MCatalogElementNotFoundException("La bolsa " + bagOid + " no existe");
		return withStructures(bag);
	}
	/** Una copia de la bolsa con los oids de sus estructuras */
	static R01MBag withStructures(final R01MBag bag) {
		bag.setBelongStructures(structuresOfBag(bag.getBagId()));
		return ContentStore.copy(bag);
	}
	static R01MBag bag(final int bagId) throws R01MCatalogElementNotFoundException {
		for (R01MBag bag : BAGS.values()) {
			if (bag.getBagId() == bagId) return withStructures(bag);
		}
		throw new R01MCatalogElementNotFoundException("La bolsa de id " + bagId + " no existe");
	}
	static R01MLabel label(final int labelId) {
		for (R01MLabel label : LABELS.values()) {
			if (label.getLabelId() == labelId) return label;
		}
		return null;
	}
	static R01MStructureDefinition structure(final String structureOid) throws R01MCatalogElementNotFoundException {
		R01MStructureDefinition def = structureOid != null ? STRUCTURES.get(structureOid) : null;
		if (def == null) throw new R01MCatalogElementNotFoundException("La estructura " + structureOid + " no existe");
		return def;
	}
	static List<String> structuresOfBag(final int bagId) {
		List<String> out = new ArrayList<String>();
		for (R01MStructureDefinition def : STRUCTURES.values()) {
			if (def.getBagId() == bagId) out.add(def.getStructureGUID());
		}
		return out;
	}
	/** Las estructuras en las que está la etiqueta, sin repetir */
	static List<R01MStructureDefinition> structuresOfLabel(final int labelId) {
		List<R01MStructureDefinition> out = new ArrayList<R01MStructureDefinition>();
		for (R01MStructureDefinition def : STRUCTURES.values()) {
			for (R01MRelation rel : RELATIONS.values()) {
				if (rel.getStructureId() == def.getStructureId() && rel.getLabelId2() == labelId) {
					out.add(def);
					break;
				}
			}
		}
		return out;
	}
	/**
	 * Relaciones hijas de una relación (0 = raíz) de una estructura
	 * @param ordered true: por el orden de la relación; false: por orden de creación
	 */
	static List<R01MRelation> childRelations(final int structureId,final int parentRelationId,final boolean ordered) {
		List<R01MRelation> out = new ArrayList<R01MRelation>();
		for (R01MRelation rel : RELATIONS.values()) {
			if (rel.getStructureId() == structureId && rel.getRelationParentId() == parentRelationId) out.add(rel);
		}
		if (ordered) {
			Collections.sort(out,new Comparator<R01MRelation>() {
										@Override
										public int compare(final R01MRelation r1,final R01MRelation r2) {
											return r1.getOrder() - r2.getOrder();
										}
								 });
		}
		return out;
	}
	/** Nivel (rol) de una relación: 1 para las raíces */
	static int role(final R01MRelation rel) {
		R01MRelation parent = RELATIONS.get(rel.getRelationParentId());
		return parent == null ? 1 : role(parent) + 1;
	}
	/**
	 * Compone el item de una relación y, hasta maxRole (<= 0: todos), el de sus hijas, ordenados
	 */
	static R01MStructureItem item(final R01MStructureDefinition def,final R01MRelation rel,final R01MStructureItem parent,
								  final String lang,final int maxRole) {
		R01MLabel label = label(rel.getLabelId2());
		R01MStructureItem item = new R01MStructureItem();
		item.setRelationId(rel.getRelationId());
		item.setRelationParentId(rel.getRelationParentId());
		item.setRootLabelId(rel.getLabelId2());
		item.setRootLabelOid(label.getOid());
		item.setStructureGuid(def.getStructureGUID());
		item.setStructureId(def.getStructureId());
		item.setRole(role(rel));
		item.setParent(parent);
		item.setLabelDescription(label.getDescription());
		if (lang != null) item.setStandarizedTermInLanguage(label.getStandarizedTermValue(lang));
		List<R01MRelation> children = childRelations(def.getStructureId(),rel.getRelationId(),true);
		item.setHasChildren(!children.isEmpty());
		if (maxRole <= 0 || item.getRole() < maxRole) {
			for (R01MRelation child : children) item.addChild(item(def,child,item,lang,maxRole));
		}
		return item;
	}
	/** Compone la estructura desde la relación padre indicada (0 = raíz) */
	static R01MStructure structureTree(final R01MStructureDefinition def,final int parentRelationId,
									   final String lang,final int maxRole) {
		R01MStructure structure = new R01MStructure(ContentStore.copy(def));
		for (R01MRelation rel : childRelations(def.getStructureId(),parentRelationId,true)) {
			structure.addStructureItem(item(def,rel,null,lang,maxRole));
		}
		return structure;
	}
}
