package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.java.odb840.ExpressionParser;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.Compiler;
import edu.valtarix.model.bean.action.spi.ExpressionAction;
import edu.valtarix.model.bean.action.spi.TextAction;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * The web:includeJs tag: outputs a script element that loads the javascript file of src.
 */
public class IncludeJsTagFactory extends TagFactoryBase {
	public static final IncludeJsTagFactory INSTANCE = new IncludeJsTagFactory();

	protected Action createAction(String url, TreeNode info, IServiceContext context,
			Compiler compiler) {
		String text = new StringBuffer("<script type=\"text/javascript\" src=\"").append(url)
				.append("\"></script>\r\n").toString();
		// A url that still holds "${" is evaluated when the template is rendered.
		if (text.indexOf("${") >= 0)
			return new ExpressionAction(ExpressionParser.getInstance().parse(text));
		return new TextAction(text);
	}
}
