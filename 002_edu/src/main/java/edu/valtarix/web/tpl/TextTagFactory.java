/*
 * Compiles a text tag whose body is an expression into an EscapedTextAction. Child elements are
 * rejected with an error, and a body that parses to no expression only logs an error and yields
 * null. main() is a one-case check of the space escaping.
 */
package edu.valtarix.web.tpl;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.ExpressionParser;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.Compiler;
import edu.valtarix.model.bean.action.odb881.TagFactory;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class TextTagFactory implements TagFactory,TplMarker{
	public static final TextTagFactory INSTANCE=new TextTagFactory();

	public Action create(TreeNode info, IServiceContext context,
			Compiler compiler) {
		if(info.hasChild()){
			// The body must be plain text, so any child element is an error rather than being
			// ignored.
			throw Exceptions.code("web.CAN_err_web_text_action_not_allow_child_tag").param(info);
		}
		
		Expression expr=ExpressionParser.getInstance().parse(info.stringValue());
		if(expr==null){
			Debug.traceErr("web.CAN_err_web_text_no_value_arg::"+info);
			// Returns null instead of throwing, so the tag emits nothing; the caller's handling of
			// null is what takes effect.
			return null;
		}
		return new EscapedTextAction(expr);
	}
	/**
	 * Self-check: "a   x y  z" must give "a &#160;&#160;x y &#160;z".
	 */
	public static void main(String[] args){
		String s=EscapedTextAction.escapeSpaces("a   x y  z");
		Debug.check(s.equals("a &#160;&#160;x y &#160;z"),s);
	}
}
