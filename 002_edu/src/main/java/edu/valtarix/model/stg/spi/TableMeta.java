/*
 * Describes how a TableDao treats one table: its name and id column, an extra SQL filter for
 * reads, default values for creates and updates, automatic create and update stamps, and where ids
 * come from. prepareCreate and applyUpdateDefaults change the caller's data map in place before
 * TableDao runs its insert or update. The copying constructor copies the filter and both default
 * maps but shares the id generator.
 */
package edu.valtarix.model.stg.spi;

import edu.valtarix.db.SQL;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;
import edu.valtarix.global.IUniqueIdGenerator;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.util.StampUtils;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 表的元描述信息. 用于tableDao的具体设置
 */
public class TableMeta
{
	String tableName;
	String idName;
	
	/*
	 * 当recordCreateStamp为true时,创建记录时自动插入creater_id以及create_time字段.
	 * 当recordUpdateStamp为true时,更新记录时自动插入updater_id以及update_time字段;
	 * 若两者都为true,创建记录时也插入这两个字段.
	 */
	boolean recordCreateStamp = false;
	boolean recordUpdateStamp = false;
	SQL filter = null;
	Map createDefaults = null,
		updateDefaults = null;
	IUniqueIdGenerator idGenerator;
	
	public TableMeta(String tableName, String idName)
	{
		Debug.check(tableName);
		Debug.check(idName);
		
		this.tableName = tableName;
		this.idName = idName;
	}

	public TableMeta()
	{
	}
	
	public TableMeta(TableMeta src)
	{
		Debug.check(src);
		tableName = src.getTableName();
		idName = src.getIdName();
		recordCreateStamp = src.isRecordCreateStamp();
		recordUpdateStamp = src.isRecordUpdateStamp();
		SQL filter = src.getFilter();
		// The default maps are rebuilt as new synchronized HashMaps, so puts on them here don't
		// reach the source's maps.
		this.filter = filter==null ? null : filter.copy();
		createDefaults = src.createDefaults==null ? null :
			Collections.synchronizedMap(new HashMap(src.createDefaults));
		updateDefaults = src.updateDefaults==null ? null :
			Collections.synchronizedMap(new HashMap(src.updateDefaults));
		this.idGenerator = src.idGenerator;
	}
	
	/**
	 * @param tableName The tableName to set.
	 */
	public void setTableName(String tableName)
	{
		Debug.check(tableName);
		this.tableName = tableName;
	}
	
	/**
	 * @param idName The idName to set.
	 */
	public void setIdName(String idName)
	{
		Debug.check(idName);
		this.idName = idName;
	}

	/**
	 * @return Returns the tableName.
	 */
	public String getTableName()
	{
		return tableName;
	}

	/**
	 * @return Returns the idName.
	 */
	public String getIdName()
	{
		return idName;
	}

	/**
	 * @return Returns the recordCreateStamp.
	 */
	public boolean isRecordCreateStamp()
	{
		return recordCreateStamp;
	}
	
	/**
	 * @return Returns the recordUpdateStamp.
	 */
	public boolean isRecordUpdateStamp()
	{
		return recordUpdateStamp;
	}

	/**
	 * @param recordCreateStamp The recordCreateStamp to set.
	 */
	public void setRecordCreateStamp(boolean recordCreateStamp)
	{
		this.recordCreateStamp = recordCreateStamp;
	}

	public void setRecordUpdateStamp(boolean recordUpdateStamp)
	{
		this.recordUpdateStamp = recordUpdateStamp;
	}

	
	public SQL getFilter()
	{
		return filter;
	}

	public void setFilter(SQL filter)
	{
		this.filter = filter;
	}
	
	public void appendFilter(SQL filter)
	{
		// With no filter yet, the given SQL is stored as is. Otherwise it is appended to the
		// existing filter object, which may be the one passed earlier to setFilter.
		if (this.filter==null)
			this.filter = filter;
		else
			this.filter.append(filter);
	}
	
	/**
	 * 更新时指定默认数据.
	 */
	public void setUpdateDefaults(Map updateDefaults)
	{
		this.updateDefaults = updateDefaults;
	}
	
	/**
	 * 创建时指定默认数据.
	 */
	public void setCreateDefaults(Map createDefaults)
	{
		this.createDefaults = createDefaults;
	}
	
	public void setIdGenerator(IUniqueIdGenerator generator)
	{
		Debug.check(generator);
		idGenerator = generator;
	}
	
	public void applyUpdateDefaults(Map data, Object operator)
	{
		Debug.check(operator);

		// The id is removed so that an update never rewrites the key. A caller that left the id in
		// gets a trace, not an error.
		Object dataId = data.remove(idName);
		if (dataId!=null)
			Debug.traceErr("stg.CAN_err_update_id_field::"+data);

		if (recordUpdateStamp)
		{
			Date now = StampUtils.getTimestamp();
			data.put("update_time", now);
			data.put("updater_id", operator);
		}	
	
		// Update defaults are applied last, so they override any value the caller or the stamps
		// put under the same key.
		if (updateDefaults!=null)
			data.putAll(updateDefaults);
	}

	public String prepareCreate(TransactionMode db, Map data, Object operator)
	{
		Debug.check(operator);
		
		if (recordCreateStamp)
		{
			Date now = StampUtils.getTimestamp();
			data.put("create_time", now);
			data.put("creater_id", operator);
			// Update stamps are added on create only when both flags are set. With only
			// recordUpdateStamp set, a new row gets no stamps at all.
			if (recordUpdateStamp)
			{
				data.put("update_time", now);
				data.put("updater_id", operator);
			}
		}
		// Create defaults are applied after the stamps and before the id check, so a default for
		// the id column counts as a specified id.
		if (createDefaults!=null)
			data.putAll(createDefaults);
			
		Object id = data.get(idName);
		// With no id in data, a new one is generated, stored under idName and returned. An id
		// already present is accepted only when allowSpecifiedId is set; otherwise creation
		// throws.
		if (id==null)
		{
			id = generateId(db);
			data.put(idName, id);
			return (String)id;
		}
		else if (allowSpecifiedId)		// 用户指定ID
		{
			Debug.trace("stg.CAN_user_specify_id::"+tableName+","+idName);
			return id.toString();
		}
		else
		{			
			throw Exceptions.code("stg.CAN_err_id_is_specified").param(data);
		}
	}
	
	String generateId(TransactionMode db)
	{
		if (idGenerator!=null)
			return idGenerator.generateId(tableName).toString();
		else
			return db.generateId(tableName);
	}

	protected boolean allowSpecifiedId = false;
		
	public void setAllowSpecifiedId(boolean allow)
	{
		allowSpecifiedId = allow;
	}
}
