package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.ExpressionUtils;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.odb3289;
import edu.valtarix.model.bean.action.spi.odb3310;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The "c:call" tag: tpl:src gives the action to call when the template runs; the other
 * attributes of the tag are its variables, in a local scope unless tpl:localScope is false, and
 * the result it leaves goes to tpl:var when one is given.
 */
public class odb8223 implements odb3273, odb3364 {
	public static final odb8223 odb1215 = new odb8223();

	static Log log = LogFactory.getLog(odb8223.class);

	/**
	 * tpl:src is required; tpl:localScope defaults to true. The tpl:, cp: and xmlns: attributes
	 * are left out of the variables.
	 */
	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		String varName = odb883.odb8681(info, "tpl:var");
		odb841 srcExpr = odb883.odb6749(info, "tpl:src");
		if (srcExpr == null)
			throw Exceptions.code("odb881.CAN_err_call_tag_missing_tplsrc_arg").param(info);
		Map vars = odb883.odb3327(info);
		boolean localScope = info.attribute("tpl:localScope").booleanValue(true);
		return new Call(varName, srcExpr, vars, localScope);
	}

	/**
	 * Runs the action that the source expression gives, with the variables evaluated against the
	 * caller's variables.
	 */
	static class Call extends odb3289 {
		private static final long serialVersionUID = 1L;

		String varName;
		odb841 srcExpr;
		Map vars;
		boolean localScope;

		Call(String varName, odb841 srcExpr, Map vars, boolean localScope) {
			Debug.check(srcExpr);
			this.varName = varName;
			this.srcExpr = srcExpr;
			this.vars = vars;
			this.localScope = localScope;
		}

		public Object clone() {
			return new Call(varName, (odb841) srcExpr.clone(), vars, localScope);
		}

		/**
		 * A null source is logged and the call returns with the result cleared; a value that is
		 * not an action throws. The scope is closed even when the action fails, and the result is
		 * stored after that, in the caller's variables.
		 */
		public void beanAction(odb865 args, IServiceContext context) {
			args.setResult(null);
			Map callerVars = args.getVars();
			Object value = srcExpr.evaluate(callerVars);
			if (value == null) {
				log.debug(new StringBuffer("odb881.CAN_err_call_null_action::").append(srcExpr)
						.toString());
				return;
			}
			if (!(value instanceof odb880))
				throw Exceptions.code("odb881.CAN_err_call_not_action").param(value);
			Map values = ExpressionUtils.evaluateMap(vars, callerVars);
			odb3310.odb3331(values, localScope, null, args, null);
			try {
				((odb880) value).beanAction(args, context);
			} finally {
				odb3310.pop(args, localScope);
			}
			if (varName != null)
				args.setArg(varName, args.getResult());
		}
	}
}
