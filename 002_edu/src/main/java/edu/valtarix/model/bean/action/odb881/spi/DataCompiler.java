/*
 * Turns a data block into actions, one per child node, and offers static helpers that build typed
 * data actions from single nodes. buildAction picks the action class from the node's type
 * attribute, falling back to "object". Each type reads its text from the value attribute or,
 * failing that, from the node's own text. For the node type, compileNode clones the single child
 * and compileExprs turns its text and attributes into expressions in place. buildNode later
 * evaluates such a template against a variable map into a fresh tree.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.ActionList;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.CompileContext;
import edu.valtarix.model.bean.action.odb881.TagCompiler;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.java.odb840.odb3295;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;

import java.util.List;
import java.util.Map;

/** ***数据块编译为ActionList * */
public class DataCompiler implements TagCompiler, TagMarker, DataTypeNames {
	public static final DataCompiler INSTANCE = new DataCompiler();

	public Action compile(TreeNode info, IServiceContext context, CompileContext compileCtx) {

		List children = info.children();
		// A data block with no children is a compile error.
		if (children.size() <= 0) {
			throw Exceptions.code("odb881.CAN_err_data_node_have_node_child").param(info);
		}
		ActionList list = new ActionList();
		int n = children.size();
		for (int i = 0; i < n; i++) {
			TreeNode childNode = info.child(i);
			// <#data /> 下只有节点可能会产生动作
			Action action = NodeCompiler.compile(childNode, context); // 只编译当前结点
			// Children that compile to no action are logged and skipped, so one empty child does
			// not fail the whole block.
			action = TagUtils.getAction(action);
			if (action != null) {
				TagUtils.addAction(list, null, action);
			}
			else {
				Debug.traceErr(new StringBuffer("odb881.CAN_err_null_data_action::").append(
						childNode).toString());
			}
		}
		return list.toAction();
	}

	
	public static void compile(Map args, TreeNode arg)
	{
	}
	
	static void checkNoChildren(TreeNode info)
	{
		// Value-typed nodes carry their value as text, so any child node is rejected.
		if (info.getChildCount() > 0)
			throw Exceptions.code("odb881.CAN_err_value_node_should_not_have_children").
				param(info);
	}
	
	public static odb841 toStringExpr(TreeNode info)
	{
		checkNoChildren(info);
		// The value attribute takes precedence over the node text: value="1" wins even when the
		// body also holds text.
		String s = info.attribute("value").stringValue();
		if (s == null)
			s = info.stringValue();
		// String data and object data differ only in which odb3295 method parses the text.
		return odb3295.odb3302(s);
	}

	public static odb841 toObjectExpr(TreeNode info)
	{
		checkNoChildren(info);
		String s = info.attribute("value").stringValue();
		if (s == null)
			s = info.stringValue();
		return odb3295.odb3361(s);
	}

	/**
	 * Integer and double data share the object parsing; the typing comes from the action class
	 * that buildAction wraps them in.
	 */
	public static odb841 toIntegerExpr(TreeNode info)
	{
		return toObjectExpr(info);
	}
	
	public static odb841 toDoubleExpr(TreeNode info)
	{
		return toObjectExpr(info);
	}
	
	@SuppressWarnings("unchecked")
	public static void compileExprs(TreeNode info)
	{
		odb3295.odb8839(info.getAttributes(),
				"expr_");
		String value = info.stripedStringValue();
		// Text that strips to null clears the value, so a later buildNode finds no expression for
		// that node.
		if (value != null) {
			odb841 expr = odb3295.odb3361(value);
			info.setValue(expr);
		}
		else {
			info.setValue(null);
		}
		
		// Recursion applies the same conversion to every descendant, changing the tree in place.
		int n = info.getChildCount();
		for (int i = 0; i < n; ++i)
			compileExprs(info.child(i));
	}

	@SuppressWarnings("unchecked")
	public static TreeNode buildNode(TreeNode info, Map context)
	{
		// A fresh tree is built instead of changing the template, so one compiled template can be
		// evaluated repeatedly with different maps.
		TreeNode newNode = TreeNode.make(info.getName());
		Map attrs = odb3295.odb8459(
				info.getAttributes(), 
				context);
		newNode.setAttributes(attrs);
		Object value = info.objectValue();
		// Only compiled expressions are evaluated; other values are copied to the new node
		// unchanged.
		if (value instanceof odb841)
			value = ((odb841)value).evaluate(context);
		newNode.setValue(value);
		
		int n = info.getChildCount();
		for (int i = 0; i < n; ++i) {
			TreeNode child = info.child(i);
			child = buildNode(child, context);
			newNode.appendChild(child);
		}
		return newNode;
	}
	
	public static TreeNode compileNode(TreeNode info)
	{
		// Exactly one child is required: zero children or two children both throw.
		if (info.getChildCount() != 1)
			throw Exceptions.code("odb881.CAN_err_node_data_must_one_and_only_one_child").
				param(info);
		
		// Cloning keeps compileExprs, which overwrites node values, from altering the source tree.
		TreeNode data = info.child(0).cloneNode();
		compileExprs(data);
		return data;
	}
	
	public static odb880 createAction(String dataName, Object value)
	{
		// An expression gives an ExprDataAction, and a String is parsed into an ObjectExprAction.
		// Anything else, including null, gives a ValueDataAction.
		if (value instanceof odb841)
			return new ExprDataAction(dataName, (odb841)value);
		else if (!(value instanceof String))
			return new ValueDataAction(dataName, value);
		else {
			String s = value == null ? null: value.toString();
			odb841 expr = odb3295.odb3361(s);
			return new ObjectExprAction(dataName, expr);
		}
	}

	public static odb841 toTemplateExpr(TreeNode info)
	{
		return toObjectExpr(info);
	}
	
	static odb880 buildAction(TreeNode info)
	{
		String nodeName = info.getName();
		String nameAttr = null;
		// The type attribute selects the data type and the tag name becomes the data name. Without
		// a type attribute the type is "object", so a count node holding 5 yields an
		// ObjectExprAction named count.
		String typeAttr = info.attribute("type").stripedStringValue();
		String type, name;
		if (typeAttr != null) {
			type = typeAttr;
			name = nameAttr != null? nameAttr: nodeName;
		}
		else if (nameAttr != null) {
			type = nodeName;
			name = nameAttr; 
		}
		else {
			type = "object";
			name = nodeName;
		}
		
		odb880 action = null;
		
		if (INTEGER_TYPE.equals(type)) {
			action = new IntegerExprAction(name, toIntegerExpr(info));
		}
		else if (DOUBLE_TYPE.equals(type)) {
			action = new DoubleExprAction(name, toDoubleExpr(info));
		}
		else if (STRING_TYPE.equals(type)) {
			action = new StringExprAction(name, toStringExpr(info));
		}
		else if ("object".equals(type)) {
			action = new ObjectExprAction(name, toObjectExpr(info));
		}
		else if ("template".equals(type)) {
			action = new ExprDataAction(name, toTemplateExpr(info));
		}
		else if ("node".equals(type)) {
			action = new NodeDataAction(name, compileNode(info));
		}
		else {
			// Any type that matches none of the branches fails, and the error carries both the
			// node and the type name.
			throw Exceptions.code("odb881.CAN_err_unknown_data_type").
				param(info).
				param(type);
		}

		return action;
	}

	/**
	 * The static compile ignores the service context and builds the action from the node alone.
	 */
	public static odb880 compile(TreeNode info, IServiceContext context)
	{
		return buildAction(info);
	}
}
