package test.edu.thu.db;

import edu.valtarix.db.SQL;
import edu.valtarix.global.Debug;

import java.util.List;

import test.UnitTest;

public class ChineseSqlTest extends UnitTest {
	/**
	 * for reflection
	 */
	public ChineseSqlTest() {
	}

	/**
	 * for reflection
	 * 
	 * @param name
	 *            test case name
	 */
	public ChineseSqlTest(String name) {
		super(name);
	}

	public void testScrollable() {
		// Column and table names contain Chinese characters, to check that they pass through the
		// builder and the driver.
		SQL sql = SQL.begin().sql("select 类型 from odb1309教育履历 t").end();
		// The scrollable result is read as a matrix of rows and only traced.
		List page = sql.scrollable(true).query("default").getterMatrixValue();
		Debug.trace(page);
	}

	/**
	 * test main method
	 * <p/>
	 * 
	 * @param args
	 *            not used
	 */
	public static void main(String[] args) {
		UnitTest.exec(new ChineseSqlTest("testScrollable"));
	}
}
