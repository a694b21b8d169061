/*
 * setUp recreates a two-column table with an integer id and a CLOB column, then the test inserts a
 * 700-character text into the CLOB column through a reader that is given its length. setUp must
 * run first, since the test assumes the table exists.
 */
package test.edu.thu.db;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlTypes;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.io.util.odb1282;

import java.io.Reader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import test.UnitTest;

public class ClobInsertTest extends UnitTest {
	/**
	 * for reflection
	 */
	public ClobInsertTest() {
	}

	/**
	 * for reflection
	 * 
	 * @param name
	 *            test case name
	 */
	public ClobInsertTest(String name) {
		super(name);
	}

	public void setUp() {
		TransactionMode trans = new TransactionMode("default");
		// Drops the table before recreating it so that each run starts from the same definition.
		SQL.dml().drop().table("odb1283").end().execute(trans, -1);

		trans.initIdBase("odb1283", 1);// id指代此表主键，初始值为1

		SQL.dml().create().table("odb1283").lb().field("id", SqlTypes.INTEGER).comma().field("odb1284", SqlTypes.CLOB)
				.rb().end().execute(trans);
	}

	public void testInsertClob() {
		Map primary = new HashMap();
		char[] c = new char[700];
		int len = c.length;
		for (int i = 0; i < len; i++) {
			c[i] = '的';
		}
		String txt = new String(c);

		// The character count (700 here) is passed along with the reader, since a Reader cannot
		// report its own length.
		Reader reader = new odb1282(new StringReader(txt), txt.length());// txt为一较长的文本内容

		primary.put("odb1284", reader);
		SQL.begin().delete().from().table("odb1283").end().execute("default");
		SQL.begin().insert().into("odb1283", primary).end().execute("default");
	}

	/**
	 * test main method
	 * 
	 * @param args
	 *            not used
	 */
	public static void main(String[] args) {
		UnitTest.exec(new ClobInsertTest("testInsertClob"));
	}
}
