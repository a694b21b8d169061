package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.IType;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.tree.TreeNode;

/**
 * A loader tag whose type is made by odb8687 from the src attribute.
 */
public abstract class odb8683 extends AbstractLoaderAction {

	protected IType loadType(String name, TreeNode node, odb3272 builder) {
		return odb8687(name, node, builder);
	}

	protected abstract IType odb8687(String src, TreeNode info, odb3272 builder);
}
