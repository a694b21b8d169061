package edu.valtarix.java.var.spi;

import edu.valtarix.db.SQL;
import edu.valtarix.db.TransactionMode;

/**
 * A LazyVarValue of the value table: a large value is read by the query on first use.
 */
public class odb9764 extends LazyVarValue {

	public odb9764(String name, Object value) {
		super(name, value);
	}

	/** set the query which reads the value */
	public void odb9766(TransactionMode db, SQL query) {
		setSource(db, query);
	}
}
