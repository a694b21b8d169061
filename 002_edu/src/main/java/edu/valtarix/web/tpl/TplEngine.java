/*
 * Single shared entry point that renders templates for web requests. render() binds the WebContext
 * to the thread and resolves an optional "tplPart" request parameter into the path. It then loads
 * the compiled action through TplActionLoader and builds the args and vars the templates expect.
 * Finally it runs the action and finishes the response. loadAction and checkValid share the loader
 * but only load, with no execution. Each load and render wraps its work in ThreadServiceContext
 * enter/leave so loader and actions see the current context.
 */
package edu.valtarix.web.tpl;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.spi.VarsHelper;
import edu.valtarix.model.bean.action.spi.ActionArgsImpl;
import edu.valtarix.model.bean.action.tpl.TplLoader;
import edu.valtarix.model.bean.action.tpl.TplActionLoader;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.ThreadServiceContext;
import edu.valtarix.web.WebConstants;
import edu.valtarix.web.WebContext;
import edu.valtarix.web.WebEngine;
import edu.valtarix.web.spi.ResponseFinisher;

import java.util.Map;

import javax.servlet.jsp.PageContext;

public class TplEngine implements TplService,WebConstants{
	final static TplEngine INSTANCE=new TplEngine();
	public static TplEngine getInstance(){
		return INSTANCE;
	}
	/**
	 * Shared by every call on the singleton; setTplConfig changes the configuration for all later
	 * loads.
	 */
	TplLoader loader;
	{
		loader=new TplActionLoader(WebBACType.instance);
	}
	public void setTplConfig(TreeNode config){
		// Relies on the loader set in the initializer being a TplActionLoader.
		TplActionLoader tplLoader = (TplActionLoader)loader;
		tplLoader.setTplConfig(config);
	}
	/**
	 * Builds the standard variable set every template sees: the args, context, writer, current
	 * object, object manager, user context, main and engine URLs, and the event target. A null
	 * objectName is stored as "" so templates can use it without a null check.
	 */
	public static ActionArgs createArgs(WebContext context){
		ActionArgsImpl args=new ActionArgsImpl(context.getOut());
		Map vars=args.getVars();
		vars.put("$args",args);
		vars.put("$context",context);
		vars.put("thisObj",context.getThisObj());
		vars.put("$out",context.getOut());
		
		vars.put("$transientVars",context.getTransientVars());
		vars.put("objectName",context.objectName==null?"":context.objectName);
		vars.put("objectEvent",context.objectEvent);
		
		vars.put("objectManager",context.objectManager);
		vars.put("userContext",context.getUserContext());
		
		String mainURL=context.getMainURL();
		vars.put("mainURL",mainURL);
		
		// The engine URL is computed per request from the servlet request and response.
		vars.put("$engineURL",WebEngine.getInstance().buildEngineURL(context.getServletRequest(),context.getServletResponse()));
		
		String eventTarget=WebEngine.getEventTarget(context.getServletRequest());
		vars.put("eventTarget",eventTarget);

		return args;
	}
	void initVars(Map vars, ActionArgs args, WebContext context) {
		//expose
		VarsHelper.fill(vars,false,null,args,null);
	}
	/**
	 * The standard vars are set first, then the caller's vars are passed to VarsHelper.fill along
	 * with args.
	 */
	ActionArgs createArgs(Map vars, WebContext context) {
		ActionArgs args=createArgs(context);
		initVars(vars,args,context);
		return args;
	}
	public void render(String path,String encoding, Map vars, PageContext pageContext,boolean reload){
		WebContext context= WebEngine.getWebContext(pageContext);
		render(path,encoding, vars, context,reload);
	}
	/**
	 * leave() runs in finally, so the thread binding is released even when rendering throws.
	 */
	public void render(String path, String encoding,Map vars, WebContext context,boolean reload){
		ThreadServiceContext.enter(context);
		try{
			_render(path, encoding, vars, context, reload);
		}finally{
			ThreadServiceContext.leave();
		}
	}
	void _render(String path,String encoding,Map vars, WebContext context,boolean reload){
		Debug.check(path);
		Debug.check(path);
		
		// A "tplPart" request parameter replaces or adds the part after the first colon. For
		// example, "a.tpl:main" with tplPart "side" becomes "a.tpl:side", and "a.tpl" becomes
		// "a.tpl:side". A colon at index 0 counts as none, and the part is appended after it.
		String tplPartStr=context.request("tplPart").stripedStringValue();
		if(tplPartStr != null){
			if(path.indexOf(':')>0){
				path=new StringBuffer(path.substring(0,path.indexOf(':')))
				.append(":").append(tplPartStr).toString();
			}else{
				path=new StringBuffer(path).append(":").append(tplPartStr).toString();
			}
		}
		Debug.beginTime("odb3341#"+path);
		//load the template action
		Action action=doLoad(path, encoding, context, reload);
		if(action!=null){
			
			//prepare args and vars
			ActionArgs args=createArgs(vars,context);
			
			action.beanAction(args,context);
			
			// The response is finished only after the action has run without throwing.
			ResponseFinisher.finish(context);
		}else{
			throw Exceptions.code("tpl.CAN_err_null_action").param(path).param(encoding);
		}
		// Reached only on success; a thrown error skips endTime for this path.
		Debug.endTime("odb3341#"+path);
	}
	/**
	 * Public loading path that binds the context itself, because callers here are not already
	 * inside render().
	 */
	public Action loadAction(String path,String encoding,WebContext context,boolean reload){
		Action action;
		ThreadServiceContext.enter(context);
		try{
			 action=(Action)loader.load(path,encoding, context,reload);
		}finally{
			ThreadServiceContext.leave();
		}
		return action;
	}
	/**
	 * Loads (without forcing reload) only to surface compile or load errors; vars are not used.
	 */
	public void checkValid(String path, String encoding, Map vars,WebContext context){
		loadAction(path, encoding, context, false);
	}
	/**
	 * Does no thread binding of its own and relies on _render being called inside render(), which
	 * already entered the context.
	 */
	private Action doLoad(String path,String encoding,WebContext context, boolean reload){
		return (Action)loader.load(path,encoding, context, reload);
	}
}
