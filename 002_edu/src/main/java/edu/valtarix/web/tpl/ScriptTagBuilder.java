/*
 * Turns a script tag node into an action when the template is built. A src with tpl:inlined copies
 * the resource's text into a fixed script element. A src without tpl:inlined uses the factory's
 * default action, optionally wrapped in OnceAction when tpl:once is set. A node without src wraps
 * its body in script and CDATA text actions.
 */
package edu.valtarix.web.tpl;

import edu.valtarix.global.ContextPathAware;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.java.odb840.TplParser;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.CompositeAction;
import edu.valtarix.model.bean.action.odb881.ActionFactory;
import edu.valtarix.model.bean.action.odb881.TagActionBuilder;
import edu.valtarix.model.bean.action.odb881.spi.ActionUtils;
import edu.valtarix.model.bean.action.spi.ExpressionAction;
import edu.valtarix.model.bean.action.spi.OnceAction;
import edu.valtarix.model.bean.action.spi.TextAction;
import edu.valtarix.model.stg.ResourceContext;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.io.Reader;

public class ScriptTagBuilder implements TagActionBuilder, WebTagNames {
	public static final ScriptTagBuilder instance = new ScriptTagBuilder();
	
	public Action build(TreeNode info, IServiceContext context, ActionFactory factory) {
		// The plain "inlined" attribute is rejected outright, so authors must write tpl:inlined.
		if (info.hasAttribute("inlined")){
			throw Exceptions.code("web.CAN_err_should_use_tpl_inlined_instead_of_inlined").param(info);
		}
		
		if (info.hasAttribute("src")){
			// src and a body are mutually exclusive.
			if (info.hasBody()){
				throw Exceptions.code("web.CAN_err_inlined_script_has_body").param(info);
			}
			
			boolean inlined = info.attribute("tpl:inlined").booleanValue(false);
			if (inlined){
				String url = info.attribute("src").stripedStringValue();
				StringBuffer sb = new StringBuffer();
				sb.append("<").append(SCRIPT).append(' ');
				sb.append(">//<![CDATA[\r\n");
				// The resource text is read when build runs, not each time the resulting action
				// executes.
				Reader reader = ((ResourceContext)context).loadTextResource(url);
				try{
					// A missing resource (null reader) leaves the script element empty instead of
					// failing.
					if (reader != null){
						String text = IoUtils.toString(reader);
						sb.append(text);
					}
				} finally{
					IoUtils.safeClose(reader);
				}
				
				sb.append("\r\n//]]>\r\n");
				sb.append("</").append(SCRIPT).append(">\r\n");				
				String text = sb.toString();
				// Text containing "${" is parsed with TplParser, so expressions inside the inlined
				// script are evaluated at render time. Other text becomes a constant TextAction.
				if (text.indexOf("${") >= 0){
					return new ExpressionAction(TplParser.parse(text));
				}else{
					return new TextAction(text);
				}
			}
			
			ActionUtils.checkAttribute(info, "src", context);
			String src = info.attribute("src").stripedStringValue();
			if (src == null){
				throw Exceptions.code("web.CAN_err_script_empty_src_arg").param(info);
			}
			
			if (context instanceof ContextPathAware){
				String contextPath = ((ContextPathAware) context).getContextPath();
				// For example, with context path "/app", src "/app/js/a.js" becomes "/js/a.js". A
				// src that does not start with the path is kept as is.
				if (contextPath != null && src.startsWith(contextPath)) {
					src = src.substring(contextPath.length());
				}				
			}
			
			boolean once = info.attribute("tpl:once").booleanValue(false);
			Action action = factory.createAction(info, context);
			if (once){
				// The stripped src goes to OnceAction together with the inner action from
				// ActionUtils.getAction. factory.createAction still receives the unchanged node.
				action = ActionUtils.getAction(action);
				action = new OnceAction(src, action);
			}
			return action;
		}else{			
			Action body = ActionUtils.createBody(info, context, factory);
			// An empty body yields null, so the tag produces no action at all.
			if (body == null){
				return null;
			}

			String openTag = new StringBuffer().append("<").append(SCRIPT).append(">//<![CDATA[\r\n").toString();
			CompositeAction composite = new CompositeAction();
			composite.add(new TextAction(openTag));
			composite.add(body);
			String closeTag = new StringBuffer().append("//]]>\r\n").append("</").append(SCRIPT).append(">").toString();
			composite.add(new TextAction(closeTag));		
			return composite;
		}		
	}
}
