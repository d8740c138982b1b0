/*
 * Resolves a variable name through the VarProvider of a KContext. It returns Scriptable.NOT_FOUND
 * when no provider is set.
 */
package org.mozilla.javascript;

import kd.bos.script.VarProvider;
import kd.bos.script.jsengine.KContext;

/**
 * varprovider invoker，从 Context 的 VarProvider 中查找变量
 */
class KVarProviderInvoker {
	public static Object name(Context cx, Scriptable scope, String name) {
		// cx must be a KContext, or the cast throws.
		VarProvider vp = ((KContext) cx).getVarProvider();
		if (vp != null) {
			return vp.get(name, scope);
		}
		return Scriptable.NOT_FOUND;
	}
}
