/*
 * Compiles a class tag into a ProxyType that implements the listed interfaces and maps each child
 * tag to a compiled method body. The type is then registered in the CompileContext under its name.
 * createClassType is shared with ClassVarCompiler, so changes there also affect inline class
 * declarations. Registration happens at compile time, so a class tag must be compiled before any
 * tag that looks the type up by name.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.IType;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.aop.spi.MethodBinding;
import edu.valtarix.java.aop.spi.ProxyType;
import edu.valtarix.java.util.ClassUtils;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.CompileContext;
import edu.valtarix.model.bean.action.odb881.TagCompiler;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 定义类型对象, 由&lt;class&gt;标签编译得到类型对象 并且进行登记到 CompileContext 中
 *
 */
public class ClassDefCompiler implements TagCompiler, TagMarker {

	public static final ClassDefCompiler INSTANCE = new ClassDefCompiler();

	public static final String[] ATTRIBUTES = new String[] { "name", "implements",
		"ignoreUnknown" };

	public Action compile(TreeNode info, IServiceContext context, CompileContext compileCtx) {
		String name = TagUtils.reqString(info, "name");
		IType type = createClassType(info, context, compileCtx);
		// /// 登记
		compileCtx.registerType(name, type);
		// 定义部分, 没有实际的运行代码
		return null;
	}

	public static IType createClassType(TreeNode info, IServiceContext context,
			CompileContext compileCtx) {

		String s = TagUtils.optString(info, "implements");
		List interfaces = StringUtils.stripedSplit(s, ',');
		// When the implements list splits to null, the class is rejected before any child is
		// compiled.
		if (interfaces == null) {
			throw Exceptions.code("odb881.CAN_err_class_missing_implements_arg").param(info);
		}
		interfaces = ClassUtils.stringToClass(interfaces);
		boolean ignoreUnknown = info.attribute("ignoreUnknown").booleanValue(true);

		int n = info.getChildCount();
		// A class with no child tags would have no methods, so it is rejected.
		if (n <= 0) {
			throw Exceptions.code("odb881.CAN_err_class_no_method_specified").param(info);
		}
		List methods = new ArrayList(n);
		for (int i = 0; i < n; i++) {
			TreeNode childNode = info.child(i);
			String methodName = childNode.getName();
			// Each child's tag name is the method name, except for on-method children, whose
			// pattern attribute supplies it; for example, a toString child binds toString.
			if (methodName.equals("on-method")) {
				methodName = childNode.attribute("pattern").stripedStringValue();
				if (methodName == null) {
					throw Exceptions.code("odb881.CAN_err_class_method_no_pattern_arg").param(
							childNode);
				}
			}
			String argsText = childNode.attribute("args").stripedStringValue();
			// Argument types stay as the stripped, comma-split strings and are not converted to
			// classes the way the interfaces are.
			List argTypes = StringUtils.stripedSplit(argsText, ',');
			Action action = TagUtils.compileBody(childNode, context, compileCtx);
			action = TagUtils.getAction(action);

			MethodBinding binding = new MethodBinding(methodName, action);
			binding.setArgTypes(argTypes);
			methods.add(binding);
		}

		IType type = new ProxyType((Class[]) interfaces.toArray(new Class[0]), methods,
				ignoreUnknown);
		return type;
	}

}
