package edu.valtarix.global;

import java.util.Collection;

/**
 * Registry of objects by unique key, as ObjectRegistry keeps them.
 */
public interface odb10833{
	public boolean exists(IUnique key);
	public void register(IUnique key,Object object,Object args);
	public void unregister(IUnique key,Object args);
	public void registerAll(Collection coll,Object args);
	public void unregisterAll(Collection coll,Object args);
	/**
	 * The registered objects.
	 */
	public Collection objects();
	public Object getObject(IUnique id);
}
