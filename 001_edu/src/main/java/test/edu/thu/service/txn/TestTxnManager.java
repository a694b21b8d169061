/*
 * Checks that a row inserted through a transaction joined to the TxnManager transaction is gone
 * once that managed transaction ends with false. setUp drops and recreates the test table. doIt
 * inserts one row and sees a count of 1, ends its local transaction and then throws. testTxn opens
 * the managed transaction, calls doIt, passes false to endTransaction because of the throw, and
 * then expects a count of 0 from a fresh connection.
 */
package test.edu.thu.service.txn;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlTypes;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.service.txn.TxnManager;

import test.UnitTest;

public class TestTxnManager extends UnitTest
{
	public TestTxnManager()
	{}

	public TestTxnManager(String caseName)
	{
		super(caseName);
	}

	public void setUp()
	{
		TransactionMode db = new TransactionMode("default");
		SQL.dml().drop().table("can_test_table").end().execute(db, -1);
		SQL.dml().create().table("can_test_table").lb().id().comma().field(
				"value", SqlTypes.STRING_30).rb().end().execute(db);
	}

	void doIt()
	{
		TransactionMode db = new TransactionMode("default");
		db = db.beginTransaction();
		db = TxnManager.joinTransaction(db);
		SQL.begin().insert().into("can_test_table", new String[]
		{ "id", "value" }).values(new String[]
		{ "1", "test" }).end().execute(db);
		int n = SQL.begin().select().star().from().table("can_test_table")
				.end().count(db);
		Debug.check(n == 1);
		// The local handle is ended with true, yet the row is still expected to vanish, because
		// the outer managed transaction is the one that ends with false.
		db.endTransaction(true);
		// This throw always fires, so result in testTxn stays false.
		throw Exceptions.code("CAN_err_for_test");
	}

	public void testTxn()
	{
		TxnManager.beginTransaction();
		boolean result = false;
		try
		{
			doIt();
			result = true;
		}
		catch (Exception e)
		{

		}
		finally
		{
			// This runs in finally, so the managed transaction is ended even when doIt throws,
			// with result still false in that case.
			TxnManager.endTransaction(result);
		}
		TransactionMode db = new TransactionMode("default");
		int n = SQL.begin().select().star().from().table("can_test_table").end()
				.count(db);
		Debug.check(n == 0);
	}

	public static void main(String[] args)
	{
		UnitTest.exec(new TestTxnManager("testTxn"));
	}
}
