/*
 * Converts CLOB-like values to String: null and String pass through, a Clob is read as a
 * substring, Reader and InputStream content goes through IoUtils, and any other type throws a
 * coded error.
 */
package edu.valtarix.model.data.transform.spi;

import edu.valtarix.db.DbException;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.model.data.transform.ITransformer;

import java.io.InputStream;
import java.io.Reader;
import java.sql.Clob;
import java.sql.SQLException;

public class ClobToStringTransformer implements ITransformer {

	/**
	 * -1 means read the whole Clob; a value of 0 or more set through setLength caps how many
	 * characters are read.
	 */
	int length = -1;

	public void setLength(int length) {
		this.length = length;
	}

	public Object transform(Object data) {
		if (data == null || data instanceof String) {
			return data;
		}
		if (data instanceof Clob) {
			Clob clob = (Clob) data;
			try {
				int len = this.length >= 0 ? length : (int) clob.length();
				// Clob positions are 1-based, so this reads from the first character.
				return clob.getSubString(1L, len);
			} catch (SQLException e) {
				// Wrapped because transform declares no checked exceptions.
				throw new DbException(e);
			}
		}
		if (data instanceof Reader) {
			return IoUtils.toString((Reader) data);
		}
		if (data instanceof InputStream) {
			return IoUtils.toString((InputStream) data);
		}
		throw Exceptions.code("data.CAN_err_unknown_clob_type").param(data);
	}

}
