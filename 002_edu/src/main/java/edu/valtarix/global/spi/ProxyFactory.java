/*
 * Passes every IFactory call unchanged to a wrapped factory. It adds no behaviour of its own;
 * subclasses override selected methods and inherit plain delegation for the rest, since the
 * factory field is protected.
 */
package edu.valtarix.global.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IFactory;
import edu.valtarix.global.IType;

import java.util.Set;

public class ProxyFactory implements IFactory {
	protected IFactory factory;

	public ProxyFactory(IFactory factory) {
		Debug.check(factory);
		this.factory = factory;
	}

	public boolean existsType(String typeName) {
		return factory.existsType(typeName);
	}

	public Object getInstance(String typeName, Object args) {
		return factory.getInstance(typeName, args);
	}

	public IType getRegisteredType(String typeName) {
		return factory.getRegisteredType(typeName);
	}

	public Set getRegisteredTypeNames() {
		return factory.getRegisteredTypeNames();
	}

	public void registerType(String typeName, IType itype) {
		factory.registerType(typeName, itype);
	}

	public void unregisterType(String typeName) {
		factory.unregisterType(typeName);
	}
}
