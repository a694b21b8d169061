package edu.valtarix.global.exceptions;

import java.io.Serializable;

/**
 * A named parameter of an exception: BaseException.param(name, value) adds one, and
 * ExceptionUtils looks it up by name and writes it as name=value.
 */
public class odb11003 implements Serializable
{
	private static final long serialVersionUID = 1L;

	String name;
	Object value;

	public odb11003(String name, Object value)
	{
		this.name = name;
		this.value = value;
	}

	public String getName()
	{
		return name;
	}

	public Object getValue()
	{
		return value;
	}

	public String toString()
	{
		return name + "=" + value;
	}
}
