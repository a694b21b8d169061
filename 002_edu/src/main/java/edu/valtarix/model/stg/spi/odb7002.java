package edu.valtarix.model.stg.spi;

import edu.valtarix.db.SQL;
import edu.valtarix.model.stg.IStorageManager;
import edu.valtarix.model.tree.TreeNode;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The storage manager of one table: the records are the table rows, keyed by their id, and their
 * attributes are the columns.
 */
public class odb7002 extends TableDao implements IStorageManager {
	public odb7002(TreeNode meta) {
		super(meta);
	}

	public odb7002(String dataSource, TableMeta meta) {
		super(dataSource, meta);
	}

	public String getName() {
		return meta.getTableName();
	}

	public boolean exists(Object theKey) {
		return odb7309(theKey);
	}

	public boolean hasAttribute(String attrName, Object theKey) {
		return getAttribute(attrName, theKey) != null;
	}

	public Object getAttribute(String attrName, Object theKey) {
		return odb7137(theKey, attrName);
	}

	public Map getAttributes(Object theKey) {
		return odb7136(theKey);
	}

	public Object getProperty(Object theKey, String attrName) {
		return odb7137(theKey, attrName);
	}

	public Map getProperties(Object theKey, Collection attrNames) {
		return odb7058(theKey, attrNames);
	}

	/**
	 * The values of the columns theKeys in the rows whose attrName equals theValue.
	 */
	public List query(Collection theKeys, String attrName, Object theValue) {
		return odb7312(theKeys, attrName, theValue);
	}

	public Object create(Map value, Object migration) {
		return odb7061(value, migration);
	}

	public void update(Object theKey, Map value, Object migration) {
		odb7063(theKey, value, migration);
	}

	public void setProperty(Object theKey, String attrName, Object value, Object migration) {
		odb7149(theKey, attrName, value, migration);
	}

	public void setProperties(Collection theKey, String attrName, Object value, Object migration) {
		odb7315(theKey, attrName, value, migration);
	}

	public void remove(Object theKey, Object migration) {
		odb7065(theKey, migration);
	}

	/**
	 * Sets column tag of the row theKey, with no stamps or defaults.
	 */
	public void setValue(String tag, Object theKey, Object value) {
		Map data = new HashMap(1);
		data.put(tag, value);
		SQL.begin().update().table(meta.getTableName()).set(data).where().eq(meta.getIdName(), theKey)
				.end().execute(db);
	}

	public void removeAll(Collection keys, Object migration) {
		odb7066(keys, migration);
	}

	public void clear(Object migration) {
		odb7317(migration);
	}
}
