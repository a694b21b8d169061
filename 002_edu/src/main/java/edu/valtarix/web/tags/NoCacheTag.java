/*
 * When the tag starts, HtmlUtils.setNoCache marks the current response as not cacheable, and the
 * tag body is skipped. The cast requires the page response to be an HTTP response.
 */
package edu.valtarix.web.tags;

import edu.valtarix.global.Debug;
import edu.valtarix.web.util.HtmlUtils;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class NoCacheTag extends BodyTagSupport {
	private static final long serialVersionUID = 8122994540341690356L;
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

	public int doStartTag() {
		HtmlUtils.setNoCache((HttpServletResponse) pageContext.getResponse());
		return SKIP_BODY;
	}
}
