/*
 * Declares the structure operations of the catalog. Structures and their definitions are loaded by
 * OID, by bag, by group or by a contained label. They are saved, removed and moved between bags
 * under an R01MUserContext. Several list calls take a pair of begin and end group marker chars
 * that the implementation receives.
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MCatalogElementNotFoundException;
import com.solmevo.r01m.exceptions.R01MCatalogException;
import com.solmevo.r01m.exceptions.R01MCatalogModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructure;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructureDefinition;

import java.util.Collection;
import java.util.List;

public interface R01MCatalogStructuresBzd {


	public R01MStructure doLoadStructure(final String structureOID)
			throws R01MCatalogElementNotFoundException,R01MCatalogException;
	
	/**
	 * Overload that adds a parent OID and a source and destination level to the load.
	 */
	public R01MStructure doLoadStructure(final String structureOID,
										 final String parentOID,
									 	 final int srcLevel,final int dstLevel)
			throws R01MCatalogElementNotFoundException,R01MCatalogException;
	

	public List doLoadStructuresWithLabel(final String labelOID)
			throws R01MCatalogException;
	
	
	
	public R01MStructureDefinition doLoadStructureDefinition(
										final String structureOID)
		throws R01MCatalogElementNotFoundException,R01MCatalogException;

	/**
	 * Loads definitions for a whole collection of OIDs in one call; the untyped Collection and
	 * List leave element types to the implementation.
	 */
	public List doLoadStructureDefinitions(final Collection structuresOIDsCollection,
										   final char beginGroupMarker,final char endGroupMarker)
		   throws R01MCatalogException;


	public List doLoadStructuresInBag(final String bagOID,
			final char beginGroupMarker, final char endGroupMarker, final String language)
          throws R01MCatalogElementNotFoundException, R01MCatalogException; 



	/**
	 * Same as the overload above, plus a startLevel int.
	 */
	public List doLoadStructuresInBag(final String bagOID,
			final char beginGroupMarker, final char endGroupMarker, final String language,
			final int startLevel)
          throws R01MCatalogElementNotFoundException, R01MCatalogException; 


	/**
	 * Takes an array of label OIDs, declared with the brackets after the parameter name.
	 */
	public List doGetLabelsInItsStructures(final String labelsOIDs[])
					 throws R01MCatalogElementNotFoundException, R01MCatalogException;

	public List doLoadBranches(final List labelsList)
           throws R01MCatalogElementNotFoundException,R01MCatalogException;

	/**
	 * Declares no exception, unlike every other method here.
	 */
	public List  doGetStructuresConfig(final String objectId);

	/**
	 * Saves into the bag named by dstBagOID; invalid data is reported through
	 * R01MCatalogModelObjectsValidatorException.
	 */
	public int doSaveStructure(	final R01MUserContext currUserContext,
								final R01MStructure structure,
								final String dstBagOID)
		throws R01MSecurityException,R01MCatalogElementNotFoundException,
			   R01MCatalogModelObjectsValidatorException,R01MCatalogException;

	/**
	 * Takes an xlnetUID rather than an OID.
	 */
	public List doValidateLabelsInOtherStructure(final String xlnetUID)
    		throws R01MCatalogException;

	/**
	 * The bag is passed as bagX.
	 */
	public void doRemoveStructure(	final R01MUserContext currUserContext,
									final String structureOID, final String bagX)
				throws R01MSecurityException,R01MCatalogElementNotFoundException,
					   R01MCatalogException;


	/**
	 * The first parameter, despite its name, is the R01MUserContext; structureOIDs is a single
	 * String.
	 */
	public void doMoveStructure(final R01MUserContext doActiveWorkAreaNamePacket,
									final String structureOIDs, final String bagOIDFrom, final String bagOIDTo)
				throws R01MSecurityException,R01MCatalogElementNotFoundException,
					   R01MCatalogException;


	/**
	 * groupID is a String here.
	 */
	public List doLoadStructuresInGroup(final String groupID)
			throws R01MCatalogException;
}
