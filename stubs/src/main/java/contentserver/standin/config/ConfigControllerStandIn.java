/*
 * Stand-in for the content server: the visual-area regeneration flags and the process flags, kept in memory by their
 * three keys in the order the API passes them (0 until set).
 */
package contentserver.standin.config;

import java.util.HashMap;
import java.util.Map;

import com.solmevo.r01m.services.bzd.R01MConfigControllerBzd;

public class ConfigControllerStandIn
  implements R01MConfigControllerBzd {

	private final Map<String,Integer> _vaRegenerationFlags = new HashMap<String,Integer>();
	private final Map<String,Integer> _processFlags = new HashMap<String,Integer>();

	private static int _get(final Map<String,Integer> flags,final String key) {
		synchronized (flags) {
			Integer flag = flags.get(key);
			return flag != null ? flag.intValue() : 0;
		}
	}
	private static void _set(final Map<String,Integer> flags,final String key,final int flag) {
		synchronized (flags) {
			flags.put(key,Integer.valueOf(flag));
		}
	}
	@Override
	public int doGetVARegenerationFlag(final String bagOID,final String structureCode,final String language) {
		return _get(_vaRegenerationFlags,bagOID + "|" + structureCode + "|" + language);
	}
	@Override
	public void doSetVARegenerationFlag(final int flag,final String bagOID,final String strID,final String islem) {
		_set(_vaRegenerationFlags,bagOID + "|" + strID + "|" + islem,flag);
	}
	@Override
	public int doGetProcessFlag(final String bagUID,final String structureCode,final String proccessAction) {
		return _get(_processFlags,bagUID + "|" + structureCode + "|" + proccessAction);
	}
	@Override
	public void doSetProcessFlag(final int recatalogationFlag,final String islem,final String bagUID,final String structureCode) {
		_set(_processFlags,islem + "|" + bagUID + "|" + structureCode,recatalogationFlag);
	}
}
