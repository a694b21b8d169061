package edu.valtarix.web.custom;

import edu.valtarix.util.validate.ValidateException;
import edu.valtarix.util.validate.ValidationCollector;
import edu.valtarix.util.validate.Validator;
import edu.valtarix.util.validate.odb3811;
import edu.valtarix.web.WebContext;

/**
 * The custom class that supports validation when user request arrive.
 *
 */
public abstract class CustomWebValidator extends Validator
{

	@Override
    public void checkValid(Object obj, Object ctx) throws ValidateException 
	{
		WebContext webctx=(WebContext)ctx;
		
		doCheckValid(obj,webctx);
	}

	@Override
    public boolean isValid(Object obj, Object ctx, ValidationCollector errs)
	{
		WebContext webctx=(WebContext)ctx;
		
		ValidateException err=doIsValid(obj, webctx);
		if(err!=null)
		{
			if(errs!=null)
			{
				errs.collect(err);
						
			}
			return false;	
		}
		return true;

	}

	/**
	 * The custom function like checkValid.
	 *
	 * @param obj the object to be checked.
	 * @param ctx the web context.
	 */
	public abstract void doCheckValid(Object obj,WebContext ctx);

	/**
	 * The custom function like isValid().
	 *
	 * @param obj the object to be checked.
	 * @param ctx the web context.
	 * @return validate exception.
	 */
	public abstract ValidateException doIsValid(Object obj,WebContext ctx);

}
