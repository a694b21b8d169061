/*
 * Compiles an include tag. The already-resolved URL is parsed into a target expression and the
 * "inheritParams" attribute into a parameter expression, and both go to an IncludeAction.
 */
package edu.valtarix.web.tpl;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.ExpressionParser;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.Compiler;
import edu.valtarix.model.bean.action.odb881.spi.TagFactoryBase;
import edu.valtarix.model.bean.action.odb881.spi.TagUtils;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class IncludeTagFactory extends TagFactoryBase implements TplMarker{
	public static final IncludeTagFactory INSTANCE=new IncludeTagFactory();
	
	protected Action createAction(String url,TreeNode info,IServiceContext context,Compiler compiler){
		// Rejects attributes not listed in ATTR_NAMES before anything else is parsed.
		TagUtils.checkAttributes(info,ATTR_NAMES);
		Debug.check(url);
		Expression target=ExpressionParser.getInstance().parse(url);
		// The attribute is stripped first; an empty or absent value is passed to parseParams as
		// returned by stripedStringValue.
		Expression inheritParams=ExpressionParser.parseParams(info.attribute("inheritParams").stripedStringValue());
		return new IncludeAction(target,inheritParams);
	}
	
}
