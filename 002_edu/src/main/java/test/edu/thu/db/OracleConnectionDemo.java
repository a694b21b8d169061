/*
 * Runs a bound-parameter query through the configured default source, then opens a plain JDBC
 * connection and prints the ID column of every row of a table.
 */
package test.edu.thu.db;

import edu.valtarix.config.Config;
import edu.valtarix.db.SQL;
import edu.valtarix.global.Debug;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class OracleConnectionDemo {

	/**
	 * Failures to load the driver or to connect are printed and not rethrown; if connecting fails,
	 * null is returned.
	 */
	public Connection connect() {
		Connection conn = null;

		try {
			Class.forName("oracle.jdbc.OracleDriver");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		try {
			conn = DriverManager.getConnection("jdbc:oracle:odb1267:@192.168.0.253:1521:test", "system", "PASSWORD");
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return conn;
	}

	public static void main(String[] args) {
		Config.load("/");
		// With the parameter bound to "a", the query returns the string a.
		String val = SQL.begin().sql("select ? from dual", "a").end().query("default").stringValue();
		Debug.traceErr("value=" + val);

		OracleConnectionDemo oracleConnectionDemo = new OracleConnectionDemo();
		try (Connection con = oracleConnectionDemo.connect();
				Statement stmt = con.createStatement();
				ResultSet rs = stmt.executeQuery("select * from odb1271")) {
			while (rs.next()) {
				int id = rs.getInt("ID");
				System.out.println(id);
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

}
