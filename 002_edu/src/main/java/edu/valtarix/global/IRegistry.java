/*
 * Registry contract keyed by IUnique: single and bulk registration and removal, each taking an
 * extra args object, plus lookup and listing.
 */
package edu.valtarix.global;

import java.util.Collection;

/**
 * Global registry,
 */
public interface IRegistry{
	public boolean exists(IUnique unique);
	public void register(IUnique unique,Object obj,Object args);
	public void unregister(IUnique unique,Object args);
	public void registerAll(Collection items,Object args);
	public void unregisterAll(Collection items,Object args);
	public Collection getAll();
	public Object getObject(IUnique unique);
}
