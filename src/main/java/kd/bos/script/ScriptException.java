/*
 * Unchecked exception that holds only the cause passed to its constructor.
 */
package kd.bos.script;

/**
 * 脚本引擎的运行时异常
 */
public class ScriptException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ScriptException(Throwable cause) {
		super(cause);
	}
}
