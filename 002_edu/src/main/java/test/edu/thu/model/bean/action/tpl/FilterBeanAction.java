/*
 * Filter action whose callbacks only trace a message. It reports itself thread-safe, and clone
 * returns the same instance, so one object serves all callers. odb869 returns true, and odb870
 * returns 3 for any throwable.
 */
package test.edu.thu.model.bean.action.tpl;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb866;
import edu.valtarix.model.bean.action.odb867;
import edu.valtarix.service.IServiceContext;

public class FilterBeanAction implements odb866
{

	public boolean isThreadSafe()
	{
		return true;
	}

	public void odb868(odb865 exchanger, IServiceContext requestContext)
	{
		Debug.trace("bean after");
	}

	public boolean odb869(odb865 exchanger, IServiceContext requestContext)
	{
		Debug.trace("bean begin");
		return true;
	}

	public int odb870(Throwable x, odb865 exchanger, IServiceContext requestContext)
	{
		Debug.trace("bean odb871");
		return 3;
	}

	public void odb873(odb865 exchanger, IServiceContext requestContext)
	{
		Debug.trace("bean final");
	}

	public Object clone()
	{
		return this;
	}

	public void odb874(odb867 registry)
	{
		// Registers this instance under "first". odb877 removes the same instance again.
		registry.addFilter("first",this);
	}

	public void odb877(odb867 registry)
	{
		registry.removeFilter(this);
	}

}
