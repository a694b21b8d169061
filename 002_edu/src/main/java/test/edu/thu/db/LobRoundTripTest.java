/*
 * Round-trips CLOB and BLOB values through the SQL builder on data source "default". setUp drops
 * and recreates table odb1290 with an id, CLOB column odb1284 and BLOB column odb814. Row ids come
 * from a static counter shared by all instances. The tests write text or bytes through plain
 * values, odb1282 readers or KnownSizeInputStream, read them back, and check that a query matching
 * no row produces empty char and byte output.
 */
package test.edu.thu.db;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlTypes;
import edu.valtarix.global.Debug;
import edu.valtarix.io.util.KnownSizeInputStream;
import edu.valtarix.io.util.odb1282;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.io.StringWriter;

import test.UnitTest;

/**
 * 测试CLOB/BLOB操作
 */
public class LobRoundTripTest extends UnitTest {
	String dataSource = "default";
	static int idCounter = 1;

	public LobRoundTripTest() {
	}

	public LobRoundTripTest(String name) {
		super(name);
	}

	public void setUp() {
		// The -1 second argument mirrors SqlStatementTest, which treats a return equal to that
		// argument as a failed statement. This lets the drop pass when the table does not exist
		// yet.
		SQL.dml().drop().table("odb1290").end().execute(dataSource, -1);
		
		SQL.dml()
			.create()
				.table("odb1290")
				.lb()
				.id().comma()
				.field("odb1284", SqlTypes.CLOB).comma()
				.field("odb814", SqlTypes.BLOB)
				.rb()
			.end().execute(dataSource);
	}

	String getText() {
		char[] chars = new char[2001];
		chars[0] = '\u4e2d';
		return new String(chars);
	}

	String getLongText() {
		char[] chars = new char[4000000];
		chars[0] = 'a';
		return new String(chars);
	}

	/**
	 * Increments before formatting, so the first id handed out is "2", then "3", and so on.
	 */
	String getId() {
		idCounter++;
		return "" + idCounter;
	}

	public void odb325() throws Exception {
		StringWriter out = new StringWriter();
		String text = getText();
		String id = getId();

		SQL.begin().insert()
				.into("odb1290","id","odb1284")
				.values(id,text)
				.end()
				.execute(dataSource);

		SQL sql = SQL.begin()
				.select().field("odb1284").from().table("odb1290")
				.where().eq("id",id)
				.end();
		sql.query(dataSource).out(out);

		// Expects all 2001 chars back and the first char unchanged.
		Debug.check(out.toString().length() == text.length());
		Debug.check(out.toString().charAt(0) == '\u4e2d');

		byte[] bytes = sql.query(dataSource).bytesValue();
		String s = new String(bytes,"utf-8");
		Debug.trace(s);
		// Each charset name is resolved when the String is built, and an unsupported name throws
		// UnsupportedEncodingException, which is why the method declares throws Exception.
		String latin1 = new String(bytes,"odb1401-1");
		Debug.trace("odb1402=" + latin1);
		String gbkText = new String(bytes,"gbk");
		Debug.trace("odb1403=" + gbkText);

		Debug.check(bytes);
	}

	public void odb1404() {
		String text = getLongText();
		String id = getId();

		// Two readers over the same text are needed because each one is consumed by the statement
		// that reads it.
		StringReader sr = new StringReader(text);
		StringReader reader2 = new StringReader(text);

		// The declared length is text.length(), 4,000,000, for the insert. The update instead
		// passes the other reader with a declared length of 2000.
		odb1282 kr = new odb1282(reader2, text
				.length());

		SQL.begin().insert()
				.into("odb1290","id","odb1284")
				.values(id, kr)
				.end()
				.execute(dataSource);

		SQL.begin().update()
				.table("odb1290")
				.set()
				.assign("odb1284", new odb1282(sr, 2000))
				.where().eq("id", id).end()
				.execute(dataSource)
				;

	}

	byte[] getBytes() {
		byte[] b = new byte[1500000];
		int n = b.length;
		for (int i = 0; i < n; i++) {
			b[i] = 't';
		}
		return b;
	}

	/**
	 * getId only yields ids from "2" upward, so id "-1111" matches no row, and both the char
	 * output and the byte output must be empty.
	 */
	public void odb1411() {
		StringWriter out = new StringWriter();
		Debug.beginTime("test select blob");
		SQL sql = SQL.begin()
				.select().field("odb814").from().table("odb1290").where()
				.eq("id", "-1111")
				.end()
				;
		sql.query(dataSource).out(out);
		Debug.check(out.toString().length() == 0);

		ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
		sql.query(dataSource).out(bytesOut);
		Debug.check(bytesOut.size()==0);
	}

	public void odb1008() {
		odb1411();
		odb1411();
	}

	/**
	 * Inserts an id-only row, sets its BLOB to a zero-length stream, then to 1,500,000 't' bytes
	 * under a timer, and finally inserts a second row with a new id from a new stream.
	 */
	public void odb1412() {
		StringWriter out = new StringWriter();
		String id = getId();

		byte[] bytes = getBytes();

		bytes = getBytes();
		ByteArrayInputStream input = new ByteArrayInputStream(bytes);
		SQL.begin().insert().into("odb1290","id").values(id).end().execute(dataSource);
		Debug.beginTime("update blob");
		SQL.begin().update()
			.table("odb1290").set().assign("odb814", new KnownSizeInputStream(new ByteArrayInputStream(new byte[0]),0))
			.where().eq("id", id).end()
			.execute(dataSource)
    	;
		
		SQL.begin().update()
			.table("odb1290").set().assign("odb814", new KnownSizeInputStream(input,bytes.length))
			.where().eq("id", id).end()
			.execute(dataSource)
	    	;
		Debug.endTime("update blob");

		input.reset();

		// The earlier stream was read to its end by the update, so a fresh stream at position 0
		// feeds the insert.
		input = new ByteArrayInputStream(bytes);

		SQL.begin()
			.insert().into("odb1290","id","odb814")
			.values(getId(), new KnownSizeInputStream(input,bytes.length))
			.end()
			.execute(dataSource)
	    	;

	}

	/**
	 * Each iteration adds three rows, one from odb325 and two from odb1412, so 1000 iterations
	 * leave 3000 rows and advance idCounter by 3000.
	 */
	public void testAll() throws Exception {
		int n = 1000;
		for (int i = 0; i < n; i++) {
			odb325();
			odb1412();
			odb1008();
			Debug.trace("i=" + i);
		}
	}


	public static void main(String[] args) {
		UnitTest.exec(new LobRoundTripTest("odb325"));
		UnitTest.exec(new LobRoundTripTest("odb1404"));
		UnitTest.exec(new LobRoundTripTest("odb1412"));
		UnitTest.exec(new LobRoundTripTest("odb1411"));
		UnitTest.exec(new LobRoundTripTest("odb1008"));
	}
}
