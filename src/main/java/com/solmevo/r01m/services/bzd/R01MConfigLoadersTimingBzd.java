/*
 * Declares marking the start of a config load and storing and reading its long load timestamp.
 */
package com.solmevo.r01m.services.bzd;

public interface R01MConfigLoadersTimingBzd {	
	public void doStartLoadingConfig();


	public void doSetLoadTimeStamp(final long timeStamp);

	public long doGetLoadTimeStamp();
}
