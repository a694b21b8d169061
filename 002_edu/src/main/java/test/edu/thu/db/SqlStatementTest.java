/*
 * Walks one ordered script through the SQL builder's result forms on a table odb1290 with three
 * integer columns. It drops the table, recreates it, checks that empty queries give null, false or
 * zero, then inserts rows (1,2,3) and (4,5,6). It reads them back as a matrix, list, maps and a
 * page, then deletes, reinserts, counts, updates, expects an error, and finally reads column names
 * and serializes a statement. Each check depends on the rows left by the steps before it, so the
 * order cannot change.
 */
package test.edu.thu.db;

import edu.valtarix.db.SQL;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;
import edu.valtarix.io.IoUtils;
import edu.valtarix.model.stg.view.Pager;

import java.util.List;
import java.util.Map;

import test.UnitTest;

public class SqlStatementTest extends UnitTest {
	public SqlStatementTest() {
	}
	
	public SqlStatementTest(String name) {
		super(name);
	}
	
	public void odb1348() {
		String dataSource = "default";
		SQL.dml().drop().table("odb1290").end().execute(dataSource, -1);
		
		// Since the drop has just run, truncate normally fails and returns the -2 passed in, which
		// triggers the create.
		if(SQL.begin().sql("truncate table odb1290").end().execute(dataSource, -2) == -2) {
			SQL.begin()
			.sql("create table odb1290 ( " +
					"name integer, value integer, ext integer) ")
					.end()
					.execute(dataSource, -1)
					;
		}

		boolean exists = SQL.begin()
				.select().star().from().table("odb1290")
				.where().nonsense()
				.end()
				.exists(new TransactionMode(dataSource))
				;
		
		Debug.check(!exists);
		
		List rows = SQL.begin()
				.sql("select * from odb1290")
				.end()
				.query(dataSource)
				.matrixValue();
		
		// An empty table gives null from matrixValue, not an empty list.
		Debug.check(rows==null);
		
		Pager pager = SQL.begin()
		.sql("select * from odb1290")
		.end()
		.view(dataSource, 10);
		
		Debug.check(pager.getTotalCount()==0);
		
		
		int count = SQL.begin()
			.sql("insert into odb1290(name,value,ext) values(?,?,?)","1","2","3")
			.end()
			.execute(dataSource)
			;
		Debug.check(count==1);
		
		count = SQL.begin()
		.sql("insert into odb1290(name, value, ext)values(?,?,?)","4","5","6")
		.end()
		.execute(dataSource)
		;
		Debug.check(count==1);
		
		// 读取二维数组
		rows = SQL.begin()
			.sql("select * from odb1290")
			.end()
			.query(dataSource)
			.matrixValue();
		
		Debug.check(rows.size()==2);
		
		Object [] row = (Object [])rows.get(0);
		Debug.check(((Number)row[0]).intValue()==1);
		Debug.check(((Number)row[1]).intValue()==2);
		Debug.check(((Number)row[2]).intValue()==3);
		
		row = (Object [])rows.get(1);
		Debug.check(((Number)row[0]).intValue()==4);
		Debug.check(((Number)row[1]).intValue()==5);
		Debug.check(((Number)row[2]).intValue()==6);
		
		
		List list = SQL.begin()
		.sql("select name, value from odb1290")
		.end()
		.query(dataSource)
		.listValue();
		
		// A two-column select yields only the first column per row: 1, then 4, as Number or as
		// text.
		Debug.check(list.size()==2);
		Debug.check(((Number)list.get(0)).intValue()==1);
		Debug.check(list.get(1).toString().equals("4"));
		
		Map map = SQL.begin()
		.sql("select name, value, ext from odb1290")
		.end()
		.query(dataSource)
		.stringMapValue();
	
		// Keys are the first column and values the second, giving {1→2, 4→5}; ext is not used.
		Debug.check(map.size()==2);
		Debug.check(map.get("1").toString().equals("2"));
		Debug.check(map.get("4").toString().equals("5"));
		
		map = SQL.begin()
		.sql("select odb1361, odb1362 from odb1290")
		.end()
		.query(dataSource)
		.rowMapValue();
		// Keys come from the first row's column names, so name=1 and ext=3, with one entry per
		// column.
		Debug.check(map.size()==2);
		Debug.check(map.get("name").toString().equals("1"));
		Debug.check(map.get("ext").toString().equals("3"));
		
		
		// The names replace columns by position, so the first column is keyed odb1363 and the
		// second odb1364.
		String [] nameMap = new String []{"odb1363","odb1364"};
		map = SQL.begin()
		.sql("select name, ext from odb1290")
		.end()
		.query(dataSource)
		.rowMapValue(nameMap);
		Debug.check(map.size()==2);
		Debug.check(map.get("odb1363").toString().equals("1"));
		Debug.check(map.get("odb1364").toString().equals("3"));
		
		// 分页查询
		int startPos = 2;
		int maxCount = 2;
		rows = SQL.begin()
			.sql("select * from odb1290")
			.end()
			.list(dataSource, startPos, maxCount);
		
		Debug.check(rows.size()==1);
		row = (Object[])rows.get(0);
		Debug.check(row[0].toString().equals("4"));
		
		// delete
		count = SQL.begin()
			.sql("delete from odb1290 where name = ?","1")
			.end()
			.execute(dataSource);
		Debug.check(count==1);
		
		// 读取单个值
		String value = SQL.begin()
			.sql("select value from odb1290 ")
			.sql("where name = ?","1")
			.end()
			.query(dataSource)
			.stringValue("err");
		// The row with name 1 was just deleted, so no row matches and stringValue falls back to
		// "err".
		Debug.check(value.equals("err"));
		
		// insert
		String id = "1";
		// Reinserting name 1 with 7 and 8 brings the table back to two rows, which the count below
		// checks.
		count = SQL.begin()
			.sql("insert into odb1290(name,value,ext) ")
			.sql("values(?,?,?)", id,"7","8")
			.end()
			.execute(dataSource)
			;
		Debug.check(count==1);
		
		// 行数
		count = SQL.begin()
			.sql("select * from odb1290")
			.end()
			.count(dataSource);
		Debug.check(count == 2);
		
		//update
		count = SQL.begin()
			.sql("update odb1290 ")
			.sql(" set ext= ?", "16")
			.sql(" where name=?","4")
			.end()
			.execute(dataSource);
		Debug.check(count == 1);
		
		int n = SQL.begin()
			.sql("select ext from odb1290 ")
			.sql("where name = ? ","4")
			.end()
			.query(dataSource)
			.intValue();
		
		// The update set ext to 16 on the name=4 row, and intValue reads that single value.
		Debug.check(n == 16);
			
		// The statement is expected to fail. The exception is only recorded, so the check below
		// fails if execute returns normally.
		boolean error = false;
		
		try {
			SQL.begin()
				.sql("odb1378").end()
				.execute(dataSource);
		}
		catch(Exception e) {
			error = true;
		}
		Debug.check(error);
    	// 读取字段名
		String [] columnNames = SQL.begin()
		.sql("select * from odb1290")
		.end().columnNames(dataSource);
		Debug.check(columnNames.length==3);
		
		SQL sql = SQL.begin()
			.sql("select * from odb1290 odb1379 id = ?", "id","odb1096", "odb1380", "odb1381", "a").end();
		
		// IoUtils.serialize is applied to a built SQL object, and only the resulting byte length
		// is traced.
		byte [] bytes = IoUtils.serialize(sql);
		Debug.trace("sql length = " + bytes.length);
		
		Debug.trace("end");
	}

	public static void main(String[] args) {
        UnitTest.exec(new SqlStatementTest("odb1348"));
	}


}
