/*
 * Wraps a map behind a one-way closed flag, after which map operations and view operations fail
 * through checkClosed. The base map is a fresh Hashtable or the given map made thread-safe by
 * MapUtils.toThreadSafe. The flag is checked in the getMap override, which every forwarding method
 * of MapDecorator calls, and in the getSet and getCollection overrides of the view wrappers, so
 * the map and its views share one flag and closing any view closes the whole map.
 */
package edu.valtarix.set.map;

import edu.valtarix.global.Debug;
import edu.valtarix.global.INeedClose;
import edu.valtarix.global.IThreadSafe;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.set.odb4529.CollectionDecorator;
import edu.valtarix.set.set.SetDecorator;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

public class CloseableMap
	extends MapDecorator
	implements INeedClose, IThreadSafe
{
	///////////////////////////////////////////////////////////////////////
	///
	///	Closeable
	///
	///////////////////////////////////////////////////////////////////////
	
	volatile protected boolean closed = false;

	public CloseableMap()
	{
		map = new Hashtable();
	}

	public CloseableMap(Map map)
	{
		Debug.check(map);
		// A Hashtable or IThreadSafe map is kept as is; any other map is wrapped with
		// Collections.synchronizedMap.
		this.map = MapUtils.toThreadSafe(map);
	}

	protected Map getMap()
	{
		checkClosed();
		return map;
	}

	/**
	 * Reads the volatile flag without locking, so a close made on another thread is seen here.
	 */
	protected void checkClosed()
	{
		if (closed)
			throw Exceptions.closed("set.CAN_err_map_already_closed");
	}

    synchronized public boolean isClosed()
    {
        return closed;
    }

    /**
     * Sets the flag for good; nothing in this class clears it, so a closed map cannot be reused.
     */
    synchronized public void close()
    {
        // never re-open
        closed = true;
    }

	public boolean isThreadSafe()
	{
		return true;
	}
	
	///////////////////////////////////////////////////////////////////////
	///
	///	Collection
	///
	///////////////////////////////////////////////////////////////////////

	protected class CloseableKeySet
		extends SetDecorator
		implements INeedClose, IThreadSafe
	{
		public CloseableKeySet(Set set)
		{
			super(set);
		}

	    public boolean isClosed()
		{
			return CloseableMap.this.isClosed();
		}

	    /**
	     * Closing a view closes the owning map, and with it every other view.
	     */
	    public void close()
		{
			CloseableMap.this.close();
		}

		public boolean isThreadSafe()
		{
			return true;
		}

		protected java.util.Set getSet()
		{
			CloseableMap.this.checkClosed();
			return set;
		}
	};

	protected class CloseableValues
		extends CollectionDecorator
		implements INeedClose, IThreadSafe
	{
		protected Collection collection;

		public CloseableValues(java.util.Collection collection)
		{
			this.collection = collection;
		}

		public boolean isThreadSafe()
		{
			return true;
		}

		protected java.util.Collection getCollection()
		{
			CloseableMap.this.checkClosed();
			return collection;
		}

	    public boolean isClosed()
		{
			return CloseableMap.this.isClosed();
		}

	    public void close()
		{
			CloseableMap.this.close();
		}
	};

	protected class CloseableEntrySet
		extends SetDecorator
		implements INeedClose, IThreadSafe
	{
		public CloseableEntrySet(Set set)
		{
			super(set);
		}

		public boolean isThreadSafe()
		{
			return true;
		}

		protected java.util.Set getSet()
		{
			CloseableMap.this.checkClosed();
			return set;
		}

	    public boolean isClosed()
		{
			return CloseableMap.this.isClosed();
		}

	    public void close()
		{
			CloseableMap.this.close();
		}
	};

	/**
	 * Views are created on first request and then reused, each wrapping the matching view of the
	 * underlying map.
	 */
	transient protected volatile Set keySet = null;
	transient protected volatile Set entrySet = null;
	transient protected volatile Collection values = null;

	public Set keySet()
	{
		if (keySet == null)
		{
			// Reads the map field rather than getMap, so asking for the view after close does not
			// itself call checkClosed; use of the view is checked in its getSet.
			keySet = new CloseableKeySet(map.keySet());
		}

		return keySet;
	}

	public Collection values()
	{
		// Unlike keySet and entrySet, values refuses to hand out even a cached view once the map
		// is closed.
		checkClosed();

		if (values == null)
		{
			values = new CloseableValues(map.values());
		}

		return values;
	}

	public Set entrySet()
	{
		if (entrySet == null)
		{
			entrySet = new CloseableEntrySet(map.entrySet());
		}

		return entrySet;
	}
};
