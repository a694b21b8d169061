/*
 * A shared TemplateRenderer that hands rendering, validity checks and template configuration to
 * the TplEngine instance and keeps no state of its own.
 */
package edu.valtarix.web.tpl;

import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.web.WebContext;

import java.util.Map;

/**
 * The default TemplateRenderer: renders through the shared TplEngine.
 */
public class DefaultTemplateRenderer implements TemplateRenderer {

	static final DefaultTemplateRenderer INSTANCE = new DefaultTemplateRenderer();

	public static DefaultTemplateRenderer getInstance() {
		return INSTANCE;
	}

	/**
	 * The engine is fetched once, when a renderer is made, so setTplConfig changes the engine that
	 * later render calls use.
	 */
	TplService engine = TplEngine.getInstance();

	public void render(String src, String xslt, Map args, WebContext context, boolean useCache) {
		engine.render(src, xslt, args, context, useCache);
	}

	public void checkValid(String src, String xslt, Map args, WebContext context) {
		engine.checkValid(src, xslt, args, context);
	}

	public void setTplConfig(TreeNode config) {
		engine.setTplConfig(config);
	}
}
