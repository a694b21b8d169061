package edu.valtarix.tools.ds;

import static org.junit.Assert.assertTrue;

import edu.valtarix.global.Debug;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

/**
 * DsChecker [dsDir]: lists the tables and views of the data-source files in a folder. Its check
 * pass queries the database (Oracle), which is not here, so that pass only records the
 * connection error against the file.
 */
public class DsCheckerTest {

	@Test
	public void listsTablesAndViewsOfDataSourceFiles() throws Exception {
		File dir = Files.createTempDirectory("ds").toFile();
		File ds = new File(dir, "person.xml");
		Files.write(ds.toPath(), ("<dataSource name='person'><provider><table>T_PERSON</table>"
				+ "<view>V_PERSON</view></provider><fields><field name='id' baseName='ID'/></fields></dataSource>")
				.getBytes("UTF-8"));
		Files.write(new File(dir, "other.xml").toPath(), "<other/>".getBytes("UTF-8"));
		Files.write(new File(dir, "notes.txt").toPath(), "text".getBytes("UTF-8"));
		Debug.turnOn();
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			DsChecker.main(new String[] { dir.getPath() });
		} finally {
			System.setOut(old);
		}
		String out = buf.toString();
		assertTrue(out, out.contains("[T_PERSON\r\n V_PERSON]"));
		assertTrue(out, out.contains(ds.getPath() + "    T_PERSON    V_PERSON"));
		assertTrue(out, out.contains("ERROR::" + ds.getPath()));
		assertTrue(out, !out.contains("ERROR::" + new File(dir, "other.xml").getPath()));
	}
}
