/*
 * Action that puts a fixed value, set at construction, into the variable map under a fixed name,
 * or removes that name when the value is null.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

class ValueDataAction implements odb880
{
	private static final long serialVersionUID = 732963716626046273L;
	
	String name;
	Object value;
	
	public ValueDataAction(String name, Object value)
	{
		Debug.check(name);
		this.name = name;
		this.value = value;
	}

	public boolean isThreadSafe()
	{
		return true;
	}
	
	public Object clone()
	{
		// The clone shares the same value object; only the action wrapper is new.
		return new ValueDataAction(name, value);
	}

	@SuppressWarnings("unchecked")
	public void beanAction(odb865 args, IServiceContext context)
	{
		Map vars = args.getVars();
		if (value == null)
			vars.remove(name);
		else
			vars.put(name, value);
	}
}
