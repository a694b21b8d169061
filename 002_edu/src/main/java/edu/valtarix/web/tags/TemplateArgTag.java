package edu.valtarix.web.tags;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.TplParser;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Passes one named argument to the enclosing TemplateTag. The tag must sit directly inside one, or
 * the cast in doStartTag fails.
 */
public class TemplateArgTag extends BodyTagSupport {
	private static final long serialVersionUID = 1447878278588611157L;

	String name;

	Object value;

	String type;

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return Returns the value.
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * @param name
	 *            The name to set.
	 */
	public void setName(String name) {
		Debug.check(name);
		this.name = name;
	}

	/**
	 * @param value
	 *            The value to set.
	 */
	public void setValue(Object value) {
		this.value = value;
	}

	/**
	 * @param type
	 *            The type to set.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public int doStartTag() throws JspException {
		TemplateTag parent = (TemplateTag) getParent();
		Object v = value;
		// With type "template", the value must be a String and is parsed into a template before it
		// is handed over. Any other type passes the value unchanged.
		if ("template".equals(type)) {
			Debug.check(value instanceof String, "CAN_err_value_not_string");
			v = TplParser.parseTemplate(value == null ? null : value.toString());
		}
		
		// setArg ignores null names and values, so a null value adds nothing.
		parent.setArg(name, v);
		return SKIP_BODY;
	}

}
