package edu.valtarix.model.bean.action.tpl;

import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.io.Serializable;

/**
 * The "#text" tag: outputs the value of a text node through the compiler; a node without a value
 * gives no action.
 */
public class odb8316 implements odb3273, Serializable {

	private static final long serialVersionUID = 1L;

	public static final odb8316 odb1215 = new odb8316();

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		Object value = info.objectValue();
		if (value == null)
			return null;
		return (odb880) compiler.odb8386(value);
	}
}
