package edu.valtarix.model.data.table.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.data.table.IRowSet;

import java.util.List;

/**
 * Shows the columns of another row set under other names: the i-th name stands for the i-th
 * header of the wrapped row set. Everything else goes straight to the wrapped row set.
 */
public class RenamedRowSet implements IRowSet {

	List names;
	IRowSet rs;

	public RenamedRowSet(List names, IRowSet rs) {
		Debug.check(names);
		Debug.check(rs);
		this.names = names;
		this.rs = rs;
	}

	/**
	 * The wrapped row set's header for a name; an unknown name is an error.
	 */
	String toInnerName(String col) {
		int index = names.indexOf(col);
		if (index < 0)
			throw Exceptions.code("data.CAN_err_unknown_column").param(col);
		return (String) rs.getHeaders().get(index);
	}

	public List getHeaders() {
		return names;
	}

	public Object getObject(String col) {
		return rs.getObject(toInnerName(col));
	}

	public void setObject(String col, Object value) {
		rs.setObject(toInnerName(col), value);
	}

	public Object getObject(int col) {
		return rs.getObject(col);
	}

	public void setObject(int col, Object value) {
		rs.setObject(col, value);
	}

	public boolean next() {
		return rs.next();
	}

	public void insertRow() {
		rs.insertRow();
	}

	public void deleteRow() {
		rs.deleteRow();
	}

	public void updateRow() {
		rs.updateRow();
	}

	public boolean isReadOnly() {
		return rs.isReadOnly();
	}

	public boolean isClosed() {
		return rs.isClosed();
	}

	public void close() {
		rs.close();
	}
}
