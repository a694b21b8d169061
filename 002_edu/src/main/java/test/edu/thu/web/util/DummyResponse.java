/*
 * An HttpServletResponse in which every mutator does nothing and every getter returns a fixed
 * null, false or 0, so calls on the response during a test leave no trace and report nothing back.
 * DummyWebContext pairs it with a separate StringWriter that it passes to WebContext.
 */
package test.edu.thu.web.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

public class DummyResponse implements HttpServletResponse {
    public String getContentType() {
        return null;
    }

    public void setCharacterEncoding(String character) {
    }

    public void addCookie(Cookie cookie) {
    }

    public void addDateHeader(String name, long date) {
    }

    public void addHeader(String name, String value) {
    }

    public void addIntHeader(String name, int value) {
    }

    /**
     * Always false, even after setHeader or addHeader, because no header is stored.
     */
    public boolean containsHeader(String name) {
        return false;
    }

    /**
     * All four encode methods return null rather than the given URL.
     */
    public String encodeRedirectUrl(String url) {
        return null;
    }

    public String encodeRedirectURL(String url) {
        return null;
    }

    public String encodeUrl(String url) {
        return null;
    }

    public String encodeURL(String url) {
        return null;
    }

    public void sendError(int status, String message) throws IOException {
    }

    public void sendError(int status) throws IOException {
    }

    public void sendRedirect(String location) throws IOException {
    }

    public void setDateHeader(String name, long date) {
    }

    public void setHeader(String name, String value) {
    }

    public void setIntHeader(String name, int value) {
    }

    public void setStatus(int status, String message) {
    }

    public void setStatus(int status) {
    }

    public void flushBuffer() throws IOException {
    }

    public int getBufferSize() {
        return 0;
    }

    public String getCharacterEncoding() {
        return null;
    }

    public Locale getLocale() {
        return null;
    }

    /**
     * Both stream getters return null; no stream or writer is ever created.
     */
    public ServletOutputStream getOutputStream() throws IOException {
        return null;
    }

    public PrintWriter getWriter() throws IOException {
        return null;
    }

    /**
     * Stays false because nothing is buffered or sent, and reset and resetBuffer have nothing to
     * clear.
     */
    public boolean isCommitted() {
        return false;
    }

    public void reset() {
    }

    public void resetBuffer() {
    }

    public void setBufferSize(int size) {
    }

    public void setContentLength(int length) {
    }

    public void setContentType(String type) {
    }

    public void setLocale(Locale locale) {
    }
}
