/*
 * Factory methods that build the platform's exception types with their default code or a given
 * code and return them unthrown, so callers can write throw Exceptions.x().param(...). source()
 * converts any Throwable into an unchecked exception and rethrows Errors directly. Inside this
 * package, IllegalArgumentException, IllegalStateException and SecurityException refer to the
 * package's own classes, because same-package types shadow java.lang.
 */
package edu.valtarix.global.exceptions;

import edu.valtarix.global.Debug;

/** 与异常相关的工具类。使用该类的目的在于将异常信息的描述变得更
 * 加文本化、模式化。即：
 * 1.不特殊指定异常错误描述信息；
 * 2.可以为异常错误描述信息的参数化元素赋值。
 */
public class Exceptions
{
    /**
     * 将一个普通异常转换成运行时异常。如果e已经是运行时异常，则直接返回e。
     * 如果e是Error，则直接抛出。
     */
    public static RuntimeException source(Throwable e)
    {
        // RuntimeException is tested before Exception because it is a subclass, so runtime
        // exceptions pass through unwrapped and checked exceptions get wrapped.
        if(e instanceof RuntimeException)
            return (RuntimeException)e;
        if(e instanceof Exception)
            return new WrappedException(e);
        // An Error is thrown rather than returned, and any other Throwable subclass ends in a
        // thrown UnexpectedException.
        if(e instanceof Error)
            throw (Error) e;
        throw new UnexpectedException(e);
    }
    
    public static RuntimeException source(Throwable e, String logCategory)
    {
    	// Debug.traceErr receives only the category, not e; the conversion is then the same as in
    	// source(e).
    	Debug.traceErr(logCategory);
    	return source(e);
    }
    
	/**
	 * 创建一个以指定错误代码表示的通用异常。
	 */
	public static CommonException code(String code)
    {
        // The code goes through checkErrorCode, as every BaseException code does.
        return new CommonException(code);
    }
	
    /**创建一个通用异常。异常code的含义是"失败"。
     */
    public static CommonException fail()
    {
        return new CommonException();
    }
	
	/**
	 * 创建一个"过时"异常。
	 */
	public static BaseException deprecated()
	{
		// This is a plain BaseException, not a CommonException, so handlers that catch
		// CommonException will not see it.
		return new BaseException("CAN_err_deprecated");
	}
	
	/**
	 * 创建一个"已关闭"异常。
	 */
	public static ClosedException closed()
	{
		// ClosedException extends this package's IllegalStateException, so handlers for that type
		// also catch it.
		return new ClosedException();
	}
	
	/**
	 * 创建一个"已关闭"异常。
	 */
	public static ClosedException closed(String code)
	{
		return new ClosedException(code);
	}
	
	/**
	 * 创建一个"非法参数"异常。
	 */
	public static IllegalArgumentException illegalArgument()
	{
		// The result is a CommonException, so .param() chaining is available on it.
		return new IllegalArgumentException();
	}
	
	/**
	 * 创建一个"非法参数"异常。一般不应该使用该方法，而应该简单地调用
	 * illegalArgument().param(name,value)
	 */
	public static IllegalArgumentException illegalArgument(String code)
	{
		return new IllegalArgumentException(code);
	}
	
	/**
	 * 创建一个"非法状态"异常。
	 */
	public static IllegalStateException illegalState()
	{
        return new IllegalStateException();
	}
	
    /**
     * 创建一个"非法状态"异常。
     */
    public static IllegalStateException illegalState(String code)
    {
        return new IllegalStateException(code);
    }
	
	/**
	 * 创建一个"不允许"异常。
	 */
	public static NotAllowedException notAllowed()
	{
		return new NotAllowedException();
	}
	/**
	 * 创建一个"不允许"异常。一般不应该使用此方法，而只需通过
	 * notAllowed().param(x).param(y)的串联方式构粗一个信息完整的notAllowed异常。
	 */
	public static NotAllowedException notAllowed(String code)
	{
		return new NotAllowedException(code);
	}
	
	/**
	 * 创建一个"反对"异常。
	 */
	public static OpposeException oppose()
	{
		return new OpposeException();
	}
	
	
	/**
	 * 创建一个"安全"异常。
	 */
	public static SecurityException security()
	{
		// The result is this package's SecurityException, a BaseException with code
		// CAN_err_security.
		return new SecurityException();
	}
	/**
	 * 创建一个"安全"异常。一般不应该使用此方法，而只需通过
	 * security().param(x).param(y)的串联方式构粗一个信息完整的security异常。
	 */
	public static SecurityException security(String code)
	{
		return new SecurityException(code);
	}
	
	/**
	 * 创建一个"超时"异常。
	 */
	public static TimeoutException timeout()
	{
		return new TimeoutException();
	}
	/**
	 * 创建一个"超时"异常。一般不应该使用此方法，而只需通过
	 * timeout().param(x).param(y)的串联方式构粗一个信息完整的timeout异常。
	 */
	public static TimeoutException timeout(String code)
	{
		return new TimeoutException(code);
	}
}
