/*
 * Creates a WebContext from a servlet request, response and writer; WebEngine delegates context
 * creation here.
 */
package edu.valtarix.web;

import java.io.Writer;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * 创建WEB上下文的工厂
 *
 */
public interface WebContextFactory {

	WebContext getInstance(ServletRequest request,ServletResponse response,Writer out);	
	
}
