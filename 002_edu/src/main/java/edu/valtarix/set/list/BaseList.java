/*
 * Fills in the java.util.List methods beyond those of odb5656 for lists that cannot be changed by
 * position: indexed get, set, add, remove, addAll, list iterators and subList all throw
 * Exceptions.notAllowed(). Searches are built on size and get through ListUtils, so a subclass
 * that supplies get gets working contains, indexOf and lastIndexOf without overriding them.
 */
package edu.valtarix.set.list;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.set.odb4529.odb5656;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

/**
 * Base class for read only List objects
 * 
 * 
 */
public class BaseList extends odb5656 implements List
{

	public boolean contains(Object o)
	{
		if (indexOf(o) >= 0) return true;
		return false;
	}

	public boolean addAll(int index, Collection c)
	{
		throw Exceptions.notAllowed();
	}

	public Object get(int index)
	{
		throw Exceptions.notAllowed();
	}

	public Object set(int index, Object value)
	{
		throw Exceptions.notAllowed();
	}

	public void add(int index, Object value)
	{
		throw Exceptions.notAllowed();
	}

	public Object remove(int index)
	{
		throw Exceptions.notAllowed();
	}

	public int indexOf(Object o)
	{
		return ListUtils.indexOf(this, o);
	}

	public int lastIndexOf(Object o)
	{
		return ListUtils.lastIndexOf(this, o);
	}

	public ListIterator listIterator()
	{
		throw Exceptions.notAllowed();
	}

	public ListIterator listIterator(int index)
	{
		throw Exceptions.notAllowed();
	}

	public List subList(int from, int to)
	{
		throw Exceptions.notAllowed();
	}
}
