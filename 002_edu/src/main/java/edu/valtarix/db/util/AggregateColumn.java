/*
 * Describes one measure column, a database column aggregated by a named SQL function under an
 * output alias, and writes it into a SqlBuilder either with or without the function.
 */
package edu.valtarix.db.util;

import edu.valtarix.db.SqlBuilder;
import edu.valtarix.global.Debug;

import java.util.ArrayList;
import java.util.List;

public class AggregateColumn implements Measure {

	String name;
	String function;
	String dbName;

	public AggregateColumn(String dbName, String function, String name) {
		Debug.check(name);
		Debug.check(function);
		Debug.check(dbName);
		this.name = name;
		this.function = function;
		this.dbName = dbName;
	}

	public String getName() {
		return name;
	}

	public String getDbName() {
		return dbName;
	}

	/**
	 * With withFunction, the function name is wrapped around the synonym-qualified column in
	 * brackets and aliased with the measure name; for example, a sum of column amt on synonym t is
	 * emitted as sum applied to t.amt, aliased as name. Without it, only the qualified column and
	 * its alias are written.
	 */
	public void appendTo(SqlBuilder builder, String synonym,
			boolean withFunction) {
		if (withFunction)
			builder.sql(" ").sql(this.function).lb().field(synonym, this.dbName)
					.rb().as().field(getName());
		else
			builder.field(synonym, this.dbName).as().field(getName());
	}

	public static AggregateColumn sum(String dbName) {
		return new AggregateColumn(dbName, "sum", dbName);
	}

	/**
	 * Builds one sum column per entry, each aliased by its own column name, in input order.
	 */
	public static List sum(List name) {
		List result = new ArrayList();
		int n = name.size();
		for (int i = 0; i < n; i++) {
			AggregateColumn column = AggregateColumn.sum((String) name.get(i));
			result.add(column);
		}

		return result;
	}

	public static AggregateColumn sum(String dbName, String name) {
		return new AggregateColumn(dbName, "sum", name);
	}
}
