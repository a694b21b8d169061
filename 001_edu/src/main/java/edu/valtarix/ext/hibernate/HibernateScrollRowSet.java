/*
 * Wraps Hibernate ScrollableResults as a cursor whose current row is the entity in the first
 * result column. Fields are read and written by bean property name, or by 1-based position mapped
 * through the header list. Deletes and updates go through the session when one is set; inserts are
 * refused.
 */
package edu.valtarix.ext.hibernate;

import edu.valtarix.global.exceptions.Exceptions;

import java.util.List;

import org.hibernate.ScrollableResults;
import org.hibernate.Session;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

public class HibernateScrollRowSet {
	List headers;
	ScrollableResults results;
	final BeanWrapper bean = new BeanWrapperImpl();
	Session session;

	/** 标题信息 */
	public List getHeaders() {
		return headers;
	}

	/** 取当前行 */
	public Object getRow() {
		Object[] row = results.get();
		if (row == null) {
			return null;
		}
		return row[0];
	}

	BeanWrapper getBean() {
		Object row = getRow();
		if (row == null) {
			throw Exceptions.code("ds.CAN_err_null_row");
		}
		// One wrapper is reused, so it is rebound to whichever row is current at each call.
		bean.setWrappedInstance(row);
		return bean;
	}

	/** 按名取字段值 */
	public Object getField(String name) {
		return getBean().getPropertyValue(name);
	}

	/** 设置字段值 */
	public void setField(String name, Object value) {
		getBean().setPropertyValue(name, value);
	}

	/** 按序取字段值 */
	public Object getField(int i) {
		// Positions start at 1, so i = 1 uses headers.get(0).
		String name = (String) headers.get(i - 1);
		return getField(name);
	}

	/** 按序设字段值 */
	public void setField(int i, Object value) {
		String name = (String) headers.get(i - 1);
		setField(name, value);
	}

	public boolean next() {
		return results.next();
	}

	/** 添加一行 */
	public void insertRow() {
		throw Exceptions.notAllowed();
	}

	/** 删除一行 */
	public void deleteRow() {
		if (session == null) {
			throw Exceptions.notAllowed();
		}
		session.delete(getRow());
	}

	/** 更新一行到数据库中 */
	public void updateRow() {
		// Without a session the update is skipped with no error, unlike deleteRow, which throws.
		if (session != null) {
			session.update(getRow());
		}
	}

	public void close() {
		results.close();
	}

	public boolean last() {
		return results.last();
	}

}
