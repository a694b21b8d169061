/*
 * In-memory ServletContext that holds only attributes, reports servlet API version 2.3 and drops
 * log messages. Resource, path, dispatcher and init-parameter queries throw, and the
 * servlet-registry methods throw a deprecation error. The constructor creates the attribute table,
 * which getAttribute, setAttribute and removeAttribute share.
 */
package edu.valtarix.web.odb3659;

import edu.valtarix.global.exceptions.Exceptions;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

public class MockServletContext 
	implements ServletContext
{
	
	/**
	 * A Hashtable rejects null keys and values, so setAttribute with a null object, or any
	 * attribute call with a null name, throws NullPointerException instead of acting as a removal.
	 */
	Map attributes;
	public MockServletContext() {
		attributes = new Hashtable();
	}
	public String getContextPath(){throw Exceptions.notAllowed();}
	
	public ServletContext getContext(String uripath){throw Exceptions.notAllowed();}
	
	public int getMajorVersion(){return 2;}
	
	public int getMinorVersion(){return 3;}

	public String getMimeType(String file){throw Exceptions.notAllowed();}
	
	public Set getResourcePaths(String path){throw Exceptions.notAllowed();}
	
	public URL getResource(String path) throws MalformedURLException{throw Exceptions.notAllowed();}
	
	public InputStream getResourceAsStream(String path){throw Exceptions.notAllowed();}
	
	public RequestDispatcher getRequestDispatcher(String path){throw Exceptions.notAllowed();}
	
	public RequestDispatcher getNamedDispatcher(String name){throw Exceptions.notAllowed();}
	
	public Servlet getServlet(String name) throws ServletException{throw Exceptions.deprecated();}
	
	public Enumeration getServlets(){throw Exceptions.deprecated();}
	
	public Enumeration getServletNames(){throw Exceptions.deprecated();}
	
	/**
	 * All three log overloads discard their input, so nothing logged through this context is kept
	 * anywhere.
	 */
	public void log(String msg){

	}
	
	public void log(Exception exception, String msg){
	}
	
	public void log(String message, Throwable throwable){
	}
	
	public String getRealPath(String path){throw Exceptions.notAllowed();}
	
	public String getServerInfo(){throw Exceptions.notAllowed();}
	
	public String getInitParameter(String name){throw Exceptions.notAllowed();}
	
	public Enumeration getInitParameterNames(){throw Exceptions.notAllowed();}
	
	public Object getAttribute(String name){return this.attributes.get(name);}
	
	/**
	 * Attribute names cannot be listed, so callers must already know each name they read.
	 */
	public Enumeration getAttributeNames(){throw Exceptions.notAllowed();}
	
	public void setAttribute(String name, Object object){this.attributes.put(name, object);}
	
	public void removeAttribute(String name){this.attributes.remove(name);}
	
	public String getServletContextName(){throw Exceptions.notAllowed();}
	
}
