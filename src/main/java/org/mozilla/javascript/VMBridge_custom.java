/*
 * Keeps each thread's Rhino context helper in a synchronized weak map keyed by thread instead of a
 * ThreadLocal, so one thread can read another thread's Context; a thread's map entry can go away
 * once nothing else strongly references that thread.
 */
package org.mozilla.javascript;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.mozilla.javascript.jdk18.VMBridge_jdk18;

/**
 * Rhino 按类名加载的 VMBridge：每个线程的 Context 辅助对象保存在以线程为键的 Map 中（而非 ThreadLocal），
 * 以便其他线程也能取到它。
 */
public class VMBridge_custom extends VMBridge_jdk18 {

	private final Map<Thread, Object[]> contextHelpers = Collections.synchronizedMap(new WeakHashMap<>());

	/**
	 * Sends the current thread through the same map, so a lookup for another thread finds the same
	 * helper.
	 */
	@Override
	protected Object getThreadContextHelper() {
		return getThreadContextHelper(Thread.currentThread());
	}

	/**
	 * Looking up a thread with no entry stores an empty one-slot helper, so getContext returns
	 * null until that thread enters a context.
	 */
	protected Object getThreadContextHelper(Thread thread) {
		return contextHelpers.computeIfAbsent(thread, t -> new Object[1]);
	}

	protected Context getContext(Thread thread) {
		return getContext(getThreadContextHelper(thread));
	}
}
