/*
 * Wraps one IWebEnvironment and gives a service context the request, response, output writer,
 * attributes, parameters, transient variables and include/forward/redirect navigation, mostly by
 * delegating each call to that environment. On top of it adds path resolution that treats class
 * paths specially, temp and upload file helpers, and helpers that gather request parameters into
 * maps or beans. The user context is taken at construction, either from the HTTP session or from
 * the "@webUserContext" environment attribute. Forward and redirect mark the environment finished
 * so the current page stops, while include does not.
 */
package edu.valtarix.web;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.IVariant;
import edu.valtarix.java.Variant;
import edu.valtarix.java.util.BeanUtils;
import edu.valtarix.model.stg.IStorageContext;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.service.spi.BaseServiceContext;
import edu.valtarix.user.IUserContext;
import edu.valtarix.user.util.WebUserUtils;
import edu.valtarix.util.FileUtils;
import edu.valtarix.util.validate.IValidatable;
import edu.valtarix.web.spi.ServletEnvironment;

import java.io.File;
import java.io.Serializable;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

public class HttpServletContext extends BaseServiceContext implements IServiceContext,
	IStorageContext, IValidatable, IWebEnvironment, Serializable
{
	private static final long serialVersionUID = 2501921997045663678L;
	/**
	 * Not serialized, so after deserialization, or after the protected no-arg constructor, it is
	 * null and every delegating method throws NullPointerException until setEnvironment is called.
	 */
	protected transient IWebEnvironment environment;

	public HttpServletContext(PageContext pageContext)
	{
		Debug.check(pageContext);
		environment = new ServletEnvironment(pageContext);
		// The user context comes from the page's HTTP session through WebUserUtils.
		userContext = WebUserUtils.getExistingUserContext(pageContext.getSession());
	}

	public HttpServletContext(HttpServletRequest request, HttpServletResponse response, Writer out)
	{
		Debug.check(request);
		Debug.check(response);
		environment = new ServletEnvironment(request, response, out);
		userContext = WebUserUtils.getExistingUserContext(request.getSession());
	}

	/**
	 * The copy shares the same environment object, so both contexts see the same attributes,
	 * writer, transient variables and finished flag.
	 */
	public HttpServletContext(HttpServletContext context)
	{
		environment = context.environment;
		userContext = context.userContext;
	}

	public HttpServletContext(IWebEnvironment environment)
	{
		Debug.check(environment);
		this.environment = environment;
		// The user context is read from the "@webUserContext" environment attribute; it is null if
		// the attribute is absent.
		userContext = (IUserContext) environment.getAttribute("@webUserContext");
	}

	protected HttpServletContext()
	{
	}

	public void afterInit()
	{
	}

	public IWebEnvironment getEnvironment()
	{
		return environment;
	}

	public void setEnvironment(IWebEnvironment environment)
	{
		this.environment = environment;
	}

	public void setUserContext(IUserContext userContext)
	{
		this.userContext = userContext;
	}

	public void validate()
	{
	}

	public String getContextPath()
	{
		return getServletRequest().getContextPath();
	}

	public HttpServletRequest getServletRequest()
	{
		return (HttpServletRequest) environment.getRequest();
	}

	public HttpServletResponse getServletResponse()
	{
		return (HttpServletResponse) environment.getResponse();
	}

	/**
	 * HttpServletRequest.getSession() with no argument creates a session when none exists, so
	 * getApplication may also create one.
	 */
	public HttpSession getHttpSession()
	{
		return getServletRequest().getSession();
	}

	public ServletContext getApplication()
	{
		return getHttpSession().getServletContext();
	}

	public String getRequestURI()
	{
		return environment.getRequestURI();
	}

	public Object getRequest()
	{
		return environment.getRequest();
	}

	public Object getResponse()
	{
		return environment.getResponse();
	}

	public Writer getOut()
	{
		return environment.getOut();
	}

	public void setOut(Writer out)
	{
		environment.setOut(out);
	}

	public boolean isFinished()
	{
		return environment.isFinished();
	}

	public void markFinished()
	{
		environment.markFinished();
	}

	public Object getAttribute(String name)
	{
		return environment.getAttribute(name);
	}

	public void setAttribute(String name, Object value)
	{
		environment.setAttribute(name, value);
	}

	public void removeAttribute(String name)
	{
		environment.removeAttribute(name);
	}

	public Iterator getParameterNames()
	{
		return environment.getParameterNames();
	}

	public String getParameter(String name)
	{
		return environment.getParameter(name);
	}

	public String[] getParameterValues(String name)
	{
		return environment.getParameterValues(name);
	}

	public Map getTransientVars()
	{
		return environment.getTransientVars();
	}

	public Object getTransientVar(String name)
	{
		return environment.getTransientVars().get(name);
	}

	/**
	 * Reads and writes go straight into the map returned by the environment, so it must return a
	 * non-null, modifiable map.
	 */
	public void setTransientVar(String name, Object value)
	{
		environment.getTransientVars().put(name, value);
	}

	public void removeTransientVar(String name)
	{
		environment.getTransientVars().remove(name);
	}

	public boolean hasTransientVar()
	{
		return environment.hasTransientVar();
	}

	public Object finish()
	{
		markFinished();
		return null;
	}

	public Object include(String url)
	{
		// Defaults to no extra parameters, with the current request's parameters inherited.
		return include(url, null, true);
	}

	public Object include(String url, Map params, boolean inheritParams)
	{
		environment.include(url, params, inheritParams);
		return null;
	}

	public Object forward(String url)
	{
		return forward(url, null);
	}

	public Object forward(String url, Map params)
	{
		environment.forward(url, params);
		environment.markFinished(); //当前页面终止执行
		return null;
	}

	public Object redirect(String url)
	{
		return redirect(url, null);
	}

	public Object redirect(String url, Map params)
	{
		Debug.trace("web.CAN_redirect_to::" + url + "," + params);
		// Marked finished after redirecting, like forward; include leaves the page running.
		environment.redirect(url, params);
		environment.markFinished();
		return null;
	}

	public String getRealRootPath()
	{
		return environment.getRealPath("/");
	}

	public String getCurrentPath()
	{
		return environment.getCurrentPath();
	}

	public String getExternalPath(String path)
	{
		// Class paths are rejected here, while getAbsolutePath and getRealPath return them
		// unchanged.
		if (isClassPath(path))
			throw Exceptions.code("web.CAN_err_invalid_external_path").param(path);
		return environment.getExternalPath(path);
	}

	public String getAbsolutePath(String path)
	{
		if (isClassPath(path))
			return path;
		return environment.getAbsolutePath(path);
	}

	public String getRealPath(String path)
	{
		if (isClassPath(path))
			return path;
		return environment.getRealPath(path);
	}

	public String changeCurrentPath(String path)
	{
		// A class path leaves the current path as it is and returns it; any other path is made
		// absolute before the environment changes to it.
		if (isClassPath(path))
			return environment.getCurrentPath();
		path = getAbsolutePath(path);
		return environment.changeCurrentPath(path);
	}

	public void setCurrentPath(String currentPath)
	{
		// Always throws; the current path can only move through changeCurrentPath.
		throw Exceptions.notAllowed();
	}

	/**
	 * 在指定的路径创建临时文件.
	 * @param path 路径必须以/结尾
	 * @return 临时文件
	 */
	public File createTempFile(String path)
	{
		// The path names a directory, which is resolved to a real path and handed to FileUtils as
		// the folder for the new file.
		Debug.check(path.endsWith("/"), "web.CAN_err_path_should_end_with_slash");
		String realPath = getRealPath(path);
		return FileUtils.createTempFile(new File(realPath));
	}

	public String getTempPath()
	{
		return getRealPath(WebConstants.TEMP_PATH);
	}

	public String getUploadRootPath()
	{
		String path = getRealPath(WebConstants.UPLOAD_PATH);
		File dir = new File(path);
		// mkdirs returns false when the directory already exists, so isDirectory covers that case;
		// null is returned only when it neither exists nor can be created, and callers must handle
		// it.
		boolean b = dir.mkdirs() || dir.isDirectory();
		if (!b)
		{
			Debug.traceErr("web.CAN_err_create_dir_fail" + "::" + path);
			return null;
		}
		return path;
	}

	public File createTempFile()
	{
		return createTempFile(WebConstants.TEMP_PATH);
	}

	public Map requestVarValues(List fields)
	{
		// Unlike the other request* methods, null or empty input yields null rather than an empty
		// map.
		if (fields == null || fields.isEmpty())
			return null;
		Map vars = new HashMap(fields.size());
		int n = fields.size();
		for (int i = 0; i < n; i++)
		{
			String field = (String) fields.get(i);
			String values[] = getParameterValues(field);
			// Each field maps to the full String[] from getParameterValues; for ?a=1&a=2 and
			// fields ["a"] the map is {a: ["1","2"]}, and absent fields map to null.
			vars.put(field, values);
		}
		return vars;
	}

	//获取名称在names中指定的，且设置了值的字段
	public Map requestExistingVars(Collection names)
	{
		Debug.check(names);
		Map info = new HashMap(names.size());
		Iterator iterator = names.iterator();
		while (iterator.hasNext())
		{
			String key = (String) iterator.next();
			Object value = request(key).objectValue();
			// Absent values leave the key out, but an empty string is stored as null: for x
			// absent, y="" and z="5" the result is {y: null, z: "5"}, so requestBean passes y on
			// as null.
			if (value != null)
			{
				if (value instanceof String)
				{
					if (((String) value).length() <= 0)
						value = null;
				}
				info.put(key, value);
			}
		}
		return info;
	}

	public Map getArgs()
	{
		Map args = (Map) getAttribute(WebConstants.ARGS_ATTR);
		// Built once from the request parameters whose names start with "." and cached under
		// "@args"; setArg, setArgs, removeArg and clearArgs then change that cached map in place.
		if (args == null)
		{
			//带有指定前缀的变量名称
			args = requestVarsWithPrefix(WebConstants.ARGS_PREFIX);
			if (args == null)
				args = new HashMap(1);
			setAttribute(WebConstants.ARGS_ATTR, args);
		}
		return args;
	}

	public IVariant getArg(String name)
	{
		Debug.check(name);
		// Variant.valueOf wraps the value even when the name has no entry.
		return Variant.valueOf(getArgs().get(name));
	}

	public void setArg(String name, Object value)
	{
		getArgs().put(name, value);
	}

	public void setArgs(Map args)
	{
		// Null input is ignored and leaves the args untouched.
		if (args == null)
			return;
		getArgs().putAll(args);
	}

	public void clearArgs()
	{
		getArgs().clear();
	}

	public void removeArg(String name)
	{
		getArgs().remove(name);
	}

	public IVariant request(String name)
	{
		return environment.request(name);
	}

	public Map requestVars(Collection names)
	{
		Debug.check(names);
		Map info = new HashMap(names.size());
		Iterator iterator = names.iterator();
		while (iterator.hasNext())
		{
			String key = (String) iterator.next();
			Object value = request(key).objectValue();
			// Every requested name is included, with a null value when the request has none.
			info.put(key, value);
		}
		return info;
	}

	//仅取非空字段
	public Map requestNonEmptyVars(Collection names)
	{
		Debug.check(names);
		Map info = new HashMap(names.size());
		Iterator iterator = names.iterator();
		while (iterator.hasNext())
		{
			String key = (String) iterator.next();
			Object value = request(key).objectValue();
			// Non-string values are kept as they are; strings are kept only when non-empty.
			if (value != null
				&& (!(value instanceof String) || value.toString().length() > 0))
				info.put(key, value);
		}
		return info;
	}

	//取带有指定前缀的列名及其值
	//ex: requestVarsWithPrefix("account.")
	//取所有带有account.前缀的列名及其值
	public Map requestVarsWithPrefix(String prefix)
	{
		Debug.check(prefix);
		Map info = new HashMap();
		Iterator iterator = getParameterNames();
		while (iterator.hasNext())
		{
			String key = (String) iterator.next();
			// The prefix match is a case-sensitive startsWith, and null names are skipped.
			if (key == null || !key.startsWith(prefix))
				continue;
			Object value = request(key).objectValue();
			info.put(key, value);
		}
		return info;
	}

	public Object requestBean(Object bean, Collection names)
	{
		// Only names the request actually supplies reach populateBean, with empty strings passed
		// as null.
		Map vars = requestExistingVars(names);
		BeanUtils.populateBean(bean, vars);
		return bean;
	}

	public Object requestBean(Object bean)
	{
		Collection names = BeanUtils.getPropertyMap(bean.getClass()).keySet();
		Iterator iterator = getParameterNames();
		while (iterator.hasNext())
		{
			String s = (String) iterator.next();
			// A parameter matches when its lower-cased name is a key of the property map, but
			// setProperty gets the original name; "UserName" matches a key "username".
			if (names.contains(s.toLowerCase()))
			{
				BeanUtils.setProperty(bean, s, request(s).objectValue());
			}
		}
		return bean;
	}

	public String urlEncode(String value)
	{
		try
		{
			// Encodes with the response's character encoding; any failure, such as an unsupported
			// encoding, is rethrown through Exceptions.source.
			return URLEncoder.encode(value, getServletResponse().getCharacterEncoding());
		}
		catch (Exception e)
		{
			throw Exceptions.source(e);
		}
	}
}
