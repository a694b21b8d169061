/*
 * Converts request values into Hibernate-mapped entities: canHandle accepts any class the session
 * factory has metadata for, and convert loads the entity whose id is the given value. The session
 * factory must be set, through the constructor or the setter, before either method is called.
 */
package edu.valtarix.ext.hibernate;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.ITypeConverter;

import java.io.Serializable;

import org.hibernate.SessionFactory;

public class EntityTypeConverter implements ITypeConverter {
	SessionFactory sessionFactory;
	public EntityTypeConverter() { }
	public EntityTypeConverter(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
	
	public boolean canHandle(String name, Class type) {
		if(sessionFactory.getClassMetadata(type) != null)
			return true;
		else
			return false;
	}

	public Object convert(String name, Class type, Object value) {
		if(value == null)
			return null;
		if(value instanceof String) {
			String s = (String)value;
			// An empty string counts as no id, so "" gives null rather than a lookup.
			if(s.length() <= 0)
				return null;
		}
		if(!(value instanceof Serializable))
			throw Exceptions.code("ds.err_not_entity_id").param(value);
		EntityDao dao = new EntityDao();
		dao.setSessionFactory(sessionFactory);
		dao.setEntityClass(type);
		return dao.getEntity((Serializable)value);
	}

}
