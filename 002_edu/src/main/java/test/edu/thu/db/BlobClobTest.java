/*
 * Exercises JDBC BLOB and CLOB writes and reads, each method getting a connection from odb1264's
 * odb1265. Writers bind a Blob or Clob built by an odb1272 helper from a byte array, file stream,
 * String or Reader to parameter 1 of a prepared statement, then execute it. Readers take only the
 * first row of a query, then write the BLOB to a file or print a CLOB's length. setUp empties
 * table odb1319 before each test. The two loop methods pair an insert with a read 1000 times, and
 * main runs only selectText.
 */
package test.edu.thu.db;

import edu.valtarix.db.SQL;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.sql.BLOB;
import oracle.sql.CLOB;

import test.UnitTest;

/**
  * Test case for JDBC BLOB/CLOB
 */

public class BlobClobTest extends UnitTest {

	public BlobClobTest() {
	}
	
    public BlobClobTest(String testName) {
        super(testName);
    }

	@Override
	public void setUp() {
		odb1264 appDb = new odb1264();
    	Connection con = appDb.odb1265();
    	try {
			con.createStatement().execute("truncate table odb1319");
    	} catch (Exception e) {
    		throw Exceptions.source(e);
    	} finally {
    		try {
    			con.close();
    		} catch(SQLException sqlE) {}
    	}
	}

	/**
	 * Fills 1,000,000 bytes with 'y' and binds them as one Blob. A SQLException or IOException is
	 * printed and the connection closed, but nothing is rethrown, so the caller sees a normal
	 * return.
	 */
	public void insertLargeBlob() {
		odb1264 appDb = new odb1264();
    	Connection con = appDb.odb1265();
    	try {
    		PreparedStatement pstmt = con.prepareCall("odb1322 odb1323 odb1324(ID,odb1325) values(1,?)");
    		byte [] blobContents = new byte[1000000];
    		for(int i=0;i<1000000;i++) {
    			blobContents[i] = 'y';
    		}
    		// The catch of the checked IOException compiles only because odb1273 is declared to
    		// throw it; nothing else in this try can.
    		Blob blob = odb1272.odb1273(con,blobContents);
    		pstmt.setBlob(1, blob);
    		pstmt.execute();
    		pstmt.close();
    		con.close();
    	} catch(SQLException e) {
    		e.printStackTrace();
    		try {
    			con.close();
    		} catch(SQLException sqlE) {}
    	} catch(IOException ioe) {
    		ioe.printStackTrace();
    		try {
    			con.close();
    		} catch(SQLException sqlE) {}
    	}
	}
    

    /**
     * Uses the caller's connection and never closes it, which lets loopBlob reuse one connection
     * across many inserts; any failure is rethrown rather than printed.
     */
    public void insertBlobFromFile(Connection con) {
		try {
    		PreparedStatement pstmt = con.prepareCall("odb1322 odb1323 odb1324(ID,odb1325) values(1,?)");
    		File fileContents = new File("D:\\\u516C\u6587\u7BA1\u7406.odb1329");
    		BufferedInputStream is = new BufferedInputStream(new FileInputStream(fileContents));
    		Blob blob = odb1272.odb1276(con,is);
    		pstmt.setBlob(1, blob);
    		pstmt.execute();
    		pstmt.close();
    		((BLOB)blob).freeTemporary();
    		is.close();
		} catch (Exception e) {
    		throw Exceptions.source(e);
		} 

    }
    

    /**
     * Same insert as insertBlobFromFile, but it opens and closes its own connection, skips
     * freeTemporary, and prints errors instead of rethrowing.
     */
    public void insertBlobFromFileAndClose() {
		odb1264 appDb = new odb1264();
    	Connection con = appDb.odb1265();
    	try {
    		PreparedStatement pstmt = con.prepareCall("odb1322 odb1323 odb1324(ID,odb1325) values(1,?)");
    		File fileContents = new File("D:\\\u516C\u6587\u7BA1\u7406.odb1329");
    		BufferedInputStream is = new BufferedInputStream(new FileInputStream(fileContents));
    		Blob blob = odb1272.odb1276(con,is);
    		pstmt.setBlob(1, blob);
    		pstmt.execute();
    		pstmt.close();
    		is.close();
    		con.close();
    	} catch(SQLException e) {
    		e.printStackTrace();
    		try {
    			con.close();
    		} catch(SQLException sqlE) {}
    	} catch(IOException ioe) {
    		ioe.printStackTrace();
    		try {
    			con.close();
    		} catch(SQLException sqlE) {}
    	}
	}
    
    /**
     * Two statements on one connection: the first binds the file's bytes for id 102, the second
     * rebinds them in a statement filtered on ID=102.
     */
    public void updateBlobFromFile() {
		odb1264 appDb = new odb1264();
    	Connection con = appDb.odb1265();
    	try {
    		PreparedStatement pstmt = con.prepareCall("odb1322 odb1323 odb1324(ID,odb1325) values(102,?)");
    		File fileContents = new File("D:\\\u516C\u6587\u7BA1\u7406.odb1329");
    		BufferedInputStream is = new BufferedInputStream(new FileInputStream(fileContents));
    		Blob blob = odb1272.odb1276(con,is);
    		pstmt.setBlob(1, blob);
    		pstmt.execute();
    		pstmt.close();
    		
    		is.close();
    		// update blob
    		pstmt = con.prepareCall("odb1332 odb1324 set odb1325 = ? where ID=102");
    		// The first stream was read and closed, so the file is reopened and a new Blob built,
    		// because a consumed stream cannot feed the second statement.
    		fileContents = new File("D:\\\u516C\u6587\u7BA1\u7406.odb1329");
    		is = new BufferedInputStream(new FileInputStream(fileContents));
    		blob = odb1272.odb1276(con,is);
    		pstmt.setBlob(1, blob);
    		pstmt.execute();
    		pstmt.close();
    		is.close();
    		
    		con.close();
    	} catch(SQLException e) {
    		e.printStackTrace();
    		try {
    			con.close();
    		} catch(SQLException sqlE) {}
    	} catch(IOException ioe) {
    		ioe.printStackTrace();
    		try {
    			con.close();
    		} catch(SQLException sqlE) {}
    	}
	}
    
    
    /**
     * Builds a 2000-character String of one repeated non-ASCII char. The printed length counts
     * chars, not encoded bytes, so it shows 2000.
     */
    public void insertClob() {
		odb1264 appDb = new odb1264();
    	Connection con = appDb.odb1265();
    	try {
    		PreparedStatement pstmt = con.prepareCall("odb1322 odb1323 odb1334(ID,TEXT) values(1,?)");
    		char [] clobContents = new char[2000];
    		for(int i=0;i<clobContents.length;i++) {
    			clobContents[i] = '\u597D';
    		}
    		String text = new String(clobContents);
    		System.out.println(text.length());
    		Clob clob = odb1272.odb1278(con,text);
    		pstmt.setClob(1, clob);
    		pstmt.execute();
    		pstmt.close();
    		con.close();
    	} catch(SQLException e) {
    		e.printStackTrace();
    		try {
    			con.close();
    		} catch(SQLException sqlE) {}
    	} catch(IOException ioe) {
    		ioe.printStackTrace();
    		try {
    			con.close();
    		} catch(SQLException sqlE) {}
    	}
    }

    /**
     * FileReader decodes the file with the platform default charset, so the CLOB text depends on
     * that setting. The reader is closed only after execute has run.
     */
    public void insertClobFromReader() {
		odb1264 appDb = new odb1264();
    	Connection con = appDb.odb1265();
    	try {
    		PreparedStatement pstmt = con.prepareCall("odb1322 odb1323 odb1334(ID,TEXT) values(1,?)");
    		Reader reader = new FileReader("D:\\\u8f66\u8f86\u7ba1\u7406\u6982\u8981\u8bBE\u8BA1.odb1329");
    		Clob clob = odb1272.odb1280(con,reader);
    		pstmt.setClob(1, clob);
    		pstmt.execute();
    		pstmt.close();
    		reader.close();
    		con.close();
    	} catch(SQLException e) {
    		e.printStackTrace();
    		try {
    			con.close();
    		} catch(SQLException sqlE) {}
    	} catch(IOException ioe) {
    		ioe.printStackTrace();
    		try {
    			con.close();
    		} catch(SQLException sqlE) {}
    	}
    }
    
    /**
     * Does nothing when odb1265 returns null. Otherwise only the first row's BLOB is read, and a
     * missing row or null column writes no file.
     */
    public void readBlobToFile() {
    	odb1264 appDb = new odb1264();
    	Connection con = appDb.odb1265();
    	if(con != null)
    		try {
    			Statement stmt = con.createStatement();
    			String sql = "odb1338 * odb1339 odb1324";
    			ResultSet rset = stmt.executeQuery(sql);
    			BLOB blob = null;
    			if(rset.next())
    				blob = (BLOB)rset.getBlob("odb1325");
    			if(blob!=null) {
    				InputStream is = blob.getBinaryStream();
					// The whole BLOB is loaded into one array sized by its length cast to int.
					// readFully blocks until that many bytes arrive, or throws EOFException if the
					// stream ends first.
					int length = (int)blob.length();
					byte [] blobData = new byte[length];
					new DataInputStream(is).readFully(blobData);
					is.close();
					// The same output path is overwritten on every call, so in the loops only the
					// last read is kept.
					FileOutputStream os = new FileOutputStream("D:\\1.odb1329");
					os.write(blobData);
					os.close();
    			}
    			
    			stmt.close();
    			con.close();
    		} catch(SQLException e) {
    			e.printStackTrace();
    			try {
    				con.close();
    			} catch(SQLException sqlE) {}
    		} catch(IOException ioe) {
    			ioe.printStackTrace();
    			try {
    				con.close();
    			} catch(SQLException sqlE) {}
    		}
    }

    /**
     * Same query as readBlobToFile, but it copies the column's binary stream to the file with
     * IoUtils.copy instead of sizing an array from the BLOB length.
     */
    public void readBlobStreamToFile() {
    	odb1264 appDb = new odb1264();
    	Connection con = appDb.odb1265();
    	if(con != null)
    		try {
    			Statement stmt = con.createStatement();
    			String sql = "odb1338 * odb1339 odb1324";
    			ResultSet rset = stmt.executeQuery(sql);
    			BLOB blob = null;
    			InputStream is = null;
    			if(rset.next())
    				is = rset.getBinaryStream("odb1325");
    			
    			if(is != null) {
					FileOutputStream os = new FileOutputStream("D:\\1.odb1329");
					IoUtils.copy(is, os);
					os.flush();
					os.close();
					is.close();
    			}
    			
    			stmt.close();
    			con.close();
    		} catch(SQLException e) {
    			e.printStackTrace();
    			try {
    				con.close();
    			} catch(SQLException sqlE) {}
    		} catch(IOException ioe) {
    			ioe.printStackTrace();
    			try {
    				con.close();
    			} catch(SQLException sqlE) {}
    		}
    }
    
    /**
     * Prints the CLOB length while the statement is open, after it is closed, and after the
     * connection is closed. If a later call throws, the catch prints it and closes the connection
     * again.
     */
    public void readClobLength() {
    	odb1264 appDb = new odb1264();
    	Connection con = appDb.odb1265();
    	if(con != null)
    		try {
    			Statement stmt = con.createStatement();
    			String sql = "odb1338 * odb1339 odb1334";
    			ResultSet rset = stmt.executeQuery(sql);
    			CLOB clob = null;
    			if(rset.next())
    				clob = (CLOB)rset.getObject("TEXT");
    			if(clob == null) {
    				stmt.close();
    				con.close();
    				return;
    			}

    			long length = clob.length();
    			System.out.println("before odb1269 close:" + length);
    			stmt.close();
    			length = clob.length();
    			System.out.println("after odb1269 close:" + length);
    			con.close();
    			length = clob.length();
    			System.out.println("after odb1266 close" + length);
    		} catch(SQLException e) {
    			e.printStackTrace();
    			try {
    				con.close();
    			} catch(SQLException sqlE) {}
    		}
    }
    
    /**
     * Same three-stage print, but the column is read as a String. Its length is then the in-memory
     * String.length, which stays readable after both closes.
     */
    public void readClobStringLength() {
    	odb1264 appDb = new odb1264();
    	Connection con = appDb.odb1265();
    	if(con != null)
    		try {
    			Statement stmt = con.createStatement();
    			String sql = "odb1338 * odb1339 odb1334";
    			ResultSet rset = stmt.executeQuery(sql);
    			String clob = null;
    			if(rset.next()) {
    				clob = rset.getString("TEXT");
    				Clob c = rset.getClob("TEXT");
    				Debug.check(c);
    			}
    			if(clob == null) {
    				stmt.close();
    				con.close();
    				return;
    			}

    			long length = clob.length();
    			System.out.println("before odb1269 close:" + length);
    			stmt.close();
    			length = clob.length();
    			System.out.println("after odb1269 close:" + length);
    			con.close();
    			length = clob.length();
    			System.out.println("after odb1266 close" + length);
    		} catch(SQLException e) {
    			e.printStackTrace();
    			try {
    				con.close();
    			} catch(SQLException sqlE) {}
    		}
    }
    
    
    /**
     * Selects column TEXT from odb1283 on data source "default", writes the result into a
     * StringWriter and traces the character count.
     */
    public void selectText() {
    	StringWriter out = new StringWriter();
    	SQL.begin()
    		.select().field("TEXT").from().table("odb1283")
    		.end()
    		.query("default")
    		.out(out)
    		;
    	Debug.trace("length=" + out.toString().length());
    }
    
    
    /**
     * One connection serves all 1000 inserts and is closed once in finally. Each readBlobToFile
     * still opens its own connection. Every insert uses id 1.
     */
    public void loopBlob() {
  	odb1264 db = new odb1264();
	Connection con = db.odb1265();
	try {
		for(int i=0;i<1000;i++) {
			insertBlobFromFile(con);
			readBlobToFile();
			System.out.println(i);
		}
	} catch(Exception e) {
		throw Exceptions.source(e);
	} finally {
		try {
			con.close();
		} catch(Exception e) {}
	}
    }
    
    /**
     * Each iteration opens and closes two connections, one for the insert and one for the read, so
     * 1000 iterations use 2000 connections.
     */
    public void loopBlobWithoutConnection() {
      	odb1264 db = new odb1264();
    	for(int i=0;i<1000;i++) {
    		insertBlobFromFileAndClose();
    		readBlobToFile();
    		System.out.println(i);
    	}
    }

	/**
	 * setUp is not called on this path, so the table is not emptied before selectText runs.
	 */
	public static void main(String[] args) {
        BlobClobTest t = new BlobClobTest();
    	t.selectText();
	}

}
