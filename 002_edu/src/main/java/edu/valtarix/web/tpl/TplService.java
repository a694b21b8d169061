package edu.valtarix.web.tpl;

import edu.valtarix.model.tree.TreeNode;

/**
 * The template service of the web layer: renders templates into a web context and takes the
 * template configuration.
 */
public interface TplService extends TemplateRenderer {

	public void setTplConfig(TreeNode config);
}
