/*
 * Generates ids with Hibernate's table-based TableGenerator and converts each value to the Java
 * class of the mapped id type; SessionFactoryBean registers it under the name "sequence" when the
 * dialect has no sequences.
 */
package edu.valtarix.ext.hibernate;

import edu.valtarix.java.util.Coercions;

import java.io.Serializable;
import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.dialect.Dialect;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.id.TableGenerator;
import org.hibernate.type.Type;

/**
 * 使用sequence table的值生成Id，并将结果转换为Id属性的类型。
 */
public class TableIdGenerator extends TableGenerator {

	Type idType;

	public TableIdGenerator() {
	}

	public void configure(Type type, Properties params, Dialect dialect) {
		super.configure(type, params, dialect);
		this.idType = type;
	}

	/**
	 * idType is set in configure, which Hibernate calls before generate; Coercions.cast converts
	 * the parent's value, and the instance lock serializes calls.
	 */
	public synchronized Serializable generate(SessionImplementor session, Object object) throws HibernateException {
		Serializable o = super.generate(session, object);
		return (Serializable)Coercions.cast(idType.getReturnedClass(), o);
	}
}
