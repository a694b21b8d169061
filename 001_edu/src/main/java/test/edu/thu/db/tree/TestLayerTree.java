/*
 * Exercises a layer-code tree stored in the test_layer_tree table. setUp drops and recreates the
 * table, and testConfig then builds a DsLayerTree from an inline data source description.
 * testManager runs the add, view and update steps against that one tree, and each step depends on
 * the rows left by the step before, so their order cannot change. Expected errors are caught and
 * turned into a flag, and Debug.check then tests that flag.
 */
package test.edu.thu.db.tree;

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

public class TestLayerTree extends UnitTest
{
	public TestLayerTree(){}
	
	public TestLayerTree(String caseName)
	{
		super(caseName);
	}
	
	protected void setUp()
	{
		// Works on the "default" connection and sets up id generation for the table with base 1
		// before the table is rebuilt.
		TransactionMode db = new TransactionMode("default");
		db.initIdBase("test_layer_tree", 1);
		// Dropping first gives every run an empty table, so the node counts checked later hold.
		SQL.dml()
		   .drop()
		   .table("test_layer_tree")
		   .end()
		   .execute(db,-1);
		
		// layer_code is unique, so a later update that reuses an existing code must fail.
		// layer_level is not null although testAdd never supplies it.
		SQL.dml()
		   .create()
		   .table("test_layer_tree")
		   .lb()
		   .id()
		   .comma()
		   .field("layer_code",SqlTypes.STRING_30).unique().not_null()
		   .comma()
		   .field("layer_level",SqlTypes.INTEGER).not_null()
		   .comma()
		   .field("node_value",SqlTypes.STRING_30)
		   .comma()
		   .creater_id()
		   .comma()
		   .create_time()
		   .comma()
		   .updater_id()
		   .comma()
		   .update_time()
		   .rb()
		   .end()
		   .execute(db);
	}
	
	/**
	 * A DsLayerTree over test_layer_tree, described by an inline dataSource; the field names are
	 * the column names the steps below use, and the table has no parent id column.
	 */
	public void testConfig()
	{
		// treeMeta names the columns that hold each node's code and level, and pkField names id as
		// the key.
		String text = "<dataSource type='dbTable'>"
			+ "<pkField>id</pkField>"
			+ "<fields>"
			+ 	"<field name='id'><nullable>false</nullable></field>"
			+ 	"<field name='layer_code'><updatable>true</updatable><addable>true</addable><listable>true</listable><viewable>true</viewable></field>"
			+ 	"<field name='layer_level'><updatable>true</updatable><addable>true</addable><listable>true</listable><viewable>true</viewable></field>"
			+ 	"<field name='node_value'><updatable>true</updatable><addable>true</addable><listable>true</listable><viewable>true</viewable></field>"
			+ "</fields>"
			+ "<treeMeta><layerCodeField>layer_code</layerCodeField><layerLevelField>layer_level</layerLevelField></treeMeta>"
			+ "<provider><table>test_layer_tree</table></provider>"
			+ "</dataSource>";
		// The XML text is parsed into a tree by DomToTree and handed to the data source type's
		// factory, and the result is cast to IDataSource.
		IDataSource ds = (IDataSource)DataSourceImpl.TYPE.getInstance(DomToTree.getInstance().transform(text));
		testManager(new DsLayerTree(ds));
	}
	
	/**
	 * The order is fixed: the view checks expect exactly the nodes testAdd creates, and testUpdate
	 * builds on both.
	 */
	void testManager(ILayerTreeManager tree) 	{
		testAdd(tree);
		testView(tree);
		testUpdate(tree);		
	}
	
	/**
	 * Builds codes 1, 1.1, 1.2, 2, 2.1, 2.2 and 2.2.1. One map is reused for every add, and any id
	 * key is removed before each later add so no earlier id is carried into the next insert.
	 */
	void testAdd(ILayerTreeUpdator tree){
		Object user = "0";
		Map info = new HashMap();
		info.put("layer_code", "1");
		info.put("node_value", "1");
		tree.add(info, user);
		
		info.remove("id");
		info.put("layer_code", "1.1");
		info.put("node_value", "2");
		tree.add(info, user);
		
		info.remove("id");
		info.put("layer_code", "2");
		info.put("node_value", "3");
		tree.add(info, user);
		
		info.remove("id");
		info.put("layer_code", "2.1");
		info.put("node_value", "4");
		tree.add(info, user);
		
		info.remove("id");
		info.put("layer_code", "2.2");
		info.put("node_value", "5");
		tree.add(info, user);
		
		info.remove("id");
		info.put("layer_code", "2.2.1");
		info.put("node_value", "6");
		tree.add(info, user);
		
		info.remove("id");
		// A code with a trailing dot such as "1." is expected to be rejected.
		boolean error = false;
		try{
			info.put("layer_code", "1.");
			info.put("node_value", "7");
			tree.add(info, user);
		}catch(Exception e){Debug.trace(e);error = true;}
		Debug.check(error);
		
		info.remove("id");
		error = false;
		try{
			info.put("layer_code", "1.1.3.4");
			info.put("node_value", "8");
			tree.add(info, user);
		}catch(Exception e){Debug.trace(e);error = true;}
		Debug.check(error);
		
		info.remove("id");
		// This is added after the rejected codes, so node 1 ends with the two children 1.1 and 1.2
		// that testView counts.
		info.put("layer_code", "1.2");
		info.put("node_value", "9");
		tree.add(info, user);
	}
	
	void testView(ILayerTreeViewer tree) {
		// The returned root sits above the top-level codes 1 and 2, which are its only children.
		TreeNode root = tree.getWholeTree();
		root.dump();
		Debug.check( root.getChildCount() == 2 );
		TreeNode child1 = root.child(0);
		TreeNode child2 = root.child(1);
		Debug.check( child1.attribute("layer_code").stringValue().equals("1") );
		Debug.check( child2.attribute("layer_code").stringValue().equals("2") );
		
		Debug.check( child1.getChildCount()==2 );
		TreeNode child11 = child1.child(0);
		TreeNode child12 = child1.child(1);
		Debug.check( child11.attribute("layer_code").stringValue().equals("1.1"));
		Debug.check( child12.attribute("layer_code").stringValue().equals("1.2"));
		
		Debug.check( child2.getChildCount()==2 );
		TreeNode child21 = child2.child(0);
		TreeNode child22 = child2.child(1);
		Debug.check( child21.attribute("layer_code").stringValue().equals("2.1"));
		Debug.check( child22.attribute("layer_code").stringValue().equals("2.2"));
		
		Debug.check( child22.getChildCount()==1 );
		TreeNode child221 = child22.child(0);
		Debug.check( child221.attribute("layer_code").stringValue().equals("2.2.1"));
		
		child22 = tree.getSubTree(new LayerCode("2.2"));
		child22.dump();
		Debug.check( child22.getChildCount()==1 );
		child221 = child22.child(0);
		Debug.check( child221.attribute("layer_code").stringValue().equals("2.2.1"));
		
		// containsSub is true for 1, which has children, and false for the leaf 1.2.
		Debug.check( tree.containsSub(new LayerCode("1")));
		Debug.check( ! tree.containsSub( new LayerCode("1.2") ));
		Debug.check( tree.exists(new LayerCode("1.1")));
		Debug.check( ! tree.exists(new LayerCode("3.1")));
		Debug.check( ! tree.exists(new LayerCode("1.3")));
		Debug.check( ! tree.exists(new LayerCode("4")));
		// The id found for 1.2 is passed straight to Debug.check.
		Debug.check( tree.getIdByLayerCode(new LayerCode("1.2")) );
		
		// No row has id < 0, so the filtered tree has no node 1 with children.
		Debug.check( ! tree.filter(SQL.begin()
				                       .lt("id","0").end())
				                       .containsSub(new LayerCode("1")));
		
		// viewDirectSub pages only the direct children of 2, and the page request returns both of
		// them.
		IPageViewer viewer = tree.viewDirectSub(new LayerCode("2"));
		Debug.check( viewer.getTotalCount() == 2 );
		List sub = viewer.listPage(1,3);
		Debug.check(sub.size() == 2);
		child21 = (TreeNode)sub.get(0);
		child22 = (TreeNode)sub.get(1);
		Debug.check( child21.attribute("layer_code").stringValue().equals("2.1"));
		Debug.check( child22.attribute("layer_code").stringValue().equals("2.2"));
		
		// Nodes from the page view carry no children, even 2.2, which has 2.2.1 in the table.
		Debug.check( child21.getChildCount() == 0 );
		Debug.check( child22.getChildCount() == 0 );
	}
	
	void testUpdate(ILayerTreeManager tree)
	{
		Object user = "1";
		Map info = new HashMap();
		// layer_level cannot be changed directly through update, so this call is expected to
		// throw.
		info.put("layer_level", "3");
        boolean error = false;
		try
	    {
		tree.update(new LayerCode("1.1"), info, user);
	    }catch(Exception e){Debug.trace(e);error = true;}
        Debug.check(error);
        info.clear();
        
		info.put("layer_code", "2.2");//节点编码冲突
		error = false;
		try
	    {
		tree.update(new LayerCode("1.1"), info, user);
	    }catch(Exception e){Debug.trace(e);error = true;}
	    Debug.check(error);
	    info.clear();
	    
		// node_value is an ordinary field, so this update succeeds and leaves the code 1.1
		// unchanged.
		info.put("node_value", "aa");
		tree.update(new LayerCode("1.1"), info, user);
		
		TreeNode child11 = tree.getNode(new LayerCode("1.1"));
		child11.dump();
		Debug.check( child11.attribute("layer_code").stringValue().equals("1.1"));
		Debug.check( child11.attribute("node_value").stringValue().equals("aa"));
		
		// getNode returns null for a code that does not exist rather than throwing.
		TreeNode childx = tree.getNode(new LayerCode("1.1.3"));
		Debug.check(childx == null);
		
		error = false;
		try
	    {
		// Moving 2.2 beneath its own descendant 2.2.1 is expected to fail.
		tree.move(new LayerCode("2.2"), new LayerCode("2.2.1"), user);
	    }
		catch(Exception e){Debug.trace(e);error = true;}
		Debug.check(error);
		
		// A move changes the node's code, so 1.1 no longer resolves once it becomes 1.5.
		tree.move(new LayerCode("1.1"), new LayerCode("1.5"), user);
		Debug.check(tree.getNode(new LayerCode("1.1")) == null );
		Debug.check(tree.exists(new LayerCode("1.5")));
		
		// Now 2.2 holds 2.2.1 and 2.2.2, which gives the child count of 2 checked below.
		tree.move(new LayerCode("1.5"), new LayerCode("2.2.2"), user);
		TreeNode root = tree.getWholeTree();
		root.dump();
		TreeNode node = tree.getSubTree(new LayerCode("2.2"));
		node.dump();
		Debug.check(node.getChildCount() == 2);
		
		// Makes 2.2 a top-level node with code 4, carrying its two children along.
		tree.move(new LayerCode("2.2"), new LayerCode("4"), user);
		Debug.check(tree.exists(new LayerCode("4")));
		
		
		// This remove passes "0" as the user, not the "1" used by the other calls here.
		tree.remove(new LayerCode("4.1"), "0");		
		// Removing 4.1, a child of the moved node, leaves 4 and 2.1 in place; 2.2 is gone after the move.
		Debug.check(! tree.exists(new LayerCode("4.1")) );
		Debug.check( tree.exists(new LayerCode("4")) );
		Debug.check(! tree.exists(new LayerCode("2.2")) );
		Debug.check( tree.exists( new LayerCode("2.1") ) );
		
		// This snapshot of the whole tree is kept so the same nodes can be reinserted after clear.
		root = tree.getWholeTree();
		root.dump();
		
		// After clear, getWholeTree returns null instead of an empty root.
		tree.clear(user);
		Debug.check(tree.getWholeTree() == null);
		
		tree.addTree(root, user);
		TreeNode ret = tree.getWholeTree();
		ret.dump();
		Debug.check( ret.getChildCount() > 0 );
		
		// With depth 1 only the top level is loaded, so the first root's child list is empty.
		ret = tree.getWholeTree(1);
		ret.dump();
		Debug.check( ret.getChildCount() > 0 );
		Debug.check(ret.child(0).getChildCount() == 0 );
		
		// The roots are 1, 2 and 4, which gives the count of 3.
		List roots = tree.getRoots();
		Debug.check( roots.size()==3 );
		Debug.trace(roots);
		
		// Node 1 still has 1.2, so a depth-1 subtree of 1 has at least one child.
		ret = tree.getSubTree(new LayerCode("1"),1);
		ret.dump();
		Debug.check( ret.getChildCount() > 0 );
	}	
	
	public static void main(String[] args)
	{
		// Runs testConfig twice in a row.
		UnitTest.exec(new TestLayerTree("testConfig"));
		UnitTest.exec(new TestLayerTree("testConfig"));
	}
}
