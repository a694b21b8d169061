/*
 * Builds the EngineURL for one request; WebEngine caches its result per request.
 */
package edu.valtarix.web;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface EngineURLBuilder {

	EngineURL buildEngineURL(HttpServletRequest request,HttpServletResponse response);
}
