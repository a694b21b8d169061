/*
 * Tests PageRunner.process, which runs a path and an optional form body against a servlet and
 * returns what it wrote. Echo writes back the parameters x and f, so the result shows which
 * parameters reached the servlet.
 */
package edu.valtarix.web.odb3659;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class PageRunnerTest {

	public static class Echo extends HttpServlet {
		protected void service(HttpServletRequest req, HttpServletResponse res) throws IOException {
			res.getWriter().write("x=" + req.getParameter("x") + ",f=" + req.getParameter("f"));
		}
	}

	/**
	 * The path is "/servlet/" followed by the class's binary name with slashes, "$" marking the
	 * nested class.
	 */
	static final String ECHO = "/servlet/edu/valtarix/web/odb3659/PageRunnerTest$Echo";

	@Test
	public void servletSeesQueryAndFormParameters() throws Exception {
		PageRunner runner = new PageRunner();
		assertEquals("x=1,f=2", runner.process(ECHO + "?x=1", "f=2"));
		// no form: the query's parameters alone
		assertEquals("x=1,f=null", runner.process(ECHO + "?x=1", null));
	}
}
