package edu.valtarix.web;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * An engine URL builder whose URLs are {@link odb2404}s.
 */
public interface odb2415 extends EngineURLBuilder {
	odb2404 buildEngineURL(HttpServletRequest request, HttpServletResponse response);
}
