package kd.bos.script.jsengine;

import kd.bos.script.ScriptException;

/**
 * 脚本运行时的辅助方法
 */
public final class KRuntime {

	private KRuntime() {
	}

	/**
	 * A RuntimeException is returned as it is, any other exception is wrapped in ScriptException.
	 */
	public static RuntimeException wrapRuntimeException(Exception e) {
		if (e instanceof RuntimeException)
			return (RuntimeException) e;
		return new ScriptException(e);
	}
}
