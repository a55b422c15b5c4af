/*
 * Reads user-interface helps and tips per application and language, server-held properties and
 * resource-container ids through factory-built config APIs. One test checks that repeated reads
 * return the same instances. Another puts a properties file in a temporary folder on the thread's
 * context class loader and rewrites it. After reset, the API must return the new value.
 */
package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.solmevo.r01m.exceptions.R01MConfigLoadException;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * User-interface texts, server-held properties and resource containers through the content-server stand-in
 */
public class R01MUserInterfaceConfigAPITest {

	/**
	 * JUnit creates this folder before each test and deletes it after; it holds the properties
	 * file found through the class loader.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void loadsHelpsTipsPropertiesAndContainers() throws R01MConfigLoadException {
		R01MUserInterfaceConfigAPI api = R01MClientFactory.getUserInterfaceConfigLoaderAPI();
		assertEquals("Idatzi bilatu beharreko testua",api.getUserInterfaceHelps("r01mt").getDescriptionHelp("search","query","eu"));
		assertEquals("Texto libre",api.getUserInterfaceTips("r01mt").getDescriptionTip("search","query","es"));
		// An unknown application gives null rather than an exception.
		assertNull(api.getUserInterfaceHelps("unknownApp"));
		// Property keys are slash-separated paths into the server-held files.
		assertEquals("2",R01MClientFactory.getPropertiesConfigAPI().getProperty("structures/organizacionAreaActuacion/organizacionAreaActuacion/level"));
		// The second argument is returned when the key is missing.
		assertEquals("none",R01MClientFactory.getPropertiesConfigAPI().getProperty("structures/missing","none"));
		assertEquals("[imagenes]",R01MClientFactory.getResourcesContainerConfigAPI().getResourcesContainerConfig().getContainerIds().toString());
	}

	@Test
	public void secondReadsComeFromTheClientCache() throws R01MConfigLoadException {
		R01MUserInterfaceConfigAPI api = R01MClientFactory.getUserInterfaceConfigLoaderAPI();
		// assertSame demands the very same object on the second read, not an equal one.
		assertSame(api.getUserInterfaceHelps("r01mt"),api.getUserInterfaceHelps("r01mt"));
		assertSame(api.getUserInterfaceTips("r01mt"),api.getUserInterfaceTips("r01mt"));
		assertSame(api.getUserInterfaceLoadParameter("r01mt"),api.getUserInterfaceLoadParameter("r01mt"));
		R01MResourcesContainerConfigAPI containers = R01MClientFactory.getResourcesContainerConfigAPI();
		assertSame(containers.getResourcesContainerConfig(),containers.getResourcesContainerConfig());
	}

	@Test
	public void propertiesResetRereadsTheServerFiles() throws Exception {
		// The file is named after the properties name read below, r01mtest, plus
		// ".properties.xml".
		File file = new File(dir.getRoot(),"r01mtest.properties.xml");
		Files.write(file.toPath(),"<properties><a>1</a></properties>".getBytes(StandardCharsets.UTF_8));
		Thread thread = Thread.currentThread();
		ClassLoader loader = thread.getContextClassLoader();
		// The new loader adds the temporary folder and delegates to the previous one, so other
		// resources still resolve.
		thread.setContextClassLoader(new URLClassLoader(new URL[] {dir.getRoot().toURI().toURL()},loader));
		try {
			R01MPropertiesConfigAPI api = R01MClientFactory.getPropertiesConfigAPI();
			assertEquals("1",api.getProperties("r01mtest",".").getProperty("a"));
			// The value is rewritten to 2 before reset; the read after reset must see it.
			Files.write(file.toPath(),"<properties><a>2</a></properties>".getBytes(StandardCharsets.UTF_8));
			api.reset();
			assertEquals("2",api.getProperties("r01mtest",".").getProperty("a"));
		} finally {
			// Restored in finally so that, even after a failed assertion, later tests do not run
			// with the temporary folder on the context class loader.
			thread.setContextClassLoader(loader);
		}
	}
}
