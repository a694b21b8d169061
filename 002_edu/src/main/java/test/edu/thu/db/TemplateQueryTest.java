/*
 * Runs the SQL template test.sql with parameter odb1428 set to "1" on data source "default" and
 * traces the list it returns.
 */
package test.edu.thu.db;

import edu.valtarix.db.SQL;
import edu.valtarix.global.Debug;

import java.util.List;

import test.UnitTest;

public class TemplateQueryTest extends UnitTest {
	public TemplateQueryTest() {
	}
	
	public TemplateQueryTest(String name) {
		super(name);
	}
	
	public void odb1348() {
		List rows = SQL.template("test.sql")
			.param("odb1428", "1")
			.end()
			.query("default")
			.listValue();
		Debug.trace(rows);
	}
	
	public static void main(String[] args) {
		UnitTest.exec(new TemplateQueryTest("odb1348"));
	}
}
