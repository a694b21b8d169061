/*
 * Stores named values in an IDataSource as rows with a "name" field and a "data" field holding the
 * value's serialized bytes. Rows are written and removed through the updater returned by
 * store.getUpdator for the collection key, which is null unless given to the constructor. Loading
 * queries the store for the row with the given name and turns its bytes back into an object.
 * PageViewerWrapper applies the same loading to each row of a page by passing that row's first
 * column to deserialize.
 */
package edu.valtarix.tools.odb4704.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.search.Query;
import edu.valtarix.tools.odb4704.StoreSerializer;
import edu.valtarix.tools.odb4704.odb4710;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

public class DataSourceSerializer implements StoreSerializer, odb4710
{
	IDataSource store;
	Object key = null;
	public DataSourceSerializer(IDataSource store)
	{
		Debug.check(store);
		this.store = store;
	}
	public DataSourceSerializer(IDataSource store, Object collectionKey)
	{
		Debug.check(store);
		this.store = store;
		this.key = collectionKey;
	}
	public Collection getKeys()
	{
		throw Exceptions.notAllowed();
	}
	/**
	 * Reports false for every name and type, so a CompositeSerializer never chooses this
	 * serializer when searching by name through contains.
	 */
	public boolean contains(String name, Class type)
	{
		return false;
	}
	public void clear()
	{
		store.getUpdator(this.key).clear();
	}
	/**
	 * Only values implementing java.io.Serializable are accepted, matching the byte serialization
	 * done in serialize.
	 */
	public boolean canHandle(String name, Object value)
	{
		if(value instanceof Serializable)
			return true;
		else
			return false;
	}
	public Object deserialize(String name, Class expectClass)
	{		
		byte[] data = Query.begin().field("name").field("data")
			.condition().eq("name", name).end().findOne(store).bytesValue();
		// A missing row or missing bytes ends in the "odb4704.CAN_err_missing_data" error carrying
		// the name.
		if(data == null)
			throw Exceptions.code("odb4704.CAN_err_missing_data").param(name);
		return IoUtils.deserialize(data);
	}
	@SneakyThrows
	public void serialize(String name, Object value)
	{
		Debug.check(name);Debug.check(value);Debug.check(store);
		if(contains(name, null))
			throw Exceptions.code("odb4704.CAN_err_name_already_exists").param(name);
		byte[] data = IoUtils.serialize(value);
		// Each stored record is a two-entry map: "name" for the lookup key and "data" for the
		// serialized bytes.
		Map info = new HashMap(2);
		info.put("name", name);
		info.put("data", data);
		store.getUpdator(this.key).add(info);
	}
	public void odb4708(String name, Class type)
	{
		Debug.check(name);
		// Removes every row whose name matches; the type argument is not used.
		store.getUpdator(this.key).remove(Query.begin().condition().eq("name", name).end());
	}
	public void declare(String name, Class type)
	{
		throw Exceptions.notAllowed();
	}
	
	public IPageViewer odb4737(boolean includesLobFields)
	{
		return null;
	}
	public IPageViewer odb4738(boolean ascendingOrdered)
	{
		return null;
	}
	class PageViewerWrapper implements IPageViewer
	{
		IPageViewer delegate;
		public PageViewerWrapper(IPageViewer delegate)
		{
			Debug.check(delegate);
			this.delegate = delegate;
		}
		public int getTotalCount()
		{
			return delegate.getTotalCount();
		}
		public List listPage(int startPos, int length)
		{
			List l = delegate.listPage(startPos, length);
			return transform(l);
		}
		public List getAll()
		{
			List l = delegate.getAll();
			return transform(l);
		}
		/**
		 * Rows must be Object arrays with the name in column 0; column 1 is overwritten in place
		 * with the loaded object, one store query per row, and the same list is returned.
		 */
		protected List transform(List list)
		{
			if(list != null && list.size() > 0)
			{
				int n = list.size();
				for (int i = 0; i < n; i++)
				{
					Object[] row = (Object[])list.get(i);
					row[1] = deserialize(row[0].toString(), null);
				}
				return list;
			}
			else
				return list;
		}
		public Object getOne(int pos)
		{
			// Reads a one-row page at pos and returns that row, or null when the page is empty.
			List l = this.listPage(pos, 1);
			if(l != null && !l.isEmpty())
				return l.get(0);
			else
				return null;
		}
		
	}

}
