package edu.valtarix.web.servlet;

import edu.valtarix.web.WebContext;
import edu.valtarix.web.WebEngine;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Engine Servlet is to process web request with Web Engine.
 */
public class EngineServlet extends HttpServlet {

	private static final long serialVersionUID = 521437750907131312L;

	/**
	 * Delegates so that subclasses need only override processRequest.
	 */
	protected void handleRequest(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		processRequest(request, response);
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		handleRequest(request, response);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		handleRequest(request, response);
	}

	protected void processRequest(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		// A new WebContext is built for every request, with null as the third argument.
		WebContext context = new WebContext(request, response, null);
		WebEngine.invokeWebEvent(context);
	}
}
