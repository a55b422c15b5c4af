// Stand-in for the content server: catalogue manager (oid catalogManager) over the in-memory CatalogStore.
// Bags, labels, relations and structures are kept by oid/id; a structure's tree is computed from its stored relations;
// a recatalogue packet is applied to the catalogue of the portal pages it names. Only a method that no code of the project
// calls throws UnsupportedOperationException (doLoadStructuresInBag without the maximum role).
package contentserver.standin.catalog;

import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelOperation;
import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelsPacket;
import com.solmevo.r01m.config.objects.cataloguing.R01MPacketInfo;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MCatalogElementNotFoundException;
import com.solmevo.r01m.exceptions.R01MCatalogElementNotRemovableException;
import com.solmevo.r01m.exceptions.R01MCatalogException;
import com.solmevo.r01m.exceptions.R01MDuplicateCatalogElementException;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.cataloguing.structures.R01MBag;
import com.solmevo.r01m.objects.cataloguing.structures.R01MBagGroup;
import com.solmevo.r01m.objects.cataloguing.structures.R01MLabel;
import com.solmevo.r01m.objects.cataloguing.structures.R01MLabelSearchFilter;
import com.solmevo.r01m.objects.cataloguing.structures.R01MRelation;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructure;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructureDefinition;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructureItem;
import com.solmevo.r01m.objects.portalmodel.R01MPage;
import com.solmevo.r01m.services.bzd.R01MCatalogManagerBzd;

import com.solmevo.r01f.xmlproperties.XMLProperties;

import contentserver.standin.content.ContentStore;
import contentserver.standin.portal.PortalStore;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CatalogManagerStandIn
  implements R01MCatalogManagerBzd {
///////////////////////////////////////////////////////////////////////////////////////////
//	BOLSAS
///////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public boolean doCheckBagExistence(final String bagOID,final boolean checkStructures) {
		R01MBag bag = CatalogStore.BAGS.get(bagOID);
		return bag != null && (!checkStructures || !CatalogStore.structuresOfBag(bag.getBagId()).isEmpty());
	}
	@Override
	public R01MBag doLoadBag(final String bagOID) throws R01MCatalogException {
		return CatalogStore.bag(bagOID);
	}
	@Override
	public R01MBag doLoadBag(final int bagID) throws R01MCatalogException {
		return CatalogStore.bag(bagID);
	}
	@Override
	public R01MBag doLoadBagByXlnetsUid(final String xlnetsUid) throws R01MCatalogException {
		return CatalogStore.bag(doGetBagOidFromXlNetsUid(xlnetsUid));
	}
	@Override
	public String doGetBagOidFromXlNetsUid(final String xlnetsUid) throws R01MCatalogException {
		for (R01MBag bag : CatalogStore.BAGS.values()) {
			if (bag.getBagXlnetsUID().equals(xlnetsUid)) return bag.getBagGUID();
		}
		throw new R01MCatalogElementNotFoundException("No existe la bolsa de XLNets " + xlnetsUid);
	}
	/** Las llamadas pasan el idioma: las bolsas se devuelven ordenadas por su nombre en él */
	@Override
	public List doLoadBags(final String lang) {
		List<R01MBag> bags = new ArrayList<R01MBag>();
		for (R01MBag bag : CatalogStore.BAGS.values()) bags.add(CatalogStore.withStructures(bag));
		if (lang != null) {
			Collections.sort(bags,new Comparator<R01MBag>() {
										@Override
										public int compare(final R01MBag b1,final R01MBag b2) {
											return b1.getName(lang).compareToIgnoreCase(b2.getName(lang));
										}
								  });
		}
		return bags;
	}
	@Override
	public List<String> doGetAllBagXLNetsUids() {
		List<String> uids = new ArrayList<String>();
		for (R01MBag bag : CatalogStore.BAGS.values()) uids.add(bag.getBagXlnetsUID());
		return uids;
	}
	@Override
	public int doSaveBag(final R01MUserContext currUserContext,final R01MBag bag) throws R01MDuplicateCatalogElementException {
		for (R01MBag other : CatalogStore.BAGS.values()) {
			if (!other.getBagGUID().equals(bag.getBagGUID()) && other.getBagXlnetsUID().equals(bag.getBagXlnetsUID())) {
				throw new R01MDuplicateCatalogElementException("Ya existe una bolsa con el uid de XLNets " + bag.getBagXlnetsUID());
			}
		}
		R01MBag stored = ContentStore.copy(bag);
		if (stored.getBagId() == 0) stored.setBagId(CatalogStore.nextId());
		CatalogStore.BAGS.put(stored.getBagGUID(),stored);
		CatalogStore.changed();
		return 1;
	}
	@Override
	public void doRemoveBag(final R01MUserContext currUserContext,final String bagOID,final int opcion) throws R01MCatalogElementNotRemovableException,
																												 R01MCatalogException {
		if (!CatalogStore.bag(bagOID).getBelongStructures().isEmpty()) throw new R01MCatalogElementNotRemovableException("La bolsa " + bagOID + " tiene estructuras");
		CatalogStore.BAGS.remove(bagOID);
		CatalogStore.changed();
	}
	@Override
	public R01MBag doLoadBagWithLabel(final String labelOID) throws R01MCatalogException {
		R01MLabel label = CatalogStore.LABELS.get(labelOID);
		if (label == null) throw new R01MCatalogElementNotFoundException("La etiqueta " + labelOID + " no existe");
		return CatalogStore.bag(label.getBagId());
	}
	@Override
	public R01MBag doLoadBagWithStructure(final String structureOID) throws R01MCatalogException {
		return CatalogStore.bag(CatalogStore.structure(structureOID).getBagId());
	}
	/** Los grupos cuyas bolsas incluyen la de ese id */
	@Override
	public List doLoadBagGroupsByBag(final int bagID) {
		List<R01MBagGroup> groups = new ArrayList<R01MBagGroup>();
		for (R01MBagGroup group : CatalogStore.BAG_GROUPS.values()) {
			if (group.getBelongBag(String.valueOf(bagID)) != null) groups.add(group);
		}
		return ContentStore.copy(groups);
	}
	/** La llamada pasa el idioma: todos los grupos, ordenados por su nombre en él */
	@Override
	public List<R01MBagGroup> doLoadBagGroups(final String lang) {
		List<R01MBagGroup> groups = ContentStore.copy(new ArrayList<R01MBagGroup>(CatalogStore.BAG_GROUPS.values()));
		Collections.sort(groups,new Comparator<R01MBagGroup>() {
									@Override
									public int compare(final R01MBagGroup g1,final R01MBagGroup g2) {
										return String.valueOf(g1.getName(lang)).compareToIgnoreCase(String.valueOf(g2.getName(lang)));
									}
							   });
		return groups;
	}
	/** La llamada pasa el id y el idioma */
	@Override
	public R01MBagGroup doLoadBagGroup(final int bagGroupId,final String lang) throws R01MCatalogElementNotFoundException {
		R01MBagGroup group = CatalogStore.BAG_GROUPS.get(bagGroupId);
		if (group == null) throw new R01MCatalogElementNotFoundException("El grupo de bolsas " + bagGroupId + " no existe");
		return ContentStore.copy(group);
	}
	@Override
	public void doRemoveBagGroup(final int bagGroupId) {
		CatalogStore.BAG_GROUPS.remove(bagGroupId);
	}
	/** Guarda el grupo por su id (uno nuevo si no lo tiene); otro grupo con su id o con su guid es un duplicado */
	@Override
	public int doSaveBagGroup(final R01MBagGroup group) throws R01MDuplicateCatalogElementException {
		for (R01MBagGroup other : CatalogStore.BAG_GROUPS.values()) {
			if (other.getGuid().equals(group.getGuid()) != (other.getId() == group.getId())) {
				throw new R01MDuplicateCatalogElementException("Ya existe el grupo de bolsas " + other.getId() + " (" + other.getGuid() + ")");
			}
		}
		R01MBagGroup stored = ContentStore.copy(group);
		if (stored.getId() <= 0) stored.setId(CatalogStore.nextId());
		CatalogStore.BAG_GROUPS.put(stored.getId(),stored);
		return 1;
	}
///////////////////////////////////////////////////////////////////////////////////////////
//	ETIQUETAS
///////////////////////////////////////////////////////////////////////////////////////////
	/** Una etiqueta que no existe devuelve null, como espera el API */
	@Override
	public R01MLabel doLoadLabel(final String labelOID) {
		return ContentStore.copy(labelOID != null ? CatalogStore.LABELS.get(labelOID) : null);
	}
	@Override
	public R01MLabel doLoadLabel(final int labelID) {
		return ContentStore.copy(CatalogStore.label(labelID));
	}
	@Override
	public R01MLabel doLoadLabelByExtOID(final String extOID) throws R01MCatalogException {
		for (R01MLabel label : CatalogStore.LABELS.values()) {
			if (extOID != null && extOID.equals(label.getExtOID())) return ContentStore.copy(label);
		}
		throw new R01MCatalogElementNotFoundException("No existe la etiqueta de oid externo " + extOID);
	}
	/** Las etiquetas de la bolsa (todas si es null), ordenadas por su término en el idioma */
	@Override
	public List doLoadOrderedLabels(final String bagOID,final String lang) throws R01MCatalogException {
		List<R01MLabel> labels = bagOID != null ? doLoadLabels(bagOID) : ContentStore.copy(new ArrayList<R01MLabel>(CatalogStore.LABELS.values()));
		Collections.sort(labels,new Comparator<R01MLabel>() {
									@Override
									public int compare(final R01MLabel l1,final R01MLabel l2) {
										return l1.getStandarizedTermValue(lang).compareToIgnoreCase(l2.getStandarizedTermValue(lang));
									}
							   });
		return labels;
	}
	/** La llamada pasa el oid de la bolsa */
	@Override
	public List doLoadLabels(final String bagOID) throws R01MCatalogException {
		int bagId = CatalogStore.bag(bagOID).getBagId();
		List<R01MLabel> labels = new ArrayList<R01MLabel>();
		for (R01MLabel label : CatalogStore.LABELS.values()) {
			if (label.getBagId() == bagId) labels.add(label);
		}
		return ContentStore.copy(labels);
	}
	/** La llamada pasa el oid de la bolsa */
	@Override
	public int doSaveLabel(final R01MUserContext currUserContext,final String bagOID,final R01MLabel label) throws R01MCatalogException {
		R01MLabel stored = ContentStore.copy(label);
		stored.setBagId(CatalogStore.bag(bagOID).getBagId());
		if (stored.getLabelId() == 0) stored.setLabelId(CatalogStore.nextId());
		CatalogStore.LABELS.put(stored.getOid(),stored);
		CatalogStore.changed();
		return 1;
	}
	/** La llamada pasa la bolsa y la etiqueta */
	@Override
	public void doRemoveLabel(final R01MUserContext currUserContext,final String bagOID,final String labelOID) throws R01MCatalogElementNotRemovableException,
																												   R01MCatalogException {
		R01MLabel label = _label(labelOID);
		for (R01MRelation rel : CatalogStore.RELATIONS.values()) {
			if (rel.getLabelId2() == label.getLabelId()) throw new R01MCatalogElementNotRemovableException("La etiqueta " + labelOID + " está en una estructura");
		}
		CatalogStore.LABELS.remove(labelOID);
		CatalogStore.changed();
	}
	@Override
	public void doMoveLabelToBag(final R01MUserContext currUserCOntext,final String labelOID,
								 final String fromBagOID,final String toBagOID) throws R01MCatalogException {
		R01MLabel label = _label(labelOID);
		label.setBagId(CatalogStore.bag(toBagOID).getBagId());
		CatalogStore.changed();
	}
	/**
	 * La llamada pasa la bolsa, la estructura, la etiqueta, el id de su relación y su rol, y la estructura destino (oid e id),
	 * la etiqueta, la relación (0 = raíz) y el rol destino: la relación, con sus hijas, pasa a colgar de la relación destino
	 * en la estructura destino, la última de sus hermanas
	 */
	@Override
	public void doMoveLabel(final R01MUserContext currUserContext,final String bagOID,final String structureOID,final String labelOID,
							final int relationId,final int role,final String targetStructureOID,final int targetStructureId,
							final int targetLabelId,final int targetRelationId,final int targetRole) throws R01MCatalogException {
		R01MRelation rel = CatalogStore.RELATIONS.get(relationId);
		if (rel == null) throw new R01MCatalogElementNotFoundException("La relación " + relationId + " no existe");
		if (targetRelationId != 0 && !CatalogStore.RELATIONS.containsKey(targetRelationId)) {
			throw new R01MCatalogElementNotFoundException("La relación destino " + targetRelationId + " no existe");
		}
		R01MStructureDefinition target = CatalogStore.structure(targetStructureOID);
		List<R01MRelation> siblings = CatalogStore.childRelations(target.getStructureId(),targetRelationId,true);
		rel.setOrder(siblings.isEmpty() ? 1 : siblings.get(siblings.size() - 1).getOrder() + 1);
		rel.setRelationParentId(targetRelationId);
		rel.setLabelId1(targetLabelId);
		_moveToStructure(rel,target.getStructureId());
		CatalogStore.changed();
	}
	/** La relación y sus descendientes pasan a la estructura */
	private static void _moveToStructure(final R01MRelation rel,final int structureId) {
		List<R01MRelation> children = CatalogStore.childRelations(rel.getStructureId(),rel.getRelationId(),false);
		rel.setStructureId(structureId);
		for (R01MRelation child : children) _moveToStructure(child,structureId);
	}
	/**
	 * Las etiquetas cuyo término en el idioma del filtro contiene su texto, de sus bolsas y en sus estructuras (sin ellas,
	 * de todas); sin las estructuras deshabilitadas si el filtro no las admite
	 */
	@Override
	public List doLoadSearchLabel(final R01MLabelSearchFilter searchFilter) {
		List<Integer> bagIds = new ArrayList<Integer>();
		boolean allBags = searchFilter.getBagOids() == null || searchFilter.getBagOids().isEmpty();
		for (Object bagOid : allBags ? Collections.emptyList() : searchFilter.getBagOids()) {
			if (CatalogStore.BAGS.containsKey(bagOid)) bagIds.add(CatalogStore.BAGS.get(bagOid).getBagId());
		}
		List structureOids = searchFilter.getStructureOids();
		boolean allStructures = structureOids == null || structureOids.isEmpty();
		List<R01MLabel> labels = new ArrayList<R01MLabel>();
		for (R01MLabel label : CatalogStore.LABELS.values()) {
			String term = label.getStandarizedTermValue(searchFilter.getLanguageId());
			if (term == null || !term.toLowerCase().contains(searchFilter.getTermText().toLowerCase())
			 || (!allBags && !bagIds.contains(label.getBagId()))) continue;
			boolean inStructures = allStructures && searchFilter.isWithDisabledStructures();
			for (R01MStructureDefinition def : CatalogStore.structuresOfLabel(label.getLabelId())) {
				inStructures |= (allStructures || structureOids.contains(def.getStructureGUID()))
							 && (searchFilter.isWithDisabledStructures() || def.getStructureState() != R01MStructureDefinition.STRUCTURE_STATUS_DISABLED);
			}
			if (inStructures) labels.add(label);
		}
		return ContentStore.copy(labels);
	}
	/** La llamada pasa la estructura, la etiqueta y el rol: la etiqueta si está en la estructura con ese rol (nivel) */
	@Override
	public List doLoadLabelInStructureWithRole(final String structureOID,final String role,final int idBBDD) {
		List<R01MLabel> labels = new ArrayList<R01MLabel>();
		R01MStructureDefinition def = CatalogStore.STRUCTURES.get(structureOID);
		if (def == null) return labels;
		for (R01MRelation rel : CatalogStore.RELATIONS.values()) {
			R01MLabel label = CatalogStore.label(rel.getLabelId2());
			if (rel.getStructureId() == def.getStructureId() && label.getOid().equals(role) && CatalogStore.role(rel) == idBBDD) labels.add(label);
		}
		return ContentStore.copy(labels);
	}
	/** Añade una copia de la relación a su estructura con un nuevo id; el rol se deduce del padre */
	@Override
	public int doAddRelation(final R01MUserContext currUserContext,final String bagOID,final R01MRelation relation,final int role) throws R01MCatalogException {
		if (CatalogStore.label(relation.getLabelId2()) == null) throw new R01MCatalogElementNotFoundException("La etiqueta de id " + relation.getLabelId2() + " no existe");
		if (relation.getRelationParentId() != 0 && !CatalogStore.RELATIONS.containsKey(relation.getRelationParentId())) {
			throw new R01MCatalogElementNotFoundException("La relación padre " + relation.getRelationParentId() + " no existe");
		}
		R01MRelation stored = ContentStore.copy(relation);
		stored.setRelationId(CatalogStore.nextId());
		CatalogStore.RELATIONS.put(stored.getRelationId(),stored);
		CatalogStore.changed();
		return 1;
	}
	/** La llamada pasa la bolsa, la relación y el rol: guarda la relación de similitud entre sus dos etiquetas con un nuevo id */
	@Override
	public int doAddBidirectionalRelation(final R01MUserContext currUserContext,final String bagOID,final R01MRelation relation,final int role) throws R01MCatalogException {
		if (CatalogStore.label(relation.getLabelId1()) == null || CatalogStore.label(relation.getLabelId2()) == null) {
			throw new R01MCatalogElementNotFoundException("No existe alguna de las etiquetas de id " + relation.getLabelId1() + " y " + relation.getLabelId2());
		}
		R01MRelation stored = ContentStore.copy(relation);
		stored.setRelationType(R01MRelation.RELATION_SIMILARITY_CODE);
		stored.setRelationId(CatalogStore.nextId());
		CatalogStore.SIMILARITIES.put(stored.getRelationId(),stored);
		return 1;
	}
	/** La llamada pasa la bolsa, el rol y el id de la relación */
	@Override
	public void doRemoveRelation(final R01MUserContext currUserContext,final String bagOID,final int role,final int relationId) throws R01MCatalogException {
		if (CatalogStore.RELATIONS.remove(relationId) == null) throw new R01MCatalogElementNotFoundException("La relación " + relationId + " no existe");
		CatalogStore.changed();
	}
	/** Guarda el orden de cada relación de la lista */
	@Override
	public void doUpdateOrderRelations(final R01MUserContext currUserContext,final String bagOID,final List relations) throws R01MCatalogException {
		for (Object obj : relations) {
			R01MRelation rel = (R01MRelation)obj;
			R01MRelation stored = CatalogStore.RELATIONS.get(rel.getRelationId());
			if (stored == null) throw new R01MCatalogElementNotFoundException("La relación " + rel.getRelationId() + " no existe");
			stored.setOrder(rel.getOrder());
		}
		CatalogStore.changed();
	}
	/** La llamada pasa la estructura, el id de la relación padre (0 = raíz) y el idioma: las hijas, ordenadas, como items */
	@Override
	public List doLoadChildRelations(final String structureOID,final int parentRelationId,final String lang) throws R01MCatalogException {
		R01MStructureDefinition def = CatalogStore.structure(structureOID);
		List<R01MStructureItem> children = new ArrayList<R01MStructureItem>();
		for (R01MRelation rel : CatalogStore.childRelations(def.getStructureId(),parentRelationId,true)) {
			children.add(CatalogStore.item(def,rel,null,lang,1));
		}
		return children;
	}
	/**
	 * Hijos de cada nodo [oid de estructura, id de la relación padre ("0" = raíz)], por el orden de las relaciones
	 * si ordered, si no por su creación
	 */
	@Override
	public List doLoadChildren(final List labelsList,final boolean ordered) throws R01MCatalogException {
		List<R01MStructureItem> children = new ArrayList<R01MStructureItem>();
		for (Object node : labelsList) {
			R01MStructureDefinition def = CatalogStore.structure((String)((List)node).get(0));
			for (R01MRelation rel : CatalogStore.childRelations(def.getStructureId(),Integer.parseInt((String)((List)node).get(1)),ordered)) {
				children.add(CatalogStore.item(def,rel,null,null,1));
			}
		}
		return children;
	}
	/** Las etiquetas del otro extremo de las relaciones de similitud de la etiqueta */
	@Override
	public List doLoadSimilarLabels(final String labelOID) throws R01MCatalogException {
		int labelId = _label(labelOID).getLabelId();
		List<R01MLabel> labels = new ArrayList<R01MLabel>();
		for (R01MRelation rel : _similarities(labelOID,true)) {
			labels.add(CatalogStore.label(rel.getLabelId1() == labelId ? rel.getLabelId2() : rel.getLabelId1()));
		}
		return ContentStore.copy(labels);
	}
	/** Las relaciones de similitud que parten de la etiqueta */
	@Override
	public List doLoadSimilarRelations(final String labelOID) throws R01MCatalogException {
		return _similarities(labelOID,false);
	}
	/** Las relaciones de similitud con la etiqueta en cualquiera de sus extremos */
	@Override
	public List doLoadSimilarBidirectionalRelations(final String labelOID) throws R01MCatalogException {
		return _similarities(labelOID,true);
	}
	private static List<R01MRelation> _similarities(final String labelOID,final boolean bothEnds) throws R01MCatalogException {
		int labelId = _label(labelOID).getLabelId();
		List<R01MRelation> relations = new ArrayList<R01MRelation>();
		for (R01MRelation rel : CatalogStore.SIMILARITIES.values()) {
			if (rel.getLabelId1() == labelId || (bothEnds && rel.getLabelId2() == labelId)) relations.add(rel);
		}
		return ContentStore.copy(relations);
	}
	private static R01MLabel _label(final String labelOID) throws R01MCatalogElementNotFoundException {
		R01MLabel label = labelOID != null ? CatalogStore.LABELS.get(labelOID) : null;
		if (label == null) throw new R01MCatalogElementNotFoundException("La etiqueta " + labelOID + " no existe");
		return label;
	}
///////////////////////////////////////////////////////////////////////////////////////////
//	ESTRUCTURAS
///////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public R01MStructure doLoadStructure(final String structureOID) throws R01MCatalogException {
		return CatalogStore.structureTree(CatalogStore.structure(structureOID),0,null,0);
	}
	/** La llamada pasa el idioma de los términos, el id de la relación padre y el nivel máximo */
	@Override
	public R01MStructure doLoadStructure(final String structureOID,final String lang,final int parentRelationId,final int maxRole) throws R01MCatalogException {
		return CatalogStore.structureTree(CatalogStore.structure(structureOID),parentRelationId,lang,maxRole);
	}
	/** Las definiciones de las estructuras en las que está la etiqueta (ninguna si no existe) */
	@Override
	public List doLoadStructuresWithLabel(final String labelOID) {
		R01MLabel label = doLoadLabel(labelOID);
		return label != null ? ContentStore.copy(CatalogStore.structuresOfLabel(label.getLabelId())) : new ArrayList<R01MStructureDefinition>();
	}
	/** Una estructura que no existe devuelve null, como espera el API */
	@Override
	public R01MStructureDefinition doLoadStructureDefinition(final String structureOID) {
		return ContentStore.copy(structureOID != null ? CatalogStore.STRUCTURES.get(structureOID) : null);
	}
	/** Las definiciones de las estructuras de las bolsas dadas, del tipo y estado dados ('\0': cualquiera) */
	@Override
	public List doLoadStructureDefinitions(final Collection bagOids,final char type,final char state) throws R01MCatalogException {
		List<R01MStructureDefinition> defs = new ArrayList<R01MStructureDefinition>();
		for (Object bagOid : bagOids) {
			for (String structureOid : CatalogStore.bag((String)bagOid).getBelongStructures()) {
				R01MStructureDefinition def = CatalogStore.STRUCTURES.get(structureOid);
				if ((type == R01MStructureDefinition.STRUCTURE_EMPTY_CHAR || def.getStructureType() == type)
				 && (state == R01MStructureDefinition.STRUCTURE_EMPTY_CHAR || def.getStructureState() == state)) defs.add(def);
			}
		}
		return ContentStore.copy(defs);
	}
	@Override
	public List doLoadStructuresInBag(final String bagOID,final char type,final char state,final String lang) {
		throw new UnsupportedOperationException("doLoadStructuresInBag");
	}
	@Override
	public List doLoadStructuresInBag(final String bagOID,final char type,final char state,final String lang,final int maxRole) throws R01MCatalogException {
		List<R01MStructure> structures = new ArrayList<R01MStructure>();
		for (Object def : doLoadStructureDefinitions(Collections.singletonList(bagOID),type,state)) {
			structures.add(CatalogStore.structureTree((R01MStructureDefinition)def,0,lang,maxRole));
		}
		return structures;
	}
	/** Para cada etiqueta, su item (sin hijos) en cada estructura en la que está */
	@Override
	public List doGetLabelsInItsStructures(final String[] labelsOIDs) throws R01MCatalogException {
		List<R01MStructureItem> items = new ArrayList<R01MStructureItem>();
		for (String labelOID : labelsOIDs) {
			int labelId = _label(labelOID).getLabelId();
			for (R01MStructureDefinition def : CatalogStore.structuresOfLabel(labelId)) {
				for (R01MRelation rel : CatalogStore.RELATIONS.values()) {
					if (rel.getStructureId() == def.getStructureId() && rel.getLabelId2() == labelId) items.add(CatalogStore.item(def,rel,null,null,1));
				}
			}
		}
		return items;
	}
	/** Para cada nodo [oid de estructura, id de la relación], la rama de items (sin hijos) desde la raíz hasta él */
	@Override
	public List doLoadBranches(final List labelsList) throws R01MCatalogException {
		List<List<R01MStructureItem>> branches = new ArrayList<List<R01MStructureItem>>();
		for (Object node : labelsList) {
			R01MStructureDefinition def = CatalogStore.structure((String)((List)node).get(0));
			List<R01MStructureItem> branch = new ArrayList<R01MStructureItem>();
			for (R01MRelation rel = CatalogStore.RELATIONS.get(Integer.parseInt((String)((List)node).get(1))); rel != null;
				 rel = CatalogStore.RELATIONS.get(rel.getRelationParentId())) {
				branch.add(0,CatalogStore.item(def,rel,null,null,1));
			}
			if (branch.isEmpty()) throw new R01MCatalogElementNotFoundException("La relación " + ((List)node).get(1) + " no existe");
			branches.add(branch);
		}
		return branches;
	}
	@Override
	public List doGetStructuresConfig(final String objectId) {
		// each entry under the server setting (e.g. structures/departamento/departamento) names a structure and the label level
		List<R01MStructureCatalog> outStructures = new ArrayList<R01MStructureCatalog>();
		NodeIterator entries = XMLProperties.getPropertyNodeIterator("standin/contentServer", objectId + "/*");
		for (Node entry = entries.nextNode(); entry != null; entry = entries.nextNode()) {
			Element entryEl = (Element)entry;
			outStructures.add(new R01MStructureCatalog(entryEl.getElementsByTagName("structureOid").item(0).getTextContent(), null,
													   entryEl.getElementsByTagName("level").item(0).getTextContent()));
		}
		return outStructures;
	}
	/** Guarda la definición en la bolsa; si la estructura trae items, sustituyen a sus relaciones */
	@Override
	public int doSaveStructure(final R01MUserContext currUserContext,final R01MStructure structure,final String dstBagOID) throws R01MCatalogException {
		R01MStructureDefinition def = ContentStore.copy(structure.getSDefinition());
		def.setBagId(CatalogStore.bag(dstBagOID).getBagId());
		if (def.getStructureId() == 0) def.setStructureId(CatalogStore.nextId());
		if (structure.getStructureItems() != null && !structure.getStructureItems().isEmpty()) {
			List<R01MRelation> relations = new ArrayList<R01MRelation>();
			_itemRelations(def,structure.getStructureItems(),0,0,relations);
			for (Iterator<R01MRelation> it = CatalogStore.RELATIONS.values().iterator(); it.hasNext(); ) {
				if (it.next().getStructureId() == def.getStructureId()) it.remove();
			}
			for (R01MRelation rel : relations) CatalogStore.RELATIONS.put(rel.getRelationId(),rel);
		}
		CatalogStore.STRUCTURES.put(def.getStructureGUID(),def);
		CatalogStore.changed();
		return 1;
	}
	/** Las relaciones (con ids nuevos) del árbol de items, en orden */
	private static void _itemRelations(final R01MStructureDefinition def,final Map items,final int parentLabelId,final int parentRelationId,
									   final List<R01MRelation> relations) throws R01MCatalogException {
		int order = 0;
		for (Object obj : items.values()) {
			R01MStructureItem item = (R01MStructureItem)obj;
			R01MLabel label = CatalogStore.LABELS.get(item.getRootLabelOid());
			if (label == null) throw new R01MCatalogElementNotFoundException("La etiqueta " + item.getRootLabelOid() + " no existe");
			R01MRelation rel = new R01MRelation(parentLabelId,label.getLabelId(),R01MRelation.RELATION_HIERARCHY_CODE,def.getStructureId(),++order);
			rel.setRelationId(CatalogStore.nextId());
			rel.setRelationParentId(parentRelationId);
			relations.add(rel);
			if (item.getChildren() != null) _itemRelations(def,item.getChildren(),label.getLabelId(),rel.getRelationId(),relations);
		}
	}
	/** La llamada pasa el oid de una estructura: sus etiquetas que están también en otras estructuras */
	@Override
	public List doValidateLabelsInOtherStructure(final String structureOID) throws R01MCatalogException {
		R01MStructureDefinition def = CatalogStore.structure(structureOID);
		List<R01MLabel> labels = new ArrayList<R01MLabel>();
		for (R01MRelation rel : CatalogStore.RELATIONS.values()) {
			R01MLabel label = CatalogStore.label(rel.getLabelId2());
			if (rel.getStructureId() == def.getStructureId() && !labels.contains(label)
			 && CatalogStore.structuresOfLabel(rel.getLabelId2()).size() > 1) labels.add(label);
		}
		return ContentStore.copy(labels);
	}
	/** La llamada pasa la bolsa y la estructura */
	@Override
	public void doRemoveStructure(final R01MUserContext currUserContext,final String bagOID,final String structureOID) throws R01MCatalogException {
		R01MStructureDefinition def = CatalogStore.structure(structureOID);
		for (Iterator<R01MRelation> it = CatalogStore.RELATIONS.values().iterator(); it.hasNext(); ) {
			if (it.next().getStructureId() == def.getStructureId()) it.remove();
		}
		CatalogStore.STRUCTURES.remove(structureOID);
		CatalogStore.changed();
	}
	/** Comprueba que la estructura está en la bolsa origen y la pasa a la bolsa destino */
	@Override
	public void doMoveStructure(final R01MUserContext currUserContext,final String structureOID,final String bagOIDFrom,final String bagOIDTo) throws R01MCatalogException {
		R01MStructureDefinition def = CatalogStore.structure(structureOID);
		if (def.getBagId() != CatalogStore.bag(bagOIDFrom).getBagId()) {
			throw new R01MCatalogElementNotFoundException("La estructura " + structureOID + " no está en la bolsa " + bagOIDFrom);
		}
		def.setBagId(CatalogStore.bag(bagOIDTo).getBagId());
		CatalogStore.changed();
	}
	/** Los oids de las estructuras del grupo */
	@Override
	public List doLoadStructuresInGroup(final String groupID) {
		List<String> oids = new ArrayList<String>();
		for (R01MStructureDefinition def : CatalogStore.STRUCTURES.values()) {
			if (def.getStructureGroup() != null && def.getStructureGroup().equals(groupID)) oids.add(def.getStructureGUID());
		}
		return oids;
	}
///////////////////////////////////////////////////////////////////////////////////////////
//	OPERACIONES (paquetes de recatalogación)
///////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Aplica las operaciones del paquete a la catalogación de las páginas de portal que nombran y guarda la
	 * información del paquete (número de operaciones por tipo) y sus operaciones
	 */
	@Override
	public void doExecuteRecatalogationProcess(final R01MUserContext currUserContext,final R01MChangesLabelsPacket packet) {
		Map<Integer,Integer> counts = new HashMap<Integer,Integer>();
		for (R01MChangesLabelOperation op : packet.getOperations()) {
			Integer count = counts.get(op.getOperationType());
			counts.put(op.getOperationType(),count == null ? 1 : count + 1);
			R01MPage page = op.getObjectType() == R01MChangesLabelOperation.OBJECT_TYPE_PAGE ? PortalStore.PAGES.get(op.getObjectOid()) : null;
			if (page == null) continue;
			if (page.getLabels() == null) page.setLabels(new ArrayList<R01MStructureCatalog>());
			int type = op.getOperationType();
			if (type == R01MChangesLabelOperation.OPERATION_MOVE || type == R01MChangesLabelOperation.OPERATION_REMOVE_FROM_STRUCTURE
			 || type == R01MChangesLabelOperation.OPERATION_DELETE || type == R01MChangesLabelOperation.OPERATION_REMOVE_LABEL) {
				for (Iterator<R01MStructureCatalog> it = page.getLabels().iterator(); it.hasNext(); ) {
					R01MStructureCatalog cat = it.next();
					if (cat.getOid().equals(op.getLabelOid())
					 && (op.getSourceStructureOid() == null || op.getSourceStructureOid().equals(cat.getStructureOid()))) it.remove();
				}
			}
			if (type == R01MChangesLabelOperation.OPERATION_MOVE || type == R01MChangesLabelOperation.OPERATION_ADD_LABEL) {
				page.getLabels().add(new R01MStructureCatalog(op.getTargetStructureOid(),op.getLabelOid(),String.valueOf(op.getTargetRole())));
			}
		}
		R01MPacketInfo info = new R01MPacketInfo();
		info.setPacketOid(packet.getPacketOid());
		info.setName(packet.getName());
		info.setType(packet.getType());
		info.setCommitDate(ContentStore.copy(packet.getCommitDate()));
		info.setEndDate(new Date());
		info.setOperationsCount(counts);
		CatalogStore.PACKETS.put(packet.getPacketOid(),info);
		CatalogStore.PACKET_OPERATIONS.put(packet.getPacketOid(),ContentStore.copy(packet.getOperations()));
	}
	/**
	 * La llamada pasa el paquete, el número de operaciones, los listeners, el tipo de procesador y si se fuerza: anota el
	 * lanzamiento (operaciones pedidas y fecha) en la información del paquete guardado, cuyas operaciones ya se aplicaron
	 */
	@Override
	public void doLaunchPacket(final R01MUserContext currUserContext,final String packetOid,final int numOperations,
							   final List listeners,final int processorType,final boolean forceProcessor) throws R01MCatalogException {
		R01MPacketInfo info = _packet(packetOid);
		info.setLastOperationsRequired(numOperations);
		info.setEndDate(new Date());
	}
	/**
	 * La llamada pasa el paquete, el número de operaciones (<= 0: todas) y el sistema: una línea por operación, sin aplicarla
	 * (tipo;objeto;etiqueta;estructura origen;estructura destino;rol destino)
	 */
	@Override
	public List doPreviewReport(final R01MUserContext currUserContext,final String packetOid,final int numOperations,final String system) throws R01MCatalogException {
		List<R01MChangesLabelOperation> ops = CatalogStore.PACKET_OPERATIONS.get(packetOid);
		if (ops == null) throw new R01MCatalogElementNotFoundException("El paquete " + packetOid + " no existe");
		List<String> lines = new ArrayList<String>();
		for (R01MChangesLabelOperation op : ops) {
			if (numOperations > 0 && lines.size() == numOperations) break;
			lines.add(op.getOperationType() + ";" + op.getObjectOid() + ";" + op.getLabelOid() + ";" + op.getSourceStructureOid()
					+ ";" + op.getTargetStructureOid() + ";" + op.getTargetRole());
		}
		return lines;
	}
	@Override
	public List doLoadPacketsInfo(final R01MUserContext currUserContext) {
		return ContentStore.copy(new ArrayList<R01MPacketInfo>(CatalogStore.PACKETS.values()));
	}
	/** La información de los paquetes, activos y archivados, por oid */
	@Override
	public Map doLoadPacketAdminInfo(final R01MUserContext currUserContext) {
		Map<String,R01MPacketInfo> packets = new LinkedHashMap<String,R01MPacketInfo>(CatalogStore.PACKETS);
		packets.putAll(CatalogStore.PACKETS_HISTORY);
		return ContentStore.copy(packets);
	}
	@Override
	public R01MPacketInfo doLoadPacketInfo(final R01MUserContext currUserContext,final String packetOID) throws R01MCatalogException {
		return ContentStore.copy(_packet(packetOID));
	}
	private static R01MPacketInfo _packet(final String packetOID) throws R01MCatalogElementNotFoundException {
		R01MPacketInfo info = CatalogStore.PACKETS.get(packetOID);
		if (info == null) info = CatalogStore.PACKETS_HISTORY.get(packetOID);
		if (info == null) throw new R01MCatalogElementNotFoundException("El paquete " + packetOID + " no existe");
		return info;
	}
	@Override
	public void doMovePacketToHistory(final R01MUserContext currUserContext,final String processOid) throws R01MCatalogException {
		R01MPacketInfo info = CatalogStore.PACKETS.remove(processOid);
		if (info == null) throw new R01MCatalogElementNotFoundException("El paquete " + processOid + " no existe");
		CatalogStore.PACKETS_HISTORY.put(processOid,info);
	}
}
