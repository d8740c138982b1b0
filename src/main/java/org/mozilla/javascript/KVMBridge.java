/*
 * Reads and resets the private enterCount field of Rhino's Context by reflection. This lets a
 * thread's context be released fully, whatever its nesting depth, either for the current thread or
 * for a given thread. The field is looked up once when the class loads, and every later method
 * uses it.
 */
package org.mozilla.javascript;

import java.lang.reflect.Field;

import kd.bos.script.ScriptException;
import kd.bos.script.ScriptTracker;
import kd.bos.script.jsengine.KRuntime;

/**
 * 专门处理 Context／ThreadLocal 相关参数的处理类。
 *
 */
public class KVMBridge {

	static private Field enterCount;

	static {
		// If the field cannot be found or opened, class loading fails with ScriptException, and no
		// method here can be used.
		try {
			enterCount = Context.class.getDeclaredField("enterCount");
			enterCount.setAccessible(true);
		} catch (Exception e) {
			throw new ScriptException(e);
		}
	}

	private KVMBridge() {
	}

	public static int getEnterCount() {
		Object helper = VMBridge.instance.getThreadContextHelper();
		Context cx = VMBridge.instance.getContext(helper);
		try {
			// A thread with no context reports 0 instead of failing.
			return cx == null ? 0 : enterCount.getInt(cx);
		} catch (Exception e) {
			throw KRuntime.wrapRuntimeException(e);
		}
	}

	/**
	 * 当前线程
	 */
	public static void doExist() {
		Object helper = VMBridge.instance.getThreadContextHelper();
		Context cx = VMBridge.instance.getContext(helper);
		_doExit(cx, helper);
	}

	/**
	 * 指定调用线程
	 */
	public static void doExist(Thread ctxThread) {
		// This overload works only when VMBridge.instance is a VMBridge_custom, because otherwise
		// the cast throws ClassCastException.
		VMBridge_custom custom = (VMBridge_custom) VMBridge.instance;
		Object helper = custom.getThreadContextHelper(ctxThread);
		Context cx = custom.getContext(ctxThread);
		_doExit(cx, helper);
	}

	private static void _doExit(Context cx, Object helper) {
		if (cx != null) {
			try {
				// Zeroing the nesting count releases the context however many times it was
				// entered. The context is detached from the helper before it is released.
				enterCount.set(cx, 0);
			} catch (Exception e) {
				throw new ScriptException(e);
			}
			VMBridge.instance.setContext(helper, null);
			cx.getFactory().onContextReleased(cx);
			// getEnterCount reads the calling thread's context, so after the current thread exits
			// it reports 0.
			ScriptTracker.track("KVMBridge _doExit cx=" + getEnterCount() + ", " + cx);
		}
	}
}
