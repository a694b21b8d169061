/*
 * Builds SQL text and its ordered list of bind values through chained calls that each append to
 * one shared buffer and return the builder. Keyword, operator and punctuation methods go through
 * sql(String) or sql(char), and value-taking methods go through q(Object). q(Object) writes a
 * literal null, wraps a nested fragment or SqlText in parentheses with its parameters, or adds one
 * parameter and one ?, so params follow the order of the placeholders in the text. getInstance
 * draws builders from a static cache, and end turns the builder into an SQL object, clears it and
 * puts it back in that cache. A builder made with the protected parent constructor shares the
 * parent's buffer and params, so text written through it lands in the parent's statement.
 */
package edu.valtarix.db;

import edu.valtarix.cache.spi.ObjectCache;
import edu.valtarix.db.spi.SqlLogger;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.TextBuffer;
import edu.valtarix.model.data.Pair;
import edu.valtarix.text.SqlText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements SqlFragment through appendTo, so a whole builder can be nested into another one
 * through exsql, sql(SqlFragment), q or the subquery and table forms.
 */
public class SqlBuilder implements SqlConstants, SqlFragment{
	/**
	 * Static and shared by every builder; getInstance takes instances from it and end hands them
	 * back.
	 */
	static final ObjectCache cache = new ObjectCache(100);
	/**
	 * SQL text built so far; a builder made with the parent constructor writes into this same
	 * object.
	 */
	TextBuffer buffer;
	/**
	 * Bind values in the order their placeholders were appended, converted by toDbValue; shared
	 * with a child builder exactly like buffer.
	 */
	List params;

	/**
	 * Passed to SQL by end and reset to "cursor" by clear; the parent constructor copies it, so a
	 * child's later change does not reach the parent.
	 */
	String resultType;
	/**
	 * Set only by the protected constructor; switchClose returns it when it is not null.
	 */
	SqlBuilder parent = null;

	SqlBuilder(int bufferSize, int paramsSize)
	{
		buffer=new TextBuffer(bufferSize);
		params=new ArrayList(paramsSize);
		resultType="cursor";
	}
	
	SqlBuilder()
	{
		buffer=new TextBuffer(200);
		params=new ArrayList(5);
		resultType="cursor";
	}
	
	protected SqlBuilder(SqlBuilder parent)
	{
		// Rejects a null parent before its buffer and params are taken over by reference rather
		// than copied.
		Debug.check(parent);

		this.buffer = parent.buffer;
		this.params = parent.params;
		this.resultType = parent.resultType;
		this.parent = parent;
	}
	
	public boolean isEmpty()
	{
		// Checks the text only, so a builder holding parameters but no text still counts as empty.
		if (buffer.length() <= 0)
			return true;
		else
			return false;
	}

	void clear()
	{
		// Empties the buffer and the params list in place, so a child sharing them sees the reset
		// as well.
		buffer.setLength(0);
		params.clear();
		resultType="cursor";
	}
	
	protected boolean isNull(Object value)
	{
		// Null and the empty string both count as null; a string of spaces has length above zero
		// and does not. eqex uses this to choose between is null and a placeholder.
		if (value == null)
			return true;
		if (value instanceof String)
			if (value.toString().length() <= 0)
				return true;
		return false;
	}

	public static SqlBuilder getInstance()
	{
		// Returns a cached builder when the cache holds one, otherwise a new one; builders that
		// end put back were cleared first.
		SqlBuilder sqlBuilder = (SqlBuilder) cache.getInstance(null);
		if (sqlBuilder != null)
		{
			return sqlBuilder;
		}

		return new SqlBuilder();
	}

	public static void clearCache()
	{
		cache.clear();
	}
	
	public void appendTo(SqlBuilder dest)
	{
		// Hands this builder's text and parameters to dest.sqlp, so each value goes through dest's
		// param checks again while this builder stays unchanged.
		dest.sqlp(buffer.toString(), params);
	}
	
	public SqlBuilder resultType(String resultType)
	{
		this.resultType=resultType;
		return this;
	}
	
	public SqlBuilder dump()
	{
		// Logs the current text and parameters without changing either, and returns this so the
		// chain can go on.
		SqlLogger.dump(buffer.toString(), params);
		
		return this;
	}
	
	public SQL end()
	{
		// The params list is copied before clear empties it, and an empty list is passed as null
		// instead of an empty copy. Once cleared, the instance goes to cache.recycle, so further
		// calls on this reference would write into a builder that getInstance may hand out again.
		SQL sql=new SQL(buffer.toString(), (params.size() > 0) ? new ArrayList(params) : null, resultType);
		clear();
		cache.recycle(this);
		return sql;
	}
	
	boolean isPrimitive(Object obj)
	{
		// Null counts as primitive, as do String, Number, Character, Byte and Date instances; any
		// other object, such as a fragment, does not.
		if (obj == null)
			return true;
		else if (obj instanceof String)
			return true;
		else if (obj instanceof Number)
			return true;
		else if (obj instanceof Character)
			return true;
		else if (obj instanceof Byte)
			return true;
		else if (obj instanceof Date)
			return true;
		else
			return false;
	}
	
	Object toDbValue(Object obj)
	{
		// An IDbColumnData is replaced by its toDbType result; every other value, null included,
		// passes through unchanged.
		if (obj instanceof IDbColumnData)
			return ((IDbColumnData)obj).toDbType();
		else
			return obj;
	}

	protected SqlBuilder alias(String name)
	{
		// The name is lowercased before it is appended, so ("T") writes t; a null name throws from
		// toLowerCase.
		return sql(name.toLowerCase());
	}
	
	/*
	 * SQL statement is not allowed
	 */
	public SqlBuilder param(Object obj)
	{
		// A fragment or SqlText put here would be stored as a bind value and never reach the text,
		// so it is rejected with an exception; nested SQL has to go through q or exsql.
		if (obj instanceof SqlFragment || obj instanceof SqlText)
			throw Exceptions.code("db.CAN_err_ex_sql_not_allowed_in_seperated_param").param(this);
		else
		{
			// Converted before it is stored, so params holds database values; null is stored as
			// is.
			obj=toDbValue(obj);
			params.add(obj);
		}
		return this;
	}
	
	public SqlBuilder params(List list)
	{
		// A null list adds nothing, and every element goes through param, so a fragment element
		// throws partway through the list.
		if (list == null)
			return this;

		for (int i = 0, n = list.size(); i < n; i++)
			param(list.get(i));
		return this;
	}

	/*
	 * SqlFragment may contain SQL statement
	 */
	public SqlBuilder exsql(SqlFragment sql)
	{
		// A null fragment is ignored; otherwise the fragment writes its own text and parameters
		// into this builder.
		if (sql == null)
			return this;
		sql.appendTo(this);
		return this;
	}

	public SqlBuilder sql(SqlFragment sql)
	{
		return exsql(sql);
	}
	
	public SqlBuilder append(SqlText sql)
	{
		if (sql == null)
			return this;

		// Text and parameters of the SqlText go through sqlp, so its values get the same checks as
		// param.
		sqlp(sql.getText(), sql.getParams());
		return this;
	}

	public SqlBuilder sql(String sql)
	{
		// Every text-appending method ends here; null text is rejected with an exception.
		if (sql == null)
			throw Exceptions.code("db.CAN_err_null_sql_text");
		
		buffer.append(sql);
		return this;
	}

	public SqlBuilder sql(char sql)
	{
		buffer.append(sql);
		return this;
	}

	public SqlBuilder sql(String sql, Object p1)
	{
		// No placeholder is added, so the text must already hold one ? per value: sql("a=? and
		// b=?", 1, 2) appends the text once, then 1 and 2 in that order.
		sql(sql);
		param(p1);
		return this;
	}

	public SqlBuilder sql(String sql, Object p1, Object p2)
	{
		sql(sql, p1);
		param(p2);
		return this;
	}

	public SqlBuilder sql(String sql, Object p1, Object p2, Object p3)
	{
		sql(sql, p1, p2);
		param(p3);
		return this;
	}

	public SqlBuilder sql(String sql, Object p1, Object p2, Object p3, Object p4)
	{
		sql(sql, p1, p2, p3);
		param(p4);
		return this;
	}

	public SqlBuilder sql(String sql, Object p1, Object p2, Object p3, Object p4, Object p5)
	{
		sql(sql, p1, p2, p3, p4);
		param(p5);
		return this;
	}

	public SqlBuilder sqlp(String sql, List list)
	{
		// Text first, then each list value through param; a null list appends only the text.
		sql(sql);
		params(list);
		return this;
	}

	public SqlBuilder function(String function, String resultType)
	{
		// Writes JDBC call escape syntax: function("f", "number", 5) yields { ? = call f(?) } with
		// params [5]. The leading ? is not added to params, and resultType replaces the builder's
		// current one.
		sql("{ ? = call ").sql(function).sql(" }");
		this.resultType=resultType;
		return this;
	}

	public SqlBuilder function(String function, String resultType, Object p1)
	{
		sql("{ ? = call ").sql(function).brace(p1).sql(" }");
		this.resultType=resultType;
		return this;
	}

	public SqlBuilder function(String function, String resultType, Object p1, Object p2)
	{
		sql("{ ? = call ").sql(function).brace(p1, p2).sql(" }");
		this.resultType=resultType;
		return this;
	}

	public SqlBuilder function(String function, String resultType, Object p1, Object p2, Object p3)
	{
		sql("{ ? = call ").sql(function).brace(p1, p2, p3).sql(" }");
		this.resultType=resultType;
		return this;
	}

	public SqlBuilder function(String function, String resultType, Object p1, Object p2, Object p3, Object p4)
	{
		sql("{ ? = call ").sql(function).brace(p1, p2, p3, p4).sql(" }");
		this.resultType=resultType;
		return this;
	}

	public SqlBuilder function(String function, String resultType, Object p1, Object p2, Object p3, Object p4, Object p5)
	{
		sql("{ ? = call ").sql(function).brace(p1, p2, p3, p4, p5).sql(" }");
		this.resultType=resultType;
		return this;
	}

	public SqlBuilder functionp(String function, String resultType, List list)
	{
		// braceMany applies Debug.check to the list being non-null and non-empty before writing
		// f(?,?,...).
		sql("{ ? = call ").sql(function).braceMany(list).sql(" }");
		this.resultType=resultType;
		return this;
	}
	
	public SqlBuilder procedure(String procedure)
	{
		// The procedure forms write { call name(args) } and leave resultType unchanged.
		sql("{ call ").sql(procedure).sql("}");
		return this;
	}

	public SqlBuilder procedure(String procedure, Object p1)
	{
		return sql("{ call ").sql(procedure).brace(p1).sql(" }");
	}

	public SqlBuilder procedure(String procedure, Object p1, Object p2)
	{
		return sql("{ call ").sql(procedure).brace(p1, p2).sql(" }");
	}

	public SqlBuilder procedure(String procedure, Object p1, Object p2, Object p3)
	{
		return sql("{ call ").sql(procedure).brace(p1, p2, p3).sql(" }");
	}

	public SqlBuilder procedure(String procedure, Object p1, Object p2, Object p3, Object p4)
	{
		return sql("{ call ").sql(procedure).brace(p1, p2, p3, p4).sql(" }");
	}

	public SqlBuilder procedure(String procedure, Object p1, Object p2, Object p3, Object p4, Object p5)
	{
		return sql("{ call ").sql(procedure).brace(p1, p2, p3, p4, p5).sql(" }");
	}

	public SqlBuilder procedurep(String procedure, List list)
	{
		return sql("{ call ").sql(procedure).braceMany(list).sql(" }");
	}

// Keywords

	public SqlBuilder and()
	{
		// Keywords carry a space on both sides so chains such as select().star().from() stay
		// separated without manual spacing.
		return sql(" and ");
	}

	public SqlBuilder as()
	{
		return sql(" as ");
	}
	
	public SqlBuilder asc()
	{
		return sql(" asc ");
	}

	public SqlBuilder between()
	{
		return sql(" between ");
	}
	
	public SqlBuilder create()
	{
		return sql(" create ");
	}
	
	public SqlBuilder delete()
	{
		return sql(" delete ");
	}

	public SqlBuilder desc()
	{
		return sql(" desc ");
	}
	
	public SqlBuilder distinct()
	{
		return sql(" distinct ");
	}

	public SqlBuilder dual()
	{
		return sql(" dual ");
	}
	
	public SqlBuilder from()
	{
		return sql(" from ");
	}

	public SqlBuilder fulljoin()
	{
		return sql(" full join ");
	}

	public SqlBuilder groupby()
	{
		return sql(" group by ");
	}

	public SqlBuilder having()
	{
		return sql(" having ");
	}

	public SqlBuilder in()
	{
		return sql(" in ");
	}

	public SqlBuilder into()
	{
		return sql(" into ");
	}
	
	public SqlBuilder insert()
	{
		return sql(" insert ");
	}

	public SqlBuilder intersect()
	{
		return sql(" intersect ");
	}

	public SqlBuilder leftjoin()
	{
		return sql(" left outer join ");
	}

	public SqlBuilder like()
	{
		return sql(" like ");
	}

	public SqlBuilder or()
	{
		return sql(" or ");
	}

	public SqlBuilder not()
	{
		return sql(" not ");
	}
	
	public SqlBuilder on()
	{
		return sql(" on ");
	}
	
	public SqlBuilder orderby()
	{
		return sql(" order by ");
	}
	
	public SqlBuilder rightjoin()
	{
		return sql(" right outer join ");
	}
	
	public SqlBuilder select()
	{
		return sql(" select ");
	}
	
	public SqlBuilder set()
	{
		return sql(" set ");
	}

	public SqlBuilder table()
	{
		return sql(" table ");
	}
	
	public SqlBuilder truncate()
	{
		return sql(" truncate ");
	}

	public SqlBuilder union()
	{
		return sql(" union ");
	}

	public SqlBuilder unionall()
	{
		return sql(" union all ");
	}
	
	public SqlBuilder unique()
	{
		return sql(" unique ");
	}
	
	public SqlBuilder update()
	{
		return sql(" update ");
	}

	public SqlBuilder values()
	{
		return sql(" values ");
	}
	
	public SqlBuilder view()
	{
		return sql(" view ");
	}

	public SqlBuilder when()
	{
		return sql(" when ");
	}

	public SqlBuilder where()
	{
		return sql(" where ");
	}

	public SqlBuilder avg()
	{
		// These names get a leading space but no trailing one, so lb can follow directly, as in
		// avg(field).
		return sql(" avg");
	}

	public SqlBuilder count()
	{
		return sql(" count");
	}
	
	public SqlBuilder substr()
	{
		return sql(" SUBSTR");
	}

	public SqlBuilder sum()
	{
		return sql(" sum");
	}
	
	public SqlBuilder min()
	{
		return sql(" min");
	}
	
	public SqlBuilder max()
	{
		return sql(" max");
	}
	
// special chars
	public SqlBuilder comma()
	{
		// Single-character punctuation goes through sql(char), which has no null check.
		return sql(',');
	}

	public SqlBuilder lb()
	{
		return sql('(');
	}

	public SqlBuilder rb()
	{
		return sql(')');
	}

	public SqlBuilder q()
	{
		// A bare placeholder with no parameter; the caller must add the matching value with param.
		return sql('?');
	}
	
	public SqlBuilder star()
	{
		return sql("*");
	}
	
// operators

	public SqlBuilder op_concat()
	{
		// Operators get no padding, so field(null, "a").eq().q(1) yields a=?.
		return sql("||");
	}

	public SqlBuilder eq()
	{
		return sql("=");
	}

	public SqlBuilder lt()
	{
		return sql("<");
	}

	public SqlBuilder gt()
	{
		return sql(">");
	}

	public SqlBuilder le()
	{
		return sql("<=");
	}

	public SqlBuilder ge()
	{
		return sql(">=");
	}
	
	public SqlBuilder minus()
	{
		return sql('-');
	}
	
	public SqlBuilder plus()
	{
		return sql('+');
	}
	
	/*
	 * comma separated placeholders
	 */
	public SqlBuilder q(int number)
	{
		// Debug.check is applied to number being positive; 3 yields ?,?,? with no parameters
		// added.
		Debug.check(number > 0);

		for (int i=0; i < number; i++)
		{
			q();
			
			if (i != number - 1)
				comma();
		}

		return this;
	}
	
	/*
	 * possible SQL statement!!!
	 */
	public SqlBuilder q(Object value)
	{
		// A null value becomes the literal null with no parameter, which keeps params lined up
		// with the ? marks in the text.
		if (value == null)
		{
			return sql(" null ");
		}
		else
		{
			if (value instanceof SqlFragment)
			{
				// Nested SQL is parenthesized, and its parameters are merged at this point, so
				// they sit between those of the values written before and after it.
				return lb().exsql((SqlFragment) value).rb();
			}
			else if (value instanceof SqlText)
			{
				return lb().append((SqlText) value).rb();
			}
			else
			{
				// The value is added before its ? is written; the two happen together, so
				// parameter order equals placeholder order.
				param(value);
				return q();
			}
		}
	}
	
	public SqlBuilder blank()
	{
		return sql(' ');
	}

	public SqlBuilder crlf()
	{
		return sql("\r\n");
	}
	
	public SqlBuilder tab(int count)
	{
		// A count of zero or less appends nothing.
		for (int i = 0; i < count; i++)
			sql('\t');
		return this;
	}
	
	public SqlBuilder active(boolean hasActiveFlag)
	{
		return active(null, hasActiveFlag);
	}
	
	public SqlBuilder active(String alias, boolean hasActiveFlag)
	{
		// With the flag, ("T", true) yields t.active_flag='Y' with Y written inline rather than
		// bound; without it, the always-true 1=1 keeps a surrounding and-chain valid.
		if (hasActiveFlag)
			field(alias, "active_flag").eq().sql('\'').sql("Y").sql('\'');
		else
			identity();
		return this;
	}
	
	public SqlBuilder active(DbEngineObject dbObject)
	{
		// The object supplies the flag, so a null dbObject throws here.
		return active(dbObject.getHasActiveFlag());
	}
	
	public SqlBuilder active(String alias, DbEngineObject dbObject)
	{
		return active(alias, dbObject.getHasActiveFlag());
	}

	public SqlBuilder as(String alias)
	{
		return as().sql(alias);
	}

	public SqlBuilder assign(String attr, Object value)
	{
		return assign(null, attr, value);
	}
	
	public SqlBuilder assign(String table, String attr, Object value)
	{
		// Writes table.attr=? through q, so a null value yields = null rather than a bound
		// parameter.
		return field(table, attr).eq().q(value);
	}
	
	public SqlBuilder assign(Map values)
	{
		// Debug.check is applied to the map being non-null and non-empty with the codes given.
		Debug.check(values, "db.CAN_err_set_null_values");
		Debug.check(values.size() > 0, "db.CAN_err_set_empty_values");

		for (Iterator iter = values.entrySet().iterator(); iter.hasNext(); )
		{
			Map.Entry entry = (Map.Entry) iter.next();
			String attr = (String) entry.getKey();
			Object value = entry.getValue();
			
			// Entries are written as a=?,b=? in the map's iteration order; a key that is not a
			// String fails the cast.
			assign(attr, value);

			if (iter.hasNext())
				comma();
		}

		return this;
	}

	public SqlBuilder field(String field)
	{
		// The one-argument form adds no prefix and rejects null with its own error code.
		if (field == null)
			throw Exceptions.code("db.CAN_err_null_field");
		
		return sql(field);
	}

	public SqlBuilder field(String function, String field)
	{
		// A non-empty function is lowercased by alias and joined with a dot, so ("T", "id") gives
		// t.id; null or empty gives the bare field, and a null field is rejected by sql.
		if (function != null && function.length() > 0)
		{
			alias(function).sql('.');
		}

		return sql(field);
	}

	public SqlBuilder field(String function, String field1, String field2)
	{
		// Every field gets the same prefix, separated by commas: ("t", "a", "b") gives t.a,t.b.
		return field(function, field1).comma().field(function, field2);
	}
	
	public SqlBuilder field(String function, String field1, String field2, String field3)
	{
		return field(function, field1, field2).comma().field(function, field3);
	}
	
	public SqlBuilder field(String function, String field1, String field2, String field3, String field4)
	{
		return field(function, field1, field2, field3).comma().field(function, field4);
	}
	
	public SqlBuilder field(String function, String field1, String field2, String field3, String field4, String field5)
	{
		return field(function, field1, field2, field3, field4).comma().field(function, field5);
	}
	
	public SqlBuilder fields(String[] fields)
	{
		return fields(null, fields);
	}
	
	public SqlBuilder fields(String function, String[] fields)
	{
		// Null or empty arrays throw with function as the error parameter; elements are joined by
		// commas with no trailing one.
		if (fields == null || fields.length <= 0)
			throw Exceptions.code("db.CAN_err_null_fields").param(function);
		
		for (int i=0, n=fields.length; i < n; i++)
		{
			field(function, fields[i]);
			
			if (i != n - 1)
				comma();
		}

		return this;
	}
	
	public SqlBuilder fields(Collection fields)
	{
		return fields(null, fields);
	}

	public SqlBuilder fields(String function, Collection fields)
	{
		// Same output as the array form; elements must be Strings or the cast fails.
		if (fields == null || fields.size() <= 0)
			throw Exceptions.code("db.CAN_err_null_fields").param(function);
		
		for (Iterator iter = fields.iterator(); iter.hasNext(); )
		{
			field(function, (String)iter.next());
			
			if (iter.hasNext())
				comma();
		}

		return this;
	}

	public SqlBuilder identity()
	{
		// Always-true condition; active writes it when there is no flag.
		return sql(" 1=1 ");
	}
	
	public SqlBuilder nonsense()
	{
		// Always-false condition, the counterpart of identity.
		return sql(" 1=0 ");
	}

	
	public SqlBuilder in(String function, String field, Object p1, Object p2)
	{
		// Yields field in (?,?) through brace, so each value follows the q rules, including a
		// literal null.
		return field(function, field).in().brace(p1, p2);
	}

	public SqlBuilder in(String function, String field, Object p1, Object p2, Object p3)
	{
		return field(function, field).in().brace(p1, p2, p3);
	}
	
	public SqlBuilder in(String function, String field, Object p1, Object p2, Object p3, Object p4)
	{
		return field(function, field).in().brace(p1, p2, p3, p4);
	}
	
	public SqlBuilder in(String function, String field, Object p1, Object p2, Object p3, Object p4, Object p5)
	{
		return field(function, field).in().brace(p1, p2, p3, p4, p5);
	}
	
	public SqlBuilder in(String function, String field, Collection pList)
	{
		return field(function, field).in().braceMany(pList);
	}
	
	public SqlBuilder in(String function, String field, Object[] pArray)
	{
		return field(function, field).in().braceMany(pArray);
	}
	
	public SqlBuilder in(String field, Object[] pArray)
	{
		return in(null, field, pArray);
	}
	
	public SqlBuilder in(String field, Collection pList)
	{
		return in(null, field, pList);
	}
	
	public SqlBuilder in(String function, String field, SqlFragment subquery)
	{
		// The subquery is wrapped in parentheses and its parameters are merged where it appears.
		return field(function, field).in().lb().exsql(subquery).rb();
	}
	
	public SqlBuilder in(String field, SqlFragment subquery)
	{
		return in(null, field, subquery);
	}
	
	public SqlBuilder into(String tableName, String field)
	{
		Debug.check(field);
		// table adds a blank after the name, so this yields into t (a).
		return into().table(tableName).lb().sql(field).rb();
	}

	public SqlBuilder into(String tableName, String field1, String field2)
	{
		Debug.check(field1);
		return into().table(tableName).lb().sql(field1).comma().sql(field2).rb();
	}
	
	public SqlBuilder into(String tableName, String field1, String field2, String field3)
	{
		return into().table(tableName).lb().sql(field1).comma().sql(field2).comma().sql(field3).rb();
	}

	public SqlBuilder into(String tableName, String field1, String field2, String field3, String field4)
	{
		return into().table(tableName).lb().sql(field1).comma().sql(field2).comma().sql(field3).comma().sql(field4).rb();
	}
	
	public SqlBuilder into(String tableName, String field1, String field2, String field3, String field4, String field5)
	{
		return into().table(tableName).lb().sql(field1).comma().sql(field2).comma().sql(field3).comma().sql(field4).comma().sql(field5).rb();
	}
	
	public SqlBuilder into(String tableName, String[] fields)
	{
		// Null or empty field lists throw with the table name as the error parameter; each name
		// goes through field, so a null element throws.
		if (fields == null || fields.length <= 0)
			throw Exceptions.code("db.CAN_err_null_field_names").param(tableName);
		
		into().table(tableName).lb();
		for (int i=0, n=fields.length; i < n; i++)
		{
			field(fields[i]);
			
			if (i != n - 1)
				comma();
		}
		rb();
		
		return this;
	}
	
	public SqlBuilder into(String tableName, Collection fields)
	{
		if (fields == null || fields.size() <= 0)
			throw Exceptions.code("db.CAN_err_null_field_names").param(tableName);

		into().table(tableName).lb();
		for (Iterator iter = fields.iterator(); iter.hasNext(); )
		{
			field((String)iter.next());
			
			if (iter.hasNext())
				comma();
		}
		rb();
		
		return this;
	}
	
	public SqlBuilder into(String tableName, Map info)
	{
		Debug.check(tableName);
		// Columns come from info.keySet and values from info.values, the latter written by
		// valuesMany through q.
		return into(tableName, info.keySet()).valuesMany(info.values());
	}
	
	public SqlBuilder like(String function, String field, String value)
	{
		// The value is bound as is; any wildcard characters must already be part of it, and a null
		// value writes the literal null.
		return field(function, field).like().q(value);
	}
	
	public SqlBuilder like(String field, String value)
	{
		return like(null, field, value);
	}

	public SqlBuilder asc(boolean isAsc)
	{
		// true writes asc, false writes desc.
		return isAsc ? asc() : desc();
	}
	
	public SqlBuilder orderby(String field)
	{
		return orderby().field(field);
	}

	public SqlBuilder orderby(String function, String field)
	{
		return orderby().field(function, field);
	}

	public SqlBuilder groupby(String field)
	{
		return groupby().field(field);
	}
	
	public SqlBuilder groupby(String function, String field)
	{
		return groupby().field(function, field);
	}
	
	public SqlBuilder set(Map info)
	{
		// Writes set a=?,b=? through assign(Map), which also rejects a null or empty map.
		return set().assign(info);
	}

	public SqlBuilder setNull(String field)
	{
		// Writes field= null for use in a set list; the field is null-checked by field.
		return field(field).eq().sql(" null ");
	}

	/*
	 * no alias here. use table(tableName, aliasName) 
	 */
	public SqlBuilder table(String tableName)
	{
		// A blank follows the name so a later alias or keyword stays separated.
		Debug.check(tableName, "CAN_err_null_table_name");
		return sql(tableName).blank();
	}
	
	public SqlBuilder table(String tableName, String aliasName)
	{
		table(tableName);

		// The alias is written only when non-empty, lowercased and followed by a blank.
		if (aliasName != null && aliasName.length() > 0)
			alias(aliasName).blank();
		
		return this;
	}

	/*
	 * sub-select as table
	 */
	public SqlBuilder table(SqlFragment tableName)
	{
		return table(tableName, null);
	}

	public SqlBuilder table(SqlFragment tableName, String aliasName)
	{
		// The sub-select is parenthesized with its parameters merged; table(fragment) passes a
		// null alias, so none is written.
		lb().exsql(tableName).rb();

		if (aliasName != null && aliasName.length() >= 0)
			alias(aliasName).blank();
		
		return this;
	}
	
	public SqlBuilder truncate(String tableName)
	{
		// Writes truncate table name followed by a blank.
		return sql(" truncate table ").table(tableName);
	}
	
	/*
	 * values with the given number of placeholders
	 */
	public SqlBuilder values(int size)
	{
		// Placeholders only: 2 yields values (?,?) with no parameters, which the caller must add.
		values().lb().q(size).rb();
		return this;
	}

	public SqlBuilder values(Object p1)
	{
		// Each value goes through brace and q, so values(1, null) yields values (?, null ) with
		// params [1].
		return values().brace(p1);
	}

	public SqlBuilder values(Object p1, Object p2)
	{
		return values().brace(p1, p2);
	}

	public SqlBuilder values(Object p1, Object p2, Object p3)
	{
		return values().brace(p1, p2, p3);
	}

	public SqlBuilder values(Object p1, Object p2, Object p3, Object p4)
	{
		return values().brace(p1, p2, p3, p4);
	}

	public SqlBuilder values(Object p1, Object p2, Object p3, Object p4, Object p5)
	{
		return values().brace(p1, p2, p3, p4, p5);
	}

	public SqlBuilder valuesMany(Object[] values)
	{
		// Debug.check is applied to the array being non-null and non-empty; each element then goes
		// through q, so nulls render inline and fragments are parenthesized.
		Debug.check(values);
		Debug.check(values.length > 0);

		values().lb();
		for (int i=0, n=values.length; i < n; i++)
		{
			q(values[i]);

			if (i != n - 1)
				comma();
		}
		rb();

		return this;
	}

	public SqlBuilder valuesMany(Collection values)
	{
		Debug.check(values);
		Debug.check(values.size() > 0);

		values().lb();
		for (Iterator iter=values.iterator(); iter.hasNext(); )
		{
			q(iter.next());

			if (iter.hasNext())
				comma();
		}
		rb();

		return this;
	}
	
	public SqlBuilder between(String field, Object low, Object high)
	{
		return between(null, field, low, high);
	}
	
	public SqlBuilder between(String function, String field, Object low, Object high)
	{
		// Yields field between ? and ? with low then high as parameters; SQL between includes both
		// bounds.
		return field(function, field).between().q(low).and().q(high);
	}
	
	public SqlBuilder eq(String attr, Object value)
	{
		return eq(null, attr, value);
	}

	public SqlBuilder eq(String functionA, String attrA, String functionB, String attrB)
	{
		// Compares two columns with no parameters, e.g. ("a", "id", "b", "a_id") gives
		// a.id=b.a_id.
		return field(functionA, attrA).eq().field(functionB, attrB);
	}
	
	/*
	 * null or empty value is compared with "is null"
	 */
	public SqlBuilder eqex(String attr, Object value)
	{
		return eqex(null, attr, value);
	}
	
	public SqlBuilder eqex(String function, String attr, Object value)
	{
		// The field is written first in both cases; isNull then picks the tail, so eqex("name",
		// "") yields name is null with no parameter.
		field(function, attr);

		if (isNull(value))
		{
			sql(" is null ");
		}
		else
		{
			eq().q(value);
		}
		
		return this;
	}

	public SqlBuilder eq(String function, String attr, Object value)
	{
		// A null value yields = null here; eqex is the form that writes is null instead.
		return field(function, attr).eq().q(value);
	}
	
	public SqlBuilder lt(String attr, Object value)
	{
		return lt(null, attr, value);
	}

	public SqlBuilder lt(String functionA, String attrA, String functionB, String attrB)
	{
		return field(functionA, attrA).lt().field(functionB, attrB);
	}

	public SqlBuilder lt(String function, String attr, Object value)
	{
		return field(function, attr).lt().q(value);
	}
	
	public SqlBuilder gt(String attr, Object value)
	{
		return gt(null, attr, value);
	}

	public SqlBuilder gt(String functionA, String attrA, String functionB, String attrB)
	{
		return field(functionA, attrA).gt().field(functionB, attrB);
	}

	public SqlBuilder gt(String function, String attr, Object value)
	{
		return field(function, attr).gt().q(value);
	}
	
	public SqlBuilder le(String attr, Object value)
	{
		return le(null, attr, value);
	}

	public SqlBuilder le(String functionA, String attrA, String functionB, String attrB)
	{
		return field(functionA, attrA).le().field(functionB, attrB);
	}

	public SqlBuilder le(String function, String attr, Object value)
	{
		return field(function, attr).le().q(value);
	}
	
	public SqlBuilder ge(String attr, Object value)
	{
		return ge(null, attr, value);
	}
	
	public SqlBuilder ge(String functionA, String attrA, String functionB, String attrB)
	{
		return field(functionA, attrA).ge().field(functionB, attrB);
	}
	
	public SqlBuilder ge(String function, String attr, Object value)
	{
		return field(function, attr).ge().q(value);
	}
	
	/*
	 * [, )
	 */
	public SqlBuilder range(String field, Object begin, Object end)
	{
		return range(null, field, begin, end);
	}
	
	public SqlBuilder range(String function, String field, Object begin, Object end)
	{
		// Half-open range: ("d", 1, 5) yields (d>=? and d<?) with params [1, 5].
		return lb().ge(function, field, begin).and().lt(function, field, end).rb();
	}
	
	public SqlBuilder brace(Object p1)
	{
		// Each brace form writes (v1,v2,...) with every value going through q.
		return lb().q(p1).rb();
	}
	
	public SqlBuilder brace(Object p1, Object p2)
	{
		return lb().q(p1).comma().q(p2).rb();
	}
	
	public SqlBuilder brace(Object p1, Object p2, Object p3)
	{
		return lb().q(p1).comma().q(p2).comma().q(p3).rb();
	}
	
	public SqlBuilder brace(Object p1, Object p2, Object p3, Object p4)
	{
		return lb().q(p1).comma().q(p2).comma().q(p3).comma().q(p4).rb();
	}

	public SqlBuilder brace(Object p1, Object p2, Object p3, Object p4, Object p5)
	{
		return lb().q(p1).comma().q(p2).comma().q(p3).comma().q(p4).comma().q(p5).rb();
	}
	
	public SqlBuilder braceMany(Object[] values)
	{
		// Debug.check is applied to the array being non-null and non-empty before it is written as
		// (?,?,...) with values in array order.
		Debug.check(values);
		Debug.check(values.length > 0);
		
		lb();
		for (int i=0, n=values.length; i < n; i++)
		{
			q(values[i]);

			if (i != n - 1)
				comma();
		}
		rb();

		return this;
	}

	public SqlBuilder braceMany(Collection values)
	{
		Debug.check(values);
		Debug.check(values.size() > 0);

		lb();
		for (Iterator iter=values.iterator(); iter.hasNext(); )
		{
			q(iter.next());

			if (iter.hasNext())
				comma();
		}
		rb();

		return this;
	}
	
	public SqlBuilder betweenPair(String function, String attr, Pair pair)
	{
		// The pair's first element is the low bound and its second the high bound; a null pair
		// throws.
		return between(function, attr, pair.getFirst(), pair.getSecond());
	}
	
	/*
	 * p2 >= A and p1 < B
	 */
	public SqlBuilder rangeIntersect(String function, String attrA, String attrB, Object criteria)
	{
		if (criteria instanceof Pair)
		{
			Pair pair=(Pair)criteria;

			// Overlap test: Pair (a, b) yields (attrA<=? and attrB>?) with params [b, a], true
			// when [a, b] meets the stored range [attrA, attrB).
			lb().le(function, attrA, pair.getSecond()).and().gt(function, attrB, pair.getFirst()).rb();
		}
		else
		{
			Debug.check(criteria);
			
			// A single value v gives params [v, v], true when attrA <= v < attrB.
			lb().le(function, attrA, criteria).and().gt(function, attrB, criteria).rb();
		}
		
		return this;
	}
	
	/*
	 * any of the criteria, joined by or
	 */
	public SqlBuilder rangeIntersect(String function, String attrA, String attrB, Collection criteria)
	{
		Debug.check(criteria.size() > 0);  // Note: critical. generated sql will be wrong!!!

		Iterator iter=criteria.iterator();
		lb();
		for (; iter.hasNext(); )
		{
			// Each element goes through the Object form, and the groups are joined by or inside
			// one outer pair of parentheses.
			rangeIntersect(function, attrA, attrB, iter.next());

			if (iter.hasNext())
				or();
		}
		rb();
		return this;
	}
	
	/*
	 * Pair and non-Pair element can be mixed up
	 */
	public SqlBuilder betweenPairs(String function, String attr, Collection pairs)
	{
		Debug.check(pairs.size() > 0);  // Note: critical. generated sql will be wrong!!!

		Iterator iter=pairs.iterator();
		lb();
		for (; iter.hasNext(); )
		{
			Object element=iter.next();

			// Pairs become between and other elements an equality, so [(1, 5), 9] yields (x
			// between ? and ? or x=?) with params [1, 5, 9].
			if (element instanceof Pair)
				betweenPair(function, attr, (Pair) element);
			else
				eq(function, attr, element);

			if (iter.hasNext())
				or();
		}
		rb();
		return this;
	}
	
	public SqlBuilder inPairs(String function, String field1, String field2, Collection pairs)
	{
		Debug.check(pairs.size() > 0);
		Iterator iter = pairs.iterator();
		// The loop opens the parenthesis in its initializer, so one group encloses all the
		// or-joined elements.
		Debug.check(iter.hasNext());
		
		for (lb(); iter.hasNext(); )
		{
			Object element=iter.next();

			if (element instanceof Pair)
				eqPair(function, field1, field2, (Pair)element);
			else
			{
				// Debug.check requires field1 to be null here; the bare element is then compared
				// with field2 only.
				Debug.check(field1 == null);
				eq(function, field2, element);
			}

			if (iter.hasNext())
				or();
		}

		rb();

		return this;
	}
	
	public SqlBuilder eqPair(String function, String field1, String field2, Pair pair)
	{
		Debug.check(field2);

		// Without field1 only the second value is compared; otherwise (f1=? and f2=?) binds first
		// then second.
		if (field1 == null)
			eq(function, field2, pair.getSecond());
		else
			lb().eq(function, field1, pair.getFirst()).and().eq(function, field2, pair.getSecond()).rb();

		return this;
	}

	public SqlBuilder avg(String field)
	{
		// Yields avg(field), the leading space coming from avg().
		return avg().lb().field(field).rb();
	}
	
	public SqlBuilder avg(String function, String field)
	{
		return avg().lb().field(function, field).rb();
	}
	
	public SqlBuilder count(String field)
	{
		return count().lb().field(field).rb();
	}
	
	public SqlBuilder count(String function, String field)
	{
		return count().lb().field(function, field).rb();
	}

	public SqlBuilder countAll()
	{
		// The star passes through field unchanged; countAll("T") yields count(t.*) because alias
		// lowercases the prefix.
		return count("*");
	}
	
	public SqlBuilder countAll(String function)
	{
		return count(function, "*");
	}

	public SqlBuilder min(String field)
	{
		return min().lb().field(field).rb();
	}
	
	public SqlBuilder min(String function, String field)
	{
		return min().lb().field(function, field).rb();
	}

	public SqlBuilder max(String field)
	{
		return max().lb().field(field).rb();
	}
	
	public SqlBuilder max(String function, String field)
	{
		return max().lb().field(function, field).rb();
	}
	
	/*
	 * start=1
	 */
	public SqlBuilder substr(String field, int start, int length)
	{
		Debug.check(start > 0);
		Debug.check(length > 0);
		
		// Debug.check is applied to start and length being positive, and both are bound: ("name",
		// 1, 3) yields SUBSTR(name,?,?) with [1, 3]; the field is written through sql with no
		// prefix.
		return substr().lb().sql(field).comma().q(new Integer(start)).comma().q(new Integer(length)).rb();
	}
	
	public SqlBuilder switchOpen(boolean swOn)
	{
		// true keeps writing to this builder; false passes the chain to a SwitchedOffSqlBuilder
		// given this builder.
		if (swOn)
			return this;
		else
			return new SwitchedOffSqlBuilder(this);
	}
	
	public SqlBuilder switchClose()
	{
		// Returns parent when one is set, otherwise the builder itself, so on a builder with no
		// parent this is a no-op.
		return (parent == null) ? this : parent;
	}
	
	public SqlBuilder subquery(SqlFragment subusery)
	{
		// Parenthesizes the fragment and merges its parameters at this point.
		return lb().exsql(subusery).rb();
	}
	
	public SqlBuilder subquery(SqlFragment subusery, String aliasName)
	{
		subquery(subusery);

		// An alias, when given, is lowercased and followed by a blank.
		if (aliasName != null && aliasName.length() >= 0)
			alias(aliasName).blank();
		
		return this;
	}
}
