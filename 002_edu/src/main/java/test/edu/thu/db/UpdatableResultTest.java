/*
 * Opens an updatable query on data source "default", moves to the first row and updates column 1
 * to 1. It then closes the underlying connection and the result through CloseUtils.
 */
package test.edu.thu.db;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlQueryResult;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.util.CloseUtils;

import java.sql.Connection;
import java.sql.ResultSet;

import test.UnitTest;

public class UpdatableResultTest extends UnitTest {
	public UpdatableResultTest() {
	}
	
	public UpdatableResultTest(String name) {
		super(name);
	}

	/**
	 * jdbc_resultset_updatable
	 */
	public void odb1348() {
		SQL sql = SQL.begin()
			.sql("select id,odb1391 from odb550")
			.end()
			.updatable(true);
		
		SqlQueryResult sr = sql.query("default");
		Connection conn = null;
		ResultSet rs = null;
		try {
			rs = sr.resultSet();
			// The connection is taken from the result set's statement so finally can close it. If
			// resultSet() throws, conn is still null, and the failed close is dropped by the empty
			// catch.
			conn = rs.getStatement().getConnection();
			rs.next();
			rs.updateInt(1, 1);
		}
		catch(Exception e) {
			throw Exceptions.source(e);
		}
		finally {
			try {
				conn.close();
			}
			catch(Exception e) {
				
			}
			CloseUtils.safeClose(sr);
		}
	}
	
	public static void main(String[] args) {
        UnitTest.exec(new UpdatableResultTest("odb1348"));		
	}
}
