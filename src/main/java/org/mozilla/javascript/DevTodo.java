/*
 * Holds one empty static method, bigdecimal, which does nothing when called.
 */
package org.mozilla.javascript;

/**
 * 需要“开发”实现的功能
 */
public final class DevTodo {

	public static void bigdecimal() {
	}
}
