/*
 * Exercises a table-backed data source from start to finish. setUp recreates the can_test_ds
 * table, resets its id base, writes a small XML definition to ./test_ds.xml and registers the
 * current directory with MetaDataSourceLoader. testDs then loads that definition by file name,
 * checks the field metadata, adds two rows through one updator, queries them with and without
 * conditions, and removes them, checking the counts along the way. setUp must run before testDs,
 * because testDs needs both the fresh table and the saved file.
 */
package test.edu.thu.model.stg.ds;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlTypes;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.ds.DataSourceLoader;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.IDataSourceUpdator;
import edu.valtarix.model.stg.ds.spi.MetaDataSourceLoader;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.Condition;
import edu.valtarix.search.Query;
import edu.valtarix.util.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import test.UnitTest;

public class TestDataSource extends UnitTest {
	public TestDataSource(String caseName) {
		super(caseName);
	}

	public TestDataSource() {
	}

	@Override
	protected void setUp() {
		// The drop comes before the create, so every run starts from an empty table with the
		// expected columns.
		SQL.dml().drop().table("can_test_ds").end().execute("default",-1);
		SQL.dml().create().table("can_test_ds")
				.lb()
				.id()
				.comma()
				.field("db_value", SqlTypes.STRING_30)
				.comma()
				.field("int_value", SqlTypes.INTEGER)
				.comma()
				.field("str_value", SqlTypes.VARCHAR(100))
				.rb().end().execute("default");
		TransactionMode db = new TransactionMode("default");
		// Sets the id base for the recreated table to 1, so the keys that add generates start from
		// a known point on each run.
		db.initIdBase("can_test_ds", 1);
		// Makes id the primary key and marks it non-nullable. Maps the data source field "value"
		// onto the column db_value through baseName, and gives it a text inputor that the metadata
		// check below relies on.
		String xml = "<dataSource> "
				+ "<pkField>id</pkField>"
				+ "<fields><field name='id' >"
				+ "    <nullable>false</nullable>"
				+ "</field>"
				+ "<field baseName='db_value' name='value' >"
				+ "<inputor><input type='text'/></inputor>"
				+ "</field>"
				+ "</fields>" + "<provider><table>can_test_ds</table></provider>"
				+ "</dataSource>";
		FileUtils.save(new File("./test_ds.xml"), xml,false);
		
		// Registers the directory where test_ds.xml was just saved, so that loadDataSource in
		// testDs can find it by its bare name.
		MetaDataSourceLoader.register("./");
	}

	public void testDs() {
		IDataSource ds = DataSourceLoader.loadDataSource("test_ds.xml",null);

		Debug.check(ds);
		DataSourceMeta meta = DataSourceMeta.make(ds);
		TreeNode fieldMeta = meta.getField("value");
		Debug.check(fieldMeta);
		// The metadata for "value" must expose the inputor declared in the XML, with a value
		// attribute set on it.
		Debug.check(fieldMeta.child("inputor").getAttribute("value") != null);

		IPageViewer viewer = Query.begin()
				.fields(meta.getVisibleFieldNames())
				.end().findMany(ds);
		// The table was just recreated in setUp, so the first query must find no rows.
		Debug.check(viewer.getTotalCount() == 0);

		// The same updator adds both rows. The info map is reused, so the second add changes only
		// "value" from a to b.
		IDataSourceUpdator du = ds.getUpdator("0");
		Map info = new HashMap();
		info.put("value", "a");
		Object idA = du.add(info);
		StringBuffer sb = new StringBuffer();
		sb.append("idA=").append(idA);
		Debug.trace(sb.toString());

		info.put("value", "b");
		du.add(info);
		List mat = Query
				.begin()
				.fields(meta.getVisibleFieldNames())
				.condition()
				.eq("value", "a")
				.end().resultType("matrix")
				.findOne(ds)
				.listValue();
		// Only the row whose value is a matches. That row holds one entry for each of the two
		// fields defined in the XML.
		Debug.check(mat.size() == 1);
		List row = (List) mat.get(0);
		Debug.check(row.size() == 2);
		Query query = Query
		.begin()
		.fields(meta.getListableFieldNames())
		.end().resultType("matrix");

		// query2 is cloned before query runs. query2 then gets its own eq condition, so the
		// unfiltered query returns both rows (size 2) and query2 returns only row a (size 1).
		Query query2 = (Query)query.clone();
		mat = query
				.findOne(ds)
				.listValue();
		Debug.check(mat.size() == 2);

		Query query3 = (Query)query2.clone();
		mat = query2
				.condition().eq("value", "a").end()
				.findOne(ds)
				.listValue();
		Debug.check(mat.size() == 1);

		{
			// Both removals run inside a transaction that is ended with false. The later counts
			// still expect both rows to exist afterwards, so the test relies on those removals not
			// persisting.
			IDataSourceUpdator tdu = (IDataSourceUpdator) du.beginTransaction();
			boolean result = false;
			try {
				tdu.remove(Condition.pk("1"));
				tdu.remove(Condition.eq("value", "b"));
			} finally {
				tdu.endTransaction(false);
			}
		}

		// Removing by the id that add returned leaves one row (b), and removing by value b then
		// leaves zero.
		du.remove(Condition.pk(idA));
		int n =Query.begin().field("id").end().findMany(ds).getTotalCount();
		Debug.check(n == 1);
		du.remove(Condition.eq("value", "b"));
		n =Query.begin().field("id").end().findMany(ds).getTotalCount();
		Debug.check(n == 0);
	}


	public static void main(String argv[]) {
		UnitTest.exec(new TestDataSource("testDs"));
	}
}
