/*
 * Stand-in for the content server: the time stamp of the last configuration load, kept in memory. Starting a load
 * stamps the current time; the clients drop their configuration caches when the stamp is newer than theirs.
 */
package contentserver.standin.config;

import com.solmevo.r01m.services.bzd.R01MConfigLoadersTimingBzd;

public class ConfigLoadersTimingStandIn
  implements R01MConfigLoadersTimingBzd {

	private long _loadTS = System.currentTimeMillis();

	@Override
	public synchronized void doStartLoadingConfig() {
		_loadTS = System.currentTimeMillis();
	}
	@Override
	public synchronized void doSetLoadTimeStamp(final long timeStamp) {
		_loadTS = timeStamp;
	}
	@Override
	public synchronized long doGetLoadTimeStamp() {
		return _loadTS;
	}
}
