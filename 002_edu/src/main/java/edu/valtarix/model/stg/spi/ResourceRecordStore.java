/*
 * Stores odb6318 resources as serialized blobs in one table, keyed by reference name, through one
 * shared instance. save serializes the resource and inserts it along with the operator and a
 * timestamp. load selects the blob by name and deserializes it back. The remove methods delete
 * rows by name or by a range of creation times. All statements go to the data source named in
 * dataSource.
 */
package edu.valtarix.model.stg.spi;

import edu.valtarix.db.SQL;
import edu.valtarix.global.Debug;
import edu.valtarix.io.IoUtils;
import edu.valtarix.model.stg.odb6318;
import edu.valtarix.util.StampUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ResourceRecordStore
{
	static final String TABLE_NAME = "odb7511";
	static final String ID_FIELD = "id";			// 引用名称.
	static final String DATA_FIELD = "odb7514";		// 资源内容(序列化内容).
	static final String CREATER_FIELD = "creater_id"; 
	static final String CREATE_TIME_FIELD = "create_time";
	
	/**
	 * This field is static, so it is shared by every instance, and changing it sends all later
	 * queries and statements to another data source.
	 */
	static String dataSource = "default";	
	public static final ResourceRecordStore INSTANCE = new ResourceRecordStore();
	
	protected ResourceRecordStore()
	{
	}
	
	public static ResourceRecordStore getInstance()
	{
		return INSTANCE;
	}
	
	public odb6318 load(String resourceName)
	{
		Debug.check(resourceName);
		
		byte[] data = SQL.begin().select().field(DATA_FIELD).from().
			table(TABLE_NAME).
			where().eq(ID_FIELD, resourceName).
			end().query(dataSource).bytesValue();
			
		// A null blob ends the load with null before deserialization is tried.
		if (data==null) return null;
		
		Object obj = IoUtils.deserialize(data);
		odb6318 resource = (odb6318)obj;

		return resource;
	}
	
	public void save(odb6318 resource, Object operator)
		
	{
		Debug.check(resource);
		Debug.check(operator);
		
		byte[] data = IoUtils.serialize(resource);
		String resourceName = resource.getReferenceName();
		
		Map dbData = new HashMap();
		dbData.put(ID_FIELD, resourceName);
		dbData.put(DATA_FIELD, data);
		dbData.put(CREATER_FIELD, operator);
		dbData.put(CREATE_TIME_FIELD, StampUtils.getTimestamp());
		
		// This is a plain insert; nothing here removes an earlier row with the same reference name
		// first.
		SQL.begin().insert().into(TABLE_NAME, dbData).end().execute(dataSource);
	}
 
	public void remove(String resourceName, Object operator)
	{
		Debug.check(resourceName);
		SQL.begin().delete().from().table(TABLE_NAME).where().eq(ID_FIELD, resourceName).end().execute(dataSource);
	}
	
	public void removeCreatedBetween(Date start, Date end, Object operator)
	{
		SQL.begin().delete().from().table(TABLE_NAME).where().between(CREATE_TIME_FIELD, start, end).end().execute(dataSource);
	}
	
}
