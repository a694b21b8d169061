/*
 * Writes one stylesheet link element for each comma-separated entry of the src attribute straight
 * into the page output, then skips the tag body. The static includeCssFile writes a single link
 * and can be called with any writer.
 */
package edu.valtarix.web.tags;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.util.StringUtils;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class IncludeCssTag extends BodyTagSupport {
	private static final long serialVersionUID = -7910122739859359373L;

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
		try {
			JspWriter out = pageContext.getOut();
			// For example, src "a.css,b.css" yields two entries, and the two link elements are
			// written back to back with no separator.
			String[] css = StringUtils.split(src, ',');
			int n = css.length;
			for (int i = 0; i < n; ++i)
				includeCssFile(out, css[i]);
		} catch (IOException e) {
			throw Exceptions.source(e);
		}

		return SKIP_BODY;
	}

	public static void includeCssFile(JspWriter out, String file)
			throws IOException {
		out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"" + file
				+ "\" />");
	}
}
