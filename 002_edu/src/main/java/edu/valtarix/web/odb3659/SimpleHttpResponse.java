package edu.valtarix.web.odb3659;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.util.UrlUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

public class SimpleHttpResponse
	implements HttpServletResponse
{
	
	String characterEncoding;
	String contentType;
	/**
	 * contentLength and bufferSize start at Java's default of 0 and become -1 only after clear
	 * runs.
	 */
	int contentLength;
	boolean isCommitted;
	Locale locale;
	int bufferSize;
	PrintWriter writer;
	String redirectLocation;
	
	/**
	 * Must be set before sendRedirect, because mapPath reads this request's URI to resolve the
	 * location.
	 */
	odb3660 request;
	public void setRequest(odb3660 request) {this.request = request;}
	
	public String getRedirectLocation() {return redirectLocation;}
	
 	public String getCharacterEncoding(){return characterEncoding;}

	public void setCharacterEncoding(String charset){this.characterEncoding=charset;}

	public String getContentType(){return this.contentType;}
	
	public ServletOutputStream getOutputStream() throws IOException{throw Exceptions.notAllowed();}

	/**
	 * Resets the stored response state so the object can serve another request. The writer is
	 * dropped as well, so setWriter must run again before getWriter or flushBuffer. The request
	 * from setRequest is kept.
	 */
	public void clear() {
		redirectLocation = null;
	 	characterEncoding = null;
		contentType = null;
		contentLength = -1;
		isCommitted = false;
		locale = null;
		bufferSize = -1;
		this.writer = null;

	}
	
	public void setWriter(PrintWriter writer) { 
		Debug.check(writer);
		this.writer = writer;
	}
	
	/**
	 * A plain Writer is wrapped in a new PrintWriter, so getWriter always returns a PrintWriter
	 * whichever overload was used.
	 */
	public void setWriter(Writer writer) {
		if(writer instanceof PrintWriter) {
			setWriter((PrintWriter)writer);
		} else {
			setWriter(new PrintWriter(writer));
		}
	}
	public PrintWriter getWriter() throws IOException{return this.writer;}

	public void setContentLength(int len){this.contentLength=len;}
	
	public void setContentType(String type){this.contentType=type;}
	
	/**
	 * The size is silently ignored, while getBufferSize throws.
	 */
	public void setBufferSize(int size){}
	
	public int getBufferSize(){throw Exceptions.notAllowed();}
	
	/**
	 * Needs a writer from setWriter first; after clear or before any setWriter the field is null.
	 */
	public void flushBuffer() throws IOException{this.writer.flush();}
	
	public void resetBuffer(){throw Exceptions.notAllowed();}
	
	public boolean isCommitted(){return this.isCommitted;}
	
	public void reset(){throw Exceptions.notAllowed();}
	
	public void setLocale(Locale locale){this.locale=locale;}
	
	public Locale getLocale(){return this.locale;}
	
	public void addCookie(Cookie cookie){throw Exceptions.notAllowed();}
	
	public boolean containsHeader(String name){throw Exceptions.notAllowed();}
	
	public String encodeURL(String url){throw Exceptions.notAllowed();}
	
	public String encodeRedirectURL(String url){throw Exceptions.notAllowed();}
	
	public String encodeUrl(String url){throw Exceptions.deprecated();}
	
	public String encodeRedirectUrl(String url){throw Exceptions.deprecated();}
	
	public void sendError(int sc, String msg) throws IOException{throw Exceptions.notAllowed();}
	
	public void sendError(int sc) throws IOException{throw Exceptions.notAllowed();}
	
	/**
	 * True from the first sendRedirect until clear resets the stored location.
	 */
	public boolean isRedirected() {
		if(this.redirectLocation != null) return true;
		return false;
	}
	
	/**
	 * Nothing reaches the client. The location is resolved by UrlUtils.buildURI against the
	 * current request URI and stored for getRedirectLocation to read.
	 */
	public void sendRedirect(String location)throws IOException{
		Debug.check(location);
		redirectLocation = mapPath(location);
	}
	String mapPath(String path) {
		return UrlUtils.buildURI(this.request.getRequestURI(), "/", path);
	}
	
	public void setDateHeader(String name, long date){throw Exceptions.notAllowed();}
	
	public void addDateHeader(String name, long date){throw Exceptions.notAllowed();}
	
	public void setHeader(String name, String value){throw Exceptions.notAllowed();}
	
	public void addHeader(String name, String value){throw Exceptions.notAllowed();}
	
	public void setIntHeader(String name, int value){throw Exceptions.notAllowed();}
	
	public void addIntHeader(String name, int value){throw Exceptions.notAllowed();}
	
	public void setStatus(int sc){throw Exceptions.notAllowed();}
	
	public void setStatus(int sc, String sm){throw Exceptions.deprecated();}
}
