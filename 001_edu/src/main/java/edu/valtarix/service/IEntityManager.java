/*
 * Entity persistence contract on top of IEntityLoader: finding by SQL or search query, saving,
 * deleting, reloading, guarded callbacks, and writing and reading single entities and lists
 * through object streams.
 */
package edu.valtarix.service;

import edu.valtarix.db.SQL;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.search.Query;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public interface IEntityManager extends IEntityLoader
{
	Object getEntityId(Object p);
	/**
	 * Results come back as an IPageViewer, so callers can count and page rather than load every
	 * row.
	 */
	IPageViewer findMany(SQL sql);
	Object findOne(SQL sql);
	IPageViewer findManyByQuery(Query query);
	Object get(String className, Object id);
	Object save(Object p);
	void saveOrUpdate(Object parent);
	void delete(Object p);
	void guard(Object p, IEntityCallback cb);
	Object reloadEntity(Object p);
	Object readEntity(ObjectInputStream is) throws IOException, ClassNotFoundException;
	void writeEntity(ObjectOutputStream os, Object p) throws IOException;
	List readEntityList(ObjectInputStream is) throws IOException, ClassNotFoundException;
	void writeEntityList(ObjectOutputStream os, List list) throws IOException;
}
