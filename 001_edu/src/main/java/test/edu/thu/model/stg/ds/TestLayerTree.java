/*
 * Tests a layer-code tree stored in a database table. setUp recreates that table before the test
 * runs. testConfig builds a data source from an XML description and wraps it in a DsLayerTree. It
 * then runs the add, view and update checks in that order. Each check relies on the rows left
 * behind by the one before it, so they cannot be run alone or reordered.
 */
package test.edu.thu.model.stg.ds;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlTypes;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.db.tree.ILayerTreeManager;
import edu.valtarix.db.tree.ILayerTreeUpdator;
import edu.valtarix.db.tree.ILayerTreeViewer;
import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.spi.DataSourceImpl;
import edu.valtarix.model.stg.tree.DsLayerTree;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.dom.DomToTree;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import test.UnitTest;

public class TestLayerTree extends UnitTest {

    public TestLayerTree() {
        super();
    }

    public TestLayerTree(String caseName) {
        super(caseName);
    }

    /**
     * The table is dropped and then recreated, so each run starts empty. layer_code is unique and
     * not null, which lets the tree reject a second node with the same code at the database level.
     */
    protected void setUp() {
        TransactionMode db = new TransactionMode("default");
        db.initIdBase("test_layer_tree", 1);
        SQL.dml().drop().table("test_layer_tree").end().execute(db, -1);
        SQL.dml().create().table("test_layer_tree").lb().id().comma()
            .field("layer_code", SqlTypes.STRING_30).unique().not_null().comma()
            .field("layer_level", SqlTypes.INTEGER).not_null().comma()
            .field("node_value", SqlTypes.STRING_30).comma()
            .field("parent_id", SqlTypes.INTEGER).rb().end().execute(db);
    }

    /**
     * The treeMeta block names which data source fields hold the layer code, the level and the
     * parent id. pkField names ID as the key. The provider points at the table that setUp creates.
     */
    public void testConfig() {
        String text = "<dataSource type='dbTable'>"
            + "<pkField>ID</pkField>"
            + "<fields>"
            + 	"<field name='ID'><nullable>false</nullable></field>"
            + 	"<field name='layerCode' baseName='layer_code'><updatable>true</updatable><addable>true</addable><listable>true</listable><viewable>true</viewable></field>"
            + 	"<field name='layer_level'><updatable>true</updatable><addable>true</addable><listable>true</listable><viewable>true</viewable></field>"
            + 	"<field name='node_value'><updatable>true</updatable><addable>true</addable><listable>true</listable><viewable>true</viewable></field>"
            + 	"<field name='parent_id'><updatable>true</updatable><addable>true</addable><listable>true</listable><viewable>true</viewable></field>"
            + "</fields>"
            
            + "<treeMeta>"
            + "<layerCodeField>layerCode</layerCodeField>"
            + "<layerLevelField>layer_level</layerLevelField>"
            + "<layerCodeSeparator> . </layerCodeSeparator>"
            + "<parentIdField>parent_id</parentIdField></treeMeta>"
            + "<provider><table>test_layer_tree</table>"
            + "</provider>" + "</dataSource>";
        TreeNode config = DomToTree.getInstance().transform(text);
        IDataSource ds = (IDataSource) DataSourceImpl.TYPE.getInstance(config);
        ILayerTreeManager tree = new DsLayerTree(ds);
        testManager(tree);
    }

    /**
     * The order matters: testView expects exactly the nodes that testAdd leaves, and testUpdate
     * moves and removes those same nodes.
     */
    void testManager(ILayerTreeManager tree) {
        testAdd(tree);
        testView(tree);
        testUpdate(tree);
    }

    /**
     * Builds the tree 1{1.1, 1.2} and 2{2.1, 2.2{2.2.1}}. Each add supplies only layerCode and
     * node_value, leaving the tree to fill in layer_level and parent_id. The info map is cleared
     * between adds so no key carries over from the previous node.
     */
    void testAdd(ILayerTreeUpdator tree) {
        Object user = "0";
        tree.clear(user);
        LayerCode lc = new LayerCode("1.2");
        // Confirms that the level equals the number of code segments: "1.2" has two.
        Debug.check(lc.getLevel() == 2);
        Map info = new HashMap();

        info.put("layerCode", "1");
        info.put("node_value", "1");
        tree.add(info, user);

        info.clear();
        info.put("layerCode", "1.1");
        info.put("node_value", "2");
        tree.add(info, user);

        info.clear();
        info.put("layerCode", "2");
        info.put("node_value", "3");
        tree.add(info, user);

        info.clear();
        info.put("layerCode", "2.1");
        info.put("node_value", "4");
        tree.add(info, user);

        info.clear();
        info.put("layerCode", "2.2");
        info.put("node_value", "5");
        tree.add(info, user);

        info.clear();
        info.put("layerCode", "2.2.1");
        info.put("node_value", "6");
        tree.add(info, user);

        info.clear();
        boolean error = false;
        try {
            // A code with an empty last segment must be rejected.
            info.put("layerCode", "1.");
            info.put("node_value", "7");
            tree.add(info, user);
        } catch (Exception e) {
            Debug.trace(e);
            error = true;
        }
        Debug.check(error);

        info.clear();
        error = false;
        try {
            // The intermediate level 1.1.3 was never added, so the tree must reject this deeper
            // code.
            info.put("layerCode", "1.1.3.4");
            info.put("node_value", "8");
            tree.add(info, user);
        } catch (Exception e) {
            Debug.trace(e);
            error = true;
        }
        Debug.check(error);

        info.clear();
        info.put("layerCode", "1.2");
        info.put("node_value", "9");
        tree.add(info, user);
    }

    /**
     * Children are expected in code order under each parent, for example 1.1 before 1.2.
     */
    void testView(ILayerTreeViewer tree) {
        TreeNode root = tree.getWholeTree();
        root.dump();
        Debug.check(root.getChildCount() == 2);

        TreeNode child1 = root.child(0);
        TreeNode child2 = root.child(1);
        Debug.check(child1.attribute("layerCode").stringValue().equals("1"));
        Debug.check(child2.attribute("layerCode").stringValue().equals("2"));

        Debug.check(child1.getChildCount() == 2);
        TreeNode child11 = child1.child(0);
        TreeNode child12 = child1.child(1);
        Debug.check(child11.attribute("layerCode").stringValue().equals("1.1"));
        Debug.check(child12.attribute("layerCode").stringValue().equals("1.2"));

        Debug.check(child2.getChildCount() == 2);
        TreeNode child21 = child2.child(0);
        TreeNode child22 = child2.child(1);
        Debug.check(child21.attribute("layerCode").stringValue().equals("2.1"));
        Debug.check(child22.attribute("layerCode").stringValue().equals("2.2"));

        Debug.check(child22.getChildCount() == 1);
        TreeNode child221 = child22.child(0);
        
        Debug.check(child221.attribute("layerCode").stringValue().equals("2.2.1"));
        
        child22 = tree.getSubTree(new LayerCode("2.2"));
        child22.dump();
        Debug.check(child22.getChildCount() == 1);
        child221 = child22.child(0);
        Debug.check(child221.attribute("layerCode").stringValue().equals("2.2.1"));
        
        // containsSub is true for 1, which has children, and false for the leaf 1.2.
        Debug.check(tree.containsSub(new LayerCode("1")));
        Debug.check(!tree.containsSub(new LayerCode("1.2")));
        
        Debug.check(tree.exists(new LayerCode("1.1")));
        // The three misses each fail in a different way: 3.1 has no root 3, 1.3 is a missing child
        // of an existing parent, and 4 is a missing root.
        Debug.check(!tree.exists(new LayerCode("3.1")));
        Debug.check(!tree.exists(new LayerCode("1.3")));
        Debug.check(!tree.exists(new LayerCode("4")));
        
        Debug.check(tree.getIdByLayerCode(new LayerCode("1.2")));
        
        // viewDirectSub returns only the direct children of 2, as a paged list. A page of size 3
        // holds both of them.
        IPageViewer viewer = tree.viewDirectSub(new LayerCode("2"));
        Debug.check(viewer.getTotalCount() == 2,
            new StringBuffer("count=").append(viewer.getTotalCount())
                .toString());
        List sub = viewer.listPage(1, 3);
        Debug.check(sub.size() == 2);
        child21 = (TreeNode) sub.get(0);
        child22 = (TreeNode) sub.get(1);
        Debug.check(child21.attribute("layerCode").stringValue().equals("2.1"));
        Debug.check(child22.attribute("layerCode").stringValue().equals("2.2"));
        // The listed nodes come without their own children, so 2.2 shows 0 children here even
        // though 2.2.1 exists.
        Debug.check(child21.getChildCount() == 0);
        Debug.check(child22.getChildCount() == 0);
    }

    /**
     * Runs as a different user ("1") from the one that did the adds.
     */
    void testUpdate(ILayerTreeManager tree) {
        Object user = "1";
        Map info = new HashMap();

        // Setting layer_level directly must fail, because the level is tied to the code.
        info.put("layer_level", "3");
        boolean error = false;
        try {
            tree.update(new LayerCode("1.1"), info, user);
        } catch (Exception e) {
            Debug.trace(e);
            error = true;
        }
        Debug.check(error);

        info.clear();
        // Changing layerCode through update must fail. 2.2 is already taken, and moving a node is
        // done through move.
        info.put("layerCode", "2.2");
        error = false;
        try {
            tree.update(new LayerCode("1.1"), info, user);
        } catch (Exception e) {
            Debug.trace(e);
            error = true;
        }
        Debug.check(error);

        info.clear();
        info.put("node_value", "aa");
        tree.update(new LayerCode("1.1"), info, user);

        TreeNode child11 = tree.getNode(new LayerCode("1.1"));
        child11.dump();
        Debug.check(child11.attribute("layerCode").stringValue().equals("1.1"));
        Debug.check(child11.attribute("node_value").stringValue().equals("aa"));
        
        // getNode returns null for a code that is not in the tree instead of throwing.
        TreeNode childx = tree.getNode(new LayerCode("1.1.3"));
        Debug.check(childx == null);

        // move test
        error = false;
        try {
            // Moving a node under its own descendant must fail.
            tree.move(new LayerCode("2.2"), new LayerCode("2.2.1"), user);
        } catch (Exception e) {
            Debug.trace(e);
            error = true;
        }
        Debug.check(error);

        tree.move(new LayerCode("1.1"), new LayerCode("1.5"), user);
        Debug.check(tree.getNode(new LayerCode("1.1")) == null);
        Debug.check(tree.exists(new LayerCode("1.5")));

        // After this move, 2.2 holds 2.2.1 and 2.2.2, which gives the count of 2 checked below.
        tree.move(new LayerCode("1.5"), new LayerCode("2.2.2"), user);
        TreeNode root = tree.getWholeTree();
        root.dump();
        TreeNode node = tree.getSubTree(new LayerCode("2.2"));
        node.dump();
        Debug.check(node.getChildCount() == 2);

        // Moving 2.2 to 4 carries its children with it, so 2.2.1 becomes 4.1 and 2.2.2 becomes
        // 4.2.
        tree.move(new LayerCode("2.2"), new LayerCode("4"), user);
        Debug.check(tree.exists(new LayerCode("4")));

        // remove test        
        tree.remove(new LayerCode("4.2"), "0");
        Debug.check(!tree.exists(new LayerCode("4.2")));
        // Removing a code must leave its sibling 4.1 in place.
        Debug.check(tree.exists(new LayerCode("4.1")));
        
        // other test
        root = tree.getWholeTree();
        // The snapshot taken here is used to rebuild the tree after clear. This checks that
        // addTree accepts the shape that getWholeTree returns.
        root.dump();
        tree.clear(user);
        // After clear, getWholeTree returns null rather than an empty root.
        Debug.check(tree.getWholeTree() == null);
        tree.addTree(root, user);
        TreeNode ret = tree.getWholeTree();
        ret.dump();
        Debug.check(ret.getChildCount() > 0);
        
        // The depth argument of 1 limits the result to the roots, so the first root comes back
        // with no children.
        ret = tree.getWholeTree(1);
        ret.dump();
        Debug.check(ret.getChildCount() > 0);
        Debug.check(ret.child(0).getChildCount()==0);
        
        List roots = tree.getRoots();
        // The three roots left are 1 (with 1.2), 2 (with 2.1) and 4 (with 4.1).
        Debug.check(roots.size()==3);
        Debug.trace(roots);
        
        // The subtree of 1 is cut at depth 1 but still includes its child 1.2.
        ret = tree.getSubTree(new LayerCode("1"),1);
        ret.dump();
        Debug.check(ret.getChildCount() > 0);
    }

    public static void main(String[] args) {
        exec(new TestLayerTree("testConfig"));
    }
}
