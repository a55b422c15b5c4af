/*
 * Replaces the absent r01f framework: authorization (sign-in stand-in).
 * The resources granted on a target.
 */
package com.solmevo.r01f.servlet.filter.authorization;

import java.util.Map;

public class R01FTargetCtx {
	public R01FTargetCfg targetCfg;
	public Map<String,R01FResourceCtx> authorizedResources;
}
