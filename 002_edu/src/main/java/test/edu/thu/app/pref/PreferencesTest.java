/*
 * Checks that per-user preferences keep a tree value, and that loadProps turns the child nodes of
 * a stored tree into rows of column values. Both steps use the same user key and the map-backed
 * variable set that is installed first.
 */
package test.edu.thu.app.pref;

import edu.valtarix.app.pref.Preferences;
import edu.valtarix.global.Debug;
import edu.valtarix.java.var.IVarValueSet;
import edu.valtarix.java.var.spi.MapVarValueSet;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.dom.DomToTree;

import java.util.Arrays;
import java.util.List;

import test.UnitTest;

public class PreferencesTest extends UnitTest {
	/**
	 * for reflection
	 */
	public PreferencesTest() {
	}

	/**
	 * for reflection
	 * 
	 * @param name
	 *            test case name
	 */
	public PreferencesTest(String name) {
		super(name);
	}

	public void testLoadProps() {
		String key = "0";

		// Installs a map-backed store before any forUser call, so the values set below are kept in
		// memory for the rest of the run.
		Preferences.setVars(new MapVarValueSet());
		String varName = "odb266/odb1455.xml";
		TreeNode node = TreeNode.make("root");
		node.child("value").setValue("3");
		Preferences.forUser(key).setVar(varName, node, key);

		node = Preferences.forUser(key).getVar(varName).nodeValue();
		Debug.check(node.child("value").intValue() == 3);

		String xml = "<root><odb760 name='a'/><odb761 name='b'/></root>";
		node = DomToTree.getInstance().transform(xml);
		Preferences.forUser(key).setVar("node", node, key);

		IVarValueSet preferences = Preferences.forUser(key);
		// Each child of the stored root becomes one row: "@rowKey" yields the child's tag and
		// "name" yields its name attribute, so <odb760 name='a'/> gives [odb760, a].
		List rows = Preferences.loadProps(preferences, "node", Arrays.asList(new String[] { "@rowKey", "name" }), null);
		Debug.trace(rows);
		Debug.check(rows.size() == 2);
		List row = (List) rows.get(0);
		Debug.check(row.get(0).equals("odb760"));
		Debug.check(row.get(1).equals("a"));
		row = (List) rows.get(1);
		Debug.check(row.get(0).equals("odb761"));
		Debug.check(row.get(1).equals("b"));
	}

	public static void main(String[] args) {
		UnitTest.exec(new PreferencesTest("testLoadProps"));
	}
}
