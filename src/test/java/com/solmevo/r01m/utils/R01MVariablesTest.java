package com.solmevo.r01m.utils;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.junit.Test;

public class R01MVariablesTest {

	@Test
	public void substitutesComposedVariables() {
		Properties vars = R01MVariables.composeVariableParams("eu",null,null,null,"c1",null,"contentName","d1","eu",null,
															  null,null,null,null,null,null,null,null,null);
		assertEquals("/eu/contentName/d1_eu.html",
					 R01MVariables.customize("/$[ui.lang]$/$[model.contentName]$/$[model.documentOid]$_$[model.documentLanguage]$.html",vars));
	}

	@Test
	public void leavesTextWithoutVariablesAsIs() {
		assertEquals("no vars",R01MVariables.customize("no vars",new Properties()));
		assertEquals("$[x]$",R01MVariables.customize("$[x]$",null));
	}
}
