package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.ExpressionUtils;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.java.util.MethodUtils;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.odb3289;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

/**
 * The "c:invoke" tag: calls the method of the object that target gives when the template runs,
 * with the values of args, e.g. args="${a, b}"; the return value is the action's result and is
 * stored in var when one is given.
 */
public class odb8256 implements odb3273, odb3364 {
	public static final odb8256 odb1215 = new odb8256();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "target", "method", "args",
			"var" };

	/**
	 * target and method are required; without args the method takes no arguments.
	 */
	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		odb841 targetExpr = odb883.odb6749(info, "target");
		if (targetExpr == null)
			throw Exceptions.code("odb881.CAN_err_invoke_no_target_arg").param(info);
		String method = odb883.odb8685(info, "method");
		odb841 argsExpr = ExpressionUtils.parseExpressionListObject(info.attribute("args")
				.stripedStringValue());
		String varName = odb883.odb8681(info, "var");
		return new Invoke(targetExpr, method, argsExpr, varName);
	}

	/**
	 * Calls the method on each run; the method is chosen by name and number of arguments, which
	 * are coerced to its parameter types.
	 */
	static class Invoke extends odb3289 {
		private static final long serialVersionUID = 1L;

		odb841 targetExpr;
		String method;
		odb841 argsExpr;
		String varName;

		Invoke(odb841 targetExpr, String method, odb841 argsExpr, String varName) {
			Debug.check(targetExpr);
			Debug.check(method);
			this.targetExpr = targetExpr;
			this.method = method;
			this.argsExpr = argsExpr;
			this.varName = varName;
		}

		public Object clone() {
			return new Invoke((odb841) targetExpr.clone(), method, argsExpr == null ? null
					: (odb841) argsExpr.clone(), varName);
		}

		public void beanAction(odb865 args, IServiceContext context) {
			Map vars = args.getVars();
			Object target = targetExpr.evaluate(vars);
			if (target == null)
				throw Exceptions.code("odb881.CAN_err_invoke_null_target").param(targetExpr)
						.param(method);
			Object[] values = argsExpr == null ? null : (Object[]) argsExpr.evaluate(vars);
			Object result = MethodUtils.invokeMethod(target, method, values);
			args.setResult(result);
			if (varName != null)
				args.setArg(varName, result);
		}
	}
}
