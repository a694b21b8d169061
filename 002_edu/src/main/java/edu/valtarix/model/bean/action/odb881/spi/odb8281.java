package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.ValidateSetAction;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.util.validate.spi.ValidatorSet;

/**
 * The "validate:collect" tag: the "validate:check" children add their validators to one set,
 * which is validated when the action runs.
 */
public class odb8281 implements odb3273, odb3364 {
	public static final odb8281 odb1215 = new odb8281();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "ruleSet", "var" };

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		// ruleSet is an expression here, and it may be null.
		odb841 ruleSet = odb883.odb6749(info, "ruleSet");
		String var = odb883.odb8681(info, "var");
		String key = ValidatorSet.class.getName();
		// Only one validator set may be open at a time.
		if (compiler.getAttribute(key) != null)
			throw Exceptions.code("odb881.CAN_err_duplicate_validate_set").param(info);
		ValidatorSet validatorSet = new ValidatorSet();
		compiler.setAttribute(key, validatorSet);
		odb880 a;
		try {
			a = odb883.getAction(odb883.odb3304(info, context, compiler));
		} finally {
			compiler.removeAttribute(key);
		}
		// The children may only add validators; one that gives an action is an error.
		if (a != null)
			throw Exceptions.code("odb881.CAN_err_validator_set_invalid_content").param(info);
		if (validatorSet.size() <= 0)
			throw Exceptions.code("odb881.CAN_err_empty_validator_set").param(info);
		return new ValidateSetAction(validatorSet, var, ruleSet);
	}
}
