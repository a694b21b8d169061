/*
 * Builds a fresh Transformer from compiled Templates on each call. When a parameter map was
 * supplied, it is applied through odb1796.setParameters before the Transformer is returned.
 */
package edu.valtarix.xml.xslt;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.xml.util.odb1796;

import java.util.Map;

import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;

public class ParameterizedTransformerFactory
{
	public ParameterizedTransformerFactory(Templates templates)
	{
		super();
		Debug.check(templates);
		this.templates = templates;
	}
	
	public ParameterizedTransformerFactory(Templates templates, Map params)
	{
		super();
		Debug.check(templates);
		this.templates = templates;
		this.params = params;
	}
	
	/**
	 * Any exception from Templates or from setting parameters is rethrown as the unchecked
	 * exception built by Exceptions.source.
	 */
	public Transformer newTransformer()
	{
		try{
			Transformer ret = templates.newTransformer();
			if (params != null) odb1796.setParameters(ret, params);
			return ret;
		}catch (Exception e){
			throw Exceptions.source(e);
		}
	}
	
	Templates templates;
	Map params;
}
