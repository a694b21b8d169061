/*
 * Renders the template named by src, optionally through xslt, with arguments gathered from nested
 * tags. doStartTag buffers the body so that child tags such as TemplateArgTag can first call
 * setArg on this parent. doEndTag then calls render, which passes src, xslt, the argument map and
 * the page's WebContext to the renderer from WebTemplateManager.
 */
package edu.valtarix.web.tags;

import edu.valtarix.config.BaseConfig;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.web.WebContext;
import edu.valtarix.web.WebEngine;
import edu.valtarix.web.tpl.WebTemplateManager;

import java.io.Writer;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class TemplateTag extends BodyTagSupport {
	private static final long serialVersionUID = 3353196263414587677L;

	String src;

	String xslt;

	Map args;

	Writer out;

	/**
	 * Starts from the configured default. setUseCache overrides it for one use only, because
	 * doEndTag restores the configured value.
	 */
	boolean useCache = BaseConfig.isUseWebTplCache();

	/**
	 * @return Returns the src.
	 */
	public String getSrc() {
		return src;
	}

	/**
	 * @param src
	 *            The src to set.
	 */
	public void setSrc(String src) {
		this.src = src;
	}

	/**
	 * @return Returns the xslt.
	 */
	public String getXslt() {
		return xslt;
	}

	/**
	 * @param xslt
	 *            The xslt to set.
	 */
	public void setXslt(String xslt) {
		this.xslt = xslt;
	}

	public Writer getOut() {
		return out;
	}

	public void setOut(Writer out) {
		Debug.check(out);
		this.out = out;
	}

	public void setUseCache(boolean useCache) {
		this.useCache = useCache;
	}

	public int doStartTag() throws JspException {
		return EVAL_BODY_BUFFERED;
	}

	public int doEndTag() throws JspException {
		render();
		// The container may reuse a tag handler instance, so the cache flag and the arguments are
		// reset after each render to keep values from one use out of the next.
		useCache = BaseConfig.isUseWebTplCache();
		args = null;
		return EVAL_PAGE;
	}

	public void render() {
		WebContext webContext = WebEngine.getWebContext(pageContext);
		if (out != null) {
			// An explicitly set writer replaces the context's output for this render.
			webContext.setOut(out);
		}
		
		try{
			WebTemplateManager.getInstance().render(src, xslt, args, webContext, useCache);
		}catch(Exception e){
			Debug.trace(e);
			throw Exceptions.source(e);
		}
	}

	public Object getArg(String name) {
		if (args == null) {
			return null;
		}

		return args.get(name);
	}

	public void setArg(String name, Object value) {
		if (args == null){
			args = new Hashtable();
		}
		
		// Hashtable rejects null keys and values, so a pair with either null is dropped silently,
		// although the map has already been created.
		if (name != null && value != null) {
			args.put(name, value);
		}
	}
	
	public Map getArgs(){
		return args;
	}
	
	public void setArgs(Map args){
		if (this.args == null){
			this.args = new Hashtable();
		}
		// Entries are copied into this tag's own Hashtable, so a null key or value in the given
		// map would raise NullPointerException.
		this.args.putAll(args);
	}
}
