package kd.bos.script;

import org.mozilla.javascript.Scriptable;

/**
 * 变量提供者，由调用方实现
 */
public interface VarProvider {

	/**
	 * @return the variable's value, or Scriptable.NOT_FOUND for a name it does not hold
	 */
	Object get(String name, Scriptable scope);
}
