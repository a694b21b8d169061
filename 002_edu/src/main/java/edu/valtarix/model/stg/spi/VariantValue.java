/*
 * Variant that holds one value, returned by objectValue, together with creator and update audit
 * fields. odb7320, odb7321 and odb7322 return creater, updater and updateTime. The value
 * constructor goes through setValue, and each setter only stores its argument.
 */
package edu.valtarix.model.stg.spi;

import edu.valtarix.java.Variant;
import edu.valtarix.model.stg.odb7352;

import java.util.Date;

public class VariantValue extends Variant implements odb7352
{	
	Object value;	
	Object creater;
	Date createTime;
	Object updater;
	Date updateTime;
		
	public VariantValue()
	{		
	}
	
	public VariantValue(Object value)
	{
		setValue(value);
	}
	
	public void setValue(Object value)
	{
		this.value = value;
	}

	public Object objectValue()
	{
		return value;
	}
	
	public Object odb7320()
	{
		return creater;
	}

	public void setCreater(Object creater)
	{
		this.creater = creater;
	}

	public Date getCreateTime()
	{
		return createTime;
	}

	public void setCreateTime(Date createTime)
	{
		this.createTime = createTime;
	}

	public Object odb7321()
	{
		return updater;
	}

	public void setUpdater(Object updater)
	{
		this.updater = updater;
	}

	public Date odb7322()
	{
		return updateTime;
	}

	public void setUpdateTime(Date updateTime)
	{
		this.updateTime = updateTime;
	}	
}
