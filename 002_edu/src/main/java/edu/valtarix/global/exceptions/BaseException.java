/*
 * Runtime exception that carries an error code plus an optional ordered list of extra parameters,
 * which may be plain objects or named odb11003 pairs. Constructors and setErrorCode pass every
 * code through ExceptionUtils.checkErrorCode before storing it. The param methods create the
 * params list on first use and return this, so calls can be chained. getMessage is rebuilt on each
 * call from the code and the current parameters, so it also shows parameters added after
 * construction.
 */
package edu.valtarix.global.exceptions;

import edu.valtarix.global.odb10810;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是组件平台定义的异常的基类。
 * 基础组件定义的异常都应该继承此类。异常以错误代码标识，并可追加更多的参数。
 */
public class BaseException extends RuntimeException implements odb10810
{
	private static final long serialVersionUID = 2444301419866170212L;
	
	////////////////////////////////////////////////////////////////////////////
	//Data Members
	////////////////////////////////////////////////////////////////////////////
	
	/**
	 * 错误的代码。
	 */
	String errorCode;
	
	/**
	 * 指定是否需要跟踪此异常。
	 */
	boolean traced = false;
	
	/**
	 * 错误参数。这可以用来补充解释错误描述信息。比如产生错误时，某个对象未找到，
	 * 则可以把未找到的对象及其所处的环境（容器）补充纪录。
	 */
	List params;
	
	////////////////////////////////////////////////////////////////////////////
	//Constructors
	////////////////////////////////////////////////////////////////////////////
	
	/**
	 * 根据错误代码创建异常对象。
	 */
	public BaseException(String errorCode)
	{
		// The message is not passed to super; the getMessage override produces it instead.
		setErrorCode(errorCode);
	}
	
	/**
	 * 根据其它异常创建异常对象。此时默认的错误代码是CAN_err_fail。
	 */
	public BaseException(Throwable e)
	{
		super(e);
		setErrorCode("CAN_err_fail");
	}
	
	/**
	 * 根据错误代码和其它异常创建异常对象。
	 */
	public BaseException(Throwable e,String errorCode)
	{
		// The code is first set to CAN_err_fail and then overwritten, so both values pass through
		// checkErrorCode.
		this(e);
		setErrorCode(errorCode);
	}
	
	////////////////////////////////////////////////////////////////////////////
	//Methods
	////////////////////////////////////////////////////////////////////////////
	/**
	 * 返回错误代码。
	 */
	public String getErrorCode()
	{
		return errorCode;
	}
	
	public void setErrorCode(String errorCode)
	{
		// Validation runs before assignment, so when checkErrorCode throws, the previous code
		// stays.
		ExceptionUtils.checkErrorCode(errorCode);
		this.errorCode = errorCode;
	}
	
	public List getParameters()
	{
		// Returns the live list, or null until a first parameter is added; changes to it show up
		// in the message.
		return params;
	}
	
	public Object[] getParamsArray()
	{
		// Returns an empty array rather than null, so callers can iterate without a null check.
		if(params == null)
			return new Object[0];
		return params.toArray();
	}
	public Object getParameter(int i)
	{
		return ExceptionUtils.getParameter(params,i);
	}
	
	public Object getParameter(String name)
	{
		return ExceptionUtils.getParameter(params,name);
	}
	
	public String getErrorMessage()
	{
		return ExceptionUtils.getErrorMessage(getErrorCode(),params);
	}
	
	/**
	 * Overridden so that toString and stack traces show the "code::params" text built by
	 * ExceptionUtils.
	 */
	public String getMessage()
	{
		return getErrorMessage();
	}
	
	public boolean isTraced()
	{
		return traced;
	}
	
	public void setTraced(boolean traced)
	{
		this.traced = traced;
	}
	
	////////////////////////////////////////////////////////////////////////////
	//Methods - builder
	//这些方法用于构建一个异常。
	////////////////////////////////////////////////////////////////////////////
	
	/**
	 * 加入其它异常。一般地，该方法应该首先被调用比较合适。
	 * @return 返回this以方便串联的调用。
	 */
	public BaseException cause(Throwable e)
	{
		// Throwable allows its cause to be set only once; an instance built with a Throwable
		// constructor already has one, so initCause throws here.
		initCause(e);
		return this;
	}
	
	/**
	 * 加入一个参数。参数可以是任意对象，但该对象的toString()方法一般应返回可
	 * 显示的描述信息。该参数用于补充描述异常。
	 */
	public BaseException param(Object param)
	{
		// Created with capacity 3 on first use; while params is null, getErrorMessage returns the
		// bare code.
		if(params == null)
			params = new ArrayList(3);
		params.add(param);
		return this;
	}
	
	public BaseException param(int param)
	{
		return param(new Integer(param));
	}
	
    public BaseException param(double param)
    {
        return param(new Double(param));
    }
	
	/**
	 * 加入一个命名参数。
	 */
	public BaseException param(String name, Object param)
	{
		if(params == null)
			params = new ArrayList(3);
		// The pair keeps its name, so getParameter(String) can find it and the message prints it
		// as name=value.
		params.add(new odb11003(name,param));
		return this;
	}
	
	/**
	 * 一次加入多个参数。等同于多次调用param()方法。
	 * @return 返回this以方便串联的调用。
	 */
	public BaseException paramList(List _params)
	{
		// A null list is ignored; elements are appended unchanged, so odb11003 entries stay named.
		if(_params != null)
		{
			if(params == null)
				params = new ArrayList(_params.size());
			params.addAll(_params);
		}
		return this;
	}
	
}
