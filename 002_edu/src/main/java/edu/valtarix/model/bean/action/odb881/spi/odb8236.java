package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.IType;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.aop.spi.ActionMethodAdvice;
import edu.valtarix.java.aop.spi.ProxyType;
import edu.valtarix.java.util.ClassUtils;
import edu.valtarix.model.bean.action.odb3296;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The "o:class" tag: defines a proxy type over the interfaces of implements, whose methods run
 * the bodies of the children, and registers it with the compiler under name. Only a definition:
 * the tag gives no action.
 */
public class odb8236 implements odb3273, odb3364 {
	public static final odb8236 odb1215 = new odb8236();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "name", "implements",
			"ignoreUnknown" };

	/**
	 * name is required; later tags use the type by that name, e.g. the type attribute of
	 * "o:object".
	 */
	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		String name = odb883.odb8685(info, "name");
		IType type = createClassType(info, context, compiler);
		compiler.registerType(name, type);
		return null;
	}

	/**
	 * implements is a comma-separated list of interface names and is required, as is at least one
	 * child; each child defines one method. ignoreUnknown defaults to true.
	 */
	IType createClassType(TreeNode info, IServiceContext context, odb3272 compiler) {
		String s = info.attribute("implements").stripedStringValue();
		List interfaces = StringUtils.stripedSplit(s, ',');
		if (interfaces == null)
			throw Exceptions.code("odb881.CAN_err_class_missing_implements_arg").param(info);
		interfaces = ClassUtils.stringToClass(interfaces);
		boolean ignoreUnknown = info.attribute("ignoreUnknown").booleanValue(true);

		int n = info.getChildCount();
		if (n <= 0)
			throw Exceptions.code("odb881.CAN_err_class_no_method_specified").param(info);
		List methods = new ArrayList(n);
		for (int i = 0; i < n; i++) {
			TreeNode childNode = info.child(i);
			// An on-method child takes its method name pattern from the pattern attribute; for any
			// other child the element name is the method name.
			String methodName = childNode.getName();
			if (methodName.equals("on-method")) {
				methodName = childNode.attribute("pattern").stripedStringValue();
				if (methodName == null)
					throw Exceptions.code("odb881.CAN_err_class_method_no_pattern_arg").param(
							childNode);
			}
			// args names the call arguments in order, under which the body sees them.
			String argsText = childNode.attribute("args").stripedStringValue();
			List argNames = StringUtils.stripedSplit(argsText, ',');
			odb880 action = odb883.getAction(odb883.odb3304(childNode, context, compiler));
			// An empty body gives a method that does nothing and returns null.
			if (action == null)
				action = new odb3296();

			ActionMethodAdvice binding = new ActionMethodAdvice(methodName, action);
			binding.setArgNames(argNames);
			methods.add(binding);
		}
		return new ProxyType((Class[]) interfaces.toArray(new Class[0]), methods, ignoreUnknown);
	}
}
