/*
 * Builds one SELECT that wraps a base query as subquery "b" and attaches further subqueries to it
 * by inner, left or full joins, each matched on b's key field. Two builders grow side by side:
 * selectSql collects the column list, and fromSql collects the from, join and order-by clauses.
 * end() concatenates them into a new SqlInfo keyed like the base. Each joined subquery takes the
 * next alias from a counter shared by all join kinds. Because orderby appends to fromSql, it
 * belongs after the last join.
 */
package edu.valtarix.db.util;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlBuilder;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.List;

public class JoinBuilder 
{
    /**
     * Output column list; handed to every append call on selectSql and finally to the SqlInfo
     * built by end().
     */
    List fields = new ArrayList();
    SqlBuilder selectSql;
    SqlBuilder fromSql;
    SqlInfo baseInfo;
    
    // used to generate alias for every joined table.
    int i = 0; 
    
    public JoinBuilder(List fields, SQL sql, String keyField)
    {
        this(new SqlInfo(fields, sql, keyField));
    }
    
    public JoinBuilder(SqlInfo baseInfo)
    {
        Debug.check(baseInfo);
        this.baseInfo = baseInfo;
        
        selectSql = SQL.begin().select();
        // All base columns come first in the select list, qualified with alias "b", before any
        // joined columns.
        this.baseInfo.appendAllFieldsTo(selectSql, "b", fields);
        
        fromSql = SQL.begin().from().subquery(baseInfo.getSql(), "b");
    }

    public static JoinBuilder begin(List fields, SQL sql, String keyField)
    {
        return new JoinBuilder(fields, sql, keyField);
    }

    public static JoinBuilder begin(SqlInfo info)
    {
        return new JoinBuilder(info);
    }
    
    public JoinBuilder leftjoin(List fields, SQL sql)
    {
        return leftjoin(fields, sql, baseInfo.getKeyField());
    }

    public JoinBuilder leftjoin(List fields, SQL sql, String keyField)
    {
        return leftjoin(new SqlInfo(fields, sql, keyField));
    }
    
    public JoinBuilder join(List fields, SQL sql)
    {
        return join(fields, sql, baseInfo.getKeyField());
    }
    
    public JoinBuilder join(List fields, SQL sql, String keyField)
    {
        return join(new SqlInfo(fields, sql, keyField));
    }
    
    public JoinBuilder fulljoin(List fields, SQL sql)
    {
        return fulljoin(fields, sql, baseInfo.getKeyField());
    }

    public JoinBuilder fulljoin(List fields, SQL sql, String keyField)
    {
        return fulljoin(new SqlInfo(fields, sql, keyField));
    }

    public JoinBuilder leftjoin(SqlInfo info)
    {
        // The counter is the field i, shared by the three join kinds, so mixed calls such as join,
        // leftjoin, join still yield t0, t1, t2 in call order.
        String alias = alias(i); i++;
        
        String keyField = info.getKeyField();
        // A null key on the joined info means it is matched on the same column name as the base
        // key.
        if (keyField == null) 
        {
            keyField = baseInfo.getKeyField();
        }
        
        // right side non-key fields
        if (info.getFields().size() > 1)
        {
            // An info holding only its key field adds no columns, so joining it only filters or
            // pairs rows; the comma is written only when columns follow.
            selectSql.comma();
            info.appendNonKeyFieldsTo(selectSql, alias, fields);
        }
        
            
        // Produces left join (sql) tN on b.baseKey = tN.keyField; the left side always uses the
        // base key, not the joined info's key.
        fromSql.leftjoin().subquery(info.getSql(), alias).on()
        .eq("b", baseInfo.getKeyField(), alias, keyField);
        return this;
    }
    
    public JoinBuilder leftjoins(List infos)
    {
    	if (infos == null) return this;
    	int n = infos.size();
    	// The local i shadows the alias counter field; leftjoin still advances the field. A null
    	// list is a no-op.
    	for (int i = 0; i < n; i++) 
    	{
    		SqlInfo info = (SqlInfo)infos.get(i);
    		leftjoin(info);
    	}
    	return this;
    }
    
    public JoinBuilder join(SqlInfo info)
    {
        String alias = alias(i); i++;
        
        String keyField = info.getKeyField();
        if (keyField == null) 
        {
            keyField = baseInfo.getKeyField();
        }
        
        // right side non-key fields
        if (info.getFields().size() > 1)
        {
            selectSql.comma();
            info.appendNonKeyFieldsTo(selectSql, alias, fields);
        }
        
        // The plain " join " text gives an inner join, so base rows without a match in this
        // subquery are dropped from the result.
        fromSql.sql(" join ").subquery(info.getSql(), alias).on()
        .eq("b", baseInfo.getKeyField(), alias, keyField);
        return this;
    }
    
    public JoinBuilder joins(List infos)
    {
    	if (infos == null) return this;
    	int n = infos.size();
    	for (int i = 0; i < n; i++) 
    	{
    		SqlInfo info = (SqlInfo)infos.get(i);
    		join(info);
    	}
    	return this;
    }
    
    public JoinBuilder fulljoin(SqlInfo info)
    {
        String alias = alias(i); i++;
        
        String keyField = info.getKeyField();
        if (keyField == null) 
        {
            keyField = baseInfo.getKeyField();
        }
        
        // right side non-key fields
        if (info.getFields().size() > 1)
        {
            selectSql.comma();
            info.appendNonKeyFieldsTo(selectSql, alias, fields);
        }
        
        fromSql.fulljoin().subquery(info.getSql(), alias).on()
        .eq("b", baseInfo.getKeyField(), alias, keyField);
        return this;
    }
    
    public JoinBuilder fulljoins(List infos)
    {
    	if (infos == null) return this;
    	int n = infos.size();
    	for (int i = 0; i < n; i++) 
    	{
    		SqlInfo info = (SqlInfo)infos.get(i);
    		fulljoin(info);
    	}
    	return this;
    }
    
    // join types: 3 = inner join, 1 = left join, 2 = full join
    public JoinBuilder defaultJoin(SqlInfo info)
    {
    	// Any code other than 3, 1 or 2 raises db.CAN_err_unknown_join_type, carrying the code as
    	// its parameter.
    	if (info.getDefaultJoinType() == 3)
    		return join(info);
    	else if (info.getDefaultJoinType() == 1)
    		return leftjoin(info);
    	else if (info.getDefaultJoinType() == 2)
    		return fulljoin(info);
        else
            throw Exceptions.code("db.CAN_err_unknown_join_type").param(info.getDefaultJoinType());
    }
    
    public JoinBuilder defaultJoins(List infos)
    {
    	if (infos == null) return this;
    	int n = infos.size();
    	for (int i = 0; i < n; i++) 
    	{
    		SqlInfo info = (SqlInfo)infos.get(i);
    		defaultJoin(info);
    	}
    	return this;
    }
    
    String alias(int i)
    {
        // Example: i = 2 gives "t2".
        return new StringBuffer("t").append(i).toString();
    }

    public JoinBuilder orderby(String field, boolean asc)
    {
    	if (field == null) return this;
    	// The field is translated through the base info's getDbName before being qualified with
    	// "b".
    	field = baseInfo.getDbName(field);
    	fromSql.orderby().field("b", field).asc(asc);
    	return this;
    }
    
    
    public SqlInfo end()
    {
        // fromSql is closed and placed after the select list, so an order-by added by orderby ends
        // the statement. The result keeps the base key field, so it can serve as the base of
        // another JoinBuilder.
        SQL sql = selectSql.exsql(fromSql.end()).end();
        return new SqlInfo(fields, sql, baseInfo.getKeyField());
    }
}
