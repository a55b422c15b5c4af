// Replaces the absent r01f framework: named loggers over java.util.logging.
package com.solmevo.r01f.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class R01FLog {
	/** The logger with that name. */
	public static Logger to(String loggerName) {
		return Logger.getLogger(loggerName != null ? loggerName : "");
	}

	/** The effective level of the logger: its own, else the nearest parent's (never null). */
	public static Level getLogLevel(String loggerName) {
		for (Logger l = to(loggerName); l != null; l = l.getParent()) {
			if (l.getLevel() != null) return l.getLevel();
		}
		return Level.INFO;
	}
}
