/*
 * Parses a small marked-up text into card, table, row and column layouts with LayoutParser and
 * checks the structure. It then renders the last table through table_layout.tpl and saves the HTML
 * to a file. Text before the first "== title ==" line forms an untitled table, and each titled
 * section forms its own table. Each word in a row is expected to yield a name cell followed by a
 * value cell for the same field.
 */
package test.edu.thu.web.layout;

import edu.valtarix.global.Debug;
import edu.valtarix.io.IoUtils;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.tools.cp.tpl.TplC;
import edu.valtarix.util.FileUtils;
import edu.valtarix.web.layout.CardLayout;
import edu.valtarix.web.layout.ColumnLayout;
import edu.valtarix.web.layout.LayoutParser;
import edu.valtarix.web.layout.RowLayout;
import edu.valtarix.web.layout.TableLayout;
import edu.valtarix.xml.dom.DomToTree;

import java.io.File;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import test.UnitTest;

public class TestTableLayout extends UnitTest
{
	/**
	 * Holds the TableLayout class once testParse has looked it up, so later runs skip
	 * Class.forName.
	 */
	static Class tableLayoutClass;
	public TestTableLayout(String caseName)
	{
		super(caseName);
	}

	public TestTableLayout()
	{
	}

	
	public void testParse()
	{
		// Worked example: "first" makes untitled table 0 with one row. Under "test", the
		// whitespace-only lines give no rows, leaving "name value", "other" and "third last
		// another". "== test2==" still yields the title "test2" without a space before the closing
		// marks, and its only row is "next".
		String text = "\n first\n == test ==\n   " +
		                "\r\n" +
		                " name value\n other\r\n " +
		                		"third last another\n ==" +
		                		" test2==\r\n " +
		                		"next";
		LayoutParser parser = new LayoutParser();
		CardLayout card = parser.parseCard(text);
		List tables = card.getTables();
		Debug.check(tables.size() == 3,new StringBuffer("tables:").append(tables).toString());
		TableLayout table = (TableLayout)tables.get(0);
		Debug.check(table.getTitle()==null);
		Debug.check(table.getRows().size()==1);
		table = (TableLayout)tables.get(1);
		Debug.check("test".equals(table.getTitle()));
		List rows = table.getRows();
		Debug.check(rows.size()==3);
		RowLayout row = (RowLayout)rows.get(0);
		
		List cols = row.getColumns();
		// "name value" gives 4 columns: name as a name cell, name as a value cell, value as a name
		// cell, value as a value cell.
		Debug.check(cols.size() == 4,new StringBuffer("cols=").append(cols).toString());
		ColumnLayout col = (ColumnLayout)cols.get(0);
		Debug.check("name".equals(col.getFieldName()));
		Debug.check(col.isNameCell());
		col = (ColumnLayout)cols.get(1);
		Debug.check(!col.isNameCell());
		Debug.check("name".equals(col.getFieldName()));
		
		col = (ColumnLayout)cols.get(2);
		Debug.check(col.isNameCell());
		Debug.check("value".equals(col.getFieldName()));
		col = (ColumnLayout)cols.get(3);
		Debug.check(!col.isNameCell());
		Debug.check("value".equals(col.getFieldName()));
		
		table = (TableLayout)tables.get(2);
		Debug.check("test2".equals(table.getTitle()));
		rows = table.getRows();
		Debug.check(rows.size() == 1);
		row = (RowLayout)rows.get(0);
		cols = row.getColumns();
		Debug.check(cols.size() == 2);
		col = (ColumnLayout)cols.get(0);
		Debug.check(col.isNameCell());
		Debug.check("next".equals(col.getFieldName()));
		
		Map args = new HashMap();
		args.put("table",table);
		Writer out = new StringWriter();
		args.put("out", out);
		// the template is loaded relative to TableLayout; the class is looked up once and cached
		Class c = tableLayoutClass;
		if(c==null){
			try
			{
				c=Class.forName("edu.valtarix.web.layout.TableLayout");
			}
			catch (ClassNotFoundException e)
			{
				// The checked ClassNotFoundException is turned into an Error, so testParse needs
				// no throws clause.
				throw new NoClassDefFoundError(e.getMessage());
			}
			tableLayoutClass = c;
		}
		InputStream is = c.getResourceAsStream("table_layout.tpl");
		TreeNode node;
		try
		{
			node = DomToTree.getInstance().transform(is);
		}
		finally
		{
			// Closing in finally releases the template stream even when the transform throws.
			IoUtils.safeClose(is);
		}
		TplC cp = new  TplC();
		// The template receives the table and the writer under the keys "table" and "out", and its
		// output collects in out.
		cp.run(node,args,null);
		Debug.trace(out.toString());
		// The rendered HTML is written to test_layout.html, relative to the working directory.
		FileUtils.save(new File("test_layout.html"),out.toString(),false);
	}
	
	public static void main(String[] args)
	{
		UnitTest.exec(new TestTableLayout("testParse"));
	}
}
