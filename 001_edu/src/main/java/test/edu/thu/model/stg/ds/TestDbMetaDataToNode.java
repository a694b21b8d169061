/*
 * Reads table metadata from a fixed XML file into a TreeNode, then converts the entry for the
 * table notes into a data source definition with DbMetaDataToNode. It writes the resulting node to
 * a second fixed file and rethrows any write failure through Exceptions.source. It runs from main
 * rather than as a UnitTest case.
 */
package test.edu.thu.model.stg.ds;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.ds.spi.DbMetaDataToNode;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.dom.DomToTree;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

public class TestDbMetaDataToNode {

	public void test() {
		String tableName = "notes";
		TreeNode data = DomToTree.getInstance().transform(new File("F:/tableMetaData.xml"));
		DbMetaDataToNode transfer = new DbMetaDataToNode(data, tableName);
		TreeNode ret = transfer.transform();
		try {
			Writer out = new FileWriter("F:/dataSource.xml");
			ret.saveTo(out);
			out.close();
		} catch (Exception e) {
			throw Exceptions.source(e);
		}
	}

	public static void main(String argv[]) {
		TestDbMetaDataToNode tester = new TestDbMetaDataToNode();
		tester.test();
	}
}
