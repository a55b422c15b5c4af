/*
 * Declares packet-based catalog operations: running a recatalogation process, launching,
 * previewing and listing packets, and moving them to history. Every method takes an
 * R01MUserContext and declares R01MSecurityException.
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelsPacket;
import com.solmevo.r01m.config.objects.cataloguing.R01MPacketInfo;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MCatalogElementNotFoundException;
import com.solmevo.r01m.exceptions.R01MCatalogException;
import com.solmevo.r01m.exceptions.R01MSecurityException;

import java.util.List;
import java.util.Map;

public interface R01MCatalogOperationsBzd {


	public void doExecuteRecatalogationProcess(final R01MUserContext currUserContext,
											   final R01MChangesLabelsPacket processInfo)
			throws R01MSecurityException,R01MCatalogException;


	/**
	 * A packet is passed as both an OID and an int ID, with the labels as a raw List, an int
	 * execType and the allLabelsExceptions flag.
	 */
	public void doLaunchPacket(final R01MUserContext currUserContext,
							   final String packetOid, 
							   final int packetId,
							   final List labelsList,
							   final int execType,
							   final boolean allLabelsExceptions)			
		throws R01MSecurityException,R01MCatalogException;


	/**
	 * packetOid is the only parameter here not declared final.
	 */
	public List doPreviewReport(final R01MUserContext currUserContext,
				    String packetOid, final int packetId, final String waUid)
		throws R01MSecurityException,R01MCatalogException;

	public List doLoadPacketsInfo(final R01MUserContext currUserContext)
		throws R01MSecurityException,R01MCatalogException;


	/**
	 * Returns a raw Map with no declared key or value types.
	 */
	public Map doLoadPacketAdminInfo(final R01MUserContext currUserContext)throws R01MSecurityException,R01MCatalogException;

	public R01MPacketInfo doLoadPacketInfo(final R01MUserContext currUserContext,
											 final String packetOID)
			throws R01MSecurityException,R01MCatalogException,
				   R01MCatalogElementNotFoundException;

	/**
	 * The packet is named processOid here.
	 */
	public void doMovePacketToHistory(final R01MUserContext currUserContext,
			 				 				final String processOid)
		    			throws R01MSecurityException,R01MCatalogException;
}
