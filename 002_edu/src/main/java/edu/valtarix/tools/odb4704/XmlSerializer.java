/*
 * Wraps an XStream instance to convert objects to and from XML strings, writers and readers.
 * getInstance builds a new wrapper each time, so aliases registered on one instance have no effect
 * on others. alias returns this so several aliases can be chained before conversion calls.
 */
package edu.valtarix.tools.odb4704;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.AnyTypePermission;

import java.io.Reader;
import java.io.Writer;

public class XmlSerializer
{
	XStream xstream = new XStream();
	{
		xstream.addPermission(AnyTypePermission.ANY);
	}
	public static XmlSerializer getInstance()
	{
		return new XmlSerializer();
	}
	public String toXml(Object obj)
	{
		return xstream.toXML(obj);
	}
	public void toXml(Object obj, Writer writer)
	{
		xstream.toXML(obj, writer);
	}
	public Object fromXml(String xml)
	{
		return xstream.fromXML(xml);
	}
	public Object fromXml(Reader xml)
	{
		return xstream.fromXML(xml);
	}
	public XmlSerializer alias(String name, Class type)
	{
		xstream.alias(name, type);
		return this;
	}
	public XmlSerializer alias(String name, Class type, Class defaultImplementation)
	{
		xstream.alias(name, type, defaultImplementation);
		return this;
	}
}
