/*
 * Keeps variables as rows of an IDataSource, one row per var_name, with a type name, a value_type
 * code and one column per kind of value. Writes pick the column from the value's Java class and
 * then either update the existing row or add a new one. Reads build Query objects whose rows go
 * through the shared static VarParser, which turns each row back into a VarValue. Prefix
 * operations read names as '/'-separated LayerCodes and filter with cascade_include conditions.
 */
package edu.valtarix.java.var.spi;

import edu.valtarix.db.DbException;
import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.java.IVariant;
import edu.valtarix.java.Variant;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.java.var.IVarType;
import edu.valtarix.java.var.IVarValue;
import edu.valtarix.java.var.IVarValueSet;
import edu.valtarix.model.data.table.IRowVisitor;
import edu.valtarix.model.data.table.ITableVisitor;
import edu.valtarix.model.data.table.TableToListVisitor;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.search.Condition;
import edu.valtarix.search.Query;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DsVarValueSet implements IVarValueSet, DsVarConstants{
	IDataSource ds;
	
	public DsVarValueSet(IDataSource ds){
		Debug.check(ds);
		this.ds = ds;
	}
	
	public boolean existsVar(String varName) {
		return ds.exists(Condition.eq("var_name", varName),null);
	}

	public IVarValueSet getSubSet(String varNamePrefix) {
		if(varNamePrefix!=null && varNamePrefix.length()>0){
			return new PrefixVarValueSet(LayerCode.valueOf(varNamePrefix,'/'),this);
		}
		return this;
	}

	public IVarValue getVar(String varName) {
		// When no row matches, findOne gives Variant.NULL, which is mapped to VarValue.VAR_NULL.
		IVariant var = Query.begin().fields(VAR_FIELDS).condition().eq("var_name", varName).end().resultType(_varParser).findOne(ds);
		if(var==Variant.NULL){
			return VarValue.VAR_NULL;
		}
		return (IVarValue)var;
	}

	public List getVarNames() {
		return Query.begin().field("var_name").end().resultType("stringList").findOne(ds).listValue();
	}

	public List getVarNamesWithPrefix(String varNamePrefix) {
		if(varNamePrefix!=null && varNamePrefix.length()>0){
			// Filters var_name with cascade_include on the prefix's LayerCode, split on '/'.
			return Query.begin().field("var_name").condition()
			.cascade_include("var_name", LayerCode.valueOf(varNamePrefix,'/')).end()
			.resultType("stringList").findOne(ds).listValue();
		}else{
			return getVarNames();
		}
	}

	public List getVarsWithPrefix(String varNamePrefix) {
		if(varNamePrefix!=null && varNamePrefix.length()>0){
			return Query.begin().fields(VAR_FIELDS).condition()
			.cascade_include("var_name", LayerCode.valueOf(varNamePrefix,'/')).end()
			.resultType(_varListParser).findOne(ds).listValue();
		}else{
			return Query.begin().fields(VAR_FIELDS).end().resultType(_varListParser).findOne(ds).listValue();
		}
	}

	public void removeVar(String varName,Object updater) {
		ds.getUpdator(updater).remove(Condition.eq("var_name", varName));
	}

	public void removeVarsWithPrefix(String varNamePrefix,Object updater) {
		if(varNamePrefix!=null && varNamePrefix.length()>0){
			LayerCode lc = new LayerCode(varNamePrefix,'/');
			ds.getUpdator(updater).remove(Condition.cascade_include("var_name", lc));
		}else{
			clear(updater);
		}
	}
	
	public void clear(Object updater){
		ds.getUpdator(updater).clear();
	}

	public void setVar(String name,Object value,Object updater) {
		setVar(new VarValue(name,value), updater);
	}

	public void setVar(IVarValue var,Object updater) {
		Map info = new HashMap(10);
		String varName = var.getName();
		IVarType type = var.getType();
		if(type!=null){
			info.put("var_type", type.getName());
		}
		Object value = var.objectValue();
		// value_type: 1 string, 2 number, 3 date, 4 serialized blob
		if(value instanceof Number){
			info.put("value_type", new Integer(2));
			info.put("num_value", value);
		}else if(value instanceof Date){
			info.put("value_type",new Integer(3));
			info.put("date_value", value);
		}else if(value==null || value instanceof String){
			info.put("value_type", new Integer(1));
			info.put("str_value", value);
		}else{
			byte[] bytes = IoUtils.serialize(value);
			InputStream is = new ByteArrayInputStream(bytes);
			info.put("value_type", new Integer(4));
			info.put("blob_value", is);
		}
        // An existing row is updated by var_name, so var_name is put into info only when a new row
        // is added. info holds just the column that matches the current value, and reading relies
        // on value_type to pick that column.
        boolean bExist = ds.exists(Condition.eq("var_name", varName),null);
        if(bExist){
        	ds.getUpdator(updater).update(info,Condition.eq("var_name", varName));
        }else{
        	info.put("var_name", varName);
        	ds.getUpdator(updater).add(info);
        }
	}
	
	/**
	 * Row visitor that turns one result row of VAR_FIELDS into a VarValue; it ignores headers and
	 * reports no features.
	 */
	static class VarParser implements IRowVisitor{
		public void setHeaders(List headers) {
		}
		
		public List getHeaders(){
			return null;
		}
		
		public boolean supportFeature(int feature){
			return false;
		}

		public Object visitRow(Object row, int rowNum) {
			if(row==null){
				return null;
			}
			// Rows may arrive as Object[] or as List; both are read by position.
			if(row instanceof Object[]){
				row = Arrays.asList((Object[])row);
			}
			// columns: var_name, var_type, value_type, str_value, num_value, date_value, blob_value
			List list = (List)row;
			String varName = (String)list.get(0);
			String varType = (String)list.get(1);
			// A missing or non-numeric value_type becomes -1 and reaches the default branch, which
			// throws.
			int valueType = Coercions.toInt(list.get(2),-1);
			Object value = null;
			switch(valueType){
			case 2:
				value = list.get(4);
				break;
			case 3:
				value = list.get(5);
				break;
			case 1:
				value = list.get(3);
				break;
			// Blob bytes are read from offset 1, as JDBC blob positions start at 1, with the
			// length cast to int; a raw byte[] is used as is, and empty or other values give null.
			case 4:
				value = list.get(6);
				byte[] bytes = null;
				if(value instanceof Blob){
					Blob blob = (Blob)value;
					try{
						bytes = blob.getBytes(1L, (int)blob.length());
					}catch(SQLException sqle){
						throw new DbException(sqle);
					}
				}else if(value instanceof byte[]){
					bytes = (byte[])value;
				}
				if(bytes!=null && bytes.length > 0){
					value = IoUtils.deserialize(bytes);
				}else{
					value = null;
				}
				break;
			default:
				throw Exceptions.code("var.CAN_err_unknown_var_value_type").param(valueType);
			}
			VarValue varValue = new VarValue(varName,value);
			// The type is attached only when var_type is non-empty.
			if(varType!=null && varType.length()>0){
				varValue.setType(new VarType(varType));
			}
			return varValue;
		}
	}
	/**
	 * One stateless parser is shared by all instances; the list parser applies it to every row of
	 * a result table.
	 */
	static VarParser _varParser = new VarParser();
	static ITableVisitor _varListParser = new TableToListVisitor(_varParser);
}
