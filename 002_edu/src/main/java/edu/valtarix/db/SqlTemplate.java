/*
 * Resolves a named SQL template into SQL text plus positional parameter slots, lets callers fill
 * those slots or splice text by name, and then turns the result into an SQL object. The static
 * producer is shared by every template; getTemplate asks it for the name, and if it returns
 * nothing the name itself is used as template text. A typical call chain is getTemplate, then
 * param, params or replace in any order, then end.
 */
package edu.valtarix.db;

import edu.valtarix.db.util.odb4388;
import edu.valtarix.global.Debug;
import edu.valtarix.global.IProducer;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.spi.odb9623;
import edu.valtarix.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SqlTemplate {

	static IProducer producer = new odb9623();

	String text;
	List params;
	Map paramIndexes;

	private SqlTemplate() {
	}

	public static void setProducer(IProducer producer) {
		Debug.check(producer);
		SqlTemplate.producer = producer;
	}

	public static IProducer getProducer() {
		return producer;
	}

	/**
	 * Throws when no producer is set. An odb4388 from the producer is used as is; any other
	 * object, or the name itself when the lookup returns null, is wrapped through its toString.
	 */
	public static SqlTemplate getTemplate(String name) {
		if (producer == null)
			throw Exceptions.illegalState("db.CAN_err_template_not_inited");
		Object o = producer.getInstance(name, null);
		if (o == null)
			o = name;
		odb4388 tpl;
		if (o instanceof odb4388) {
			tpl = (odb4388) o;
		} else
			tpl = new odb4388(o.toString());
		SqlTemplate template = new SqlTemplate();
		template.text = tpl.getText();
		// The list is filled with tpl.odb4393() nulls, not just given that capacity, so that param
		// can call set by position without an IndexOutOfBoundsException.
		template.params = new ArrayList(tpl.odb4393());
		int n = tpl.odb4393();
		for (int i = 0; i < n; i++)
			template.params.add(null);
		template.paramIndexes = tpl.odb4394();
		return template;
	}

	public SqlTemplate replace(String search, String replacement) {
		this.text = StringUtils.replace(this.text, search, replacement);
		return this;
	}

	/**
	 * A name starting with "@" is replaced in the SQL text and its value must not be null. Any
	 * other name is looked up in paramIndexes, and its value goes into every position listed
	 * there; for example, positions [0, 2] set slots 0 and 2. A name the template does not contain
	 * is ignored without error.
	 */
	public SqlTemplate param(String name, Object value) {
		if (name.startsWith("@")) {
			Debug.check(value);
			return replace(name, value.toString());
		}
		List positions = (List) this.paramIndexes.get(name);
		if (positions == null)
			return this;
		int n = positions.size();
		for (int i = 0; i < n; i++) {
			Integer pos = (Integer) positions.get(i);
			this.params.set(pos.intValue(), value);
		}
		return this;
	}

	public SqlTemplate params(Map vars) {
		if (vars == null || vars.isEmpty())
			return this;
		// Each key is cast to String, so a map with keys of another type fails with a
		// ClassCastException.
		for (Iterator iterator = vars.entrySet().iterator(); iterator
				.hasNext();) {
			java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
			param((String) entry.getKey(), entry.getValue());
		}

		return this;
	}

	public SQL end() {
		return new SQL(text, this.params);
	}
}
