/*
 * Declares the label operations of the catalog service. Labels are loaded singly, per structure,
 * per bag and structure, by role or by search filter. They are saved, removed and moved under a
 * user context. Relations between labels, including bidirectional ones and their order, are
 * managed here too. Each method that changes labels or relations takes an R01MUserContext and
 * declares R01MSecurityException; the read methods take no context.
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MCatalogElementNotFoundException;
import com.solmevo.r01m.exceptions.R01MCatalogElementNotRemovableException;
import com.solmevo.r01m.exceptions.R01MCatalogException;
import com.solmevo.r01m.exceptions.R01MCatalogModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.cataloguing.structures.R01MLabel;
import com.solmevo.r01m.objects.cataloguing.structures.R01MLabelSearchFilter;
import com.solmevo.r01m.objects.cataloguing.structures.R01MRelation;

import java.util.List;

public interface R01MCatalogLabelsBzd {

    /**
     * Unlike doLoadLabelByExtOID, this declares no R01MCatalogElementNotFoundException.
     */
    public R01MLabel doLoadLabel(String labelExtOID)
		   throws R01MCatalogException;
	
	public R01MLabel doLoadLabelByExtOID(final String extOID) 
			throws R01MCatalogException,	R01MCatalogElementNotFoundException;	

	
	/**
	 * Takes both a bag OID and a structure OID; the raw List has no declared element type.
	 */
	public List doLoadOrderedLabels(final String bagOID,final String structureOID)		   					 
			throws R01MCatalogException, R01MCatalogElementNotFoundException;

    public List doLoadLabels(final String structureOID)
	 throws R01MCatalogException,R01MCatalogElementNotFoundException;

    /**
     * Overload by numeric label ID.
     */
    public R01MLabel doLoadLabel(int labelID)
		   throws R01MCatalogException;

	/**
	 * The label is saved into the structure named by structureOID, and the int result comes from
	 * the implementation. Invalid label data is reported through
	 * R01MCatalogModelObjectsValidatorException.
	 */
	public int doSaveLabel(final R01MUserContext currUserContext,
				 	 	   final String structureOID,
				 	 	   final R01MLabel label)
		   throws R01MSecurityException,R01MCatalogElementNotFoundException,
		   		  R01MCatalogModelObjectsValidatorException,R01MCatalogException;


	/**
	 * Removal is scoped to a structure OID. A label that exists but cannot be removed is reported
	 * with R01MCatalogElementNotRemovableException.
	 */
	public void doRemoveLabel(final R01MUserContext currUserContext,
							  final String labelOID,final String structureOID)
		   throws R01MSecurityException,R01MCatalogElementNotFoundException,
		   		 R01MCatalogElementNotRemovableException,R01MCatalogException;
	/**
	 * Moves a label between two bags given as from and to OIDs.
	 */
	public void doMoveLabelToBag(final R01MUserContext currUserCOntext, final String labelOID,
									final String fromBagOID, final String toBagOID)
		throws R01MSecurityException, R01MCatalogElementNotFoundException, R01MCatalogException;
	/**
	 * The source position is given by structure, order and level. The target is given by
	 * structure, parent, order and level. mode and copyMode are ints with no meaning declared
	 * here.
	 */
	public void doMoveLabel(final R01MUserContext currUserContext,
						  	final String labelOID,
						  	final String fromStructureOID, final String toStructureOID,
						  	final int fromOrder, final int fromLevel,
						  	final String toParentOID,
						  	final int toOrder, final int toLevel,
						  	final int mode,
						  	final int copyMode)
           	  throws R01MSecurityException,R01MCatalogElementNotFoundException,
                     R01MCatalogException;

	
	
	/**
	 * Filter-based search returning a raw List.
	 */
	public List doLoadSearchLabel(final R01MLabelSearchFilter searchFilter)
	 					  throws R01MCatalogException;
	
	/**
	 * idBBDD is passed as an int alongside the structure OID and role.
	 */
	public List doLoadLabelInStructureWithRole(final String structureOID,
											   final String role,
											   final int idBBDD)
			throws R01MCatalogException;
	
	/**
	 * Adds the relation to the label named by dstLabelOID; srcBDD is passed through, and the int
	 * result comes from the implementation.
	 */
	public int doAddRelation(final R01MUserContext currUserContext,
							  		 final String dstLabelOID, 
							  		 final R01MRelation relation,
							  		 final int srcBDD)
			throws R01MSecurityException,R01MCatalogElementNotFoundException,
				   R01MCatalogModelObjectsValidatorException,R01MCatalogException;

	/**
	 * Same parameter list as doAddRelation, but the label is named srcLabelOID.
	 */
	public int doAddBidirectionalRelation(final R01MUserContext currUserContext,
							  		 final String srcLabelOID, 
							  		 final R01MRelation relation,
							  		 final int srcBDD)
			throws R01MSecurityException,R01MCatalogElementNotFoundException,
				   R01MCatalogModelObjectsValidatorException,R01MCatalogException;

	/**
	 * The relation is identified by an int despite its OID name, together with the source label
	 * and srcBDD.
	 */
	public void doRemoveRelation(final R01MUserContext currUserContext,
							   final String srcLabelOID, 
				  			   final int relationOID,
				  			   final int srcBDD)
			throws R01MSecurityException,R01MCatalogElementNotFoundException,		
				   R01MCatalogException;
	
	
	/**
	 * The relations arrive as a raw List with no declared element type.
	 */
	public void doUpdateOrderRelations(final R01MUserContext currUserContext,
							   final String labelOID, 
							   final List relations)
			throws R01MSecurityException,R01MCatalogElementNotFoundException,		
				   R01MCatalogException;
	/**
	 * Children are selected by an int relationType and a source structure OID.
	 */
	public List doLoadChildRelations(final String labelOID,
									 	 final int relationType,
									 	 final String srcStructureOID)
		    throws R01MCatalogElementNotFoundException,R01MCatalogException;

	/**
	 * Both the input labels and the result are raw Lists; loadAllItems is a flag passed to the
	 * implementation.
	 */
	public List doLoadChildren(final List labelsList,final boolean loadAllItems)
			throws R01MCatalogElementNotFoundException,R01MCatalogException;

    /**
     * This and the next two methods each take one label OID and can report it missing; they return
     * similar labels, relations and bidirectional relations.
     */
    public List doLoadSimilarLabels(final String labelOID)
	   throws R01MCatalogElementNotFoundException,R01MCatalogException;

    public List doLoadSimilarRelations(final String labelOID) 			
		   throws R01MCatalogElementNotFoundException,R01MCatalogException;	

	public List doLoadSimilarBidirectionalRelations(final String labelOID) 
			throws R01MCatalogElementNotFoundException,R01MCatalogException;
	
}
