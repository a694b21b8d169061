package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb866;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.List;

/**
 * The "c:filter" tag: declares the tag of name (prefix:local) as a FilterAction, which puts a copy
 * of the filter around the body of every use. The filter is made from a type registered with the
 * compiler (type) or a class (class). The definition gives no action.
 */
public class odb8243 implements odb3273, odb3364 {
	public static final odb8243 odb1215 = new odb8243();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "name", "type", "class",
			"demandArgs", "override" };

	/**
	 * demandArgs lists the attributes that every use must give; override defaults to false.
	 */
	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		String name = odb883.odb8685(info, "name");
		List demandArgs = info.attribute("demandArgs").listValue(null);
		boolean override = info.attribute("override").booleanValue(false);
		Object o = odb883.odb8692(info, context, compiler);
		if (!(o instanceof odb866))
			throw Exceptions.code("odb881.CAN_err_not_filter").param(o).param(info);
		odb8258.registerTag(compiler, info, name, new FilterAction((odb866) o, demandArgs),
				override);
		return null;
	}
}
