/*
 * Static entry point for web-side operations, plus a singleton that holds the replaceable
 * EngineURLBuilder. It caches one EngineURL per request in a request attribute. It creates one
 * IObjectManager per HTTP session and runs a registration JSP the first time, unless that is
 * suppressed. Object events and web actions run between ThreadServiceContext.enter and a leave in
 * a finally block. Request-scope string flags record whether the page is finished and whether the
 * event was handled.
 */
package edu.valtarix.web;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IExceptionHandler;
import edu.valtarix.global.IFactory;
import edu.valtarix.global.IType;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.om.IObjectManager;
import edu.valtarix.global.om.spi.odb1172;
import edu.valtarix.global.spi.SimpleFactory;
import edu.valtarix.model.bean.app.factory.FactoryTag;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.SystemServiceContext;
import edu.valtarix.service.ThreadServiceContext;
import edu.valtarix.web.spi.odb2526;
import edu.valtarix.web.spi.odb2578;
import edu.valtarix.web.spi.odb2579;
import edu.valtarix.web.spi.odb2580;
import edu.valtarix.web.spi.odb2581;
import edu.valtarix.web.util.WebDbExceptionHandler;

import java.io.Writer;
import java.net.URLEncoder;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

/**
 * 所有与WEB应用相关的全局操作入口
 */
public final class WebEngine implements WebConstants{
	/** 持有WEB应用的缺省异常处理器 */	
	static IExceptionHandler errHandler=new WebDbExceptionHandler();
	
	/** 初始化WEB上下文的类型 */
	static WebContextFactory webContextFactory=new odb2579();
	
	/** 默认的对象工厂 */
	static IFactory defaultFactory=new SimpleFactory();	
	
	/** 单例的WEB引擎对象 */
	static WebEngine instance=new WebEngine(); 
	/**
	 * Returns the single instance created when the class loads, so the engineURLBuilder it holds
	 * is shared by all callers.
	 */
	public static WebEngine getInstance(){
		return instance;
	}
	
//////////////////////////////////////////////////////////////////
	
	EngineURLBuilder engineURLBuilder=odb2580.odb1215;
	
	/**
	 * Affects only later requests; a request that has already cached an EngineURL keeps it.
	 */
	public void setEngineURLBuilder(EngineURLBuilder builder){
		engineURLBuilder=builder;
	}
	
	/**
	 * Builds at most one EngineURL per request: the first call stores it under the $engineURL
	 * request attribute, and later calls in the same request, e.g. through getMainURL, return that
	 * object.
	 */
	public EngineURL buildEngineURL(HttpServletRequest request,HttpServletResponse response){
		EngineURL engineURL=(EngineURL)request.getAttribute("$engineURL");
		if(engineURL==null){
			engineURL=engineURLBuilder.buildEngineURL(request,response);
			request.setAttribute("$engineURL",engineURL);
		}
		return engineURL;
	}
	
//////////////////////////////////////////////////////////////////
		
	/** 设置全局的异常处理器 	
	 * @param h 异常处理器对象
	 */
	public static void setErrHandler(IExceptionHandler h){
		// Static, so the handler is replaced for all requests.
		errHandler=h;
	}
	
	/** 设置使用的WEB上下文的类型 
	 * @param factory WEB上下文工厂
	 */
	public static void setWebContextType(WebContextFactory factory){
		webContextFactory=factory;
	}
	
	/** 获取缺省的异常处理器。
	 * @return 异常处理器对象  
	 */
	public static IExceptionHandler getErrHandler(){
		return errHandler;
	}

//////////////////////////////////////////////////////////////////	
		
	public static String urlencode(String str,HttpServletResponse response){
		try {
			// Encodes with the response's character encoding, not a fixed charset, so the result
			// matches how the page is written; any failure, such as an unknown encoding name, is
			// rethrown through Exceptions.source.
			return URLEncoder.encode(str,response.getCharacterEncoding());
		} catch (Exception e) {
			throw Exceptions.source(e);
		}
	}
	
	public static String getMainURL(HttpServletRequest request,HttpServletResponse response){
		// A null request yields null instead of an exception; otherwise the text of the pull Url
		// of the request's cached EngineURL is returned.
		if(request==null){
			return null;
		}
		return getInstance().buildEngineURL(request,response).getPull().toString();
	}

//////////////////////////////////////////////////////////////////
		
	static IObjectManager createObjectManager(HttpServletRequest request,HttpServletResponse response){
			// Reached only under the class lock from getObjectManager. The factory is stored in
			// the session before the registration page runs, so a getObjectFactory call during
			// that include finds it through the objectFactory fallback.
			IObjectManager om=new odb1172();
			request.getSession().setAttribute("objectFactory",om.getObjectFactory());
		    
			//未要求创建空管理器时，执行注册页面
		    if(request.getAttribute("$createEmptyManager")==null){
		    	odb2581.include(
					"/registerWebObj.jsp",
					request,
					new odb2578(response),
					null,
					true
				);
		    }
			HttpSession session=request.getSession();
			// The manager goes into the session only after registration completes; until then
			// getObjectManager(session) returns null.
			session.setAttribute("objectManager",om);
			return om;	
	}
	

	public static IObjectManager getObjectManager(HttpSession session){
		return (IObjectManager)session.getAttribute("objectManager");
	}

	public static IObjectManager getObjectManager(HttpServletRequest request,HttpServletResponse response){
		HttpSession session=request.getSession();
		IObjectManager om=(IObjectManager)session.getAttribute("objectManager");
		// Double-checked: the unlocked read serves the common case, and the re-read under the lock
		// keeps two concurrent requests of one session from both creating a manager. The lock is
		// class-wide, so first-time creation is serialized across all sessions.
		if(om==null){
			synchronized (WebEngine.class) {
				om=(IObjectManager)session.getAttribute("objectManager");
				if(om==null){
					om=createObjectManager(request,response);
				}
			}
		}
		return om;
	}

	/**
	 * 获取与SESSION相关的<code>IObjectManger</code>对象
	 * @param pageContext
	 * @return 对象管理器
	 */
	public static IObjectManager getObjectManager(PageContext pageContext){
		return getObjectManager((HttpServletRequest)pageContext.getRequest(),(HttpServletResponse)pageContext.getResponse());
	}

	//优先取对象管理器的工厂，否则取SESSION中保存的对象工厂
	public static IFactory getObjectFactory(HttpSession session){
		IObjectManager om=(IObjectManager)session.getAttribute("objectManager");
		if(om!=null){
			return om.getObjectFactory();
		}
		return (IFactory)session.getAttribute("objectFactory");
	}
	
	/**
	 * 向对象工厂中登记类型
	 * @param typeName 类型名称
	 * @param type 类型定义
	 * @param pageContext JSP运行环境
	 */
	public static void registerType(String typeName,IType type,PageContext pageContext){
		Debug.check(typeName);
		Debug.check(type);
		IFactory factory=getObjectFactory(pageContext.getSession());
		factory.registerType(typeName,type);
	}

	/**
	 * 向对象工厂中登记类型,适用于树型配置解析
	 * @param info 类型配置
	 * @param pageContext JSP运行环境
	 */
	public static void registerTypes(TreeNode info,PageContext pageContext){
		IFactory factory=getObjectFactory(pageContext.getSession());
		// Parsing of the type tree is delegated to FactoryTag with the system-wide service
		// context, and types are registered into the session's factory.
		FactoryTag.parse(info,factory,SystemServiceContext.getInstance());
	}
	
//////////////////////////////////////////////////////////////////	
	
	/**
	 * 获取指定的WEB请求参数
	 * @param parameter 参数名称
	 * @param request 请求对象
	 * @return 参数值
	 */
	public static String getObjectParameter(String parameter,ServletRequest request){
		return request.getParameter(parameter);
	}
	
	/**
	 * 在<code>ServletRequest</code>中获取指定的对象参数
	 * @param request 请求对象
	 * @return 对象名称
	 */
	public static String getObjectName(ServletRequest request){
		return getObjectParameter("objectName",request);
	}

	/**
	 * 在<code>ServletRequest</code>中获取要激活的对象事件
	 * @param request 请求对象
	 * @return 事件名称
	 */
	public static String getObjectEvent(ServletRequest request){
		return getObjectParameter("objectEvent",request);
	}

	public static String getEventTarget(ServletRequest request){
		return getObjectParameter("eventTarget",request);
	}

	
	/**
	 * 获取与当前请求对应的对象(SESSION容器范围内的对象)
	 * @param pageContext JSP运行环境
	 * @return 对应的对象
	 */
	public static Object getObject(PageContext pageContext){
		IObjectManager om=getObjectManager(pageContext);
		Debug.check(om);
		// The name comes from the objectName request parameter; if it is absent, null is passed to
		// the manager's get.
		return om.get(getObjectName(pageContext.getRequest()));
	}
	
	public static Object invokeWebEvent(WebContext context){
			// The enter/leave pair brackets the whole call, and leave sits in finally, so it runs
			// even when event handling throws.
			ThreadServiceContext.enter(context);
			try{
				// The event name and target object come from the context. After dispatch,
				// odb2526.odb2602 runs before the result is read. A non-null result's return value
				// is stored on the context, and the result, possibly null, is returned. The cast
				// assumes any event result is a WebEventResult.
				WebObjectEvent event=new WebObjectEvent(context.getObjectEvent(),context);
				context.getObjectManager().invokeEvent(context.getObjectName(),event);
				odb2526.odb2602(context);
				
				WebEventResult result=(WebEventResult)event.getResult();
				if(result!=null){
					context.setReturnValue(result.getReturnValue());
				}
				return result;
			}
			finally{
				ThreadServiceContext.leave();
			}
	}	
	
	/**
	 * 在<code>context</code>环境中调用WEB动作
	 * @param context 当前WEB上下文环境
	 * @return 调用的返回值
	 */	
	public static Object callWebAction(WebContext context){
		ThreadServiceContext.enter(context);
		try{
			// Uses the same enter/leave bracketing as invokeWebEvent; the dispatch itself is done
			// by odb2526.callWebAction.
			return odb2526.callWebAction(context);		
		}
		finally{
			ThreadServiceContext.leave();
		}
	}
	
	public static boolean isFinished(ServletRequest request){
		// Flags are stored as the string "true" in request scope, so they last only for the
		// current request; any other value, including Boolean.TRUE, reads as false.
		return "true".equals(request.getAttribute("@finish"));	
	}

	public static void markFinish(ServletRequest request){
		request.setAttribute("@finish","true");	
	}

	public static boolean isEventHandled(ServletRequest request){
		return "true".equals(request.getAttribute("@eventHandled"));	
	}

	public static void markEventHandled(ServletRequest request){
		request.setAttribute("@eventHandled","true");	
	}

	public static String getAbsoluteUri(HttpServletRequest  request,String uri){
		return odb2581.getAbsoluteUri(request,uri);
	}

	public static String getRealPath(ServletContext context,String realPath){
		return odb2581.getRealPath(context,realPath);
	}

	public static void dump(PageContext pageContext){
		// Builds a WebContext straight from the page instead of through webContextFactory, so a
		// replaced factory does not affect dump.
		WebContext context=new WebContext(pageContext);
		context.dump();
	}

	public static WebContext getWebContext(ServletRequest request,ServletResponse response,Writer out){
		// Each call asks the current static factory; whether a fresh object is returned depends on
		// that factory.
		return webContextFactory.getInstance(request,response,out);
	}

	public static WebContext getWebContext(PageContext pageContext){
		return getWebContext(pageContext.getRequest(),pageContext.getResponse(),pageContext.getOut());
	}
	
}
