package edu.valtarix.model.bean.action.tpl;

import edu.valtarix.global.IType;
import edu.valtarix.model.tree.TreeNode;

/**
 * Template loader whose compiler comes from a compiler type; the configuration is run by the
 * compilers before they compile a template.
 */
public class TplActionLoader extends CachedTplLoader {

	public TplActionLoader(IType type) {
		super(type);
	}

	public void setTplConfig(TreeNode config) {
		cp.setTplConfig(config);
	}
}
