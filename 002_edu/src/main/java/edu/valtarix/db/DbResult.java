package edu.valtarix.db;

import edu.valtarix.global.INeedClose;

import java.sql.ResultSet;
import java.util.List;

/**
 * The result of a statement executed by an IDbEngine. Closing it releases the statement and the
 * engine it holds.
 */
public interface DbResult extends odb11184, INeedClose {
	public IDbEngine getDbEngine();

	public void setEngine(IDbEngine engine);

	public ResultSet getResultSet();

	public List fetchList();

	public Object fetchObject();

	default void odb11169(IDbEngine engine) {
		setEngine(engine);
	}

	default List odb11188() {
		return fetchList();
	}
}
