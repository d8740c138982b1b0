/*
 * Rhino Context that carries a VarProvider for script variable lookup; a ContextFactory must
 * override makeContext to return it, and the provider is null until setVarProvider is called.
 */
package kd.bos.script.jsengine;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;

import kd.bos.script.VarProvider;

/**
 * 带有 VarProvider 的 Context，由 ContextFactory.makeContext() 创建
 */
public class KContext extends Context {

	private VarProvider varProvider;

	public KContext(ContextFactory factory) {
		super(factory);
	}

	public VarProvider getVarProvider() {
		return varProvider;
	}

	public void setVarProvider(VarProvider varProvider) {
		this.varProvider = varProvider;
	}
}
