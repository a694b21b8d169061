/*
 * Servlet that routes both GET and POST through handleRequest to processRequest. There the request
 * and response are wrapped in a WebContext and run through WebEngine.invokeWebEvent. When the
 * returned result names a URL, odb2581 redirects or forwards there, depending on the dispatch
 * method. When the result or its URL is null, nothing further is done, and the response stays as
 * the engine left it.
 */
package edu.valtarix.web.servlet;

import edu.valtarix.web.WebContext;
import edu.valtarix.web.WebEngine;
import edu.valtarix.web.WebEventResult;
import edu.valtarix.web.spi.odb2581;
import edu.valtarix.web.webflow.Flow;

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
	 * Single override point shared by doGet and doPost, so subclasses can change handling for both
	 * methods in one place.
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
		WebContext context = new WebContext(request, response, null);
		WebEventResult result = (WebEventResult) WebEngine.invokeWebEvent(context);
		// A result that names a URL is forwarded or redirected there, as its dispatch method says.
		if (result != null && result.getUrl() != null) {
			// Calling equals on the constant lets a null dispatch method fall through to forward
			// without a NullPointerException.
			if (Flow.DISPATCH_REDIRECT.equals(result.getDispatchMethod()))
				odb2581.redirect(result.getUrl().toString(), request, response);
			else
				odb2581.forward(result.getUrl().toString(), request, response, null);
		}
	}
}
