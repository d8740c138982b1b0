/*
 * Sends script trace messages to a java.util.logging logger at FINE level, so they show only when
 * that level is enabled.
 */
package kd.bos.script;

import java.util.logging.Logger;

/**
 * 脚本执行的跟踪日志
 */
public final class ScriptTracker {

	private static final Logger logger = Logger.getLogger(ScriptTracker.class.getName());

	private ScriptTracker() {
	}

	public static void track(String message) {
		logger.fine(message);
	}
}
