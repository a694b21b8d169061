/*
 * Registry of IType objects under string type names, with lookup, registration, removal and
 * listing of names.
 */
package edu.valtarix.global;

import java.util.Set;

/**
 * Registry interface for type.
 */
public interface ITypeRegistry{
	
	public boolean existsType(String typeName);
	
	public IType getRegisteredType(String typeName);
	
	public void registerType(String typeName,IType type);
	
	public void unregisterType(String typeName);
	
	public Set getRegisteredTypeNames();
}
