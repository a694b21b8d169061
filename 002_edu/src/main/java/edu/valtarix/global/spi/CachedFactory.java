/*
 * Adds the type registry operations of IFactory to the caching producer. getInstance is served
 * through the inherited cache, while each type method goes straight to the wrapped factory. The
 * constructor accepts only an IFactory, so the casts to IFactory in these methods always succeed.
 */
package edu.valtarix.global.spi;

import edu.valtarix.global.IFactory;
import edu.valtarix.global.IType;

import java.util.Set;

public class CachedFactory extends CachedProducer implements IFactory {
	public CachedFactory(IFactory factory) {
		super(factory);
	}

	public boolean existsType(String name) {
		return ((IFactory) factory).existsType(name);
	}

	public void registerType(String name, IType type) {
		((IFactory) factory).registerType(name, type);
	}

	public void unregisterType(String name) {
		((IFactory) factory).unregisterType(name);
	}

	public IType getRegisteredType(String name) {
		return ((IFactory) factory).getRegisteredType(name);
	}

	public Set getRegisteredTypeNames() {
		return ((IFactory) factory).getRegisteredTypeNames();
	}
}
