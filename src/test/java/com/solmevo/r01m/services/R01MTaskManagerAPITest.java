/*
 * Describes two raw data calls as task definitions and runs them in order through the task manager
 * API. Each definition names the API class, parameters built with the user context, a method name
 * and typed arguments. The second task writes into the folder the first creates, so their order
 * matters; the file's existence is then checked with a direct call. The same batch is refused
 * without a user context.
 */
package com.solmevo.r01m.services;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Properties;

import org.junit.Test;

import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.R01MTaskDef;
import com.solmevo.r01m.objects.R01MTaskParam;

/**
 * A batch of two raw data calls described as data (R01MTaskManagerAPI) through the content server stand-in.
 */
public class R01MTaskManagerAPITest {

	private static LinkedList<R01MTaskParam> _params(final Object... typesAndValues) {
		LinkedList<R01MTaskParam> out = new LinkedList<R01MTaskParam>();
		// Arguments come in type-value pairs, e.g. (String.class,"workarea1") becomes one
		// parameter, so their count must be even.
		for (int i = 0; i < typesAndValues.length; i += 2) out.add(new R01MTaskParam((Class)typesAndValues[i],typesAndValues[i + 1]));
		return out;
	}

	@Test
	public void testExecuteTasks() throws Exception {
		R01MUserContext ctx = R01MContentModelAPITest.master();
		String api = R01MRawDataAPI.class.getName();
		LinkedList<R01MTaskDef> tasks = new LinkedList<R01MTaskDef>(Arrays.asList(
				new R01MTaskDef(api,_params(R01MUserContext.class,ctx),"createFolder",_params(String.class,"workarea1",String.class,"/tasks")),
				new R01MTaskDef(api,_params(R01MUserContext.class,ctx),"updateFile",_params(String.class,"workarea1",String.class,"/tasks/t.txt",
																								  InputStream.class,new ByteArrayInputStream("tarea".getBytes()),
																								  Properties.class,new Properties()))));
		// The batch reports its result as a state object rather than by throwing.
		assertTrue(R01MClientFactory.getTaskManagerAPI(ctx).executeTasks(tasks).isStateOK());
		assertTrue(R01MClientFactory.getRawDataAPI(ctx).checkFile("workarea1","/tasks/t.txt"));
		try {
			R01MClientFactory.getTaskManagerAPI(null).executeTasks(tasks);
			fail("sin contexto");
		} catch (R01MSecurityException secEx) { /* ok */ }
	}
}
