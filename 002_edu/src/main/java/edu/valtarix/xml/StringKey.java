/*
 * Wraps a String as a key: equality and hashing go to the wrapped value, which must be non-null
 * for both.
 */
package edu.valtarix.xml;

/**
 *
 * To set/get {@code String} value only.
 *
 */
public class StringKey
{
	String value;

	public StringKey(String value)
	{
		this.value = value;
	}

	public String toString()
	{
		return value;
	}

	public boolean equals(Object ref)
	{
		return ref instanceof StringKey && value.equals(((StringKey) ref).value);
	}

	public int hashCode()
	{
		return value.hashCode();
	}

}
