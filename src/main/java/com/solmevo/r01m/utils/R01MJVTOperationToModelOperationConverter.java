/*
 * Turns a list of JVT plan-table operations recorded against one content into an array of
 * R01MOperationInModelObjectInfo entries. Each operation's args are split into a child and an
 * optional parent. The child's runtime class decides which oids, description, object type and
 * extra attributes are filled in. The JVT operation code, together with the child class, then
 * picks a model operation type. Entries for which no type is chosen are discarded, so the result
 * may be shorter than the input or even empty.
 */
package com.solmevo.r01m.utils;

import com.solmevo.r01f.jvt.JVTComparator;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.cataloguing.picks.R01MGeoPick;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MDataFile;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.objects.contentmodel.R01MDocumentPublicationRequested;
import com.solmevo.r01m.objects.misc.R01MOperationInModelObjectInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Utility to convert JVT operations table to R01M operations
 *
 */
public class R01MJVTOperationToModelOperationConverter {
/////////////////////////////////////////////////////////////////////////
// 	STATIC CONSTANTS
/////////////////////////////////////////////////////////////////////////
	private static final transient int PARENT_OBJECT = 0;
	private static final transient int CHILD_OBJECT = 1;

/////////////////////////////////////////////////////////////////////////
	// 	STATIC METHODS
	/////////////////////////////////////////////////////////////////////////
	public static R01MOperationInModelObjectInfo[] convertJVTOperationsToOperationsInModdel(final R01MContent content,
																						  final List planTable) {
		// A null or empty plan table yields null rather than an empty array, so callers must check
		// for null; a non-empty table whose entries are all discarded yields an empty array.
		if (planTable == null || planTable.size() == 0) return null;
		 
		List outOps = new ArrayList();
		// [1] - Loop JVT operations
		for (Iterator it = planTable.iterator(); it.hasNext();) {
			final JVTComparator.PlanTableOperation operation = (JVTComparator.PlanTableOperation)it.next();
			
			Object objChild = null;
			Object objParent = null;
			
			final Object[] arrParentChild = operation.args;
			// A single argument is the object itself, taken as the child with no parent; with two
			// or more, index 1 is the child and index 0 its parent, e.g. args {document, dataFile}
			// gives parent document and child data file.
			if (arrParentChild.length == 1) {
				objChild = arrParentChild[PARENT_OBJECT];
			} else {
				objChild = arrParentChild[CHILD_OBJECT];
				objParent = arrParentChild[PARENT_OBJECT];
			}
			
			// The four content attributes below are added to every entry, whatever the child type,
			// before it is known whether the entry will be kept.
			R01MOperationInModelObjectInfo opInfo = new R01MOperationInModelObjectInfo();
			// [-] - añadimos en root los siguientes atributos comunes
			opInfo.addAttribute("contentName",
								content.getName());
			opInfo.addAttribute("contentStorage",
								content.getStoreLocation().composeMemoCode());
			opInfo.addAttribute("contentTypo",
								content.getTypo().composeMemoCode());
			opInfo.addAttribute("contentStructureLabels",
								content.composeStructureLabelsMemoCode());
			
			// For a content child the entry describes the content argument, with no parent oid and
			// object type 0.
			if (objChild instanceof R01MContent) {
				opInfo.setParentObjectOid(null);
				opInfo.setObjectOid(content.getOid());
				opInfo.setObjectDescription(content.getName());
				opInfo.setObjectType(0);
				
			} else if (objChild instanceof R01MDocument) {
				final R01MDocument document = (R01MDocument)objChild;
				
				// A document's parent oid is the content argument, not the args parent; object
				// type 1 marks documents.
				opInfo.setParentObjectOid(((R01MContent)content).getOid());
				opInfo.setObjectOid(document.getOid());	opInfo.setObjectDescription(document.getInternalName() + "-" + document.getName());
				opInfo.setObjectType(1);
				// [-] - Add document info
				opInfo.addAttribute("documentInternalName",
									document.getInternalName());
				opInfo.addAttribute("documentLanguage",
									document.getLanguage());
				opInfo.addAttribute("documentName",
									document.getName());
				
			} else if (objChild instanceof R01MDataFile) {
				final R01MDataFile datafile = (R01MDataFile)objChild;
				// A data file needs its owning document at args index 0, and a parent of another
				// type fails the cast; the document's oid becomes the parent oid and object type 2
				// marks data files.
				final R01MDocument document = (R01MDocument)objParent;
				
				opInfo.setParentObjectOid(document.getOid());
				opInfo.setObjectOid(datafile.getOid());
				opInfo.setObjectDescription(datafile.getName());
				opInfo.setObjectType(2);
				// [-] - Add document info
				opInfo.addAttribute("documentInternalName",
									document.getInternalName());
				opInfo.addAttribute("documentLanguage",
									document.getLanguage());
				opInfo.addAttribute("documentName",
									document.getName());
				// [-] - Add datafile info
				opInfo.addAttribute("dataFileName",
									datafile.getName());
				opInfo.addAttribute("dataFileTemplate",
									datafile.getTemplateOid());
				
			} else if (objChild instanceof R01MStructureCatalog) {
				// Catalog and geo pick entries hang from the content and use their oid as
				// description, with object type 0 like the content itself.
				final R01MStructureCatalog catalog = (R01MStructureCatalog)objChild;
				
				opInfo.setParentObjectOid(content.getOid());
				opInfo.setObjectOid(catalog.getOid());
				opInfo.setObjectDescription(catalog.getOid());
				opInfo.setObjectType(0);
			} else if (objChild instanceof R01MGeoPick) {
				final R01MGeoPick geoPick = (R01MGeoPick)objChild;
				
				opInfo.setParentObjectOid(content.getOid());
				opInfo.setObjectOid(geoPick.getOid());
				opInfo.setObjectDescription(geoPick.getOid());
				opInfo.setObjectType(0);
			} else if (objChild instanceof R01MDocumentPublicationRequested && objParent != null) {
				// (*) Este objeto es hijo de un DOCUMENT (objeto padre)
				final R01MDocument document = (R01MDocument)objParent;

				// Both parent and object oid are the document's, so the entry is reported against
				// the document rather than the requested-publication object.
				opInfo.setParentObjectOid(document.getOid());
				opInfo.setObjectOid(document.getOid());
				opInfo.setObjectDescription(document.getInternalName() + "-" + document.getName());
				opInfo.setObjectType(1);
				// [-] - Add document info
				opInfo.addAttribute("documentInternalName",
									document.getInternalName());
				opInfo.addAttribute("documentLanguage",
									document.getLanguage());
				opInfo.addAttribute("documentName",
									document.getName());
			}

			// [2] - Añadimos el objeto si se reconoce el tipo de operación
			
			boolean setOperationtType = true;
			// JVT operation codes handled: 0 update, 1 create, 5 associate, 6 dissociate. Any
			// other code drops the entry.
			switch (operation.operation) {
				// Update is kept for content, document and data file children, mapping to 4, 5 and
				// 6; catalogs, geo picks and publication requests under code 0 are dropped.
				case 0:
					// [0] Operation type: UPDATE
					if (objChild instanceof R01MContent)  opInfo.setOperationType(4);

					else if (objChild instanceof R01MDocument) opInfo.setOperationType(5);

					else if (objChild instanceof R01MDataFile) opInfo.setOperationType(6);
					
					else  setOperationtType = false;
								
					break;
	
				// Create is kept only for content children; creating a document or data file under
				// code 1 produces no entry.
				case 1:
					// [1] Operation type: CREATE
					if (objChild instanceof R01MContent)  opInfo.setOperationType(1);

					else setOperationtType = false;
					
					break;			
						
				// Associate maps document to 2, data file to 3 and catalog or geo pick to 9;
				// dissociate below uses -2, -3 and -9 for the same kinds.
				case 5:
					// [5] Operation type: ASOCIAR
					if (objChild instanceof R01MDocument) opInfo.setOperationType(2);

					else if (objChild instanceof R01MDataFile) opInfo.setOperationType(3);

					else if (objChild instanceof R01MStructureCatalog || objChild instanceof R01MGeoPick) 
						opInfo.setOperationType(9);

					else if (objChild instanceof R01MDocumentPublicationRequested) opInfo.setOperationType(5);

					else setOperationtType = false;
					
					break;	
	
				case 6:
					// [6] Operation type: DESASOCIAR	
					if (objChild instanceof R01MDocument) opInfo.setOperationType(-2);

					else if (objChild instanceof R01MDataFile) opInfo.setOperationType(-3);
	
			 		else if (objChild instanceof R01MStructureCatalog || objChild instanceof R01MGeoPick) opInfo.setOperationType(-9);
					
					else if (objChild instanceof R01MDocumentPublicationRequested) opInfo.setOperationType(5);
					
					else setOperationtType = false;
					
					break;
				default:
					setOperationtType = false;
										
					break;
			}  
			// ... if the operation is valid --> add it to the operations to be launched
			if (setOperationtType) outOps.add(opInfo);
		} 
		// [3] - return generated operations...
		return (R01MOperationInModelObjectInfo[])(R01MOperationInModelObjectInfo[])outOps.toArray(new R01MOperationInModelObjectInfo[outOps.size()]);
	}

}
