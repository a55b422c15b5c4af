// Stand-in for the content server: catalogue manager (oid catalogManager) over the in-memory CatalogStore.
// Bags, labels, relations and structures are kept by oid/id; a structure's tree is computed from its stored relations;
// a recatalogue packet is applied to the catalogue of the portal pages it names. Methods no job calls throw
// UnsupportedOperationException.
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
		if (bag.getBagId() == 0) bag.setBagId(CatalogStore.nextId());
		CatalogStore.BAGS.put(bag.getBagGUID(),bag);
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
	@Override
	public List doLoadBagGroupsByBag(final int bagID) {
		throw new UnsupportedOperationException("doLoadBagGroupsByBag");
	}
	@Override
	public List<R01MBagGroup> doLoadBagGroups(final String bagOid) {
		throw new UnsupportedOperationException("doLoadBagGroups");
	}
	@Override
	public R01MBagGroup doLoadBagGroup(final int bagGroupId,final String bagOid) {
		throw new UnsupportedOperationException("doLoadBagGroup");
	}
	@Override
	public void doRemoveBagGroup(final int bagGroupId) {
		throw new UnsupportedOperationException("doRemoveBagGroup");
	}
	@Override
	public int doSaveBagGroup(final R01MBagGroup group) {
		throw new UnsupportedOperationException("doSaveBagGroup");
	}
///////////////////////////////////////////////////////////////////////////////////////////
//	ETIQUETAS
///////////////////////////////////////////////////////////////////////////////////////////
	/** Una etiqueta que no existe devuelve null, como espera el API */
	@Override
	public R01MLabel doLoadLabel(final String labelOID) {
		return labelOID != null ? CatalogStore.LABELS.get(labelOID) : null;
	}
	@Override
	public R01MLabel doLoadLabel(final int labelID) {
		return CatalogStore.label(labelID);
	}
	@Override
	public R01MLabel doLoadLabelByExtOID(final String extOID) throws R01MCatalogException {
		for (R01MLabel label : CatalogStore.LABELS.values()) {
			if (extOID != null && extOID.equals(label.getExtOID())) return label;
		}
		throw new R01MCatalogElementNotFoundException("No existe la etiqueta de oid externo " + extOID);
	}
	/** Las etiquetas de la bolsa (todas si es null), ordenadas por su término en el idioma */
	@Override
	public List doLoadOrderedLabels(final String bagOID,final String lang) throws R01MCatalogException {
		List<R01MLabel> labels = bagOID != null ? doLoadLabels(bagOID) : new ArrayList<R01MLabel>(CatalogStore.LABELS.values());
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
		return labels;
	}
	/** La llamada pasa el oid de la bolsa */
	@Override
	public int doSaveLabel(final R01MUserContext currUserContext,final String bagOID,final R01MLabel label) throws R01MCatalogException {
		label.setBagId(CatalogStore.bag(bagOID).getBagId());
		if (label.getLabelId() == 0) label.setLabelId(CatalogStore.nextId());
		CatalogStore.LABELS.put(label.getOid(),label);
		CatalogStore.changed();
		return 1;
	}
	/** La llamada pasa la bolsa y la etiqueta */
	@Override
	public void doRemoveLabel(final R01MUserContext currUserContext,final String bagOID,final String labelOID) throws R01MCatalogElementNotRemovableException,
																												   R01MCatalogException {
		R01MLabel label = doLoadLabel(labelOID);
		if (label == null) throw new R01MCatalogElementNotFoundException("La etiqueta " + labelOID + " no existe");
		for (R01MRelation rel : CatalogStore.RELATIONS.values()) {
			if (rel.getLabelId2() == label.getLabelId()) throw new R01MCatalogElementNotRemovableException("La etiqueta " + labelOID + " está en una estructura");
		}
		CatalogStore.LABELS.remove(labelOID);
		CatalogStore.changed();
	}
	@Override
	public void doMoveLabelToBag(final R01MUserContext currUserCOntext,final String labelOID,
								 final String fromBagOID,final String toBagOID) throws R01MCatalogException {
		R01MLabel label = doLoadLabel(labelOID);
		if (label == null) throw new R01MCatalogElementNotFoundException("La etiqueta " + labelOID + " no existe");
		label.setBagId(CatalogStore.bag(toBagOID).getBagId());
		CatalogStore.changed();
	}
	@Override
	public void doMoveLabel(final R01MUserContext currUserContext,final String labelOID,final String fromStructureOID,final String toStructureOID,
							final int fromOrder,final int fromLevel,final String toParentOID,final int toOrder,final int toLevel,final int mode,final int copyMode) {
		throw new UnsupportedOperationException("doMoveLabel");
	}
	@Override
	public List doLoadSearchLabel(final R01MLabelSearchFilter searchFilter) {
		throw new UnsupportedOperationException("doLoadSearchLabel");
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
		return labels;
	}
	/** Añade la relación a su estructura con un nuevo id (que queda en la relación); el rol se deduce del padre */
	@Override
	public int doAddRelation(final R01MUserContext currUserContext,final String bagOID,final R01MRelation relation,final int role) throws R01MCatalogException {
		if (CatalogStore.label(relation.getLabelId2()) == null) throw new R01MCatalogElementNotFoundException("La etiqueta de id " + relation.getLabelId2() + " no existe");
		if (relation.getRelationParentId() != 0 && !CatalogStore.RELATIONS.containsKey(relation.getRelationParentId())) {
			throw new R01MCatalogElementNotFoundException("La relación padre " + relation.getRelationParentId() + " no existe");
		}
		relation.setRelationId(CatalogStore.nextId());
		CatalogStore.RELATIONS.put(relation.getRelationId(),relation);
		CatalogStore.changed();
		return 1;
	}
	@Override
	public int doAddBidirectionalRelation(final R01MUserContext currUserContext,final String srcLabelOID,final R01MRelation relation,final int srcBDD) {
		throw new UnsupportedOperationException("doAddBidirectionalRelation");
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
	@Override
	public List doLoadChildRelations(final String labelOID,final int relationType,final String srcStructureOID) {
		throw new UnsupportedOperationException("doLoadChildRelations");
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
	@Override
	public List doLoadSimilarLabels(final String labelOID) {
		throw new UnsupportedOperationException("doLoadSimilarLabels");
	}
	@Override
	public List doLoadSimilarRelations(final String labelOID) {
		throw new UnsupportedOperationException("doLoadSimilarRelations");
	}
	@Override
	public List doLoadSimilarBidirectionalRelations(final String labelOID) {
		throw new UnsupportedOperationException("doLoadSimilarBidirectionalRelations");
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
	@Override
	public List doLoadStructuresWithLabel(final String labelOID) {
		throw new UnsupportedOperationException("doLoadStructuresWithLabel");
	}
	/** Una estructura que no existe devuelve null, como espera el API */
	@Override
	public R01MStructureDefinition doLoadStructureDefinition(final String structureOID) {
		return structureOID != null ? CatalogStore.STRUCTURES.get(structureOID) : null;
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
		return defs;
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
	@Override
	public List doGetLabelsInItsStructures(final String[] labelsOIDs) {
		throw new UnsupportedOperationException("doGetLabelsInItsStructures");
	}
	@Override
	public List doLoadBranches(final List labelsList) {
		throw new UnsupportedOperationException("doLoadBranches");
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
		R01MStructureDefinition def = structure.getSDefinition();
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
	@Override
	public List doValidateLabelsInOtherStructure(final String xlnetUID) {
		throw new UnsupportedOperationException("doValidateLabelsInOtherStructure");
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
	@Override
	public void doMoveStructure(final R01MUserContext doActiveWorkAreaNamePacket,final String structureOIDs,final String bagOIDFrom,final String bagOIDTo) {
		throw new UnsupportedOperationException("doMoveStructure");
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
	 * información del paquete (número de operaciones por tipo)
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
		info.setCommitDate(packet.getCommitDate());
		info.setEndDate(new Date());
		info.setOperationsCount(counts);
		CatalogStore.PACKETS.put(packet.getPacketOid(),info);
	}
	@Override
	public void doLaunchPacket(final R01MUserContext currUserContext,final String packetOid,final int packetId,
							   final List labelsList,final int execType,final boolean allLabelsExceptions) {
		throw new UnsupportedOperationException("doLaunchPacket");
	}
	@Override
	public List doPreviewReport(final R01MUserContext currUserContext,final String packetOid,final int packetId,final String waUid) {
		throw new UnsupportedOperationException("doPreviewReport");
	}
	@Override
	public List doLoadPacketsInfo(final R01MUserContext currUserContext) {
		return new ArrayList<R01MPacketInfo>(CatalogStore.PACKETS.values());
	}
	@Override
	public Map doLoadPacketAdminInfo(final R01MUserContext currUserContext) {
		throw new UnsupportedOperationException("doLoadPacketAdminInfo");
	}
	@Override
	public R01MPacketInfo doLoadPacketInfo(final R01MUserContext currUserContext,final String packetOID) throws R01MCatalogException {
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
