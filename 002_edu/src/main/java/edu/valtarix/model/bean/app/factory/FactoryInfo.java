/*
 * Holds the factory being filled, a root listener scope and the current scope. enterScope replaces
 * the current scope with a fresh named one, and exitScope returns to the root, so entering a scope
 * discards any scope entered earlier rather than nesting.
 */
package edu.valtarix.model.bean.app.factory;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IFactory;
import edu.valtarix.global.spi.SimpleFactory;
import edu.valtarix.model.bean.IBeanBuilder;

public class FactoryInfo {

	IFactory factory;

	FactoryScope rootScope = new FactoryScope();

	FactoryScope currentScope = rootScope;

	public FactoryInfo() {
		this.factory = new SimpleFactory();
	}

	public FactoryInfo(IFactory factory) {
		Debug.check(factory);
		this.factory = factory;
	}

	public IFactory getFactory() {
		return factory;
	}

	public void enterScope(String name) {
		currentScope = new FactoryScope(name);
	}

	public void exitScope() {
		currentScope = rootScope;
	}

	public FactoryScope getCurrentScope() {
		return currentScope;
	}

	/**
	 * Wraps with current-scope listeners first, then root ones; at root level the root listeners
	 * are applied once, not twice.
	 */
	public IBeanBuilder applyListeners(IBeanBuilder object) {
		object = currentScope.getListeners().odb6534(object);
		if (rootScope != currentScope) {
			object = rootScope.getListeners().odb6534(object);
		}
		return object;
	}

}
