/*
 * Checks that KVarProviderInvoker.name resolves a name through the KContext's VarProvider and
 * yields Scriptable.NOT_FOUND while no provider is set.
 */
package org.mozilla.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import kd.bos.script.jsengine.KContext;

public class KVarProviderInvokerTest {

	@Test
	public void looksUpThroughTheVarProvider() {
		ContextFactory factory = new ContextFactory() {
			@Override
			protected Context makeContext() {
				return new KContext(this);
			}
		};
		KContext cx = (KContext) factory.enterContext();
		try {
			Scriptable scope = cx.initStandardObjects();
			assertSame(Scriptable.NOT_FOUND, KVarProviderInvoker.name(cx, scope, "x"));
			// Provider answers only for "x" and returns NOT_FOUND for any other name.
			cx.setVarProvider((name, s) -> "x".equals(name) ? 42 : Scriptable.NOT_FOUND);
			assertEquals(42, KVarProviderInvoker.name(cx, scope, "x"));
		} finally {
			// Exit in finally so a failed assertion does not leave the context entered on this
			// thread.
			Context.exit();
		}
	}
}
