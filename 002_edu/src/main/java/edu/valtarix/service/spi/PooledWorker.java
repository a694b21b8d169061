/*
 * A Worker that, after each task, passes itself to the cache set through odb6330, unless it has
 * been closed.
 */
package edu.valtarix.service.spi;

import edu.valtarix.cache.odb5639;
import edu.valtarix.cache.odb6328;


public class PooledWorker extends Worker
	implements odb6328
{
	odb5639 cache;

	public void odb6330(odb5639 cache)
	{
		this.cache = cache;
	}
	
	protected void onTaskDone()
	{
		if(cache != null && !closed)
			cache.recycle(this);
	}
}
