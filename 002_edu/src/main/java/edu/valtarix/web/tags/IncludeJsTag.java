/*
 * Writes one script element for each comma-separated entry of the src attribute, in the order
 * given, directly to the page output, then skips the tag body.
 */
package edu.valtarix.web.tags;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.util.StringUtils;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class IncludeJsTag extends BodyTagSupport {
	private static final long serialVersionUID = 1143721823166297545L;
	String src;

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
		Debug.check(src);
		this.src = src;
	}
	
	public int doStartTag()
	{
		try {
			JspWriter out = pageContext.getOut();
			String[] js = StringUtils.split(src, ',');
			int n = js.length;
			for (int i = 0; i < n; ++i){
				includeJsFile(out, js[i]);
			}
		} catch (IOException e){
			// doStartTag declares no checked exceptions, so the writer's IOException has to leave
			// as the unchecked throwable that Exceptions.source returns.
			throw Exceptions.source(e);
		}
		
		return SKIP_BODY;
	}

	public static void includeJsFile(JspWriter out, String file) throws IOException
	{
		// The file value is placed between the quotes exactly as given, with no encoding.
		out.write("<script language=\"JavaScript\" src=\"" + file + "\" ></script>");
	}
}
