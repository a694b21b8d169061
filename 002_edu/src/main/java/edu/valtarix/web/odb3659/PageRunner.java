/*
 * Each run goes through service or process. The URL is split at its first ?, and prepareRequest
 * builds a fresh request and odb3666 response over the runner's single session and shared output
 * writer. runPage then turns the path into a class name, makes a Servlet from it and runs init,
 * service and destroy. The session lives across runs, so session state carries from page to page,
 * while the output buffer is emptied for each request.
 */
package edu.valtarix.web.odb3659;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.ClassUtils;
import edu.valtarix.util.StringUtils;
import edu.valtarix.web.util.odb2695;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;

import org.apache.jasper.runtime.JspFactoryImpl;

//Runs compiled JSP pages and servlets outside a container,
//collecting their output in a string.
public class PageRunner {
    StringWriter output = new StringWriter();
    ServletConfig config;
    ServletContext context;
    HttpSession session;
    MockHttpServletRequest request;
    odb3666 /*MockHttpServletResponse*/ response;
    String packageName = "edu.valtarix.test";

    public PageRunner(String packageName) {
		Debug.check(packageName);
		this.packageName = packageName;
		initServlet();
		initSession();
	}

    public PageRunner() {
		initServlet();
		initSession();
	}

    public void setPackageName(String packageName) {
		Debug.check(packageName);
		this.packageName = packageName;
	}

	public void dump() {
    	Debug.trace(output);
    }
    
    public void initServlet() {
        // Sets the JspFactory default for the whole JVM, not just for this runner.
        JspFactory.setDefaultFactory(new JspFactoryImpl());
        context = new odb3677();
        config = new odb3678(context, "odb3679");
    }

    public void initSession() {
    	session = new odb3671();
    }

	public void prepareRequest(String path, String query, String form) {
        request = new MockHttpServletRequest(session);
        response = new odb3666();
        request.setRequestURI(path);
        request.setServletPath(path);
        request.setRunner(this);
        // Cleared before the writer is wired in, so output from a previous run is not mixed into
        // this one.
        output.getBuffer().setLength(0);
        response.setWriter(output);
        response.setRequest(request);
		// Query and form are both parsed into the request's live parameter map, query first; the
		// query is null when the URL has no ?.
		odb2695.parseInto(query, request.getParameterMap(), null);
		odb2695.parseInto(form, request.getParameterMap(), null);
	}

	/**
	 * Both redirect queries read the response from the latest prepareRequest, so service or
	 * process must have run first.
	 */
	public boolean isRedirected() {
		return this.response.odb3658();
	}

	public String getRedirectUrl() {
		return response.odb3668();
	}

	public String process(String url, String form) throws ServletException, IOException {
		service(url, form);
		String result = output.toString();
		output.getBuffer().setLength(0);
		return result;
	}

	/**
	 * Splits the query off the url and runs the page; not a full service implementation.
	 *
	 * @param url specifies query
	 */
	public void service(String url, String form) throws ServletException, IOException {
		String path, query;
		// For example "/a/b.jsp?x=1" gives path "/a/b.jsp" and query "x=1"; any later ? stays in
		// the query.
		int pos = url.indexOf('?');
		if (pos < 0) {
			path = url;
			query = null;
		} else {
			path = url.substring(0, pos);
			query = url.substring(pos + 1);
		}
		prepareRequest(path, query, form);
		runPage(path, request, response);
	}

	/**
	 * With the default package, "/a/b.jsp" becomes "edu.valtarix.test/a/bodb3684" and then
	 * "edu.valtarix.test.a.bodb3684", and "/servlet/com/x/My" becomes "com.x.My". The .jsp match
	 * ignores case.
	 */
	String toClassName(String path) {
		if (StringUtils.endsWithIgnoreCase(path, ".jsp")) {
			path = packageName //prefix
				 + path.substring(0, path.length() - 4) //remove .JSP
				 + "odb3684";
		} else if (path.startsWith("/servlet/")) {
			path = path.substring("/servlet/".length()); //remove /servlet/
		}
		path = path.replace('/', '.');
		return path; 
	}

	public Writer getWriter() {
		return output;
	}

	/**
	 * Runs the included page on the caller's request and response, so with the runner's own
	 * response its output lands in the same buffer.
	 */
	public void include(String path, ServletRequest req, ServletResponse res) throws ServletException, IOException {
		runPage(path, req, res);
	}

	void runPage(String path, ServletRequest req, ServletResponse res) throws ServletException, IOException {
    	String className = toClassName(path);
        Servlet servlet = (Servlet)ClassUtils.stringToObject(className);        
        service(servlet, req, res);
    }

	/**
	 * Each run uses a new instance with the shared config; if init or service throws, destroy is
	 * not reached.
	 */
	void service(Servlet servlet, ServletRequest req, ServletResponse res) throws ServletException, IOException {
		servlet.init(config);
		servlet.service(req, res);
		servlet.destroy(); 
	}

	public void forward(String path, ServletRequest req, ServletResponse res) {
		throw Exceptions.notAllowed();
	}
}
