/*
 * Hands include and forward for its path back to the PageRunner that MockHttpServletRequest gave
 * it. include runs that page on the same request and response, while PageRunner.forward throws;
 * with a null runner both calls fail.
 */
package edu.valtarix.web.odb3659;

import edu.valtarix.global.Debug;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class MockRequestDispatcher implements RequestDispatcher {
	String path;
	PageRunner runner;
	
	public MockRequestDispatcher(String path, PageRunner runner) {
		Debug.check(path);
		this.path = path;
		this.runner = runner;
	}

	public void forward(ServletRequest request, ServletResponse response) throws ServletException, IOException {
		runner.forward(path, request, response);
	}

	public void include(ServletRequest request, ServletResponse response) throws ServletException, IOException {
		runner.include(path, request, response);
	}
}
