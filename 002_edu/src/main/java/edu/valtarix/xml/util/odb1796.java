package edu.valtarix.xml.util;

/**
 * The XML source helpers of XmlSourceUtils (such as setParameters for a Transformer) under the name
 * the XSLT factories call them by.
 */
public class odb1796 extends XmlSourceUtils 
{
}
