/*
 * Contract for storing and loading named values, with checks for whether a value can be stored and
 * whether a named, typed entry exists.
 */
package edu.valtarix.tools.odb4704;

public interface Serializer
{
	public abstract void serialize(String name, Object value);
	public abstract Object deserialize(String name, Class expectClass);
	public abstract void declare(String name, Class type);
	public abstract boolean canHandle(String name, Object value);
	public abstract boolean contains(String name, Class type);
	public abstract void clear();
}
