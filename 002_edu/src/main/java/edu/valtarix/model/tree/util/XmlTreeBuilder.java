/*
 * Writes XML text straight to a Writer through the ITreeBuilder calls, without building nodes. The
 * state field records whether a start tag is still open for attributes, whether text has been
 * written inside the element, or whether no element is open. tags holds the names of the elements
 * opened by down that up must close. Each node call first closes the previous sibling, so only
 * down, up and end decide the nesting, and end fails if any element opened by down is still
 * unclosed.
 */
package edu.valtarix.model.tree.util;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.ITreeBuilder;
import edu.valtarix.model.tree.SavableValue;
import edu.valtarix.xml.XmlUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class XmlTreeBuilder implements ITreeBuilder
{
	public static final int XML_POS_CONTENT = 1;

	public static final int XML_POS_ATTRIBUTES_MORE = 2;

	public static final int XML_POS_BEGIN_TAG = 3;

	public static final int XML_POS_ATTRIBUTES = 4;

	public static final int XML_POS_TEXT = 5;

	public static final int XML_POS_CONTENT_MORE = 7;

	public static final int XML_POS_END = 8;

	/**
	 * Stack of element names entered by down or by a List or SavableValue value; its size is also
	 * the indent level.
	 */
	List tags = new ArrayList();

	int state = XML_POS_BEGIN_TAG;

	String currentTag;

	Writer out;

	boolean indent = false;

	public XmlTreeBuilder()
	{
		out = new StringWriter();
	}

	public XmlTreeBuilder(Writer out)
	{
		Debug.check(out);
		this.out = out;
	}

	public String getResult()
	{
		return out.toString();
	}

	public void setIndent(boolean b)
	{
		this.indent = b;
	}

	public boolean isIndent()
	{
		return indent;
	}

	void invalidState()
	{
		throw Exceptions.code("tree.CAN_err_invalid_state").param(state).param(tags);
	}

	/**
	 * Finishes whatever the previous node left open. A start tag with no content is ended with
	 * appendSimpleTagEnd, an element holding text gets the end tag for currentTag, and a text node
	 * needs no output. Returns true only after a text node, which tells callers to skip the
	 * newline and indent.
	 */
	boolean closeOpenTag()
	{
		if (state == XML_POS_BEGIN_TAG)
			return false;
		if (state == XML_POS_TEXT)
		{
			state = XML_POS_BEGIN_TAG;
			return true;
		}
		if (state == XML_POS_ATTRIBUTES || state == XML_POS_ATTRIBUTES_MORE)
		{
			try
			{
				XmlUtils.appendSimpleTagEnd(out);
			}
			catch (IOException e)
			{
				throw Exceptions.source(e);
			}
		}
		else if (state == XML_POS_CONTENT)
		{
			try
			{
				XmlUtils.appendSimpleTagEnd(out);
			}
			catch (IOException e)
			{
				throw Exceptions.source(e);
			}
		}
		else if (state == XML_POS_CONTENT_MORE)
		{
			try
			{
				XmlUtils.appendEndTag(out, currentTag);
			}
			catch (IOException e)
			{
				throw Exceptions.source(e);
			}
		}
		else
			invalidState();
		state = XML_POS_BEGIN_TAG;
		return false;
	}

	public ITreeBuilder attribute(String name, Object value)
	{
		if (state != XML_POS_ATTRIBUTES && state != XML_POS_ATTRIBUTES_MORE)
			invalidState();
		try
		{
			XmlUtils.appendAttribute(out, name, value);
		}
		catch (IOException e1)
		{
			throw Exceptions.source(e1);
		}
		state = XML_POS_ATTRIBUTES;
		return this;
	}

	public ITreeBuilder attributes(Map map)
	{
		if (state == XML_POS_TEXT)
		{
			if (map != null && map.size() > 0)
				invalidState();
			return this;
		}
		if (state != XML_POS_ATTRIBUTES && state != XML_POS_ATTRIBUTES_MORE)
			invalidState();
		if (map != null && map.size() > 0)
		{
			try
			{
				XmlUtils.appendAttributes(out, map);
			}
			catch (IOException e)
			{
				throw Exceptions.source(e);
			}
			state = XML_POS_ATTRIBUTES;
			return this;
		}
		else
			return this;
	}

	/**
	 * The current element name is pushed and its start tag closed so children can follow; down is
	 * only accepted while that start tag is still open for attributes.
	 */
	public ITreeBuilder down()
	{
		tags.add(currentTag);
		if (state != XML_POS_ATTRIBUTES && state != XML_POS_ATTRIBUTES_MORE)
			invalidState();
		else
			try
			{
				XmlUtils.appendTagEnd(out);
			}
			catch (IOException e)
			{
				throw Exceptions.source(e);
			}
		state = XML_POS_BEGIN_TAG;
		return this;
	}

	public Object end()
	{
		closeOpenTag();
		state = XML_POS_END;
		if (tags.size() > 0)
			invalidState();
		try
		{
			out.flush();
		}
		catch (IOException e)
		{
			throw Exceptions.source(e);
		}
		return out.toString();
	}

	public ITreeBuilder node(String name, Map attributes, Object value)
	{
		return node(name).attributes(attributes).value(value);
	}

	void writeNewlineIndent() throws IOException
	{
		if (indent)
		{
			out.write("\r\n");
			XmlUtils.appendIndent(out, tags.size());
		}
	}

	/**
	 * Refused once the element already holds text; appendValue is the way to add more.
	 */
	public ITreeBuilder value(Object value)
	{
		if (state == XML_POS_CONTENT_MORE)
			invalidState();
		return appendValue(value);
	}

	/**
	 * Example: node("a") then value("x") writes the start tag, ends it with appendTagEnd, writes x
	 * and moves to CONTENT_MORE, so the next node call writes the end tag of a. A null first value
	 * leaves the state at CONTENT, and the element is later closed as an empty tag.
	 */
	public ITreeBuilder appendValue(Object value)
	{
		if (state == XML_POS_ATTRIBUTES || state == XML_POS_ATTRIBUTES_MORE)
			state = XML_POS_CONTENT;
		if (state == XML_POS_CONTENT)
		{
			if (value == null)
				return this;
			try
			{
				XmlUtils.appendTagEnd(out);
			}
			catch (IOException e)
			{
				throw Exceptions.source(e);
			}
			appendValueInternal(value);
			// After a List or SavableValue, up() has already written the end tag and the state is back to
			// BEGIN_TAG. The state must not become CONTENT_MORE then.
			if (state == XML_POS_CONTENT)
				state = XML_POS_CONTENT_MORE;
		}
		else if (state == XML_POS_CONTENT_MORE)
			appendValueInternal(value);
		else if (state == XML_POS_TEXT)
		{
			if (value != null)
				try
				{
					XmlUtils.appendXmlValue(out, value);
				}
				catch (IOException e)
				{
					throw Exceptions.source(e);
				}
		}
		else
			invalidState();
		return this;
	}

	void appendValueInternal(Object value)
	{
		if (value == null)
			return;
		if (value instanceof SavableValue)
		{
			// As first content, a SavableValue writes inside the element, which up() then ends.
			if (state == XML_POS_CONTENT)
			{
				tags.add(currentTag);
				state = XML_POS_BEGIN_TAG;
				((SavableValue) value).saveTo(null, null, this);
				up();
			}
			else
				((SavableValue) value).saveTo(null, null, this);
		}
		else if (value instanceof List)
		{
			// A list becomes child elements. The current tag is pushed so each item can be written
			// as an li node or by its own saveTo, and up then writes the closing tag.
			if (state != XML_POS_CONTENT)
				throw Exceptions.code("tree.CAN_err_invalid_value_state").param(state);
			tags.add(currentTag);
			state = XML_POS_BEGIN_TAG;
			List list = (List) value;
			int i = 0;
			for (int n = list.size(); i < n; i++)
			{
				Object o = list.get(i);
				if (o instanceof SavableValue)
					((SavableValue) o).saveTo(null, null, this);
				else
					node("li", o);
			}

			up();
		}
		else
			try
			{
				XmlUtils.appendXmlValue(out, value);
			}
			catch (IOException e)
			{
				throw Exceptions.source(e);
			}
	}

	public ITreeBuilder node(String name, Object value)
	{
		return node(name).value(value);
	}

	public ITreeBuilder node(String name)
	{
		// hasClosed is true only after a #text node, so the next tag follows the text directly,
		// with no newline or indent. The name #text writes nothing itself; its value goes out
		// through appendXmlValue.
		boolean hasClosed = closeOpenTag();
		if (name.equals("#text"))
			state = XML_POS_TEXT;
		else
		{
			currentTag = name;
			try
			{
				if (!hasClosed)
					writeNewlineIndent();
				XmlUtils.appendTagBegin(out, name);
			}
			catch (IOException e)
			{
				throw Exceptions.source(e);
			}
			state = XML_POS_ATTRIBUTES;
		}
		return this;
	}

	public ITreeBuilder up()
	{
		if (tags.size() <= 0)
			invalidState();
		closeTag();
		return this;
	}

	/**
	 * Closes the last open child, then pops the enclosing element and writes its end tag. Returns
	 * false, popping nothing, when no element is open.
	 */
	boolean closeTag()
	{
		boolean hasClosed = closeOpenTag();
		if (tags.size() <= 0)
			return false;
		String tag = (String) tags.remove(tags.size() - 1);
		try
		{
			if (!hasClosed)
				writeNewlineIndent();
			XmlUtils.appendEndTag(out, tag);
			return true;
		}
		catch (IOException e)
		{
			throw Exceptions.source(e);
		}
	}
}
