/*
 * Plain holder for who created and who last updated an object, and when. odb7320 returns creater,
 * getCreateTime returns createTime, odb7321 returns updater and odb7322 returns updateTime. The
 * setters store their argument as given, null included.
 */
package edu.valtarix.model.stg.spi;

import edu.valtarix.model.stg.odb7319;

import java.util.Date;

public class AuditRecord implements odb7319
{
	Object creater;
	Date createTime;
	Object updater;
	Date updateTime;
	
	public Object odb7320()
	{
		return creater;
	}

	public Date getCreateTime()
	{
		return createTime;
	}

	public Object odb7321()
	{
		return updater;
	}

	public Date odb7322()
	{
		return updateTime;
	}

	public void setCreater(Object creater)
	{
		this.creater = creater;
	}

	public void setCreateTime(Date createTime)
	{
		this.createTime = createTime;
	}

	public void setUpdater(Object updater)
	{
		this.updater = updater;
	}

	public void setUpdateTime(Date updateTime)
	{
		this.updateTime = updateTime;
	}

}
