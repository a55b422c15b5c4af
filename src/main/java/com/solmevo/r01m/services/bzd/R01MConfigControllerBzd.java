/*
 * Declares getters and setters for int flags keyed by bag, structure and language or action
 * strings; none declares an exception.
 */
package com.solmevo.r01m.services.bzd;

public interface R01MConfigControllerBzd {
	public int doGetVARegenerationFlag(
									   final String bagOID,
									   final String structureCode,
									   final String language);

	/**
	 * Parameter names differ from the getter: strID and islem stand where structureCode and
	 * language appear there.
	 */
	public void doSetVARegenerationFlag(final int flag,
										final String bagOID,
										final String strID,
										final String islem);

	public int doGetProcessFlag(final String bagUID,
								final String structureCode, final String proccessAction);

	/**
	 * The flag comes first, and the key strings follow in a different order than in
	 * doGetProcessFlag.
	 */
	public void doSetProcessFlag(final int recatalogationFlag,
								  final String islem, final String bagUID, final String structureCode);

}
