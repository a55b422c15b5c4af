package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.solmevo.r01m.exceptions.R01MConfigLoadException;

import org.junit.Test;

/**
 * User-interface texts, server-held properties and resource containers through the content-server stand-in
 */
public class R01MUserInterfaceConfigAPITest {

	@Test
	public void loadsHelpsTipsPropertiesAndContainers() throws R01MConfigLoadException {
		R01MUserInterfaceConfigAPI api = R01MClientFactory.getUserInterfaceConfigLoaderAPI();
		assertEquals("Idatzi bilatu beharreko testua",api.getUserInterfaceHelps("r01mt").getDescriptionHelp("search","query","eu"));
		assertEquals("Texto libre",api.getUserInterfaceTips("r01mt").getDescriptionTip("search","query","es"));
		assertNull(api.getUserInterfaceHelps("unknownApp"));
		assertEquals("2",R01MClientFactory.getPropertiesConfigAPI().getProperty("structures/organizacionAreaActuacion/organizacionAreaActuacion/level"));
		assertEquals("none",R01MClientFactory.getPropertiesConfigAPI().getProperty("structures/missing","none"));
		assertEquals("[imagenes]",R01MClientFactory.getResourcesContainerConfigAPI().getResourcesContainerConfig().getContainerIds().toString());
	}
}
