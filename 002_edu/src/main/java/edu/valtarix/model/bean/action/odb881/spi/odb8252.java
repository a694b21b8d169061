package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.java.odb840.odb6720;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb3296;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.IfElseAction;
import edu.valtarix.model.bean.action.spi.odb8575;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * The "c:iif" tag, the tag form of the iif function: when the test holds the value of the true
 * attribute is taken, else that of the false attribute. With var the value is stored in that
 * variable, else it is output as the compiler outputs element content.
 */
public class odb8252 implements odb3273, odb3364 {
	public static final odb8252 odb1215 = new odb8252();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "test", "true", "false", "var" };

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		odb841 test = odb883.getTestExpr(info);
		String varName = odb883.odb8681(info, "var");
		odb880 thenAction = branch(info, "true", varName, compiler);
		odb880 elseAction = branch(info, "false", varName, compiler);
		return new IfElseAction(test, thenAction, elseAction);
	}

	/**
	 * A missing value stores null in var, or outputs nothing.
	 */
	odb880 branch(TreeNode info, String attr, String varName, odb3272 compiler) {
		if (varName != null) {
			odb841 value = odb883.odb6749(info, attr);
			return new odb8575(varName, value != null ? value : new odb6720(null), null, null);
		}
		Object text = info.attribute(attr).stripedStringValue();
		odb880 action = text == null ? null : (odb880) compiler.odb8386(text);
		return action != null ? action : new odb3296();
	}
}
