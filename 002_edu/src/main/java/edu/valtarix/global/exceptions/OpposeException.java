/*
 * Objection exception that can record one opposer as a named parameter under PARAM_OPPOSER and
 * reads it back through the generic named-parameter lookup.
 */
package edu.valtarix.global.exceptions;

/** 操作不允许。
 */
public class OpposeException extends CommonException
{
	public static final String PARAM_OPPOSER = "odb11012";
	
	public OpposeException()
	{
		super("CAN_err_oppose");
	}
	
	public OpposeException(String errorCode)
	{
		super(errorCode);
	}
	
	public OpposeException opposer(Object opposer)
	{
		// A second opposer is refused by first looking up the one already stored.
		if(getOpposer() != null)
			throw new BaseException("global.CAN_err_duplicate_opposer");
		param(PARAM_OPPOSER,opposer);
		return this;
	}
	
	public Object getOpposer()
	{
		return getParameter(PARAM_OPPOSER);
	}
}
