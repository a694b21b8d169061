/*
 * Runs one two-column select against the "default" source and turns the result into trees of
 * "root" with "li" children. It does this four ways: as a full row parse, as a scrollable parse of
 * a range, as a paged view, and as a row parse with no field names given.
 */
package test.edu.thu.model.tree.stg;

import edu.valtarix.db.SQL;
import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.stg.util.TreeBindings;

import java.util.List;

import test.UnitTest;

public class SqlTreeTest extends UnitTest {

    public SqlTreeTest() {
        super();
       
    }

    public SqlTreeTest(String name) {
        super(name);
       
    }

    public void testQuery() {
        // Names given to the two selected columns in each "li" node, in the same order as the
        // fields of the select.
        String[] fields=new String[]{"id", "objName"};
        SQL sql=SQL.begin().select()
                .field("max_id")
                .comma()
                .field("obj_name")
                .from()
                .table("id_map")
                .end();
        TreeNode root=(TreeNode)sql.query("default").parse(
                TreeBindings.rowParser("root", "li", fields));
        // The later dumps only show something useful when the id_map table has at least one row.
        Debug.check(root.children().size()>0);            
        root.dump();
        // The same SQL object is reused, now marked scrollable, so parse can take the 1 and 2
        // range arguments.
        root=(TreeNode)sql.scrollable(true)
            .query("default")
            .parse(1,2,TreeBindings.rowParser("root", "li", fields));
        root.dump();
        // A page viewer parses each row on its own as an "li" node, and listPage(3,5) fetches one
        // page of those nodes as a List.
        IPageViewer viewer=sql.view("default",TreeBindings.singleRowParser("li",fields));
        List page=viewer.listPage(3,5);        
        Debug.trace(page);
        root=(TreeNode)sql.query("default").parse(TreeBindings.rowParser("root", "li"));
        root.dump();
       
    }
    public static void main(String[] args) {
        exec(new SqlTreeTest("testQuery"));
    }

}
