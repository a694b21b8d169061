/*
 * Minimal ServletConfig that hands back a servlet name and a context fixed at construction. Asking
 * it for init parameters throws, so servlets run under it must not read their own init parameters.
 */
package edu.valtarix.web.odb3659;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

public class MockServletConfig
	implements ServletConfig
{
	String servletName;
	ServletContext context;
	
	public MockServletConfig(ServletContext context, String servletName) {
		Debug.check(context);
		this.context = context;
		this.servletName = servletName;
	}

	public String getServletName() {return servletName;}
	
	public ServletContext getServletContext(){return this.context;}
	
	/**
	 * Both init-parameter lookups throw the exception built by Exceptions.notAllowed rather than
	 * returning null or an empty enumeration.
	 */
	public String getInitParameter(String name){throw Exceptions.notAllowed();}
	
	public Enumeration getInitParameterNames(){throw Exceptions.notAllowed();}

}
