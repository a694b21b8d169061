package edu.valtarix.tools.odb4704;

/**
 * A store serializer whose entries can also be removed by name.
 */
public interface odb4710 extends StoreSerializer {
	/**
	 * Removes the entry stored under name; type, when not null, is the class the entry was
	 * declared with.
	 */
	public void odb4708(String name, Class type);
}
