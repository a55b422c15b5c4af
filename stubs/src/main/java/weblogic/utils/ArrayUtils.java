// Stand-in for the WebLogic type weblogic.utils.ArrayUtils (only the member the project calls).
package weblogic.utils;

import java.util.Arrays;

public class ArrayUtils {
	/** The array as text, e.g. "[a, b]"; "null" for null. */
	public static String toString(Object[] array) {
		return Arrays.toString(array);
	}
}
