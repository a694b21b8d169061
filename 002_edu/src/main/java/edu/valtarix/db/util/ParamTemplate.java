/*
 * Turns an SQL template with prefixed named parameters into text with a '?' for each parameter,
 * plus a map from each name to the positions it takes. All parsing happens once in the
 * constructor, so the getters only read the stored results.
 */
package edu.valtarix.db.util;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.odb4389;

import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

class ParamTemplate {
	String text;//确定用于sql语句框架
	int paramCount;//表示参数书目
	Map paramIndexes;//表示某个名字参数的位置

	public ParamTemplate(String template) {
		parse(template, ':');
	}

	public ParamTemplate(String template, char pref) {
		parse(template, pref);
	}

	public String getText()
	{
		return text;
	}

	public int getParamCount()
	{
		return paramCount;
	}

	public Map getParamIndexes()
	{
		return paramIndexes;
	}

	void parse(String template, char pref) {
		Debug.check(template);

		StringBuffer sb = new StringBuffer(template.length());
		Map d=new Hashtable();
		odb4389 sc=new odb4389(template);
		int count = 0;
		// Each prefix found copies the text before it and adds one '?'; a name used first and
		// second gets one list holding positions 0 and 1.
		while (sc.find(pref)) {
			sb.append(sc.odb717, sc.odb4395,
					  sc.odb4396 - sc.odb4395);
			sb.append('?');

			sc.odb4396++;
			sc.odb4397();
			String name = sc.odb4398();
			if (name.length() <= 0) {
				throw Exceptions.
					code("util.CAN_err_template_empty_param_name").
					param(sc.odb4399());
			}

			List al = (List) d.get(name);
			if (al == null) {
				al = new Vector(1);
				d.put(name, al);
			}
			al.add(new Integer(count));
			count++;
		}

		sb.append(sc.odb717, sc.odb4395,
					  sc.odb4396 - sc.odb4395);

		text = sb.toString();
		paramIndexes = Collections.unmodifiableMap(d);
		paramCount = count;
	}
}
