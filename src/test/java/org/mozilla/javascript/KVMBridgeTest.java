/*
 * Tests for KVMBridge: the enter count on the current thread, and doExist ending a thread's
 * context completely, either on the current thread or on another thread it is given.
 */
package org.mozilla.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class KVMBridgeTest {

	@Test
	public void enterCountOfTheCurrentThread() {
		// Expects this thread to have no context at the start, so other tests that run on this
		// thread must leave none entered.
		assertEquals(0, KVMBridge.getEnterCount());
		ContextFactory factory = new ContextFactory();
		factory.enterContext();
		factory.enterContext();
		try {
			assertEquals(2, KVMBridge.getEnterCount());
		} finally {
			// Two exits match the two enters, so no context stays entered for later tests.
			Context.exit();
			Context.exit();
		}
	}

	@Test
	public void doExistReleasesTheCurrentContext() {
		AtomicReference<Context> released = new AtomicReference<>();
		AtomicReference<Context> currentWhenReleased = new AtomicReference<>();
		ContextFactory factory = new ContextFactory();
		// Records the released context and the current context seen while the release runs.
		factory.addListener(new ContextFactory.Listener() {
			@Override
			public void contextCreated(Context cx) {
			}

			@Override
			public void contextReleased(Context cx) {
				released.set(cx);
				currentWhenReleased.set(Context.getCurrentContext());
			}
		});
		Context cx = factory.enterContext();
		// Nested enter: one doExist call is expected to release cx even at depth two.
		factory.enterContext();
		KVMBridge.doExist();
		assertNull(Context.getCurrentContext());
		assertSame(cx, released.get());
		// The current context is already cleared when the release listener runs.
		assertNull(currentWhenReleased.get());
	}

	@Test
	public void doExistReleasesAnotherThreadsContext() throws Exception {
		CountDownLatch entered = new CountDownLatch(1);
		CountDownLatch released = new CountDownLatch(1);
		// Starts as "unset" so that a thread that never writes can be told apart from one that
		// sees no context.
		AtomicReference<Object> after = new AtomicReference<>("unset");
		Thread other = new Thread(() -> {
			new ContextFactory().enterContext();
			entered.countDown();
			try {
				// Keeps the other thread inside its context until the main thread has called
				// doExist on it.
				released.await();
			} catch (InterruptedException e) {
				return;
			}
			after.set(Context.getCurrentContext());
		});
		other.start();
		entered.await();
		KVMBridge.doExist(other);
		released.countDown();
		other.join();
		// Null means the other thread no longer has a current context after being released from
		// outside.
		assertNull(after.get());
	}
}
