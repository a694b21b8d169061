/*
 * Reads table metadata for the "dbo" schema from the default database and writes three sets of
 * files under one root folder. The ds folder gets data source XML generated by DsXmlGenerator. The
 * select folder gets one SQL select script per table. The enum folder gets enum files for tables
 * whose names match "P_%".
 */
package test.edu.thu.model.stg.ds;

import edu.valtarix.db.util.DbMeta;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.model.stg.ds.util.DsXmlGenerator;
import edu.valtarix.model.tree.TreeNode;

import java.io.FileWriter;
import java.io.IOException;

import test.UnitTest;

public class TestTransform extends UnitTest {
    public TestTransform() {
        super();
    }

    public TestTransform(String caseName) {
        super(caseName);
    }

    public void testTransform() {
        DbMeta meta = new DbMeta("default");
        TreeNode schemaNode = meta.getSchemas();
        schemaNode.dump();
        // The table list read here feeds both the ds output and the select output. The enum step
        // then reads it again with the name pattern "P_%".
        TreeNode tables = meta.getTablesMeta(null, "dbo", null, null);
        DsXmlGenerator xg = new DsXmlGenerator();
        String root = "e:/db/";
        xg.transformTablesAndSave(tables, new StringBuffer(root).append("ds/")
            .toString());

        String path = new StringBuffer(root).append("select/").toString();
        generateTablesSelect(tables, path);

        tables = meta.getTablesMeta(null, "dbo", "P_%", null);
        tables.dump();
        xg.generateEnums("default", tables, new StringBuffer(root).append(
            "enum/").toString());
    }

    String getSynonym(int i) {
        i = i % 7;
        return "t9";
    }

    /**
     * The check requires the node named "tables" as returned by getTablesMeta. Each child becomes
     * a file named after the table's name attribute under path, and generateTableSelect adds the
     * .sql extension.
     */
    public void generateTablesSelect(TreeNode tables, String path) {
        Debug.check(tables.getName().equals("tables"));

        int n = tables.getChildCount();
        for (int i = 0; i < n; i++) {
            TreeNode table = tables.child(i);
            generateTableSelect(getSynonym(i), table,
                new StringBuffer(String.valueOf(path)).append(table.attribute("name"))
                    .toString());
        }
    }

    /**
     * Writes "select", then one "alias.column" line per column, comma separated, with CRLF endings,
     * then "from", the table name and the alias. The writer is closed in finally even if a write
     * fails, and an IOException is
     * rethrown through Exceptions.source.
     */
    public void generateTableSelect(String synonym, TreeNode table, String path) {
        FileWriter out = null;
        try {
            out = new FileWriter(new StringBuffer(String.valueOf(path)).append(".sql")
                .toString());
            out.write("select \r\n");

            TreeNode columns = table.child("columns");
            int n = columns.getChildCount();
            for (int i = 0; i < n; i++) {
                TreeNode column = columns.child(i);
                out.write(synonym);
                out.write(".");
                out.write(column.attribute("name").stripedStringValue());
                // Only the last column drops the comma. With 3 columns, indexes 0 and 1 end in
                // ",\r\n" and index 2 ends in "\r\n".
                out.write(i < n - 1 ? ",\r\n" : "\r\n");
            }

            out.write("\r\nfrom ");
            out.write(table.attribute("name").stringValue());
            out.write(" ");
            out.write(synonym);
        } catch (IOException e) {
            throw Exceptions.source(e);
        } finally {
            IoUtils.safeClose(out);
        }
    }

    public static void main(String[] args) {
        exec(new TestTransform("testTransform"));
    }
}
