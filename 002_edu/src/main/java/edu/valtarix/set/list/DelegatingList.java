/*
 * Forwards every java.util.List method to a wrapped list reached only through getList(), so a
 * subclass can change where calls go by overriding that one method instead of each forwarder. The
 * protected no-argument constructor leaves list null, so a subclass using it must assign list or
 * override getList before any List call.
 */
package edu.valtarix.set.list;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class DelegatingList implements List
{
	/**
	 * The target of all forwarding; subclasses may assign it directly.
	 */
	protected List	list;

	protected DelegatingList()
	{}

	public DelegatingList(List list)
	{
		this.list = list;
	}

	/**
	 * Every forwarder goes through here, so results, exceptions and support for changes are
	 * exactly those of the returned list.
	 */
	protected List getList()
	{
		return list;
	}

	public int size()
	{
		return getList().size();
	}

	public boolean isEmpty()
	{
		return getList().isEmpty();
	}

	public boolean contains(Object o)
	{
		return getList().contains(o);
	}

	public Iterator iterator()
	{
		return getList().iterator();
	}

	public Object[] toArray()
	{
		return getList().toArray();
	}

	public Object[] toArray(Object[] a)
	{
		return getList().toArray(a);
	}

	public boolean add(Object o)
	{
		return getList().add(o);
	}

	public boolean remove(Object o)
	{
		return getList().remove(o);
	}

	public boolean containsAll(Collection c)
	{
		return getList().containsAll(c);
	}

	public boolean addAll(Collection c)
	{
		return getList().addAll(c);
	}

	public boolean addAll(int index, Collection c)
	{
		return getList().addAll(index, c);
	}

	public boolean removeAll(Collection c)
	{
		return getList().removeAll(c);
	}

	public boolean retainAll(Collection c)
	{
		return getList().retainAll(c);
	}

	public void clear()
	{
		getList().clear();
	}

	public Object get(int index)
	{
		return getList().get(index);
	}

	public Object set(int index, Object value)
	{
		return getList().set(index, value);
	}

	public void add(int index, Object value)
	{
		getList().add(index, value);
	}

	public Object remove(int index)
	{
		return getList().remove(index);
	}

	public int indexOf(Object o)
	{
		return getList().indexOf(o);
	}

	public int lastIndexOf(Object o)
	{
		return getList().lastIndexOf(o);
	}

	public ListIterator listIterator()
	{
		return getList().listIterator();
	}

	public ListIterator listIterator(int index)
	{
		return getList().listIterator(index);
	}

	public List subList(int from, int to)
	{
		return getList().subList(from, to);
	}
}
