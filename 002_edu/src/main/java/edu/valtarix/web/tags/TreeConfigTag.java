/*
 * Includes the fixed page /std/tree/tree_config.jsp where the tag stands and skips the tag body.
 * Any failure from the include is rethrown through Exceptions.source.
 */
package edu.valtarix.web.tags;

import edu.valtarix.global.exceptions.Exceptions;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class TreeConfigTag extends TagSupport {
	private static final long serialVersionUID = -4485159654045285113L;
	public static final String TREE_CONFIG_JSP = "/std/tree/tree_config.jsp";
	/**
	 * Holds one complete script element, built once at class load, whose statements each assign a
	 * quoted path string to a property of a single script object.
	 */
	static String config = "<script type=\"text/javascript\">" 
		+ "odb3457.rootIcon\t\t    = "
		+ "\"/odb3458/odb3459/odb3460.odb3461\";"

		+ "odb3457.odb3462\t    = "
		+ "\"/odb3458/odb3459/odb3463.odb3461\";"

		+ "odb3457.folderIcon\t\t= "
		+ "\"/odb3458/odb3459/odb3460.odb3461\";"

		+ "odb3457.odb3464\t= "
		+ "\"/odb3458/odb3459/odb3463.odb3461\";"
		+ "odb3457.odb3465\t\t    = "
		+ "\"/odb3458/odb3459/file.odb3461\";"
		+ "odb3457.odb3466\t\t= "
		+ "\"/odb3458/odb3459/odb3467.odb3461\";"
		+ "odb3457.odb3468\t\t= "
		+ "\"/odb3458/odb3459/odb3469.odb3461\";"
		+ "odb3457.odb3470\t\t= "
		+ "\"/odb3458/odb3459/odb3471.odb3461\";"
		+ "odb3457.odb3472\t\t= "
		+ "\"/odb3458/odb3459/odb3473.odb3461\";"
		+ "odb3457.odb3474\t\t\t= "
		+ "\"/odb3458/odb3459/I.odb3461\";"
		+ "odb3457.odb3475\t\t\t= "
		+ "\"/odb3458/odb3459/L.odb3461\";"
		+ "odb3457.odb3476\t\t\t= "
		+ "\"/odb3458/odb3459/T.odb3461\";"

		+ "</script>"
		;

	/**
	 * TagSupport gives no body buffering, so the included page writes straight into the current
	 * page output.
	 */
	public int doStartTag() throws JspException {
		try {
			pageContext.include(TREE_CONFIG_JSP);
			return SKIP_BODY;
		} catch (Exception e) {
			throw Exceptions.source(e);
		}

	}

}
