package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * The "cp:insert" tag: its body is compiled and added to the "cp:holder" of the same name, so it
 * runs where the holder stands; the tag leaves no action in its own place.
 */
public class odb8255 implements odb3273, odb3364 {
	public static final odb8255 odb1215 = new odb8255();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "name" };

	/**
	 * An empty body inserts nothing.
	 */
	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		String name = odb883.odb8685(info, "name");
		odb880 action = odb883.getAction(odb883.odb3304(info, context, compiler));
		if (action != null)
			odb8251.getHolder(compiler, name).add(action);
		return null;
	}
}
