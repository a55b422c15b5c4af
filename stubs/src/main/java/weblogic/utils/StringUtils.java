// Stand-in for the WebLogic type weblogic.utils.StringUtils (only the member the project calls).
package weblogic.utils;

public class StringUtils {
	/** true for null or "". */
	public static boolean isEmptyString(String s) {
		return s == null || s.length() == 0;
	}
}
