/*
 * Builds one typology config with boost 2 and two AND-ed metadata groups, and checks the score
 * that obtainScoreValue derives from metadata values. The first group applies when views is at
 * least 100 and picks a formula by the range views falls in. The second group is marked append and
 * doubles the running value when lang is eu. In the expressions, {boost} stands for the current
 * value and {metadata} for the value of the range metadata.
 */
package com.solmevo.r01m.objects.searchengine.indexer;

import static org.junit.Assert.assertEquals;

import com.solmevo.r01m.config.objects.searchengine.R01MConditionType;
import com.solmevo.r01m.config.objects.searchengine.R01MMetadataConditions;
import com.solmevo.r01m.config.objects.searchengine.R01MMetadataGroupCondition;
import com.solmevo.r01m.config.objects.searchengine.R01MMetadataParticularCondition;
import com.solmevo.r01m.config.objects.searchengine.R01MNumericMetadataRange;
import com.solmevo.r01m.config.objects.searchengine.R01MScoreIndexConditions;
import com.solmevo.r01m.config.objects.searchengine.R01MSearchEngineByTypoConfig;
import com.solmevo.r01m.config.objects.searchengine.R01MValueModifier;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class R01MBoostingFactorCalculatorTest {

	/**
	 * Wraps one particular condition into a group. The condition holds the metadata name, the
	 * value type, the clause and the compared value; the group adds the append flag and the
	 * modifier applied when the condition holds.
	 */
	private static R01MMetadataGroupCondition _group(final String meta,final String type,final String clause,final String value,
													 final boolean append,final R01MValueModifier modifier) {
		R01MConditionType condition = new R01MConditionType();
		condition.setType(clause);
		condition.setValue(value);
		R01MMetadataParticularCondition rule = new R01MMetadataParticularCondition();
		rule.setMetadataName(meta);
		rule.setType(type);
		rule.setConditionType(condition);
		R01MScoreIndexConditions rules = new R01MScoreIndexConditions();
		rules.setMetadataRule(Arrays.asList(rule));
		R01MMetadataGroupCondition group = new R01MMetadataGroupCondition();
		group.setConditions(rules);
		group.setAppend(append);
		group.setValueModifier(modifier);
		return group;
	}

	/** Typology: boost 2; views GE 100 -> range algorithm on views; then (append) lang EQ eu -> double. */
	private static R01MSearchEngineByTypoConfig _typoConfig() {
		// The two ranges meet at 20000. The tests use 200 and 30000, one inside each range, so the
		// shared bound itself is not exercised.
		R01MNumericMetadataRange low = new R01MNumericMetadataRange();
		low.setInit(2);
		low.setEnd(20000);
		low.setValue("{boost} + (3 * {metadata})");
		R01MNumericMetadataRange high = new R01MNumericMetadataRange();
		high.setInit(20000);
		high.setEnd(40000);
		high.setValue("{boost}+200");
		R01MValueModifier byViews = new R01MValueModifier();
		byViews.setRange(true);
		byViews.setMetadataRange("views");
		byViews.setRangeDefined(Arrays.asList(low,high));
		R01MValueModifier twice = new R01MValueModifier();
		twice.setValue("{boost}*2");

		R01MMetadataConditions conditions = new R01MMetadataConditions();
		conditions.setMetadataAND(Arrays.asList(_group("views","NUMERIC","GE","100",false,byViews),
												_group("lang","TEXT","EQ","eu",true,twice)));
		R01MSearchEngineByTypoConfig cfg = new R01MSearchEngineByTypoConfig();
		cfg.setBoostingFactor(2);
		cfg.setMetadataConditions(conditions);
		return cfg;
	}

	private static float _score(final String views,final String lang) {
		Map<String,Object> metadatas = new HashMap<String,Object>();
		metadatas.put("views",views);
		metadatas.put("lang",lang);
		return R01MBoostingFactorCalculator.obtainScoreValue(_typoConfig(),metadatas);
	}

	@Test
	public void appliesRangeAlgorithmAndChainsAppendedGroup() {
		assertEquals(602f,_score("200","es"),0f);		// 2 + 3*200
		assertEquals(1204f,_score("200","eu"),0f);		// (2 + 3*200) * 2
		// 30000 falls in the high range, whose formula ignores the metadata: 2 + 200 = 202.
		assertEquals(202f,_score("30000","es"),0f);		// second range
	}

	@Test
	public void keepsTypologyBoostWhenNoGroupApplies() {
		// views 50 fails GE 100 and lang es fails EQ eu, so the typology boost 2 is kept. A null
		// config gives -1.
		assertEquals(2f,_score("50","es"),0f);
		assertEquals(-1f,R01MBoostingFactorCalculator.obtainScoreValue(null,new HashMap<String,Object>()),0f);
	}
}
