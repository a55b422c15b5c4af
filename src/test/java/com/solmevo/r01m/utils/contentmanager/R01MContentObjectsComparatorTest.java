package com.solmevo.r01m.utils.contentmanager;

import static org.junit.Assert.assertEquals;

import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.cataloguing.picks.R01MGeoPick;
import com.solmevo.r01m.objects.cataloguing.picks.R01MGeoPicks;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.objects.contentmodel.R01MDataFile;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.objects.misc.R01MOperationInModelObjectInfo;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MContentModelAPI;
import com.solmevo.r01m.utils.R01MJVTOperationToModelOperationConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Compares two versions of a saved content and turns the differences into model operations
 */
public class R01MContentObjectsComparatorTest {

	private static R01MDocument _doc(final String lang,final String name) {
		R01MDocument doc = new R01MDocument();
		doc.setLanguage(lang);
		doc.setName(name);
		doc.setInternalName("noticia");
		return doc;
	}
	/** The operations as sorted "objectType:operationType", a document's or a catalogue's with its oid, a data file's with its document's */
	private static String _ops(final R01MContent content,final R01MContent initial) throws Exception {
		List<String> out = new ArrayList<String>();
		for (R01MOperationInModelObjectInfo op : R01MJVTOperationToModelOperationConverter.convertJVTOperationsToOperationsInModdel(content,
																					R01MContentObjectsComparator.compare(initial,content).getPlanTable())) {
			out.add(op.getObjectType() + ":" + op.getOperationType() + (op.getObjectType() == 1 || Math.abs(op.getOperationType()) == 9 ? "=" + op.getObjectOid() : op.getObjectType() == 2 ? "=" + op.getParentObjectOid() : ""));
		}
		String[] sorted = out.toArray(new String[out.size()]);
		Arrays.sort(sorted);
		return Arrays.toString(sorted);
	}

	@Test
	public void differencesBecomeModelOperations() throws Exception {
		R01MContentModelAPI api = R01MClientFactory.getContentModelAPI(R01MAuthManager.createMasterSystemUserContext());
		R01MContent content = new R01MContent();
		content.setName("cmp_cont");
		content.setChargePerson("tester");
		content.setStoreLocation(new R01MContentLocation("server1","repository1","area1","workarea1"));
		content.setTypo(new R01MContentTypologyInfo("euskadi","informacion","noticia"));
		R01MDocument doc = _doc("es","Noticia");
		R01MDataFile docFile = new R01MDataFile();
		docFile.setName("docdf");
		docFile.setTemplateOid("tpl1");
		doc.addDataFile(docFile);
		content.addDocument(doc);
		List<R01MStructureCatalog> labels = new ArrayList<R01MStructureCatalog>();
		labels.add(new R01MStructureCatalog("r01strtemas","r01lblempleo","1"));
		content.setLabels(labels);
		api.saveContent(content);
		R01MContent initial = api.loadContent(content.getOid());
		assertEquals("[0:1, 0:9=r01lblempleo, 1:2=" + doc.getOid() + ", 2:3=" + doc.getOid() + "]",_ops(initial,null));		// a new content with its document, data file and label

		// the second version: another name, the document renamed and its data file on another template, a new document with a data file, without the label, with a geo pick
		R01MContent updated = api.loadContent(content.getOid());
		updated.setName("cmp_cont2");
		updated.getDocument(doc.getOid()).setName("Noticia nueva");
		updated.getDocument(doc.getOid()).getDataFile(docFile.getOid()).setTemplateOid("tpl2");
		R01MDocument newDoc = _doc("eu","Albistea");
		R01MDataFile dataFile = new R01MDataFile();
		dataFile.setName("df");
		newDoc.addDataFile(dataFile);
		updated.addDocument(newDoc);
		updated.getLabels().clear();
		R01MGeoPick geoPick = new R01MGeoPick();
		updated.setGeoPicks(new R01MGeoPicks(new ArrayList<R01MGeoPick>(Arrays.asList(geoPick))));
		// content updated; document and its data file updated; document and data file associated; label dissociated; geo pick associated
		assertEquals("[0:-9=r01lblempleo, 0:4, 0:9=" + geoPick.getOid() + ", 1:2=" + newDoc.getOid() + ", 1:5=" + doc.getOid() + ", 2:3=" + newDoc.getOid() + ", 2:6=" + doc.getOid() + "]",_ops(updated,initial));
	}
}
