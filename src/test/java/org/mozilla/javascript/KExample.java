/*
 * Calls the library's features one after another and prints each result: BigDecimal arithmetic and
 * equality, value conversion, variable lookup through a KContext's VarProvider, the enter count,
 * and ending the context on this thread and on another thread.
 */
package org.mozilla.javascript;

import java.math.BigDecimal;
import java.util.Date;

import kd.bos.script.jsengine.KContext;

/**
 * 示例：依次调用本库的各项功能并打印结果
 */
public class KExample {

	public static void main(String[] args) throws Exception {
		BigDecimal a = new BigDecimal("10"), b = new BigDecimal("3");
		System.out.println("10 + 3 = " + KNumberOperation.add(a, b) + ", 10 - 3 = " + KNumberOperation.sub(a, b)
				+ ", 10 * 3 = " + KNumberOperation.mul(a, b) + ", 10 / 3 = " + KNumberOperation.div(a, b)
				+ ", 10 % 3 = " + KNumberOperation.mod(a, b));
		System.out.println("10 == \"10.00\": " + KNumberOperation.eq(a, "10.00") + ", 10 == \"ten\": "
				+ KNumberOperation.eq(a, "ten"));
		System.out.println("\"12\" as int: " + ObjectConverter.convert("12", int.class) + ", \"1\" as boolean: "
				+ ObjectConverter.convert("1", boolean.class) + ", \"2024-05-06\" as Date: "
				+ ObjectConverter.convert("2024-05-06", Date.class));

		// makeContext must return a KContext, or the cast after enterContext fails.
		ContextFactory factory = new ContextFactory() {
			@Override
			protected Context makeContext() {
				return new KContext(this);
			}
		};
		KContext cx = (KContext) factory.enterContext();
		Scriptable scope = cx.initStandardObjects();
		// No provider is set yet, so this lookup prints the not-found result.
		System.out.println("price, no VarProvider: " + KVarProviderInvoker.name(cx, scope, "price"));
		cx.setVarProvider((name, s) -> "price".equals(name) ? new BigDecimal("9.90") : Scriptable.NOT_FOUND);
		System.out.println("price, with VarProvider: " + KVarProviderInvoker.name(cx, scope, "price"));

		// Second enter on the same thread, so the printed count includes this nested enter.
		factory.enterContext();
		System.out.println("enter count after entering twice: " + KVMBridge.getEnterCount());
		// Ends the context even though it was entered twice, so the next line prints null.
		KVMBridge.doExist();
		System.out.println("after doExist(): current context " + Context.getCurrentContext());

		Thread worker = new Thread(() -> {
			factory.enterContext();
			try {
				Thread.sleep(Long.MAX_VALUE);
			} catch (InterruptedException e) {
				System.out.println("worker after doExist(worker): current context " + Context.getCurrentContext());
			}
		});
		worker.start();
		// Polls until the worker has entered its context; before that, the lookup finds an empty
		// helper and returns null.
		while (((VMBridge_custom) VMBridge.instance).getContext(worker) == null)
			Thread.sleep(10);
		// Ends the worker's context from this thread; the interrupt then wakes the worker's sleep
		// so it prints its own current context.
		KVMBridge.doExist(worker);
		worker.interrupt();
		worker.join();
	}
}
