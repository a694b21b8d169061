/*
 * Reads database metadata from the default source, dumps the catalogs and schemas, and writes the
 * table metadata of the SYSTEM schema to XML files.
 */
package test.edu.thu.db;

import edu.valtarix.db.util.DbMeta;
import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.util.FileUtils;

import java.io.File;
import java.io.FileWriter;

import test.UnitTest;

/**
 * db meta data dump test.
 * 
 */
public class DbMetaDumpTest extends UnitTest {
	/**
	 * for reflection
	 */
	public DbMetaDumpTest() {
	}

	/**
	 * for reflection
	 * 
	 * @param name
	 *            test case name
	 */
	public DbMetaDumpTest(String name) {
		super(name);
	}

	public void testDump() {
		DbMeta mete = new DbMeta("default");
		TreeNode cataloges = mete.getCatalogs();
		cataloges.dump();

		TreeNode schemas = mete.getSchemas();
		schemas.dump();

		mete.getTables(null, "SYSTEM", null, null);

		TreeNode tables = mete.getTablesMeta("%", "SYSTEM", "%", null);
		// The first save overwrites the file with an XML declaration and the second appends the
		// tree's XML after it, so these two calls must stay in this order.
		FileUtils.save(new File("c:/test.xml"), "<?xml version='1.0' encoding='gb2312' ?>\n", false);
		FileUtils.save(new File("c:/test.xml"), tables.toXml(), true);

		try {
			FileWriter out = new FileWriter("c:/odb1306.xml");
			tables.saveTo(out);
		}
		catch (Exception e) {
			Debug.trace(e);
		}

	}

	/**
	 * test main method
	 * 
	 * @param args
	 *            not used
	 */
	public static void main(String[] args) {
		UnitTest.exec(new DbMetaDumpTest("testDump"));
	}
}
