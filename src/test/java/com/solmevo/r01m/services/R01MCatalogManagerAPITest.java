package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelOperation;
import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelsPacket;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.exceptions.R01MCatalogElementNotFoundException;
import com.solmevo.r01m.exceptions.R01MCatalogElementNotRemovableException;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.cataloguing.structures.R01MBag;
import com.solmevo.r01m.objects.cataloguing.structures.R01MLabel;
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
		structure.addStructureItem(item);
		api.saveStructure("catTestBag",structure);
		R01MStructure loaded = api.loadStructure("catTestStructure");
		assertEquals(bagId,loaded.getSDefinition().getBagId());
		assertEquals(1,((R01MStructureItem)loaded.getStructureItems().get("catTestLabel")).getRole());
		assertEquals(Arrays.asList("catTestStructure"),api.loadBag("catTestBag").getBelongStructures());

		// elements still in use are not removed
		try {
			api.removeLabel("catTestBag","catTestLabel");
			fail();
		} catch (R01MCatalogElementNotRemovableException ex) {
			// expected
		}
		api.removeStructure("catTestBag","catTestStructure");
		api.removeLabel("catTestBag","catTestLabel");
		api.removeBag("catTestBag",bagId);
		assertNull(api.loadLabel("catTestLabel"));
		assertFalse(api.checkBagExistence("catTestBag",false));
	}

	@Test
	public void childrenOfALabelComeInTheOrderOfTheirRelations() throws Exception {
		R01MCatalogManagerAPI api = _api();
		R01MStructureItem economia = api.getStructureItem("r01strtemas","r01lbleconomia",1);
		List<List<String>> node = Collections.singletonList(Arrays.asList("r01strtemas",String.valueOf(economia.getRelationId())));
		List children = api.loadChildrenOrdered(node);
		assertEquals(Arrays.asList("r01lblempleo","r01lblcomercio"),_oids(children));

		// the order is reversed
		List<R01MRelation> relations = new ArrayList<R01MRelation>();
		for (int i = 0; i < children.size(); i++) {
			R01MRelation rel = new R01MRelation();
			rel.setRelationId(((R01MStructureItem)children.get(i)).getRelationId());
			rel.setOrder(children.size() - i);
			relations.add(rel);
		}
		api.updateOrderRelations("r01bagtemas",relations);
		assertEquals(Arrays.asList("r01lblcomercio","r01lblempleo"),_oids(api.loadChildrenOrdered(node)));
		assertEquals(Arrays.asList("r01lblempleo","r01lblcomercio"),_oids(api.loadChildren(node)));
	}
	private static List<String> _oids(final List items) {
		List<String> oids = new ArrayList<String>();
		for (Object item : items) oids.add(((R01MStructureItem)item).getRootLabelOid());
		return oids;
	}

	@Test
	public void aStructureItemIsFoundAndALabelThatDoesNotExistIsNot() throws Exception {
		R01MCatalogManagerAPI api = _api();
		R01MStructureItem musica = api.getStructureItem("r01strtemas","r01lblmusica",2);
		assertEquals("r01lblcultura",musica.getParent().getRootLabelOid());
		assertEquals("Música",musica.getStandarizedTermInLanguage());

		assertNull(api.loadLabel("catNoLabel"));
		try {
			api.getStructureItem("r01strtemas","catNoLabel",-1);
			fail();
		} catch (R01MCatalogElementNotFoundException ex) {
			// expected
		}
	}

	@Test
	public void aRecataloguePacketIsAppliedToThePagesItNames() throws Exception {
		R01MCatalogManagerAPI api = _api();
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
		api.executeRecatalogationProcess(packet);

		List<R01MStructureCatalog> labels = R01MClientFactory.getPortalModelAPI(R01MAuthManager.createMasterSystemUserContext(),"portal1")
															.loadPortalPage("portal1page1").getLabels();
		assertEquals("r01strtemas;2;r01lblmusica",labels.get(labels.size() - 1).composeMemoCode());
		assertEquals(1,api.loadPacket(packet.getPacketOid()).getOperationsCount().get(R01MChangesLabelOperation.OPERATION_ADD_LABEL));
		api.archivePacket(packet.getPacketOid());
		assertTrue(api.loadPackets().isEmpty());
	}
}
