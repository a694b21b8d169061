/*
 * Exercises DsLayerTree over the rows of vt_layer_tree. In that table a node's dot-separated layer
 * code, such as 2.2.1, fixes its place, layer_level holds its depth and parent_id holds its
 * parent's id. setUp recreates the tree table and the id_map table, initialises the id base,
 * builds a dbTable data source from inline xml and adds six nodes, each given only a code and a
 * value. The tests then move, update, remove and read nodes, comparing the tree shape through
 * codes and raw column values through direct queries.
 */
package edu.valtarix.model.stg.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import edu.valtarix.db.MySqlTestDb;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.db.util.IdMapTableCreator;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.spi.DataSourceImpl;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.dom.DomToTree;

/**
 * DsLayerTree over a table of the local MySQL/MariaDB server, on a ds written as
 * test/edu/thu/model/stg/ds/TestLayerTree writes it (the tree fields in &lt;treeMeta&gt;): nodes
 * added, updated, moved (not under a descendant) and removed; whole tree, subtree and direct
 * children read back.
 */
public class DsLayerTreeDbTest {
	/**
	 * The tree is rebuilt in setUp, so each test starts from the same six nodes.
	 */
	DsLayerTree tree;

	@Before
	public void setUp() throws Exception {
		MySqlTestDb.assumeServer();
		// Both tables are dropped and the tree table is recreated, so no rows or ids carry over
		// between tests.
		MySqlTestDb.exec("drop table if exists id_map", "drop table if exists vt_layer_tree",
				"create table vt_layer_tree (id int primary key, layer_code varchar(30) not null unique,"
						+ " layer_level int not null, node_value varchar(30), parent_id int)");
		new IdMapTableCreator("default").createIdMapTable();
		new TransactionMode("default").initIdBase("vt_layer_tree", 1);
		String text = "<dataSource type='dbTable'><pkField>id</pkField><fields>"
				+ "<field name='id'><nullable>false</nullable></field>"
				+ "<field name='layerCode' baseName='layer_code'><updatable>true</updatable><addable>true</addable><listable>true</listable><viewable>true</viewable></field>"
				+ "<field name='layer_level'><updatable>true</updatable><addable>true</addable><listable>true</listable><viewable>true</viewable></field>"
				+ "<field name='node_value'><updatable>true</updatable><addable>true</addable><listable>true</listable><viewable>true</viewable></field>"
				+ "<field name='parent_id'><updatable>true</updatable><addable>true</addable><listable>true</listable><viewable>true</viewable></field>"
				+ "</fields><treeMeta><layerCodeField>layerCode</layerCodeField><layerLevelField>layer_level</layerLevelField>"
				+ "<layerCodeSeparator> . </layerCodeSeparator><parentIdField>parent_id</parentIdField></treeMeta>"
				+ "<provider><table>vt_layer_tree</table></provider></dataSource>";
		IDataSource ds = (IDataSource) DataSourceImpl.TYPE.getInstance(DomToTree.getInstance().transform(text));
		tree = new DsLayerTree(ds);
		// Codes are listed so that each parent is added before its children.
		for (String code : new String[] { "1", "1.1", "2", "2.1", "2.2", "2.2.1" }) {
			Map info = new HashMap();
			info.put("layerCode", code);
			info.put("node_value", "v" + code);
			tree.add(info, "u");
		}
	}

	@After
	public void tearDown() {
		MySqlTestDb.release();
	}

	/**
	 * Renders a node's children as space-separated layer codes, with each non-leaf's own children
	 * in parentheses; the node itself is not printed. For example, a root with children 1 (holding
	 * 1.1) and 2 gives "1(1.1) 2".
	 */
	static String codes(TreeNode node) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < node.getChildCount(); i++) {
			TreeNode child = node.child(i);
			sb.append(i == 0 ? "" : " ").append(child.attribute("layerCode").stringValue());
			if (child.getChildCount() > 0)
				sb.append("(").append(codes(child)).append(")");
		}
		return sb.toString();
	}

	@Test
	public void addMoveUpdateRemoveAndRead() throws Exception {
		assertEquals("1(1.1) 2(2.1 2.2(2.2.1))", codes(tree.getWholeTree()));
		// getSubTree returns node 2.2, whose only child is 2.2.1, so the rendering is just that
		// code.
		assertEquals("2.2.1", codes(tree.getSubTree(new LayerCode("2.2"))));
		// Only direct children are listed: 2.1 and 2.2, but not 2.2.1. Page 1 of size 10 holds
		// both.
		List sub = tree.viewDirectSub(new LayerCode("2")).listPage(1, 10);
		assertEquals(2, sub.size());
		assertEquals("2.2", ((TreeNode) sub.get(1)).attribute("layerCode").stringValue());

		try {
			tree.move(new LayerCode("2"), new LayerCode("2.2.1.1"), "u");
			fail("moved under its own descendant");
		} catch (RuntimeException e) {
			// The refused move must leave the tree untouched, so 2.2.1 is still found under its
			// old code.
			assertTrue(tree.exists(new LayerCode("2.2.1")));
		}
		// Moving 2.2 to 1.2 carries its subtree along: 2.2.1 becomes 1.2.1. The depth of 1.2
		// becomes 2, and 1.2.1 gets the id of 1.2 as its parent_id.
		tree.move(new LayerCode("2.2"), new LayerCode("1.2"), "u");
		assertEquals("1(1.1 1.2(1.2.1)) 2(2.1)", codes(tree.getWholeTree()));
		assertEquals("2", MySqlTestDb.queryString("select layer_level from vt_layer_tree where layer_code = '1.2'"));
		assertEquals(tree.getIdByLayerCode(new LayerCode("1.2")),
				MySqlTestDb.queryString("select parent_id from vt_layer_tree where layer_code = '1.2.1'"));

		Map info = new HashMap();
		info.put("node_value", "changed");
		// Only node_value is given, so the other columns are expected to stay as they were.
		tree.update(new LayerCode("1.2.1"), info, "u");
		assertEquals("changed", tree.getNode(new LayerCode("1.2.1")).attribute("node_value").stringValue());

		// Removing 1.2 removes its descendant 1.2.1 as well.
		tree.remove(new LayerCode("1.2"), "u");
		assertFalse(tree.exists(new LayerCode("1.2.1")));
		assertEquals("1(1.1) 2(2.1)", codes(tree.getWholeTree()));
		tree.clear("u");
		// After clear, the whole tree is null rather than an empty root.
		assertNull(tree.getWholeTree());
	}

	@Test
	public void moveToASiblingTakesTheSubtree() throws Exception {
		// A move to a sibling code keeps the depth: 2.3.1 stays at level 3.
		tree.move(new LayerCode("2.2"), new LayerCode("2.3"), "u");
		assertEquals("1(1.1) 2(2.1 2.3(2.3.1))", codes(tree.getWholeTree()));
		assertEquals("2.3.1", codes(tree.getSubTree(new LayerCode("2.3"))));
		assertEquals("3", MySqlTestDb.queryString("select layer_level from vt_layer_tree where layer_code = '2.3.1'"));
	}

	@Test
	public void moveUnderAMissingParentChangesNothing() throws Exception {
		try {
			// No node 7 exists, so the move must be refused, and the tree must be unchanged
			// afterwards.
			tree.move(new LayerCode("2.2"), new LayerCode("7.1"), "u");
			fail("moved under a missing parent");
		} catch (RuntimeException expected) {
		}
		assertEquals("1(1.1) 2(2.1 2.2(2.2.1))", codes(tree.getWholeTree()));
	}

	@Test
	public void moveToARootClearsTheParentId() throws Exception {
		// Moving to the top-level code 3 leaves the node with no parent, so its parent_id becomes
		// null.
		tree.move(new LayerCode("2.2"), new LayerCode("3"), "u");
		assertEquals("1(1.1) 2(2.1) 3(3.1)", codes(tree.getWholeTree()));
		assertNull(MySqlTestDb.queryString("select parent_id from vt_layer_tree where layer_code = '3'"));
	}
}
