package edu.valtarix.xml.xslt;

import java.util.Map;

import javax.xml.transform.Templates;

/**
 * A transform stage: compiled templates with their parameters, that builds a fresh Transformer for
 * each run; see ParameterizedTransformerFactory.
 */
public class odb1795 extends ParameterizedTransformerFactory
{
	public odb1795(Templates templates)
	{
		super(templates);
	}

	public odb1795(Templates templates, Map params)
	{
		super(templates, params);
	}
}
