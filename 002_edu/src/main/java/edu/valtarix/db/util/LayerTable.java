/*
 * Generates SQL over a fact table (the base) and a code-structured layer table, and assembles it
 * with JoinBuilder into selectable results. The sql* methods each return a SqlInfo for one of
 * these: the distinct keys or dimension rows that have base records, or measure aggregates per
 * base key or per layer key, optionally restricted to one or several values of dimField. The
 * select* methods take a caller's SqlInfo as the base and can inner-join the record keys. They
 * then add the configured reference infos by their default join type, left-join the measure
 * queries and apply the base ordering. Configuration is done through setters and add calls before
 * any SQL is generated.
 */
package edu.valtarix.db.util;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlBuilder;
import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.global.Debug;
import edu.valtarix.java.Variant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class LayerTable
{
    /** Base table name for fact-table */
    protected String baseTableName;
    /** Layer-table name for layer dimension */
    protected String layerTableName;
    /** key field of base-table */
    protected String baseKeyField;
    /** when baseKeyField is specified, it is used as alternative name for baseKeyField
     * in field list. */
    protected String altBaseKeyName;
    /** key field of layer-table */
    protected String layerKeyField;
    /** when layerKeyField is specified, it is used as alternative name for layerKeyField
     * in field list. */
    protected String altLayerKeyName;
    /** field name for layer code in layer table */
    protected String layerCodeField;
    /** measures on base table */
    protected List measures = new ArrayList();
    
    /** dimension of base table for cross */
    protected String dimField;
    /** 
     * sql of dimension of base table for cross.
     * the first field must be keyField,
     * e.g. company[companyCode, companyCaption].
     * */
    protected SqlInfo dimInfo;

    /** optional condition (field = value) applied to the base table */
    protected String basicCondField;
    protected Object basicCondValue;
    
    /**
     * whether there are multiple records of same {@link #dimField}
     * that may be summed-up by some agg function.
     * By default, this field is false.
     */
    protected boolean dimNeedGroupBy = false;
    
    /**
     * When true, the select methods inner-join the record keys even for a full-selector info, so
     * base-side rows without any records are dropped.
     */
    protected boolean onlyShowContaining = false; 
    
    /** need appended sql besides base keys */
    protected List baseRefInfos;
    /** need appended sql besides base layer keys */
    protected List layerRefInfos;
    
    /**
     * Handed to SQLs.cascade_join in both layer queries to relate the two copies of the layer
     * table.
     */
    protected LayerCode layerCode = new LayerCode("01");
    
    
    public void addBaseRefInfo(SqlInfo info)
    {
        Debug.check(info);
        // The list is created on first use; while it is null, the select methods add no reference
        // joins, because defaultJoins ignores a null list.
        if (baseRefInfos == null) baseRefInfos = new ArrayList();
        baseRefInfos.add(info);
    }
    
    public void addLayerRefInfo(SqlInfo info)
    {
        Debug.check(info);
        if (layerRefInfos == null) layerRefInfos = new ArrayList();
        layerRefInfos.add(info);
    }

    public void setOnlyShowContaining(boolean onlyShowContaining) {
        this.onlyShowContaining = onlyShowContaining;
    }
    
    public boolean isOnlyShowContaining() {
        return onlyShowContaining;
    }
    
    
    
    public void setDimNeedGroupBy(boolean dimGroupBy) {
        this.dimNeedGroupBy = dimGroupBy;
    }

    public String getAltBaseKeyName() {
        return altBaseKeyName;
    }
    public void setAltBaseKeyName(String altBaseKeyName) {
        this.altBaseKeyName = altBaseKeyName;
    }
    public String getAltLayerKeyName() {
        return altLayerKeyName;
    }
    public void setAltLayerKeyName(String altLayerKeyName) {
        this.altLayerKeyName = altLayerKeyName;
    }
    public String getBaseKeyField() {
        return baseKeyField;
    }
    public void setBaseKeyField(String baseKeyField) {
        this.baseKeyField = baseKeyField;
    }
    public String getBaseTableName() {
        return baseTableName;
    }
    public void setBaseTableName(String baseTableName) {
        this.baseTableName = baseTableName;
    }
    public String getLayerCodeField() {
        return layerCodeField;
    }
    public void setLayerCodeField(String layerCodeField) {
        this.layerCodeField = layerCodeField;
    }
    public String getLayerKeyField() {
        return layerKeyField;
    }
    public void setLayerKeyField(String layerKeyField) {
        this.layerKeyField = layerKeyField;
    }
    public String getLayerTableName() {
        return layerTableName;
    }
    public void setLayerTableName(String layerTableName) {
        this.layerTableName = layerTableName;
    }
    public List getMeasures() {
        return measures;
    }
    public void setMeasures(List measures) {
        this.measures = measures;
    }

    public void addMeasure(Measure m)
    {
        // Measure order fixes both the select column order and newInfo's field order, which must
        // match each other.
        Debug.check(m);
        measures.add(m);
    }
    
    public void appendMeasureSql(SqlBuilder sql, String tblName, boolean multiRecords)
    {
        int n = measures.size();
        for (int i = 0; i < n; i++) 
        {
            Measure m = (Measure)measures.get(i);
            m.appendTo(sql, tblName, multiRecords);
            // Commas go only between measures, so the caller writes the comma before the first
            // one.
            if (i != n - 1) sql.comma();
        }
    }
    
    public SqlInfo newInfo(SQL sql, String keyField)
    {
    	// Key first, then each measure name in list order, mirroring the select list built by
    	// sqlBaseMeasure and sqlLayerMeasure. Example: key companyCode with measures amount and
    	// qty gives [companyCode, amount, qty].
    	List fields = new ArrayList(measures.size() + 1); 
    	fields.add(keyField);
        int n = measures.size();
        for (int i = 0; i < n; i++) 
        {
            Measure m = (Measure)measures.get(i);
            String name = m.getName();
            fields.add(name);
        }
        return new SqlInfo(fields, sql, keyField);
    }
    
    public void appendBasicCond(SqlBuilder sql)
    {
        // Both field and value must be set. The fragment starts with and(), so callers open a
        // where clause before calling it.
        if (basicCondField != null && basicCondValue != null)
            sql.and().eq(baseTableAlias, basicCondField, basicCondValue);
    }
    
    ////////////////////////////////////////
    // base sqls
    // distinct base key
    public SqlInfo sqlKeysOfRecords()
    {
        // where().identity() opens the where clause so that the and() written by appendBasicCond
        // has something to follow.
        SqlBuilder sql = SQL.begin()
            .select().distinct().field(baseTableAlias, baseKeyField)
            .from().table(baseTableName, baseTableAlias).where().identity();
        appendBasicCond(sql);
        SQL s = sql.end();
        // A single-field info: JoinBuilder adds no columns for it, so an inner join with it only
        // keeps base rows whose key occurs in the fact table.
        SqlInfo info = new SqlInfo(Collections.singletonList(baseKeyField), s, baseKeyField);
        info.setAlterName(baseKeyField, altBaseKeyName); 
        return info;
    }
    // distinct layer key
    public SqlInfo sqlLayerKeysOfRecords()
    {
        // The layer table appears twice. The first copy is matched to base rows by layer key =
        // base key, cascade_join links it to the second copy through the layer-code field, and the
        // distinct keys of the second copy are returned.
        SqlBuilder sql = SQL.begin()
            .select().distinct().field(layerChildTableAlias, getLayerKeyField())
            .from()
                .table(getLayerTableName(), layerTableAlias).comma()
                .table(getLayerTableName(), layerChildTableAlias).comma()
                .table(getBaseTableName(), baseTableAlias);
        sql.where().eq(layerTableAlias, getLayerKeyField(), baseTableAlias, getBaseKeyField());
        sql.and();
        SQLs.cascade_join(sql, layerTableAlias, getLayerCodeField(), 
                layerChildTableAlias, getLayerCodeField(), layerCode);
        
        appendBasicCond(sql);
        
        SQL s = sql.end();
        SqlInfo info = new SqlInfo(Collections.singletonList(layerKeyField), s, layerKeyField);
        info.setAlterName(layerKeyField, altLayerKeyName);
        return info;
    }

    public SqlInfo sqlDimInfoOfRecords()
    {
        // Returns the rows of the dimension subquery whose key occurs in dimField of some base
        // record; distinct removes repeats from multiple base rows. dimInfo must be set first.
        SqlBuilder sql = SQL.begin()
            .select().distinct().fields(dimTableAlias, dimInfo.getFields())
            .from().table(baseTableName, baseTableAlias).comma()
                .subquery(dimInfo.getSql(), dimTableAlias)
            .where().eq(baseTableAlias, dimField, dimTableAlias, dimInfo.getKeyField());
        appendBasicCond(sql);
        if (dimInfo.getOrderField() != null)
            sql.orderby().field(dimTableAlias, dimInfo.getOrderField())
            .asc(dimInfo.isAscOrder());
        
        SQL s = sql.end();
        SqlInfo info = new SqlInfo(dimInfo.getFields(), s, dimInfo.getKeyField());
        // The result keeps dimInfo's field list, key and alter names, so it can stand in for
        // dimInfo.
        info.setAlterNames(dimInfo.getAlterNames());
        return info;
    }
    
    ////////////////////////////////////////////////////////////
    // the table aliases are ensured to be different;
    static String baseTableAlias = "p";
    static String dimTableAlias = "d";
    /**
     * These two aliases name the two copies of the layer table in one from clause together with
     * "p", so they must differ from each other and from "p" and "d".
     */
    static String layerTableAlias = "odb11526";
    static String layerChildTableAlias = "odb11528"; // ensured to be different from the previous ones
    
    public SqlInfo sqlBaseMeasure(String infoAlterName, SQL beforeCommon, SQL afterCommon, boolean needDim)
    {
        // The select list is the base key, then the measures. beforeCommon is placed between from
        // and where, and afterCommon after the basic condition, so afterCommon must start with
        // and, as condEq and condIn produce.
        SqlBuilder sql = SQL.begin()
            .select().field(baseTableAlias, getBaseKeyField()).comma();
        // needDim is passed as multiRecords, and the same flag adds the group by on the key, so
        // measure aggregation and grouping stay in step.
        appendMeasureSql(sql, baseTableAlias, needDim);
        
        sql.from().table(getBaseTableName(), baseTableAlias);
        
        if (beforeCommon != null)
        	sql.exsql(beforeCommon);
        
        sql.where().identity();
        appendBasicCond(sql);
        
        if (afterCommon != null)
        	sql.exsql(afterCommon);
        if (needDim)
        	sql.groupby().field(getBaseKeyField());
        
        SqlInfo info = newInfo(sql.end(), getBaseKeyField());
        info.setAlterName(getBaseKeyField(), getAltBaseKeyName());
        // In the per-value loops below, this postfix and the condition are the only things that
        // differ between the infos joined into one builder.
        info.setAlterNamePostfix(infoAlterName);
        return info;
    }
    
    public SqlInfo sqlBaseMeasure(SQL afterCommon, boolean needDim)
    {
    	return sqlBaseMeasure(null, null, afterCommon, needDim);
    }
    
    public SqlInfo sqlBaseMeasure() {
        // Defaults: no extra SQL, grouped per base key with the measures aggregated.
        return sqlBaseMeasure(null, null, null, true);
    }

    public SqlInfo sqlLayerMeasure(String infoAlterName, SQL beforeCommon, SQL afterCommon)
    {
        SqlBuilder sql = SQL.begin()
            .select().field(layerChildTableAlias, getLayerKeyField()).comma();
        // Measures always read base columns and are always aggregated, since many base rows can
        // fall under one layer key.
        appendMeasureSql(sql, baseTableAlias, true);
        
        sql.from()
            .table(getLayerTableName(), layerTableAlias).comma()
            .table(getLayerTableName(), layerChildTableAlias).comma()
            .table(getBaseTableName(), baseTableAlias);

        if (beforeCommon != null)
        	sql.exsql(beforeCommon);
        
        sql.where().eq(layerTableAlias, getLayerKeyField(), baseTableAlias, getBaseKeyField());
        sql.and();
        SQLs.cascade_join(sql, layerTableAlias, getLayerCodeField(), 
                layerChildTableAlias, getLayerCodeField(), layerCode);
        
        appendBasicCond(sql);
        if (afterCommon != null)
        	sql.exsql(afterCommon);
        
        // Grouping is by the second layer copy's key, matching the selected key column.
        sql.groupby().field(layerChildTableAlias, getLayerKeyField());
        
        SqlInfo info = newInfo(sql.end(), getLayerKeyField());
        info.setAlterName(getLayerKeyField(), altLayerKeyName);
        info.setAlterNamePostfix(infoAlterName);
        return info;
    }
    
    public SqlInfo sqlLayerMeasure(SQL afterCommon)
    {
        return sqlLayerMeasure(null, null, afterCommon);
    }
    
    public SqlInfo sqlLayerMeasure()
    {
        return sqlLayerMeasure(null, null, null);
    }
    
    //////////////////////////////////////////////////////////
    /**
     * Get condition that is para = value;.
     * @return SQL
     */
    public static SQL condEq(String tblName, String para, Object value) {
    	// The fragment begins with and, ready to be passed as afterCommon.
    	return SQL.begin().and().eq(tblName, para, value).end();
    }
    
    /**
     * Get condition that is para in values;.
     * @return SQL
     */
    public static SQL condIn(String tblName, String para, Collection values) {
    	return SQL.begin().and().in(tblName, para, values).end();
    }
    
    public SqlInfo sqlBaseMeasureForDim(String infoAlterName, Object dimValue)
    {
        // A single value groups only when dimNeedGroupBy says several records per key can share
        // it; the in-list variant always groups, because several values can hit one key.
        return sqlBaseMeasure(infoAlterName, null, condEq(baseTableAlias, dimField, dimValue), dimNeedGroupBy);
    }
    
    public SqlInfo sqlBaseMeasureInDim(String infoAlterName, Collection values)
    {
        return sqlBaseMeasure(infoAlterName, null, condIn(baseTableAlias, dimField, values), true);
    }

    public SqlInfo sqlLayerMeasureForDim(String infoAlterName, Object dimValue)
    {
        return sqlLayerMeasure(infoAlterName, null, condEq(baseTableAlias, dimField, dimValue));
    }
    
    public SqlInfo sqlLayerMeasureInDim(String infoAlterName, Collection values)
    {
        return sqlLayerMeasure(infoAlterName, null, condIn(baseTableAlias, dimField, values));
    }
    
    public JoinBuilder leftjoinBaseMeasureDims(JoinBuilder info, List dimValues, String infoAlterName, List postfixes)
    {
    	// Example: dimValues [A, B] joins three infos: one for in (A, B) with postfix
    	// infoAlterName, then one for A with postfixes.get(0) and one for B with postfixes.get(1).
    	// A postfixes list, when given, needs at least as many entries as dimValues. An empty or
    	// null value list joins nothing and only traces an error.
    	if (dimValues != null && dimValues.size() > 0)
        {
    		// add a total row for the dimValues
        	info.leftjoin(sqlBaseMeasureInDim(infoAlterName, dimValues));
            
            // separately compute given dimValues
        	int n = dimValues.size();
        	for (int i = 0; i < n; i++) 
        	{
				Object dimVal = dimValues.get(i);
				// Each postfix is turned into a string through Variant; a null postfixes list
				// leaves the per-value infos without a postfix.
				String alterNamePostfix = postfixes == null ? null : Variant.valueOf(postfixes.get(i)).stringValue(); 
            	SqlInfo thisInfo = sqlBaseMeasureForDim(alterNamePostfix , dimVal);
            	info.leftjoin(thisInfo);
			}
        }
    	else
    		Debug.traceErr(new StringBuffer("db.CAN_err_layer_table_empty_dm_values::").append(info).toString());
    	return info;
    }
    
    public JoinBuilder leftjoinLayerMeasureDims(JoinBuilder info, List crossValues, String infoAlterName, List postfixes)
    {
        // Follows the same pattern as leftjoinBaseMeasureDims, using layer measures grouped per
        // layer key.
        if (crossValues != null && crossValues.size() > 0)
        {
        	// add a total row for the cross-value-list
            info.leftjoin(sqlLayerMeasureInDim(infoAlterName, crossValues));
        	
        	// each cross-value row
        	int size = crossValues.size();
        	for (int i = 0; i < size; i++) 
        	{
        		Object dimVal = crossValues.get(i);
        		String alterNamePostfix = postfixes == null ? null : Variant.valueOf(postfixes.get(i)).stringValue(); 
            	SqlInfo thisInfo = sqlLayerMeasureForDim(alterNamePostfix, dimVal);
            	info.leftjoin(thisInfo);
        	}
        }
    	else
    		Debug.traceErr(new StringBuffer("db.CAN_err_layer_table_empty_dm_values::").append(info).toString());
    	return info;
    }

    
    ////////////////////////////////////////////////////////
    // selecting part

    public SqlInfo selectBaseMeasure(SqlInfo info)
    {
        // The caller's info becomes the base "b", and every later join matches on its key field.
        JoinBuilder jb = JoinBuilder.begin(info);

        // Joining the single-field key info adds no columns but drops base rows that have no
        // records.
        if (onlyShowContaining || !info.isFullSelector())
        {
            SqlInfo leftInfo = sqlKeysOfRecords();
            jb.join(leftInfo);
        }
        
        jb.defaultJoins(baseRefInfos);
        
        SqlInfo curInfo = sqlBaseMeasure();
        // Measures are left-joined so that base rows without records stay, with null measures.
        jb.leftjoin(curInfo);
        
        // Ordering comes last because JoinBuilder appends it after the join clauses.
        if (info.getOrderField() != null)
            jb.orderby(info.getOrderField(), info.isAscOrder());
        
        info = jb.end();
        return info;
    }
    
    public SqlInfo selectLayerMeasure(SqlInfo info)
    {
        // Same sequence as selectBaseMeasure, but the key, reference and measure joins are per
        // layer key, so the base info's key is matched against layer keys.
        JoinBuilder jb = JoinBuilder.begin(info);

        if (onlyShowContaining || !info.isFullSelector())
        {
            SqlInfo leftInfo = sqlLayerKeysOfRecords();
            jb.join(leftInfo);
        }
        
        jb.defaultJoins(layerRefInfos);
        
        SqlInfo curInfo = sqlLayerMeasure();
        jb.leftjoin(curInfo);
        
        if (info.getOrderField() != null)
            jb.orderby(info.getOrderField(), info.isAscOrder());

        info = jb.end();
        return info;
        
    }
    
    public SqlInfo selectBaseMeasureForDims(SqlInfo info, List dimValues, String infoAlterName, List postfixes)
    {
        JoinBuilder jb = JoinBuilder.begin(info);
        
        if (onlyShowContaining || !info.isFullSelector())
        {
            SqlInfo leftInfo = sqlKeysOfRecords();
            jb.join(leftInfo);
        }
        
        jb.defaultJoins(baseRefInfos);
        
        // The dim joins come after the reference joins, so their aliases are numbered after those.
        leftjoinBaseMeasureDims(jb, dimValues, infoAlterName, postfixes);
        
        String orderField = info.getOrderField();
        if (orderField != null)
            jb.orderby(orderField, info.isAscOrder());
        
        info = jb.end();
        return info;
    }
    
    public SqlInfo selectLayerMeasureForDims(SqlInfo info, List crossValues, String infoAlterName, List postfixes)
    {
        JoinBuilder jb = JoinBuilder.begin(info);
        
        if (onlyShowContaining || !info.isFullSelector())
        {
            SqlInfo leftInfo = sqlLayerKeysOfRecords();
            jb.join(leftInfo);
        }
        
        jb.defaultJoins(layerRefInfos);
        
        leftjoinLayerMeasureDims(jb, crossValues, infoAlterName, postfixes);
        
        String orderField = info.getOrderField(); 
        if (orderField != null)
            jb.orderby(orderField, info.isAscOrder());
                
        info = jb.end();
        return info;
    }
}
