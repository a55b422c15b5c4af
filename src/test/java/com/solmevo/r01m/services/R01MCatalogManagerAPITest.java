/*
 * Exercises the catalog manager API end to end: bags, labels, structures, bag groups, similarity
 * relations, label and structure moves, label searches and recataloguing packets. Most tests build
 * their own elements with _bag, _label, _structure and _group, which save and then reload so the
 * returned object carries server-assigned ids. Names are prefixed per test so tests do not collide
 * in the shared seeded store. _oids reduces the mixed lists the API returns to comparable string
 * lists. Writes go through _api, bound to the master system user context; the context-free API is
 * expected to refuse them.
 */
package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelOperation;
import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelsPacket;
import com.solmevo.r01m.config.objects.cataloguing.R01MPacketInfo;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.exceptions.R01MCatalogElementNotFoundException;
import com.solmevo.r01m.exceptions.R01MCatalogElementNotRemovableException;
import com.solmevo.r01m.exceptions.R01MCatalogModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MDuplicateCatalogElementException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.cataloguing.structures.R01MBag;
import com.solmevo.r01m.objects.cataloguing.structures.R01MBagGroup;
import com.solmevo.r01m.objects.cataloguing.structures.R01MLabel;
import com.solmevo.r01m.objects.cataloguing.structures.R01MLabelSearchFilter;
import com.solmevo.r01m.objects.cataloguing.structures.R01MRelation;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructure;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructureDefinition;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructureItem;
import com.solmevo.r01m.objects.cataloguing.structures.R01MTerm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Catalogue jobs through the client factory, against the content-server stand-in and its seed
 * (bag r01bagtemas, structure r01strtemas: economia > empleo, comercio; cultura > musica)
 */
public class R01MCatalogManagerAPITest {

	/**
	 * A new API on each call, bound to the master system user context.
	 */
	private static R01MCatalogManagerAPI _api() throws Exception {
		return R01MClientFactory.getCatalogAPI(R01MAuthManager.createMasterSystemUserContext());
	}

	@Test
	public void bagsLabelsAndStructuresAreCreatedLoadedAndRemoved() throws Exception {
		R01MCatalogManagerAPI api = _api();
		R01MBag bag = new R01MBag();
		bag.setBagGUID("catTestBag");
		bag.setBagXlnetsUID("catTestBagXl");
		bag.setName("Prueba","es");
		api.saveBag(bag);
		// The bag id is assigned by the server, so it is read back by the Xlnets uid before the
		// label can reference it.
		int bagId = api.loadBagByXlnetsUid("catTestBagXl").getBagId();

		R01MLabel label = new R01MLabel();
		label.setOid("catTestLabel");
		label.setBagId(bagId);
		label.addStandardizedTerm(new R01MTerm("Prueba","es"));
		api.saveLabel("catTestBag",label);
		assertEquals("Prueba",api.loadLabel("catTestLabel").getStandarizedTermValue("es"));

		R01MStructureDefinition def = new R01MStructureDefinition();
		def.setStructureGUID("catTestStructure");
		R01MStructure structure = new R01MStructure(def);
		R01MStructureItem item = new R01MStructureItem();
		item.setRootLabelOid("catTestLabel");
		item.setStructureGuid("catTestStructure");
		// The structure has a single root item for the new label; its role reads back as 1 below.
		structure.addStructureItem(item);
		api.saveStructure("catTestBag",structure);
		R01MStructure loaded = api.loadStructure("catTestStructure");
		assertEquals(bagId,loaded.getSDefinition().getBagId());
		assertEquals(1,((R01MStructureItem)loaded.getStructureItems().get("catTestLabel")).getRole());
		// Saving the structure under catTestBag also records it among that bag's structures.
		assertEquals(Arrays.asList("catTestStructure"),api.loadBag("catTestBag").getBelongStructures());

		// elements still in use are not removed
		try {
			// The label is still used by catTestStructure, so removal must throw; removing the
			// structure first, as below, frees it.
			api.removeLabel("catTestBag","catTestLabel");
			fail();
		} catch (R01MCatalogElementNotRemovableException ex) {
			// expected
		}
		api.removeStructure("catTestBag","catTestStructure");
		api.removeLabel("catTestBag","catTestLabel");
		// Removal runs structure, label, bag: the reverse of creation, each freeing the next.
		api.removeBag("catTestBag",bagId);
		// A removed label loads as null rather than throwing.
		assertNull(api.loadLabel("catTestLabel"));
		assertFalse(api.checkBagExistence("catTestBag",false));
	}

	@Test
	public void aRefusedLabelSaveLeavesTheStoredLabelAsItWas() throws Exception {
		R01MCatalogManagerAPI api = _api();
		_bag(api,"catRefBag");
		R01MLabel label = _label(api,"catRefBag","catRefLabel");
		int bagId = label.getBagId();
		// A bag id of 0 fails validation; the assertion below then shows the stored label kept its
		// original bag id.
		label.setBagId(0);
		try {
			api.saveLabel("catRefBag",label);
			fail();
		} catch (R01MCatalogModelObjectsValidatorException ex) {
			// expected
		}
		assertEquals(bagId,api.loadLabel("catRefLabel").getBagId());

		// the shared API has no user context: it saves nothing
		label.setBagId(bagId);
		try {
			// getCatalogAPI without a user context throws a security exception on save even for a
			// label that is otherwise valid.
			R01MClientFactory.getCatalogAPI().saveLabel("catRefBag",label);
			fail();
		} catch (R01MSecurityException ex) {
			// expected
		}
	}

	@Test
	public void childrenOfALabelComeInTheOrderOfTheirRelations() throws Exception {
		R01MCatalogManagerAPI api = _api();
		// Role 1 selects the root item of economia; its relation id names the node whose children
		// are read.
		R01MStructureItem economia = api.getStructureItem("r01strtemas","r01lbleconomia",1);
		// Each node is a two-element list: structure oid, then relation id as a string.
		List<List<String>> node = Collections.singletonList(Arrays.asList("r01strtemas",String.valueOf(economia.getRelationId())));
		List children = api.loadChildrenOrdered(node);
		assertEquals(Arrays.asList("r01lblempleo","r01lblcomercio"),_oids(children));

		// the order is reversed
		List<R01MRelation> relations = new ArrayList<R01MRelation>();
		for (int i = 0; i < children.size(); i++) {
			R01MRelation rel = new R01MRelation();
			rel.setRelationId(((R01MStructureItem)children.get(i)).getRelationId());
			// Order values count down from the size: with two children, empleo gets 2 and comercio
			// gets 1, which reverses them.
			rel.setOrder(children.size() - i);
			relations.add(rel);
		}
		api.updateOrderRelations("r01bagtemas",relations);
		assertEquals(Arrays.asList("r01lblcomercio","r01lblempleo"),_oids(api.loadChildrenOrdered(node)));
		// After the update, loadChildren still returns empleo before comercio, while
		// loadChildrenOrdered follows the stored order.
		assertEquals(Arrays.asList("r01lblempleo","r01lblcomercio"),_oids(api.loadChildren(node)));
	}
	/** The label oids of items or labels, the oids of structure definitions or the guids of bag groups */
	private static List<String> _oids(final List items) {
		// The type tests run label, structure definition, bag group in turn; anything else is cast
		// to a structure item, so an element of another type throws ClassCastException.
		List<String> oids = new ArrayList<String>();
		for (Object item : items) {
			oids.add(item instanceof R01MLabel ? ((R01MLabel)item).getOid()
												: item instanceof R01MStructureDefinition ? ((R01MStructureDefinition)item).getStructureGUID()
												: item instanceof R01MBagGroup ? ((R01MBagGroup)item).getGuid()
																						  : ((R01MStructureItem)item).getRootLabelOid());
		}
		return oids;
	}

	@Test
	public void aStructureItemIsFoundAndALabelThatDoesNotExistIsNot() throws Exception {
		R01MCatalogManagerAPI api = _api();
		// Role 2 picks musica as a child item, whose parent is the cultura root.
		R01MStructureItem musica = api.getStructureItem("r01strtemas","r01lblmusica",2);
		assertEquals("r01lblcultura",musica.getParent().getRootLabelOid());
		assertEquals("Música",musica.getStandarizedTermInLanguage());

		assertNull(api.loadLabel("catNoLabel"));
		try {
			// For a label that does not exist, getStructureItem throws instead of returning null
			// as loadLabel does.
			api.getStructureItem("r01strtemas","catNoLabel",-1);
			fail();
		} catch (R01MCatalogElementNotFoundException ex) {
			// expected
		}
	}

	@Test
	public void aRecataloguePacketIsAppliedToThePagesItNames() throws Exception {
		R01MCatalogManagerAPI api = _api();
		// One add-label operation on a portal page: put r01lblmusica into r01strtemas with role 2.
		R01MChangesLabelOperation add = new R01MChangesLabelOperation();
		add.setOperationType(R01MChangesLabelOperation.OPERATION_ADD_LABEL);
		add.setObjectType(R01MChangesLabelOperation.OBJECT_TYPE_PAGE);
		add.setObjectOid("portal1page1");
		add.setLabelOid("r01lblmusica");
		add.setTargetStructureOid("r01strtemas");
		add.setTargetRole(2);
		R01MChangesLabelsPacket packet = new R01MChangesLabelsPacket();
		packet.setName("catTestPacket");
		packet.setOperations(Arrays.asList(add));
		// The packet oid is read from the passed packet afterwards, so this call has to set it.
		api.executeRecatalogationProcess(packet);

		List<R01MStructureCatalog> labels = R01MClientFactory.getPortalModelAPI(R01MAuthManager.createMasterSystemUserContext(),"portal1")
															.loadPortalPage("portal1page1").getLabels();
		// The added label is the last in the page's list; its memo code joins structure, role and
		// label oid with semicolons.
		assertEquals("r01strtemas;2;r01lblmusica",labels.get(labels.size() - 1).composeMemoCode());
		assertEquals(1,api.loadPacket(packet.getPacketOid()).getOperationsCount().get(R01MChangesLabelOperation.OPERATION_ADD_LABEL));
		api.archivePacket(packet.getPacketOid());
		// After archiving no packet is listed, so this test relies on no other unarchived packet
		// being in the store.
		assertTrue(api.loadPackets().isEmpty());
	}

	@Test
	public void bagGroupsAreSavedLoadedAndRemoved() throws Exception {
		R01MCatalogManagerAPI api = _api();
		R01MBag bag1 = _bag(api,"catGrpBag1");
		R01MBag bag2 = _bag(api,"catGrpBag2");
		R01MBagGroup zeta = _group(api,"Zeta",bag1,bag2);
		R01MBagGroup alfa = _group(api,"Alfa",bag2);
		assertEquals("Zeta",api.loadBagGroup(zeta.getId(),"es").getName("es"));
		// Zeta is created before Alfa yet Alfa is expected first, so the listing does not follow
		// creation order.
		assertEquals(Arrays.asList(alfa.getGuid(),zeta.getGuid()),_oids(api.loadBagGroups("es")));
		// Only Zeta holds bag1, so it is the only group found by bag1's id.
		assertEquals(Arrays.asList(zeta.getGuid()),_oids(api.loadBagGroupsByBag(bag1.getBagId())));

		// another group under the same id is a duplicate
		R01MBagGroup clash = new R01MBagGroup();
		// The clash has only the id of an existing group set, and saving it must throw a duplicate
		// exception.
		clash.setId(zeta.getId());
		try {
			api.saveBagGroup(clash);
			fail();
		} catch (R01MDuplicateCatalogElementException ex) {
			// expected
		}
		api.removeBagGroup(zeta.getId());
		try {
			// After removal, loading the group throws rather than returning null.
			api.loadBagGroup(zeta.getId(),"es");
			fail();
		} catch (R01MCatalogElementNotFoundException ex) {
			// expected
		}
	}

	@Test
	public void aMovedLabelHangsFromItsNewParentInTheTargetStructure() throws Exception {
		R01MCatalogManagerAPI api = _api();
		_bag(api,"catMovBag");
		// S1 has catMovA at the root with catMovB and catMovC as children; S2 has only catMovD at
		// its root.
		_structure(api,"catMovBag","catMovS1","catMovA","catMovB","catMovC");
		_structure(api,"catMovBag","catMovS2","catMovD");
		// Parent relation id 0 lists the root items of a structure.
		R01MStructureItem a = (R01MStructureItem)api.loadChildRelations("catMovS1",0,"es").get(0);
		List children = api.loadChildRelations("catMovS1",a.getRelationId(),"es");
		assertEquals(Arrays.asList("catMovB","catMovC"),_oids(children));
		R01MStructureItem c = (R01MStructureItem)children.get(1);
		R01MStructureItem d = (R01MStructureItem)api.loadChildRelations("catMovS2",0,"es").get(0);

		// The source is bag, structure, label, its relation and role 2; the target is structure,
		// its id, D's root label id and relation, and role 2, so C becomes D's child.
		api.moveLabel("catMovBag","catMovS1","catMovC",c.getRelationId(),2,"catMovS2",d.getStructureId(),d.getRootLabelId(),d.getRelationId(),2);
		assertEquals(Arrays.asList("catMovB"),_oids(api.loadChildRelations("catMovS1",a.getRelationId(),"es")));
		R01MStructureItem moved = (R01MStructureItem)api.loadChildRelations("catMovS2",d.getRelationId(),"es").get(0);
		assertEquals("catMovC term",moved.getStandarizedTermInLanguage());
		assertEquals(2,moved.getRole());
	}

	@Test
	public void labelsAreFoundByTermWithinTheBagsAndStructuresOfTheFilter() throws Exception {
		R01MCatalogManagerAPI api = _api();
		_bag(api,"catFindBag1");
		_bag(api,"catFindBag2");
		_structure(api,"catFindBag1","catFindS1","catFindUno");
		_structure(api,"catFindBag2","catFindS2","catFindDos");
		// The search text is upper case while the terms read "catFindUno term" and "catFindDos
		// term", so matching ignores case; both labels match until bag or structure narrows the
		// filter.
		R01MLabelSearchFilter filter = new R01MLabelSearchFilter("CATFIND","es");
		assertEquals(Arrays.asList("catFindUno","catFindDos"),_oids(api.loadSearchLabel(filter)));
		filter.setBagOids(Arrays.asList("catFindBag1"));
		assertEquals(Arrays.asList("catFindUno"),_oids(api.loadSearchLabel(filter)));
		// The bag filter is cleared before the structure filter is set, so each query tests one
		// restriction.
		filter.setBagOids(null);
		filter.setStructureOids(Arrays.asList("catFindS2"));
		assertEquals(Arrays.asList("catFindDos"),_oids(api.loadSearchLabel(filter)));
	}

	@Test
	public void similarLabelsAndRelationsComeFromTheBidirectionalRelations() throws Exception {
		R01MCatalogManagerAPI api = _api();
		_bag(api,"catSimBag");
		R01MLabel x = _label(api,"catSimBag","catSimX");
		R01MLabel y = _label(api,"catSimBag","catSimY");
		R01MLabel z = _label(api,"catSimBag","catSimZ");
		api.addBidirectionalRelation("catSimBag",new R01MRelation(x.getLabelId(),y.getLabelId(),R01MRelation.RELATION_SIMILARITY_CODE),0);
		// X is first in the relation to Y but second in the one from Z.
		api.addBidirectionalRelation("catSimBag",new R01MRelation(z.getLabelId(),x.getLabelId(),R01MRelation.RELATION_SIMILARITY_CODE),0);
		// Z is found as similar to X although Z is the first label of its relation, so both
		// directions count.
		assertEquals(Arrays.asList("catSimY","catSimZ"),_oids(api.loadSimilarLabels("catSimX")));
		assertEquals(y.getLabelId(),((R01MRelation)api.loadSimilarRelations("catSimX").get(0)).getLabelId2());
		// Only one relation, the one to Y, comes from loadSimilarRelations, whereas
		// loadSimilarBidirectionalRelations returns both added relations.
		assertEquals(1,api.loadSimilarRelations("catSimX").size());
		assertEquals(2,api.loadSimilarBidirectionalRelations("catSimX").size());
	}

	@Test
	public void labelsAreFoundInTheirStructuresAndAStructureMovesToAnotherBag() throws Exception {
		R01MCatalogManagerAPI api = _api();
		_bag(api,"catStrBag1");
		_bag(api,"catStrBag2");
		_structure(api,"catStrBag1","catStrS1","catStrA","catStrB");
		// catStrB is now in two structures: a child of catStrA in S1 and the root of S2.
		_structure(api,"catStrBag1","catStrS2","catStrB");
		List items = api.getLabelsInItsStructures(new String[] {"catStrB"});
		assertEquals(2,items.size());
		assertEquals("catStrS2",((R01MStructureItem)items.get(1)).getStructureGuid());
		// The first item is the one in S1, so its relation id names B under A.
		String relationB = String.valueOf(((R01MStructureItem)items.get(0)).getRelationId());
		List branches = api.loadBranches(Collections.singletonList(Arrays.asList("catStrS1",relationB)));
		// A branch lists the path from the root down to the node: A, then B.
		assertEquals(Arrays.asList("catStrA","catStrB"),_oids((List)branches.get(0)));
		assertEquals(Arrays.asList("catStrB"),_oids(api.validateLabelsInOtherStructure("catStrS1")));
		assertEquals(Arrays.asList("catStrS1","catStrS2"),_oids(api.loadStructuresWithLabel("catStrB")));

		api.moveStructure("catStrS2","catStrBag1","catStrBag2");
		assertEquals("catStrBag2",api.loadBagWithStructure("catStrS2").getBagGUID());
		// the structure is no longer in the first bag
		try {
			// The source bag must be the structure's current one; after the first move it is
			// catStrBag2, so this second move throws.
			api.moveStructure("catStrS2","catStrBag1","catStrBag2");
			fail();
		} catch (R01MCatalogElementNotFoundException ex) {
			// expected
		}
	}

	@Test
	public void aPacketIsPreviewedLaunchedAndListedInTheAdminInfo() throws Exception {
		R01MCatalogManagerAPI api = _api();
		R01MChangesLabelsPacket packet = new R01MChangesLabelsPacket();
		packet.setOperations(Arrays.asList(_addOperation("catPackContent1"),_addOperation("catPackContent2")));
		api.executeRecatalogationProcess(packet);
		String oid = packet.getPacketOid();
		// Only the line for catPackContent1 is expected, although the packet holds two operations.
		assertEquals(Arrays.asList("5;catPackContent1;r01lblmusica;null;r01strtemas;2"),api.previewReport(oid,1,"r01"));
		// Launching with 2 records 2 as the last operations required, which stays in the admin
		// info after archiving.
		api.launchPacket(oid,2,null,R01MChangesLabelsPacket.PACKET_TYPE_PROCESS_CONTINUE,false);
		assertEquals(2,api.loadPacket(oid).getLastOperationsRequired());
		api.archivePacket(oid);
		assertEquals(2,((R01MPacketInfo)api.loadPacketAdminInfo().get(oid)).getLastOperationsRequired());
		try {
			api.launchPacket("catNoPacket",1,null,R01MChangesLabelsPacket.PACKET_TYPE_PROCESS_CONTINUE,false);
			fail();
		} catch (R01MCatalogElementNotFoundException ex) {
			// expected
		}
	}

	/**
	 * Saves a bag whose Xlnets uid is the oid plus Xl and whose Spanish name is the oid, then
	 * reloads it by oid to get the server-assigned bag id.
	 */
	private static R01MBag _bag(final R01MCatalogManagerAPI api,final String oid) throws Exception {
		R01MBag bag = new R01MBag();
		bag.setBagGUID(oid);
		bag.setBagXlnetsUID(oid + "Xl");
		bag.setName(oid,"es");
		api.saveBag(bag);
		return api.loadBag(oid);
	}
	/**
	 * The guid is not set here; after the save the Spanish listing is searched for
	 * group.getGuid(), and null is returned if none matches.
	 */
	private static R01MBagGroup _group(final R01MCatalogManagerAPI api,final String name,final R01MBag... bags) throws Exception {
		R01MBagGroup group = new R01MBagGroup();
		group.setName("es",name);
		group.setBelongBags(Arrays.asList(bags));
		api.saveBagGroup(group);
		for (R01MBagGroup saved : api.loadBagGroups("es")) {
			if (saved.getGuid().equals(group.getGuid())) return saved;
		}
		return null;
	}
	/** A label of the bag with the term "<oid> term" in Spanish */
	private static R01MLabel _label(final R01MCatalogManagerAPI api,final String bagOid,final String oid) throws Exception {
		R01MLabel label = new R01MLabel();
		label.setOid(oid);
		// The bag must already exist, since its id is read through loadBag.
		label.setBagId(api.loadBag(bagOid).getBagId());
		label.addStandardizedTerm(new R01MTerm(oid + " term","es"));
		api.saveLabel(bagOid,label);
		return api.loadLabel(oid);
	}
	/** A structure of the bag: the first label at the root, the others its children (new labels are saved) */
	private static void _structure(final R01MCatalogManagerAPI api,final String bagOid,final String oid,final String... labelOids) throws Exception {
		R01MStructure structure = new R01MStructure(new R01MStructureDefinition());
		structure.getSDefinition().setStructureGUID(oid);
		R01MStructureItem root = null;
		for (String labelOid : labelOids) {
			// Labels already in the store are reused, which lets one label sit in several
			// structures, as catStrB does.
			if (api.loadLabel(labelOid) == null) _label(api,bagOid,labelOid);
			R01MStructureItem item = new R01MStructureItem();
			item.setRootLabelOid(labelOid);
			item.setStructureGuid(oid);
			// Only one level: every label after the first becomes a direct child of the first;
			// with no label oids root stays null.
			if (root == null) root = item;
			else root.addChild(item);
		}
		structure.addStructureItem(root);
		api.saveStructure(bagOid,structure);
	}
	/**
	 * Adds r01lblmusica to r01strtemas with role 2 for the given object; unlike the page operation
	 * above, no object type is set.
	 */
	private static R01MChangesLabelOperation _addOperation(final String contentOid) {
		R01MChangesLabelOperation op = new R01MChangesLabelOperation();
		op.setOperationType(R01MChangesLabelOperation.OPERATION_ADD_LABEL);
		op.setObjectOid(contentOid);
		op.setLabelOid("r01lblmusica");
		op.setTargetStructureOid("r01strtemas");
		op.setTargetRole(2);
		return op;
	}
}
