package com.solmevo.r01m.utils.contentmanager;

import static org.junit.Assert.assertEquals;

import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.objects.contentmodel.R01MDataFile;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.objects.misc.R01MOperationInModelObjectInfo;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MJVTOperationToModelOperationConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

/**
 * Compares two versions of a content and turns the differences into model operations
 */
public class R01MContentObjectsComparatorTest {

	@Test
	public void differencesBecomeModelOperations() throws Exception {
		R01MContent initial = new R01MContent();
		initial.setName("noticia1");
		initial.setStoreLocation(new R01MContentLocation("s1","r1","a1","w1"));
		initial.setTypo(new R01MContentTypologyInfo("c1","f1","t1"));
		initial.setDocuments(new HashMap<String,R01MDocument>());
		List<R01MStructureCatalog> labels = new ArrayList<R01MStructureCatalog>();
		labels.add(new R01MStructureCatalog("st1","lb1","r"));
		initial.setLabels(labels);
		// the second version: a copy with another name, a new document with a data file and without the label
		R01MContent updated = (R01MContent)XOManager.getObject(R01MConstants.CONTENTMODEL_MAPFILE,
															   XOManager.getXML(R01MConstants.CONTENTMODEL_MAPFILE,initial));
		updated.setName("noticia2");
		R01MDocument doc = new R01MDocument();
		doc.setOid("d1");
		doc.setInternalName("es_noticia");
		R01MDataFile dataFile = new R01MDataFile();
		dataFile.setName("df");
		doc.addDataFile(dataFile);
		updated.getDocuments().put("d1",doc);
		updated.getLabels().clear();

		R01MOperationInModelObjectInfo[] ops = R01MJVTOperationToModelOperationConverter.convertJVTOperationsToOperationsInModdel(updated,
																			R01MContentObjectsComparator.compare(initial,updated).getPlanTable());
		StringBuilder sb = new StringBuilder();
		for (R01MOperationInModelObjectInfo op : ops) sb.append(op.getObjectType()).append(':').append(op.getOperationType()).append(' ');
		// content updated; document created and associated; data file created and associated; label dissociated
		assertEquals("0:1 1:5 1:2 2:6 2:3 0:-9 ",sb.toString());
		assertEquals("s1:r1:a1:w1",ops[0].getAttribute("contentStorage"));
	}
}
