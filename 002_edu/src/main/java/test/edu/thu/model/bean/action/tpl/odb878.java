/*
 * Drives a template compiler and its runtime. Each test gets a template tree in one of three ways:
 * it builds one with TreeBuilder, parses an XML string with DomToTree, or loads a .tpl file with
 * odb883.odb957. It then compiles the tree into an odb880, runs it with beanAction, and traces or
 * checks the output writer, the vars or the result. Compiling uses either an odb887 built with
 * true plus an odb882 loader, or the compile helper, which uses an odb888 and the system service
 * context. Both paths serialize the compiled action and deserialize it before running, so the copy
 * is what runs.
 */
package test.edu.thu.model.bean.action.tpl;

import edu.valtarix.app.pref.Preferences;
import edu.valtarix.config.IConfigInfo;
import edu.valtarix.config.IConfigurable;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.BaseException;
import edu.valtarix.global.odb879;
import edu.valtarix.io.IoUtils;
import edu.valtarix.java.Variant;
import edu.valtarix.model.bean.action.ext.ant.odb884;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.spi.odb882;
import edu.valtarix.model.bean.action.odb881.spi.odb883;
import edu.valtarix.model.bean.action.spi.odb885;
import edu.valtarix.model.bean.action.spi.odb886;
import edu.valtarix.model.bean.action.tpl.odb887;
import edu.valtarix.model.data.IGetter;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.util.TreeBuilder;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.service.SystemServiceContext;
import edu.valtarix.service.ThreadServiceContext;
import edu.valtarix.tools.cp.tpl.TplC;
import edu.valtarix.user.IUserContext;
import edu.valtarix.util.FileUtils;
import edu.valtarix.util.validate.ValidateException;
import edu.valtarix.web.tpl.odb888;
import edu.valtarix.xml.dom.DomToTree;

import java.io.File;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import test.UnitTest;
import test.edu.thu.user.DummyUserContext;

/**
 * Test cases are public no-argument methods. main builds one instance per method name and hands
 * each to UnitTest.exec, so renaming a test method also means changing its string in main.
 */
public class odb878 extends UnitTest implements IConfigurable {

	public odb878() {
	}

	/**
	 * main passes a test method name here, and that name goes straight to UnitTest.
	 */
	public odb878(String name) {
		super(name);
	}

	public void setConfig(IConfigInfo config) {
	}

	/**
	 * Compiles and runs nothing; it only checks what odb883.odb890 returns for the name "pager"
	 * and the text "${pager}".
	 */
	public void odb889() {
		Debug.check(odb883.odb890("pager", "${pager}"));
	}

	/**
	 * Builds a tree that mixes plain elements, attributes with EL and c: tags (eval,
	 * register/unregister, decorator/nodecorator, forEach starting at 1, if, tile). It compiles
	 * the tree, runs it twice on the same args and only traces the output, with no assertions.
	 */
	public void odb891() {
		odb887 compiler = new odb887(true);
		TreeBuilder builder = TreeBuilder.getInstance();
		// In this chain each down opens the body of the node just added and each up closes it. The
		// c:div, div, c:forEach, c:if and c:tile bodies sit between such pairs, and end finishes
		// the chain before getTree is called.
		builder.node("root")
				.attribute("odb893", "a")
				.attribute("odb894", "${x.stringValue()}")
				.attribute("odb895", "c${z}")
				.down()
				.node("c:eval")
				.attribute("expr", "${thisContext.put(z,x)}")
				.node("div")
				.attribute("value", "${Z}")

				.node("c:register")
				.attribute("name", "cache")
				.attribute("class",
						"edu.valtarix.model.bean.action.odb881.spi.odb896")
				.node("c:decorator")
				.attribute("name", "odb897")
				.attribute("type", "cache")
				.attribute("match", "odb898")
				.node("c:div")
				.down()
				.node("#text", "odb340")
				.node("ext", "odb899")
				.attribute("odb900", "3")
				.up()
				.node("div")
				.attribute("class", "odb898")
				.attribute("timeout", "10000")
				.down()
				.node("#text", "odb167 odb901 text")
				.node("odb406")
				.up()
				.node("c:forEach")
				.attribute("items", "${x}")
				.attribute("begin", "1")
				.attribute("varStatus", "odb368")
				.down()
				.node("odb902")
				.attribute("odb903", "odb115${odb368.index}")
				.up()
				.node("c:unregister")
				.attribute("name", "cache")
				.node("c:nodecorator")
				.attribute("name", "odb897")
				.node("c:if")
				.attribute("test", "${r}")
				.down()
				.node("odb754")
				.up()

				.node("c:tile")
				.attribute("var", "t")
				.attribute("items", "1,2,3")
				.down()
				.node("a")
				.attribute("odb472", "${sequence()}")
				.node("b")
				.up()
				.up().end();
		// The built tree is traced before compiling, so its structure can be compared with the
		// output traced later.
		TreeNode info = builder.getTree();
		Debug.trace(info.toString());
		odb882 loader = new odb882("e:/");
		// odb906 receives the tree and the odb882 loader built with "e:/", and returns the
		// runnable odb880.
		odb880 action = compiler.odb906(info, loader);
		// The serialize and deserialize round trip means the test runs the copy, not the
		// compiler's instance, so every part of the compiled action has to survive serialization.
		// The byte count is traced.
		byte[] bytes = IoUtils.serialize(action);
		Debug.trace("action size : " + bytes.length);
		action = (odb880) IoUtils.deserialize(bytes);

		// With these vars, z evaluates to "Z" and x to "1,2,3". The c:eval expression therefore
		// passes those two values to thisContext.put, the following div reads ${Z}, and x also
		// serves as the items for c:forEach.
		odb886 args = new odb886();
		args.setOut(new StringWriter());
		args.getVars().put("x", "1,2,3");
		args.getVars().put("z", "Z");
		args.getVars().put("u", "true");

		// The action runs with a null IServiceContext, as in most tests here that do not load
		// files or libraries.
		IServiceContext context = null;
		action.beanAction(args, context);
		Debug.trace(args.getOut().toString());
		// A fresh StringWriter before the second run keeps the two outputs apart, so the second
		// trace shows only what the repeated run wrote with the same args and vars.
		args.setOut(new StringWriter());
		action.beanAction(args, context);
		Debug.trace("out" + args.getOut().toString());
	}

	/**
	 * Builds elements and attributes whose names carry colon or dotted prefixes. It runs the
	 * action against plain vars and two nested maps, parses the second run's output back into a
	 * tree, and asserts which children and attributes are present.
	 */
	public void odb908() {
		odb887 compiler = new odb887(true);
		TreeBuilder builder = TreeBuilder.getInstance();
		builder.node("root")
				.down()
				.node("odb909:odb359")
				.node("odb910")
				.node("odb365")
				.attribute("odb911", "${odb912}")
				.node("odb736")
				.attribute("odb913:odb737", "odb738")
				.node("odb914:odb742")
				.attribute("odb915", "odb916")
				.attribute("odb917:odb918", "${odb919}")
				.node("odb920:odb921")
				.attribute("odb922", "odb923")
				.attribute("odb924:odb925", "${odb926}")
				.node("odb927.odb928:odb749")
				.attribute("odb922", "odb923")
				.attribute("odb924:odb925", "${odb926}")
				.node("odb929.odb930:odb931")
				.attribute("odb929.odb932", "odb933")
				.attribute("odb929.odb934", "odb935").up().end();
		TreeNode info = builder.getTree();
		info.dump();
		odb882 loader = new odb882("e:/");
		odb880 action = compiler.odb906(info, loader);
		byte[] bytes = IoUtils.serialize(action);
		Debug.trace("action size : " + bytes.length);
		action = (odb880) IoUtils.deserialize(bytes);

		// Arguments here come from odb885 instead of the odb886 used elsewhere; this test still
		// calls setOut and getVars on it.
		odb885 args = new odb885();
		args.setOut(new StringWriter());

		Map vars = args.getVars();
		vars.put("odb936", "true");
		vars.put("odb937", "odb356");
		vars.put("odb938", "odb895");
		vars.put("odb912", "odb939");
		vars.put("odb940", "true");
		vars.put("odb941", "false");
		vars.put("odb942", "odb943");
		vars.put("odb944", "true");
		vars.put("odb919", "odb945");
		vars.put("odb946", "true");
		vars.put("odb947", "odb925");

		// Two nested maps go into vars. odb948 holds odb928 -> "false", and odb949 holds odb930 ->
		// "true" plus odb932 and odb934 string entries. The checks below expect odb749 to be
		// absent and odb931 to be present.
		Map map = new HashMap();
		map.put("odb928", "false");
		vars.put("odb948", map);

		map = new HashMap();
		map.put("odb930", "true");
		map.put("odb932", "odb950");
		map.put("odb934", "odb951");
		vars.put("odb949", map);

		IServiceContext context = null;
		action.beanAction(args, context);
		Debug.trace(args.getOut().toString());
		args.setOut(new StringWriter());
		action.beanAction(args, context);
		// Only the second run's output is parsed. The checks look up children by their local
		// names, e.g. node odb909:odb359 is looked for as odb359, and odb914:odb742 is expected to
		// be absent.
		TreeNode re = DomToTree.getInstance().transform(args.getOut().toString());
		re.dump();
		Debug.check(re.hasChild("odb359"));
		Debug.check(re.hasChild("odb356"));
		Debug.check(re.hasChild("odb365"));
		Debug.check(re.hasChild("odb736"));
		Debug.check(!re.hasChild("odb742"));
		Debug.check(re.hasChild("odb921"));
		Debug.check(!re.hasChild("odb749"));
		Debug.check(re.hasChild("odb931"));
		// Worked example: attribute odb911 holds ${odb912}, vars map odb912 to "odb939", and the
		// check expects "odb939" on child odb365 under attribute odb895. The literal "odb738" on
		// odb913:odb737 is expected under odb737.
		Debug.check(re.child("odb365").getAttribute("odb895").equals("odb939"));
		Debug.check(re.child("odb736").getAttribute("odb737").equals("odb738"));
		// odb921 must carry odb925 and must not carry odb952.
		TreeNode t = re.child("odb921");
		Debug.check(!t.hasAttribute("odb952"));
		Debug.check(t.hasAttribute("odb925"));
		// odb931 must carry attribute odb951 equal to "odb935", the literal given on attribute
		// odb929.odb934 in the tree.
		t = re.child("odb931");
		Debug.check(t.getAttribute("odb951").equals("odb935"));
	}

	/**
	 * Sets data from modelof(data), then runs c:tile over data.columns. Each odb902 attribute
	 * mixes an expression on x (stringValue(), raw, intValue(5)) with literal text and the string
	 * literal ${'x'}. The output is only traced.
	 */
	public void odb953() {
		odb887 compiler = new odb887(true);
		TreeBuilder builder = TreeBuilder.getInstance();
		builder.node("root")
				.down()
				.node("c:set")
				.attribute("value", "${modelof(data)}")
				.attribute("var", "data")
				.node("c:tile")
				.attribute("var", "x")
				.attribute("items", "${data.columns}")

				.attribute("varStatus", "odb368")
				.down()
				.node("odb902")
				.attribute("odb903", "${x.stringValue()}****value")
				.attribute("odb954", "${x}****value${'x'}")
				.attribute("odb955", "${x.intValue(5)}****value${'x'}").up()
				.up().end();
		TreeNode info = builder.getTree();
		Debug.trace(info.toString());
		odb882 loader = new odb882("e:/");
		odb880 action = compiler.odb906(info, loader);
		byte[] bytes = IoUtils.serialize(action);
		Debug.trace("action size : " + bytes.length);
		action = (odb880) IoUtils.deserialize(bytes);

		odb886 args = new odb886();
		args.setOut(new StringWriter());
		// The input tree holds two value nodes under one columns child, odb281 = "odb472" and
		// odb282 = "odb253". This is what ${data.columns} reads after modelof.
		TreeNode data = TreeNode.make("data");
		data.child("columns").child("odb281").setValue("odb472");
		data.child("columns").child("odb282").setValue("odb253");
		args.getVars().put("data", data);
		args.getVars().put("z", "Z");
		args.getVars().put("u", "true");

		IServiceContext context = null;
		action.beanAction(args, context);
		Debug.trace(args.getOut().toString());
		args.setOut(new StringWriter());
		action.beanAction(args, context);
		Debug.trace("out" + args.getOut().toString());
	}

	/**
	 * Loads odb958.tpl from the test's directory, compiles it through compile and runs it with the
	 * system context. Three args are set with setArg, and the output is only traced.
	 */
	public void odb956() {
		SystemServiceContext context = (SystemServiceContext) SystemServiceContext
				.getInstance();
		// The root path is the test directory's absolute path plus a trailing slash. odb957 then
		// loads the template name against this same context, and every file-based test here sets
		// the path again before loading.
		context.setRootPath(getPath().getAbsolutePath() + "/");
		TreeNode info = odb883.odb957("odb958.tpl", context);
		// The system id is set on the loaded tree before compiling, as most tests here do.
		info.setSystemId("odb958");
		odb880 action = compile(info);

		odb886 args = new odb886();
		args.setArg("x", "odb340");
		args.setArg("a", "aValue");
		args.setArg("b", "bValue");
		action.beanAction(args, context);
		Debug.trace("out=" + args.getOut().toString());
	}

	/**
	 * Package-private helper used by most tests. It dumps the tree and compiles it with an odb888,
	 * held in an odb887 variable, against the SystemServiceContext instance instead of a loader.
	 * Callers always receive the deserialized copy of the compiled action.
	 */
	odb880 compile(TreeNode info) {
		odb887 compiler = new odb888();
		info.dump();
		IServiceContext context = SystemServiceContext.getInstance();
		odb880 action = compiler.odb906(info, context);
		byte[] bytes = IoUtils.serialize(action);
		Debug.trace("action size : " + bytes.length);
		action = (odb880) IoUtils.deserialize(bytes);
		return action;
	}

	/**
	 * Compiles a c:data block whose odb960 child, typed "node", wraps a root subtree containing
	 * EL. After the run it checks the TreeNode the template left in the vars.
	 */
	public void odb959() {
		odb887 compiler = new odb887(true);
		TreeBuilder builder = TreeBuilder.getInstance();
		builder.node("c:data")
				.down()
				.node("odb960")
				.attribute("type", "node")
				.down()
				.node("root")
				.down()
				.node("odb727")
				.attribute("odb376", "${odb961}")
				.down()
				.node("odb728")
				.value("${odb962}")
				.node("odb963")
				.attribute("odb964", "${odb965}odb966")
				.up()
				.node("odb967")
				.up()
				.up()
				.up()
				.end();
		TreeNode info = builder.getTree();
		Debug.trace(info.toString());
		odb882 loader = new odb882("e:/");
		odb880 action = compiler.odb906(info, loader);
		byte[] bytes = IoUtils.serialize(action);
		Debug.trace("action size : " + bytes.length);
		action = (odb880) IoUtils.deserialize(bytes);

		odb886 args = new odb886();
		args.setOut(new StringWriter());

		// odb961, odb962 and odb965 feed the ${...} expressions in the subtree; odb968 is put as
		// well.
		Map vars = args.getVars();
		vars.put("odb961", "value1");
		vars.put("odb968", "odb969");
		vars.put("odb965", "odb970");
		vars.put("odb962", "odb962");
		IServiceContext context = null;
		action.beanAction(args, context);
		Debug.trace(args.getOut().toString());
		// After beanAction, the vars hold a TreeNode under odb960, the name of the c:data child.
		// It is read before the second run.
		TreeNode node = (TreeNode) vars.get("odb960");
		node.dump();
		// Expected shape: root with exactly two children. The first is odb727, whose odb376
		// attribute came from ${odb961} as "value1" and which has no value of its own; its first
		// child's value came from ${odb962} as "odb962". The second child is odb967.
		Debug.check(node.getName().equals("root"));
		Debug.check(node.getChildCount() == 2);
		TreeNode child = node.child(0);
		Debug.check(child.getName().equals("odb727"));
		Debug.check(child.getAttribute("odb376").equals("value1"));
		Debug.check(child.objectValue() == null);
		TreeNode v = child.child(0);
		Debug.check(v.objectValue().toString().equals("odb962"));
		v = child.child(1);
		Debug.check(v.getAttribute("odb964"), "odb971");
		v = node.child(1);
		Debug.check(v.getName().equals("odb967"));

		// A second run on the same args follows the checks; its output goes to a fresh writer and
		// is only traced.
		args.setOut(new StringWriter());
		action.beanAction(args, context);
		Debug.trace("out=" + args.getOut().toString());
	}

	/**
	 * Parses an inline source that declares object x with o:object implementing test.odb108. It
	 * gives x a scripted odb59 method and an on-method handler for names matching set.*, then
	 * calls x.odb59(3) and x.odb117(3) through c:eval. Nothing is asserted.
	 */
	public void odb972() {
		String source = "<c:div>"
				+ "<o:object var='x' implements='test.odb108'>"
				+ "<odb59 args='a,b'><c:script>print(\"odb340\"+$args.get(\"a\"))</c:script></odb59>"
				+ "<on-method pattern='set.*'><c:script>print(\"set\")</c:script></on-method>"
				+ "</o:object><c:eval expr=\"${x.odb59(3)}\" />"
				+ "<c:eval expr='${x.odb117(3)}' />" + "</c:div>";
		TreeNode info = DomToTree.getInstance().transform(source);
		odb880 action = compile(info);
		odb886 args = new odb886(new StringWriter());
		IServiceContext context = null;
		action.beanAction(args, context);

	}

	/**
	 * Tests c:lib in two forms: loading tag definitions from files, and defining them inline. The
	 * inline odb979 bodyTag requires cp:x and accepts odb980 and cp:z, and compiles and runs its
	 * tagBody. The tags are then used with and without a body.
	 */
	public void odb973() {
		String source = "<c:div>"
				+ "<c:lib src='/odb974.xml' namespace='test'/>"
				+ "<c:lib src='/odb975.xml' namespace='test' />"
				+ "<c:lib src='/odb975.xml' namespace='test' />"
				+ "<test:odb976/>"
				+ "<test:odb977/>"
				+ "<c:set var='odb978' value='odb747' />"
				+ "<c:lib namespace='test'>"
				+ "<odb979 type='bodyTag' demandArgs='cp:x' otherArgs='odb980,cp:z'>odb340${odb980}${odb978}==####"
				+ "<cp:compile src='${tagBody}' />"
				+ "<cp:run dump='true'>***${tagBody.children()}<c:forEach var='x' items='${tagBody.children()}'>t</c:forEach></cp:run>"
				+ "</odb979>"
				+ "<文本框 demandArgs='value'>\t------------------${value}---------------"
				+ "<odb176 type='text' value='${value} *** ${odb981}' odb982='${odb982}'/>"
				+ "</文本框>"
				+ "</c:lib>"
				+ "<test:odb979 odb980='odb983' cp:x='c'><odb176 value='a'/><odb176 value='b'/></test:odb979>"
				+ "<test:odb979 cp:x='u' cp:z='t'/>"
				+ "<test:文本框 value='${value}'/>" + "===${odb980}${odb978}"
				+ "</c:div>";
		IServiceContext context = ThreadServiceContext.getCurrentContext();
		// The current thread context is cast to odb879 to reach getRealPath.
		odb879 sysContext = (odb879) context;
		// getRealPath resolves the same "/odb974.xml" and "/odb975.xml" that the c:lib src
		// attributes name. Both files are saved before compile, so they exist when the libraries
		// are read. The second file is named twice in the source under the same namespace.
		String path = sysContext.getRealPath("/odb974.xml");
		FileUtils
				.save(new File(path),
						"<test><odb976>odb984</odb976></test>",
						false);
		String otherPath = sysContext.getRealPath("/odb975.xml");
		FileUtils
				.save(new File(otherPath),
						"<test><odb977>in test odb986</odb977></test>",
						false);
		// allowText(true) keeps the text between tags, which this source relies on for its literal
		// text and ${...} pieces.
		TreeNode info = DomToTree.getInstance().allowText(true)
				.transform(source);
		info.setSystemId("odb974");
		// Unlike the other inline tests, this run passes the thread context instead of null.
		odb880 action = compile(info);
		odb886 args = new odb886(new StringWriter());
		action.beanAction(args, context);
		Debug.trace(args.getOut().toString());
	}

	/**
	 * Calls odb884.odb988 before parsing and compiling an ant:run block with useEL='rt'. The
	 * block's message text embeds ${x}, and the test puts "odb990" into x.
	 */
	public void odb987() {
		String source = "<ant:run useEL='rt'>"
				+ "<odb638 message='test.${x}...'/>"
				+ "</ant:run>";
		odb884.odb988();
		TreeNode info = DomToTree.getInstance().transform(source);
		info.setSystemId("odb989");
		odb880 action = compile(info);
		odb886 args = new odb886(new StringWriter());
		args.getVars().put("x", "odb990");
		IServiceContext context = null;
		action.beanAction(args, context);
		Debug.trace(args.getOut().toString());
	}

	/**
	 * Nested l:and, l:or and l:eq compare var x with '3', while x is set to the Integer 3. The
	 * outcome is read from getResult, not from the output.
	 */
	public void odb991() {
		String source = "<l:and>" + "<l:or>" + "<l:eq name='x' value='3'/>"
				+ "</l:or>" + "</l:and>";
		TreeNode info = DomToTree.getInstance().transform(source);
		info.setSystemId("odb992");
		odb880 action = compile(info);
		odb886 args = new odb886(new StringWriter());
		args.getVars().put("x", new Integer(3));
		IServiceContext context = null;
		action.beanAction(args, context);
		Debug.trace(args.getOut().toString());
		// The check passes only when Variant turns the result into true; booleanValue is given
		// false as its argument.
		Debug.check(Variant.valueOf(args.getResult()).booleanValue(false));
	}

	/**
	 * The loader:class source names this same test class and gives it a var child with text
	 * "value". The output is only traced.
	 */
	public void odb993() {
		String source = "<loader:class class='test.edu.thu.model.bean.action.tpl.odb878'>"
				+ "<var>value</var>" + "</loader:class>";
		TreeNode info = DomToTree.getInstance().transform(source);
		info.setSystemId("odb994");
		odb880 action = compile(info);
		odb886 args = new odb886(new StringWriter());
		args.getVars().put("x", new Integer(3));
		IServiceContext context = null;
		action.beanAction(args, context);
		Debug.trace(args.getOut().toString());
	}

	public void odb995() {
		String source = "<pref:loadProps var='x' key='a/b/c/' props='@rowKey,name,@rowKey' renames='u,v,w' />";
		TreeNode info = DomToTree.getInstance().transform(source);
		info.setSystemId("odb996");
		odb880 action = compile(info);
		odb886 args = new odb886();
		IUserContext context = new DummyUserContext("1");
		TreeNode node = DomToTree.getInstance().transform(
				"<odb997 name='A'/>");
		TreeNode node1 = DomToTree.getInstance().transform(
				"<odb998 name='B'/>");
		// Three preference vars are stored for user "1": two nodes under a/b/c/ and a string at
		// a/b/e. Each setVar call gets "0" as its third argument.
		Preferences.forUser(context).setVar("a/b/c/d", node, "0");
		Preferences.forUser(context).setVar("a/b/c/e", node1, "0");
		Preferences.forUser(context).setVar("a/b/e", "odb4", "0");
		Debug.trace(Preferences.getVars().getVarNames());
		action.beanAction(args, context);
		List list = (List) args.getVars().get("x");
		Debug.check(list);
		// Two entries are expected, because only a/b/c/d and a/b/c/e lie under the prefix. Worked
		// example: the first entry maps u to "a/b/c/d", v to "A" (the name attribute of its node)
		// and w to "a/b/c/d" again. The second maps to a/b/c/e and "B", in that order.
		Debug.check(list.size() == 2, list.toString() + args.getVars());
		Debug.trace(list.toString());
		IGetter g = (IGetter) list.get(0);
		Debug.check(g.get("u").equals("a/b/c/d"));
		Debug.check(g.get("v").equals("A"));
		Debug.check(g.get("w").equals("a/b/c/d"));
		g = (IGetter) list.get(1);
		Debug.check(g.get("u").equals("a/b/c/e"));
		Debug.check(g.get("v").equals("B"));
		Debug.check(g.get("w").equals("a/b/c/e"));
	}

	/**
	 * c:action builds x from class odb859 and c:call runs it with odb533='aValue'. c:debug then
	 * tests whether $returnValue equals "odb863" and carries $thisContext in its message.
	 */
	public void odb999() {
		String source = "<c:div>"
				+ "<c:action var='x' class='test.edu.thu.model.bean.action.tpl.odb859'/>"
				+ "<c:call tpl:src='${x}' odb533='aValue' />"
				+ "<c:debug test='${$returnValue.equals(\"odb863\")}' message='action not odb83: ${$thisContext}'/>"
				+ "</c:div>";
		TreeNode info = DomToTree.getInstance().transform(source);
		info.setSystemId("odb996");
		odb880 action = compile(info);
		odb886 args = new odb886();
		IServiceContext context = null;
		action.beanAction(args, context);
	}

	/**
	 * Emits two i18n lookups, 'a.b.c' and 'a', separated by a comma. The output is only traced.
	 */
	public void odb1000() {
		String source = "<c:div>${i18n('a.b.c')},${i18n('a')}</c:div>";
		TreeNode info = DomToTree.getInstance().allowText(true)
				.transform(source);
		info.setSystemId("odb1001");
		odb880 action = compile(info);
		odb886 args = new odb886();
		IServiceContext context = null;
		action.beanAction(args, context);
		Debug.trace(args.getOut().toString());
	}

	/**
	 * Feeds entity-escaped markup holding a nested urlencode call to xml(...). It then checks
	 * c:out once with escapeXml='true' and once with useEL='false', where ${x} and a child element
	 * appear.
	 */
	public void odb1002() {
		String source = "<c:div>"
				+ "${xml('&lt;a href=\"${urlencode(&amp;#039;a&amp;#039;)}\"&gt;a&lt;/a&gt;')}"
				+ "<c:out escapeXml='true'> odb1003 ${xml('&lt;')} odb1003 </c:out>"
				+ "<c:out useEL='false'>${x}<odb984/></c:out>"
				+ "</c:div>";
		TreeNode info = DomToTree.getInstance().allowText(true)
				.transform(source);
		info.setSystemId("odb1004");
		odb880 action = compile(info);
		odb886 args = new odb886();
		IServiceContext context = null;
		action.beanAction(args, context);
		String out = args.getOut().toString();
		Debug.trace(out);
		// odb1050 shows that c:div writes only its body, so the leading "<" has to come from the
		// first xml(...) expression.
		Debug.check(out.startsWith("<"));
	}

	/**
	 * Namespace a defines two bodyTags. b uses cp:compile with a test on tagBody and with var x
	 * from src ${null()}, then calls x. a defines a nested library b with localScope='false' and
	 * uses b:b. Both a:b and a:a are then invoked.
	 */
	public void odb1005() {
		String source = "<c:div>"
				+ "<c:lib namespace='a'>"
				+ "<b type='bodyTag'>"
				+ "<cp:compile test='${notnull(tagBody)}'>in body</cp:compile>"
				+ "<cp:compile var='x' src='${null()}'>|||test|||</cp:compile>"
				+ "${$thisContext}"
				+ "<c:call tpl:src='${x}' />"
				+ "</b>"
				+ "<a type='bodyTag'>"
				+ "<c:lib namespace='b' localScope='false'>"
				+ "<b type='bodyTag'><cp:run>***${tagBody}^^u</cp:run></b>"
				+ "</c:lib>"
				+ "odb1003"
				+ "<b:b/>"
				+ "<cp:run><c:div>[[[${$thisContext}]]]${tagBody}v</c:div></cp:run>"
				+ "</a>" + "</c:lib>" + "<a:b/><a:a/>" + "odb1006"
				+ "</c:div>";
		TreeNode info = DomToTree.getInstance().allowText(true)
				.transform(source);
		info.setSystemId("odb1007");
		odb880 action = compile(info);
		odb886 args = new odb886();
		IServiceContext context = null;
		action.beanAction(args, context);
		Debug.trace(args.getOut().toString());
	}

	/**
	 * Prints $thisContext inside a select element. The only check is that the output is longer
	 * than 10 characters.
	 */
	public void odb1008() {
		String source = "<c:div><select>odb1006${$thisContext}</select></c:div>";
		TreeNode info = DomToTree.getInstance().allowText(true)
				.transform(source);
		info.setSystemId("odb1007");
		odb880 action = compile(info);
		odb886 args = new odb886();
		IServiceContext context = null;
		action.beanAction(args, context);
		Debug.trace(args.getOut().toString());
		Debug.check(args.getOut().toString().length() > 10);
	}

	/**
	 * cp:run with dump='true' wraps c:out for a CDATA ampersand with escapeXml='false', c:out for
	 * plain text, c:out around a c:if whose test text is assembled with ${'$'}, and c:print. The
	 * output is only traced.
	 */
	public void odb1009() {
		String source = "<cp:run dump='true'>"
				+ "<c:out escapeXml='false'><![CDATA[&]]></c:out>"
				+ "<c:out>amp;'value'</c:out>"
				+ "<c:out><c:if test=\"${'$'}{odb1010.equals('${odb1011}')}\">body</c:if></c:out>"
				+ "<c:print>${u}<c:if test='${a}'>odb1012</c:if></c:print>"
				+ "</cp:run>";
		TreeNode info = DomToTree.getInstance().allowText(true)
				.transform(source);
		info.setSystemId("odb1013");
		odb880 action = compile(info);
		odb886 args = new odb886();
		IServiceContext context = null;
		action.beanAction(args, context);
		Debug.trace(args.getOut().toString());
	}

	public void odb685() {
		// Iterates chunk(toList(1,2,3),2,5) with c:forEach, writing each item followed by a comma.
		String source = "<c:forEach var='x' items='${chunk(toList(1,2,3),2,5)}' >${x},</c:forEach>";
		TreeNode info = DomToTree.getInstance().allowText(true)
				.transform(source);
		info.setSystemId("odb1014");
		odb880 action = compile(info);
		odb886 args = new odb886();
		IServiceContext context = null;
		action.beanAction(args, context);
		Debug.trace(args.getOut().toString());
	}

	/**
	 * c:print contains a c:set with an odb115 attribute; a nested c:div sets var and prints it.
	 * This test sets no system id before compiling.
	 */
	public void odb1015() {
		String source = "<c:div>"
				+ "<c:print>${x}<c:set odb115='${odb734} '/></c:print>"
				+ "<c:div><c:set var='var' value='odb1016' />"
				+ "<c:print>测试c:print原样输出${var}</c:print>"
				+ "</c:div> </c:div>";
		TreeNode info = DomToTree.getInstance().allowText(true)
				.transform(source);
		odb880 action = compile(info);
		odb886 args = new odb886();
		IServiceContext context = null;
		action.beanAction(args, context);
		Debug.trace(args.getOut().toString());
	}

	public void odb1017() {
		// The c:while loop with test ${true} has label 'a' and writes its status each pass. The
		// c:if leaves through c:exit toLabel='a' on the first pass whose index exceeds 3, after
		// that pass's status is written, and then "after loop" is emitted.
		String source = "<c:div>"
				+ "<c:while test='${true}' varStatus='odb1018' label='a'>${odb1018}\n"
				+ "<c:if test='${gt(odb1018.index.intValue(),3)}'><c:exit toLabel='a' /></c:if> "
				+ "</c:while>"
				+ "  after loop </c:div>";
		TreeNode info = DomToTree.getInstance().allowText(true)
				.transform(source);
		info.setSystemId("odb1019");
		odb880 action = compile(info);
		odb886 args = new odb886();
		IServiceContext context = null;
		action.beanAction(args, context);
		Debug.trace(args.getOut().toString());
	}

	/**
	 * validate:check with test ${false} inside validate:collect must make beanAction throw
	 * ValidateException. The flag records the throw so the check after the try can assert it.
	 */
	public void odb1020() {
		String source = "<c:div>"
				+ "<validate:collect><validate:check test='${false}' errorCode='CAN_err_test' /></validate:collect>"
				+ "</c:div>";
		TreeNode info = DomToTree.getInstance().allowText(true)
				.transform(source);
		info.setSystemId("odb1021");
		odb880 action = compile(info);
		odb886 args = new odb886();
		IServiceContext context = null;
		boolean thrown = false;
		try {
			action.beanAction(args, context);
		} catch (ValidateException t) {
			Debug.trace(t);
			thrown = true;
		}
		Debug.check(thrown);
		Debug.trace(args.getOut().toString());
	}

	/**
	 * c:final precedes c:throw with errorCode 'odb4'. The catch checks the BaseException carries
	 * that code, and the output, including whatever c:final wrote, is traced afterwards.
	 */
	public void odb1023() {
		String source = "<c:div>"
				+ "<c:final>final</c:final>"
				+ "<c:throw errorCode='odb4'/>"
				+ "</c:div>";
		TreeNode info = DomToTree.getInstance().allowText(true)
				.transform(source);
		info.setSystemId("odb1024");
		odb880 action = compile(info);
		odb886 args = new odb886();
		IServiceContext context = null;
		try {
			action.beanAction(args, context);
		} catch (BaseException e) {
			Debug.check(e.getErrorCode().equals("odb4"));
		}

		Debug.trace(args.getOut().toString());
	}

	/**
	 * c:collect sends its body to the writer passed as arg x, not to the main output.
	 */
	public void odb1025() {
		String source = "<c:div>" + "<c:collect out='${x}'>" + "odb1026"
				+ "</c:collect>" + "</c:div>";
		StringWriter out = new StringWriter();
		TreeNode info = DomToTree.getInstance().allowText(true)
				.transform(source);
		info.setSystemId("odb1027");
		odb880 action = compile(info);
		odb886 args = new odb886();
		args.setArg("x", out);
		IServiceContext context = null;
		action.beanAction(args, context);
		// The main output must be empty, and the collected writer must start with "odb1003".
		Debug.check(args.getOut().toString().length() <= 0);
		Debug.check(out.toString().indexOf("odb1003") == 0);
	}

	public void odb752() {
		// Writes literal text followed by the string literal '&lt;x&gt;' through c:out. The output
		// is only traced.
		String source = "<c:div>" + "<c:out>odb340${'&lt;x&gt;'}</c:out>"
				+ "</c:div>";
		StringWriter out = new StringWriter();
		TreeNode info = DomToTree.getInstance().allowText(true)
				.transform(source);
		info.setSystemId("odb1028");
		odb880 action = compile(info);
		odb886 args = new odb886();
		args.setArg("x", out);
		IServiceContext context = null;
		action.beanAction(args, context);
		Debug.trace(args.getOut().toString());
	}

	/**
	 * Loads odb1030.tpl from the test directory and runs it with x set to "odb340". This and the
	 * file-based tests after it follow the same load, set system id, compile, run and trace
	 * pattern.
	 */
	public void odb1029() {
		SystemServiceContext context = (SystemServiceContext) SystemServiceContext
				.getInstance();
		context.setRootPath(getPath().getAbsolutePath() + "/");
		TreeNode info = odb883.odb957("odb1030.tpl", context);
		info.setSystemId("odb1030");
		odb880 action = compile(info);

		odb886 args = new odb886();
		args.setArg("x", "odb340");
		action.beanAction(args, context);
		Debug.trace(args.getOut().toString());
	}

	public void odb1031() {
		SystemServiceContext context = (SystemServiceContext) SystemServiceContext
				.getInstance();
		context.setRootPath(getPath().getAbsolutePath() + "/");
		TreeNode info = odb883.odb957("odb1032.tpl", context);
		info.setSystemId("odb1032");
		odb880 action = compile(info);

		odb886 args = new odb886();
		args.setArg("x", "odb340");
		action.beanAction(args, context);
		Debug.trace(args.getOut().toString());
	}

	public void odb1033() {
		SystemServiceContext context = (SystemServiceContext) SystemServiceContext
				.getInstance();
		context.setRootPath(getPath().getAbsolutePath() + "/");
		TreeNode info = odb883.odb957("odb1034.tpl", context);
		info.setSystemId("odb1034");
		odb880 action = compile(info);

		odb886 args = new odb886();
		args.setArg("x", "odb340");
		action.beanAction(args, context);
		Debug.trace(args.getOut().toString());
	}

	public void odb1035() {
		SystemServiceContext context = (SystemServiceContext) SystemServiceContext
				.getInstance();
		context.setRootPath(getPath().getAbsolutePath() + "/");
		TreeNode info = odb883.odb957("odb1036.tpl", context);
		info.setSystemId("odb1036");
		odb880 action = compile(info);

		odb886 args = new odb886();
		args.setArg("x", "odb340");
		action.beanAction(args, context);
		// The output of odb1036.tpl must contain "odb1037" somewhere.
		Debug.check(args.getOut().toString().indexOf("odb1037") >= 0);
		Debug.trace(args.getOut().toString());
	}

	public void odb1038() {
		SystemServiceContext context = (SystemServiceContext) SystemServiceContext
				.getInstance();
		context.setRootPath(getPath().getAbsolutePath() + "/");
		TreeNode info = odb883.odb957("odb1039.tpl", context);
		info.setSystemId("odb1039");
		odb880 action = compile(info);

		odb886 args = new odb886();
		args.setArg("x", "odb340");
		action.beanAction(args, context);
		// The writer itself is passed to Debug.trace, not its string.
		Debug.trace(args.getOut());
	}

	public void odb1040() {
		SystemServiceContext context = (SystemServiceContext) SystemServiceContext
				.getInstance();
		context.setRootPath(getPath().getAbsolutePath() + "/");
		TreeNode info = odb883.odb957("odb1041.tpl", context);
		info.setSystemId("odb1041");
		odb880 action = compile(info);

		odb886 args = new odb886();
		args.setArg("x", "odb340");
		action.beanAction(args, context);
		Debug.trace(args.getOut());
	}

	/**
	 * Bypasses odb880 entirely. TplC in node mode compiles the loaded tree with compileNode and
	 * runs it with runForNode over a plain vars map, producing a TreeNode that is dumped. The same
	 * TplC instance is reused for odb1045.tpl.
	 */
	public void odb1042() {
		SystemServiceContext context = (SystemServiceContext) SystemServiceContext
				.getInstance();
		context.setRootPath(getPath().getAbsolutePath() + "/");
		TreeNode info = odb883.odb957("odb1043.tpl", context);
		TplC tplc = new TplC();
		tplc.setNodeMode(true);
		Object code = tplc.compileNode(info, context);
		Map vars = new HashMap();
		vars.put("a", "aValue");
		TreeNode out = tplc.runForNode(code, vars, context);
		out.dump();

		info = odb883.odb957("odb1045.tpl", context);
		code = tplc.compileNode(info, context);
		vars = new HashMap();
		vars.put("a", "aValue");
		out = tplc.runForNode(code, vars, context);
		out.dump();
	}

	/**
	 * Node-mode TplC run for odb1047.tpl, with var a set to "aValue" and the resulting tree
	 * dumped.
	 */
	public void odb1046() {
		SystemServiceContext context = (SystemServiceContext) SystemServiceContext
				.getInstance();
		context.setRootPath(getPath().getAbsolutePath() + "/");
		TreeNode info = odb883.odb957("odb1047.tpl", context);
		TplC tplc = new TplC();
		tplc.setNodeMode(true);
		Object code = tplc.compileNode(info, context);
		Map vars = new HashMap();
		vars.put("a", "aValue");
		TreeNode out = tplc.runForNode(code, vars, context);
		out.dump();
	}

	public void odb1048() {
		SystemServiceContext context = (SystemServiceContext) SystemServiceContext
				.getInstance();
		context.setRootPath(getPath().getAbsolutePath() + "/");
		TreeNode info = odb883.odb957("odb1049.tpl", context);
		info.setSystemId("odb1049");
		odb880 action = compile(info);

		odb886 args = new odb886();
		args.setArg("x", "odb340");
		action.beanAction(args, context);

		String out = args.getOut().toString();
		Debug.trace(out);
	}

	/**
	 * The output must equal exactly "xml=x", so c:div adds no markup of its own and xml('x')
	 * contributes just "x". The output is also passed as the second argument to Debug.check.
	 */
	public void odb1050() {
		String source = "<c:div>xml=${xml('x')}</c:div>";
		TreeNode info = DomToTree.getInstance().allowText(true)
				.transform(source);
		info.setSystemId("odb1051");
		odb880 action = compile(info);
		odb886 args = new odb886();
		IServiceContext context = null;
		action.beanAction(args, context);
		Debug.check(args.getOut().toString().equals("xml=x"), args.getOut()
				.toString());
	}

	public void odb1052() {
		SystemServiceContext context = (SystemServiceContext) SystemServiceContext
				.getInstance();
		context.setRootPath(getPath().getAbsolutePath() + "/");
		TreeNode info = odb883.odb957("odb1053.tpl", context);
		info.setSystemId("odb1053");
		odb880 action = compile(info);

		odb886 args = new odb886();
		args.setArg("x", "odb340");
		action.beanAction(args, context);

		String out = args.getOut().toString();
		Debug.trace(out);
	}

	public void odb1054() {
		SystemServiceContext context = (SystemServiceContext) SystemServiceContext
				.getInstance();
		context.setRootPath(getPath().getAbsolutePath() + "/");
		TreeNode info = odb883.odb957("odb992.tpl", context);
		info.setSystemId("odb992");
		odb880 action = compile(info);

		odb886 args = new odb886();
		args.setArg("x", "odb340");
		action.beanAction(args, context);

		String out = args.getOut().toString();
		Debug.trace(out);
	}

	public void odb1055() {
		SystemServiceContext context = (SystemServiceContext) SystemServiceContext
				.getInstance();
		context.setRootPath(getPath().getAbsolutePath() + "/");
		TreeNode info = odb883.odb957("odb1056.tpl", context);
		info.setSystemId("odb1056");
		odb880 action = compile(info);

		odb886 args = new odb886();
		args.setArg("x", "odb340");
		action.beanAction(args, context);

		String out = args.getOut().toString();
		Debug.trace(out);
	}

	public void odb1058() {
		SystemServiceContext context = (SystemServiceContext) SystemServiceContext
				.getInstance();
		context.setRootPath(getPath().getAbsolutePath() + "/");
		TreeNode info = odb883.odb957("odb1059.tpl", context);
		info.setSystemId("odb1059");
		odb880 action = compile(info);

		odb886 args = new odb886();
		args.setArg("x", "odb340");
		action.beanAction(args, context);

		String out = args.getOut().toString();
		Debug.trace(out);
	}

	public void odb1060() {
		SystemServiceContext context = (SystemServiceContext) SystemServiceContext
				.getInstance();
		context.setRootPath(getPath().getAbsolutePath() + "/");
		TreeNode info = odb883.odb957("odb1061.tpl", context);
		info.setSystemId("odb1061");
		odb880 action = compile(info);

		odb886 args = new odb886();
		action.beanAction(args, context);

		String out = args.getOut().toString();
		// "||||" marks where the output ends in the trace.
		Debug.trace(out + "||||");
	}

	public void odb1062() {
		SystemServiceContext context = (SystemServiceContext) SystemServiceContext
				.getInstance();
		context.setRootPath(getPath().getAbsolutePath() + "/");
		TreeNode info = odb883.odb957("odb1063.tpl", context);
		info.setSystemId("odb1063");
		odb880 action = compile(info);

		odb886 args = new odb886();
		action.beanAction(args, context);

		String out = args.getOut().toString();
		Debug.trace(out + "||||");
	}

	public void odb1064() {
		SystemServiceContext context = (SystemServiceContext) SystemServiceContext
				.getInstance();
		context.setRootPath(getPath().getAbsolutePath() + "/");
		TreeNode info = odb883.odb957("odb1065.tpl", context);
		info.setSystemId("odb1065");
		odb880 action = compile(info);

		odb886 args = new odb886();
		// new String creates an object distinct from the "odb4" literal, and that object is passed
		// as thisObj.
		args.setArg("thisObj", new String("odb4"));
		action.beanAction(args, context);

		String out = args.getOut().toString();
		Debug.trace(out + "||||");
	}

	public void odb1066() {
		SystemServiceContext context = (SystemServiceContext) SystemServiceContext
				.getInstance();
		context.setRootPath(getPath().getAbsolutePath() + "/");
		TreeNode info = odb883.odb957("odb1067.tpl", context);
		info.setSystemId("odb1067");
		odb880 action = compile(info);

		odb886 args = new odb886();
		args.setArg("thisObj", new String("odb4"));
		action.beanAction(args, context);

		String out = args.getOut().toString();
		Debug.trace(out + "||||");
	}

	/**
	 * Runs the tests in the order listed, one UnitTest.exec call per method name. Several tests
	 * change the same SystemServiceContext root path or write files, so moving lines changes the
	 * state each test starts from.
	 */
	public static void main(String[] args) {
		UnitTest.exec(new odb878("odb1066"));
		UnitTest.exec(new odb878("odb1064"));
		UnitTest.exec(new odb878("odb1042"));
		UnitTest.exec(new odb878("odb1062"));
		UnitTest.exec(new odb878("odb1060"));
		UnitTest.exec(new odb878("odb1058"));
		UnitTest.exec(new odb878("odb1055"));
		UnitTest.exec(new odb878("odb1054"));
		UnitTest.exec(new odb878("odb1046"));
		UnitTest.exec(new odb878("odb1052"));
		UnitTest.exec(new odb878("odb1048"));
		UnitTest.exec(new odb878("odb1050"));
		UnitTest.exec(new odb878("odb1040"));
		UnitTest.exec(new odb878("odb956"));
		UnitTest.exec(new odb878("odb1038"));
		UnitTest.exec(new odb878("odb1035"));
		UnitTest.exec(new odb878("odb1002"));
		UnitTest.exec(new odb878("odb1033"));
		UnitTest.exec(new odb878("odb1031"));
		UnitTest.exec(new odb878("odb1029"));
		UnitTest.exec(new odb878("odb1015"));
		UnitTest.exec(new odb878("odb752"));
		UnitTest.exec(new odb878("odb1023"));
		UnitTest.exec(new odb878("odb1025"));
		UnitTest.exec(new odb878("odb1020"));
		UnitTest.exec(new odb878("odb1017"));
		UnitTest.exec(new odb878("odb685"));
		UnitTest.exec(new odb878("odb1009"));
		UnitTest.exec(new odb878("odb1005"));
		UnitTest.exec(new odb878("odb1008"));
		UnitTest.exec(new odb878("odb973"));
		UnitTest.exec(new odb878("odb999"));
		UnitTest.exec(new odb878("odb891"));
		UnitTest.exec(new odb878("odb908"));
		UnitTest.exec(new odb878("odb953"));
		UnitTest.exec(new odb878("odb889"));
		UnitTest.exec(new odb878("odb959"));
		UnitTest.exec(new odb878("odb972"));
		UnitTest.exec(new odb878("odb991"));
		UnitTest.exec(new odb878("odb987"));
		UnitTest.exec(new odb878("odb993"));
		UnitTest.exec(new odb878("odb1000"));
		UnitTest.exec(new odb878("odb995"));
	}
}
