package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.IType;
import edu.valtarix.global.util.Types;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.tree.TreeNode;

/**
 * The "loader:class" tag: src names a class, and the type loaded is that class's type.
 */
public class odb8226 extends odb8683 {
	public static final odb8226 INSTANCE = new odb8226();

	public static final odb8226 odb1215 = INSTANCE;

	protected IType odb8687(String src, TreeNode info, odb3272 builder) {
		return Types.classType(src);
	}
}
