/*
 * Static helpers behind BaseException: they validate error codes, look up parameters by position
 * or by name, and format the code and parameters into a message. Plain and named (odb11003)
 * parameters share one list, and lookups and formatting tell them apart with instanceof.
 */
package edu.valtarix.global.exceptions;

import edu.valtarix.global.Debug;

import java.util.List;

public class ExceptionUtils
{
	/**
	 * 判断一个错误代码的合法性。
	 * @see #checkErrorCode(String)
	 */
	public static boolean isValidErrorCode(String code)
	{
		//如果code是null或是空串，则返回false
		if(code == null || code.length() <= 0)
			return false;
		
		//跟踪前一个字符是否为'.'以保证其不能连续出现。
		boolean isPrevDot = true;
		// isPrevDot starts true, so a leading '.' or digit is rejected the same way as one right
		// after a dot; for example "a.b1" passes, while ".a", "1a", "a..b" and "a.1" fail.
		for(int i = 0, n = code.length(); i < n; ++i)
		{
			char ch = code.charAt(i);
			if(Character.isWhitespace(ch)) //CAUTION: 不能包含空白字符。
				return false;
			
			//'.'不能打头且不能连续出现。
			if(ch == '.')
			{
				if(isPrevDot)
					return false;
				isPrevDot = true;
			}
			
			//0~9之间的数字不能打头，也不能紧跟在'.'之后。
			else if(ch >= '0' && ch <= '9')
			{
				if(isPrevDot)
					return false;
				isPrevDot = false;
			}
			else
				isPrevDot = false;
		}
		return true;
	}
	
	/**
	 * 检查错误代码的合法性。一个合法的错误代码应该满足：
	 * 1.不能是null或空串;
	 * 2.不能包含空白字符;
	 * 3.'.'不能打头且不能连续出现;
	 * 4.0~9之间不能数字打头。
	 * 仅在调试模式下对非法代码抛出异常。
	 */
	public static void checkErrorCode(String code)
	{
		if(isValidErrorCode(code))
			return;
		// An invalid code is accepted silently unless Debug.isOn(); the code used here is itself
		// valid, so building this exception does not recurse.
		if(Debug.isOn())
			throw new BaseException("global.CAN_err_invalid_error_code").param(code);
	}
	
	/**
	 * 获取错误参数。
	 * 
	 * @param i 参数索引。这是一个从0开始的索引。
	 */
	public static Object getParameter(List params,int i)
	{
		Debug.check(i >= 0);
		if(params == null || params.size() <= 0)
			return null;
		// An out-of-range index gives null, not an exception.
		if(i < 0 || i >= params.size())
			return null;
		return params.get(i);
	}
	
	/**
	 * @param name 参数名称
	 * @return 如果找不到name对应的参数，则返回null。
	 */
	public static Object getParameter(List params,String name)
	{
		Debug.check(name);
		
		if(params == null)
			return null;
		
		for(int i = 0, n = params.size(); i < n; ++i)
		{
			Object param = params.get(i);
			if(!(param instanceof odb11003))
				continue;
			odb11003 nv = (odb11003)param;
			// The first pair with a matching name wins, so with duplicate names the earliest one
			// added is returned; unnamed parameters are skipped.
			if(nv.getName().equals(name))
				return nv.getValue();
		}
		return null;
	}
	
	
	/**
	 * 将错误代码和错误参数合在一起组成错误信息。<br>
	 * 格式为：ERROR_CODE::param1,param2,...<br>
	 * 如：<br>
	 * "global.CAN_err_fail::member=membername,value=this is a demo."
	 */
	public static String getErrorMessage(String code,List params)
	{
		if(code == null)
			code = "";
		
		// A null list gives just the code with no "::"; a non-null empty list gives "code::".
		if(params == null)
			return code;

		//----------------------------
		StringBuffer buf = new StringBuffer(code);
		buf.append("::");
		int idx = 0, n = params.size();
		for(; idx < n; ++idx)
		{
			Object param = params.get(idx);
			if(param instanceof odb11003)
			{
				odb11003 nv = (odb11003)param;
				buf.append(nv.getName());
				buf.append('=').append(nv.getValue());
			}
			else
				buf.append(param);
			// Commas go only between entries; for example code x with params [5, pair(a,b)] gives
			// "x::5,a=b".
			if(idx != n - 1)
				buf.append(',');
		}
		return buf.toString();
	}
}
