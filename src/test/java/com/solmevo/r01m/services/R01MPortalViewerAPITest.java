/*
 * Registers a customer contact through the portal viewer API and checks what the portal store
 * recorded.
 */
package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;

import contentserver.standin.portal.PortalStore;

import java.util.Arrays;

import org.junit.Test;

public class R01MPortalViewerAPITest {

	@Test
	public void aCustomerContactIsRegistered() throws Exception {
		R01MClientFactory.getPortalViewerAPI().registerCustomerContact("pvTestName","Org","944000000","a@example.org","https://example.org");
		// Reads the store's last contact, which this registration is expected to have added, and
		// compares its five values in the order they were passed.
		assertEquals(Arrays.asList("pvTestName","Org","944000000","a@example.org","https://example.org"),
					 Arrays.asList(PortalStore.CONTACTS.get(PortalStore.CONTACTS.size() - 1)));
	}
}
