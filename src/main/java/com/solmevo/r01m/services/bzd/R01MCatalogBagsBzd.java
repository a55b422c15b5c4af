/*
 * Declares the bag operations of the catalog service. Bags are read by String OID, int ID,
 * xlnetsUid, label or structure, and listed by a waOID. They are saved and removed under a user
 * context. Bag groups have their own load, save and remove calls.
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MCatalogElementNotFoundException;
import com.solmevo.r01m.exceptions.R01MCatalogElementNotRemovableException;
import com.solmevo.r01m.exceptions.R01MCatalogException;
import com.solmevo.r01m.exceptions.R01MDuplicateCatalogElementException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.cataloguing.structures.R01MBag;
import com.solmevo.r01m.objects.cataloguing.structures.R01MBagGroup;

import java.util.List;

public interface R01MCatalogBagsBzd {

	/**
	 * Reports existence as a boolean rather than through the not-found exception; checkStructures
	 * is passed to the implementation.
	 */
	public boolean doCheckBagExistence(final String bagOID,
							 		   final boolean checkStructures )
			throws R01MCatalogException;

	public R01MBag doLoadBag(final String bagOID)
			throws R01MCatalogException,R01MCatalogElementNotFoundException;

	/**
	 * Overload keyed by the numeric bag ID instead of the OID.
	 */
	public R01MBag doLoadBag(final int bagID)
			throws R01MCatalogException, R01MCatalogElementNotFoundException;
	public R01MBag doLoadBagByXlnetsUid(final String xlnetsUid)
			throws R01MCatalogException, R01MCatalogElementNotFoundException;
   /**
    * Returns only the OID, for callers that need no full R01MBag.
    */
   public String doGetBagOidFromXlNetsUid(final String xlnetsUid)
		   throws R01MCatalogElementNotFoundException, R01MCatalogException;

	/**
	 * The raw List has no declared element type, so callers cast its elements.
	 */
	public List doLoadBags(final String waOID)
			throws R01MCatalogException;

	public List<String> doGetAllBagXLNetsUids()
			throws R01MCatalogException;

	/**
	 * The int result comes from the implementation; duplicates are reported through
	 * R01MDuplicateCatalogElementException.
	 */
	public int doSaveBag(final R01MUserContext currUserContext,
						 				final R01MBag bag)
			throws R01MSecurityException,R01MDuplicateCatalogElementException,
				   R01MCatalogException;

	/**
	 * opcion is passed through as an int. A bag that exists but cannot be removed is reported with
	 * R01MCatalogElementNotRemovableException, apart from a missing one.
	 */
	public void doRemoveBag(final R01MUserContext currUserContext,
									  final String bagOID,final int opcion)
			throws R01MSecurityException,R01MCatalogElementNotFoundException,
				   R01MCatalogElementNotRemovableException,R01MCatalogException;

	/**
	 * The lookup by numeric bag ID returns a raw List, while the OID variant below returns
	 * List<R01MBagGroup>.
	 */
	public List doLoadBagGroupsByBag( final int bagID) throws R01MCatalogException;
	public List<R01MBagGroup> doLoadBagGroups( final String bagOid)
			throws R01MCatalogException;

	/**
	 * A group is addressed by both its int ID and the bag OID.
	 */
	public R01MBagGroup doLoadBagGroup(final int bagGroupId, final String bagOid)
			throws R01MCatalogException, R01MCatalogElementNotFoundException;


	/**
	 * Unlike bag removal, this takes no user context and declares no security or not-found
	 * exception.
	 */
	public void  doRemoveBagGroup(int bagGroupId)
			throws R01MCatalogException;


	public int doSaveBagGroup(final R01MBagGroup group)
			throws R01MDuplicateCatalogElementException, R01MCatalogException;


	/**
	 * Finds the bag holding a label given by its external OID; the next method does the same for a
	 * structure.
	 */
	public R01MBag doLoadBagWithLabel(final String labelExtOID)
			throws R01MCatalogException, R01MCatalogElementNotFoundException;
	public R01MBag doLoadBagWithStructure(final String structureOID)
			throws R01MCatalogException, R01MCatalogElementNotFoundException;

}
