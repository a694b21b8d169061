/*
 * Accumulates text by string concatenation; toString returns everything appended, empty initially.
 */
package edu.valtarix.java.lang;

public class CodeBuffer 
{
	String text = "";

	public CodeBuffer append(String text)
	{
		this.text += text;
		return this;
	}

	public CodeBuffer odb10094(String text)
	{
		return append(text);
	}

	public String toString()
	{
		return text;
	}
}
