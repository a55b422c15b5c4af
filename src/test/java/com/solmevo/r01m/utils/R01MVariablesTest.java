/*
 * Checks that composeVariableParams turns its positional arguments into a Properties map of named
 * variables, and that customize replaces each $[name]$ marker in a text with its value.
 */
package com.solmevo.r01m.utils;

import static org.junit.Assert.assertEquals;

import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;

import java.util.Properties;

import org.junit.Test;

public class R01MVariablesTest {

	@Test
	public void substitutesComposedVariables() {
		// Only the positions that the template below uses are filled; the others stay null.
		Properties vars = R01MVariables.composeVariableParams("eu",null,null,null,"c1",null,"contentName","d1","eu",null,
															  null,null,null,null,null,null,null,null,null);
		// Every marker is replaced in place, even two in one path segment, as in d1_eu.
		assertEquals("/eu/contentName/d1_eu.html",
					 R01MVariables.customize("/$[ui.lang]$/$[model.contentName]$/$[model.documentOid]$_$[model.documentLanguage]$.html",vars));
	}

	@Test
	public void aTypologyWithOnlyAClusterGivesTheClusterVariables() {
		Properties vars = R01MVariables.composeVariableParams("es",null,null,new R01MContentTypologyInfo("euskadi",null,null),"c1",null,null,null,null,null,
															  null,null,null,null,null,null,null,null,null);
		assertEquals("euskadi",vars.getProperty(R01MVariables.VAR_TYPO_CLUSTER_OID));
		// With only the cluster given, the family's internal name is set to the text error instead
		// of being left out.
		assertEquals("error",vars.getProperty(R01MVariables.VAR_TYPO_FAMILY_INTERNAL_NAME));
	}

	@Test
	public void leavesTextWithoutVariablesAsIs() {
		assertEquals("no vars",R01MVariables.customize("no vars",new Properties()));
		// A null variable set leaves the marker untouched instead of failing.
		assertEquals("$[x]$",R01MVariables.customize("$[x]$",null));
	}
}
