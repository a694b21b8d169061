/*
 * Gathers the tree attributes into one TreeArgs and publishes it as the request attribute
 * "treeArgs", so that /std/tree/tree_view.jsp, which is included next, can read it. The tag body
 * is skipped.
 */
package edu.valtarix.web.tags;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.util.StringUtils;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class TreeTag extends BodyTagSupport {
	private static final long serialVersionUID = 1389877110166254818L;
	
	public static final String TREE_ARGS_ATTR = "treeArgs";
	public static final String TREE_VIEW_JSP = "/std/tree/tree_view.jsp";
	
	/**
	 * Every setter forwards to this single instance, and nothing resets it, so a reused handler
	 * keeps values from earlier uses unless they are set again.
	 */
	TreeArgs treeArgs = new TreeArgs();
	
	public void setName(String name){
		treeArgs.setName(name);
	}
	
	public void setData(String data){
		treeArgs.setData(data);
	}
	
	public void setScope(String scope){
		treeArgs.setScope(scope);
	}
	
	public void setAction(String action){
		treeArgs.setAction(action);
	}
	
	public void setDynamic(boolean dynamic){
		treeArgs.setDynamic(dynamic);
	}
	
	public void setRootId(String rootId){
		treeArgs.setRootId(rootId);
	}
	
	public void setSelected(String selected){
		treeArgs.setSelected(selected);
	}
	
	public void setStyle(String style){
		treeArgs.setStyle(style);
	}
	
	public int doStartTag() throws JspException {
		// data is required: if stripping it yields null, the tag fails before anything is
		// published or included.
		if (StringUtils.strip(treeArgs.getData()) == null){
			throw Exceptions.code("web.CAN_err_web_tree_no_data_arg");
		}
		
		ServletRequest request = pageContext.getRequest();
		// This must be set before the include, because the included page runs within the same
		// request.
		request.setAttribute(TREE_ARGS_ATTR, treeArgs);
		try {
			pageContext.include(TREE_VIEW_JSP);
			return SKIP_BODY;
		} catch (Exception e) {
			throw Exceptions.source(e);
		}
	}
}
