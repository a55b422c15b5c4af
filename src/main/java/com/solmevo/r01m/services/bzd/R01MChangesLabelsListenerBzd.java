/*
 * Declares two steps for label-change packets: building a raw Map of operation groups from a
 * packet, and processing one group under a user context and packet ID.
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelsOperationsGroup;
import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelsPacket;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MCatalogException;
import com.solmevo.r01m.exceptions.R01MSecurityException;

import java.util.Map;

public interface R01MChangesLabelsListenerBzd  {


    /**
     * The boolean result is set by the implementation; failures can also arrive as catalog or
     * security exceptions.
     */
    public boolean doProcessOperationGroup(final R01MUserContext currUserContext,
											  final String packetID,
											  final R01MChangesLabelsOperationsGroup operationGroup)
			   throws R01MCatalogException, R01MSecurityException;

	public Map doCreateOperationsGroup(final R01MChangesLabelsPacket packetInfo)
            throws R01MCatalogException;
}
