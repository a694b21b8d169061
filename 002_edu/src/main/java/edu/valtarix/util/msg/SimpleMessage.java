/*
 * Holds a type and text plus a parameter list grown by param; toString puts parameter i into
 * placeholder #(i+1).
 */
package edu.valtarix.util.msg;

import edu.valtarix.global.Debug;
import edu.valtarix.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SimpleMessage implements Message {

	String type;

	String text;

	List params;

	public SimpleMessage(String type, String text) {
		Debug.check(type);
		Debug.check(text);
		this.type = type;
		this.text = text;
	}

	public String getType() {
		return type;
	}

	public String getText() {
		return text;
	}

	public List getParameters() {
		return params;
	}

	/**
	 * The list is created on first use and this is returned, so calls chain.
	 */
	public Message param(Object param) {
		if (params == null) {
			params = new ArrayList(1);
		}
		params.add(param);
		return this;
	}

	// replace all parameters
	public String toString() {
		if (params == null) {
			return text;
		}
		String r = text;
		int count = params.size();
		for (int i = 0; i < count; i++) {
			Object param = params.get(i);
			// A null parameter becomes an empty string: text 'from #1 to #2' with params x and
			// null gives 'from x to '.
			r = StringUtils.replace(r, "#" + (i + 1), param == null ? ""
					: param.toString());
		}
		return r;
	}
}
