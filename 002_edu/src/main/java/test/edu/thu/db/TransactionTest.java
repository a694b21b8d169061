/*
 * Exercises TransactionMode on one table in four stages: deleting through an updatable cursor,
 * committing two inserts, rolling back deletes made through a cooperating transaction and a nested
 * one, and committing a nested delete. Each stage depends on the row count left by the one before
 * it, which is 0, then 2, 2 and 0.
 */
package test.edu.thu.db;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlQueryResult;
import edu.valtarix.db.SqlTypes;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.util.HashMap;
import java.util.Map;

import test.UnitTest;

public class TransactionTest extends UnitTest {
	/**
	 * for reflection
	 */
	public TransactionTest() {
	}

	/**
	 * for reflection
	 * 
	 * @param name
	 *            test case name
	 */
	public TransactionTest(String name) {
		super(name);
	}

	public void testTransactions() {
		TransactionMode conn = new TransactionMode("default");
		SQL.dml().drop().table("odb1290").end().execute(conn);

		SQL.dml().create().table("odb1290").lb().field("name", SqlTypes.INTEGER).rb().end().execute(conn);

		// test for using jdbc resultset cursor to delete record.
		conn.truncate("odb1290");
		Map row = new HashMap();
		row.put("name", "1");
		conn.insertRow("odb1290", row);

		TransactionMode connx = new TransactionMode("default");
		TransactionMode trans2 = connx.beginTransaction();
		// An updatable query lets the first row be deleted through the result set, which empties
		// the one-row table.
		SqlQueryResult cur = SQL.begin().select().field("name").from().table("odb1290").end().updatable(true).query(
				trans2);

		try {
			boolean b = cur.resultSet().next();// move cursor to current position.
			Debug.check(b);
			cur.resultSet().deleteRow();
		}
		catch (Exception e) {
			throw Exceptions.source(e);
		}
		finally {
			// The cursor is closed before its transaction ends, and the delete is committed here,
			// which leaves the table empty for the next stage.
			cur.close();
			trans2.endTransaction(true);
		}
		// test transaction commit or rollback
		boolean b = false;
		TransactionMode trans = conn.beginTransaction();
		SQL sql = SQL.begin().insert().into("odb1290", "name").values("1").end();
		try {
			sql.execute(trans);
			sql.execute(trans);
			// b becomes true only if both inserts succeed; otherwise endTransaction(false) ends
			// the transaction without committing and the exception propagates.
			b = true;
		}
		finally {
			trans.endTransaction(b);
		}
		int rowcount = SQL.begin().select().star().from().table("odb1290").end().count(conn);
		Debug.check(rowcount == 2);

		// test for cooperate connections
		trans = conn.beginTransaction();
		try {
			TransactionMode conn2 = new TransactionMode("default");
			TransactionMode cooperateConn = conn2.cooperate(trans);
			TransactionMode trans3 = cooperateConn.beginTransaction();
			SQL.begin().delete().from().table("odb1290").end().execute(cooperateConn);
			trans3.endTransaction(true);

			// test for nested transaction resume calling
			TransactionMode nestedTran = trans.beginTransaction();
			SQL.begin().delete().from().table("odb1290").end().execute(nestedTran);
			nestedTran.endTransaction(true);
		}
		finally {
			// Ending the outer transaction with false is expected to undo both deletes, so the
			// count stays at 2.
			trans.endTransaction(false);
		}
		rowcount = SQL.begin().select().star().from().table("odb1290").end().count(conn);
		Debug.check(rowcount == 2);

		// test for nested transaction resume calling
		trans = conn.beginTransaction();
		try {
			// The nested transaction is begun on conn while trans is still open; committing the
			// outer one is expected to keep its delete, which leaves 0 rows.
			TransactionMode nestedTran = conn.beginTransaction();
			SQL.begin().delete().from().table("odb1290").end().execute(nestedTran);
			nestedTran.endTransaction(true);
		}
		finally {
			trans.endTransaction(true);
		}
		rowcount = SQL.begin().select().star().from().table("odb1290").end().count(conn);
		Debug.check(rowcount == 0);
	}

	/**
	 * test main method
	 * 
	 * @param args
	 *            not used
	 */
	public static void main(String[] args) {
		UnitTest.exec(new TransactionTest("testTransactions"));
	}
}
