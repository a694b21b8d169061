/*
 * Evaluates expressions with odb842 against a vars map that holds a parsed XML tree, a number and
 * strings. It covers method names given in braces, tree navigation through modelof, and reusable
 * odb841 objects from odb849.
 */
package test.edu.thu.model.data;

import edu.valtarix.global.Debug;
import edu.valtarix.java.Variant;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.java.odb840.odb842;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.dom.DomToTree;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import test.UnitTest;

public class ExpressionTest extends UnitTest
{

	public ExpressionTest()
	{
	}

	public ExpressionTest(String testName)
	{
		super(testName);
	}


	// the test runner looks this method up by the name passed in main
	public void odb843()
	{
		String xml="<root> "+
		           "<odb281 odb115='odb844'>odb472</odb281>"+
		           "<odb282>"+
		           "<odb845 id='t'>33 </odb845>"+
		           "</odb282>"+
		           "</root>";
		TreeNode node=DomToTree.getInstance().transform(xml);
		// Sets a hidden var "@odb846" to "id" on the odb282 child before any expression runs.
		node.child("odb282")._setHiddenVar("@odb846","id");
		Map vars=new HashMap();
		vars.put("node",node);
		vars.put("i",new Integer(33));
		vars.put("z","test");
		// split holds "startsWith" and odb406 holds "split", so quoted and unquoted brace forms
		// resolve to different methods.
		vars.put("split","startsWith");
		vars.put("odb406","split");
		Object result=odb842.getInstance().
		              evaluate(vars,"z.{'split'}('s')");
		List resultList=Arrays.asList((String[])result);
		Debug.check(resultList.size()==2);
		result=odb842.getInstance().
		       evaluate(vars,"z.{odb406}('s')");
		resultList=Arrays.asList((String[])result);
		Debug.check(resultList.size()==2);

		// Unquoted split resolves to the variable's value, startsWith. "test".startsWith("t")
		// gives true.
		result=odb842.getInstance().evaluate(vars,"z.{split}('t')");
		Debug.check(result.toString().equals("true"));

		// This result is overwritten on the next line without being checked.
		Object value=odb842.getInstance().evaluate(vars,"node.intValue(33).equals(i)");
		value=odb842.getInstance().evaluate(vars,"modelof(node).odb282.t");
		Debug.trace(value);
		value=odb842.getInstance().evaluate(vars,"modelof(node)[0].stringValue()");
		// Index 0 of the modelof tree is expected to give the text of its first child, odb281.
		Debug.check(value.equals("odb472"));
		value=odb842.getInstance().evaluate(vars,"null().booleanValue('true')");
		Debug.check(Variant.valueOf(value).booleanValue(false),"o="+value);
		String e="modelof(node).odb281['odb115'].equals('odb844')";
		odb841 expr=odb842.getInstance().odb849(e);
		// Variant.valueOf(...).booleanValue(false) treats a result that is not boolean as false,
		// so the check fails unless the attribute matches.
		boolean b=Variant.valueOf(expr.evaluate(vars)).booleanValue(false);
		Debug.check(b);
		expr=odb842.getInstance().odb849("modelof(node).odb282.t.intValue()");
		Debug.trace("expr="+expr.evaluate(vars));
		expr=odb842.getInstance().odb849("modelof(node).odb282.t.intValue().equals(i)");
		value=expr.evaluate(vars);
		// Expects odb282.t to give an int equal to i, which is 33.
		Debug.check(Variant.valueOf(value).booleanValue(false));
	}

	public static void main(String[] args)
	{
		UnitTest.exec(new ExpressionTest("odb843"));
	}
}
