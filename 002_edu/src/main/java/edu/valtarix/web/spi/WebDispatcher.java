/*
 * Static helpers for include, forward and redirect within the web app, plus path and request
 * utilities. include and forward resolve the URL against the current page, fold the URL's query
 * and any given parameters into a ParameterOverrideRequest when needed, then hand off to doInclude
 * or doForward. Those methods set the @currentPath request attribute to the target while the
 * dispatch runs and restore the previous value afterwards. As a result, getAbsoluteUri resolves
 * relative URLs inside the target against the target's own location. Dispatch failures are
 * rethrown as framework exceptions that carry the URL.
 */
package edu.valtarix.web.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.util.UrlUtils;
import edu.valtarix.web.WebConstants;
import edu.valtarix.web.util.odb2695;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class WebDispatcher implements WebConstants {
    /**
     * Yields "utf8" when the URL contains UTF8Request=true after its first character, otherwise
     * null; the result is the encoding passed to query parsing.
     */
    static String getUrlEncoding(String url) {
        if(url.indexOf("UTF8Request=true")>0) {
            return "utf8";
        }
        return null;
    }
    /**
     * Resolves the URL and then drops its query, e.g. "edit.jsp?id=3" from current path
     * "/pages/list.jsp" gives "/pages/edit.jsp".
     */
    static String getAbsolutePath(HttpServletRequest request,String url) {
        url = getAbsoluteUri(request,url);
        if(url.indexOf('?')>=0) {
            url = url.substring(0,url.indexOf('?'));
        }
        return url;
    }
    static public void include(String url,HttpServletRequest request,HttpServletResponse response,Writer out,boolean inherit) {
        Debug.check(url);
        include(url,null,request,response,out,inherit);
    }
    static public void include(String url,Map params,HttpServletRequest request,HttpServletResponse response,Writer out,boolean inherit) {
        Debug.check(url);
        params = odb2695.parseQueryString(url,params,getUrlEncoding(url));
        url = getAbsolutePath(request,url);
        // A wrapper is needed when there are parameters to add or when inherit is false, since the
        // caller's own parameters must then be hidden.
        if( (params!=null) || !inherit ) {
            request = new ParameterOverrideRequest(request,params,inherit);
        }
        if(out!=null) {
            // Sends the target's getWriter output to out instead of to the response's own writer.
            response = new WriterResponseWrapper(response,out);
        }
        doInclude(url,request,response);
    }

    static void doInclude(String url,HttpServletRequest request,HttpServletResponse response) {
        Debug.trace("web.CAN_web_include::"+url);
        Object old = request.getAttribute("@currentPath");
        request.setAttribute("@currentPath",url);
        try {
            request.getRequestDispatcher(url).include(request,response);
        } catch(ServletException se) {
            Throwable cause = se.getRootCause();
            if(cause!=null) {
                Debug.trace(cause);
            }
            throw Exceptions.source(se,"web.CAN_err_include::"+url);
        } catch(Exception err) {
            throw Exceptions.source(err,"web.CAN_err_include::"+url);
        } finally {
            // Restoring in finally keeps nested includes correct even when an include fails, so an
            // outer page again resolves relative URLs against its own path.
            if(old==null) {
                request.removeAttribute("@currentPath");
            } else {
                request.setAttribute("@currentPath",old);
            }
        }
    }

    static void doForward(String url,HttpServletRequest request,HttpServletResponse response) {
        Debug.trace("web.CAN_web_forward::"+url);
        // Forwards on the innermost response, so wrappers such as WriterResponseWrapper are
        // bypassed.
        while(response instanceof HttpServletResponseWrapper) {
            response = (HttpServletResponse) (((HttpServletResponseWrapper)response).getResponse());
        }
        // The include attributes are removed so the forwarded target does not see them while it
        // runs, and they are put back in finally.
        Object old1 = request.getAttribute("javax.servlet.include.request_uri");
        if(old1!=null) {
            request.removeAttribute("javax.servlet.include.request_uri");
        }
        Object old2 = request.getAttribute("javax.servlet.include.servlet_path");
        if(old2!=null) {
            request.removeAttribute("javax.servlet.include.servlet_path");
        }
        Object old3 = request.getAttribute("@currentPath");
        request.setAttribute("@currentPath",url);
        try {
            request.getRequestDispatcher(url).forward(request,response);
        } catch(ServletException se) {
            Throwable cause = se.getRootCause();
            if(cause!=null) {
                Debug.trace(cause);
            }
            throw Exceptions.code("web.CAN_err_forward").cause(se).param(url);
        } catch(Exception err) {
            throw Exceptions.code("web.CAN_err_forward").cause(err).param(url);
        } finally {
            if(old1!=null) {
                request.setAttribute("javax.servlet.include.request_uri",old1);
            }
            if(old2!=null) {
                request.setAttribute("javax.servlet.include.servlet_path",old2);
            }
            if(old3!=null) {
                request.setAttribute("@currentPath",old3);
            } else {
                request.removeAttribute("@currentPath");
            }
        }
    }
    static public void forward(String url,HttpServletRequest request,HttpServletResponse response,Writer out) {
        Debug.check(url);
        forward(url,null,request,response,out);
    }
    static public void forward(String url,Map params,HttpServletRequest request,HttpServletResponse response,Writer out) {
        Debug.check(url);
        params = odb2695.parseQueryString(url,params,getUrlEncoding(url));
        url = getAbsolutePath(request,url);
        // Unlike include, forward wraps only when there are parameters, and always lets the
        // wrapped request's parameters show through.
        if(params!=null) {
            request = new ParameterOverrideRequest(request,params,true);
        }
        doForward(url,request,response);
    }
    static public void redirect(String url,HttpServletRequest request,HttpServletResponse response) {
        url = getAbsoluteUri(request,url);
        try {
            request.setAttribute("redirectURL",url);// read by WebSupport.redirectIfNeeded
            response.sendRedirect(url);
        } catch(IOException err) {
            throw Exceptions.source(err);
        }
    }
    static public void redirect(String urlLocation,Map params,HttpServletRequest request,HttpServletResponse response) {
        String url = getAbsoluteUri(request,urlLocation);
        redirect(odb2695.odb2751(url,params,null),request,response);
    }
    static public String getAbsoluteUri(HttpServletRequest request,String url) {
        Debug.check(url);
        // Absolute paths are only normalized, while relative ones are resolved against the
        // directory of the current path. For example, current "/pages/list.jsp?x=1" with url
        // "edit.jsp" gives "/pages/edit.jsp", and a current path without any slash gives
        // "/edit.jsp".
        if(url.startsWith("/")) {
            return UrlUtils.normalize(url);
        }
        String from = getCurrentPath(request);
        // it should be relative path
        if(from.indexOf('?')>=0) {
            from = from.substring(0,from.indexOf('?'));
        }
        int slash = from.lastIndexOf('/');
        from = (slash>=0) ? from.substring(0,slash) : "";
        return UrlUtils.normalize(from + "/" + url);
    }
    static public String getCurrentPath(HttpServletRequest request) {
        // Lookup order: the @currentPath set by dispatches here, then the container's include
        // servlet path, then the request's servlet path.
        String rv = (String) request.getAttribute("@currentPath");
        if(rv==null) {
            rv = (String) request.getAttribute("javax.servlet.include.servlet_path");
        }
        if(rv==null) {
            rv = request.getServletPath();
        }
        return rv;
    }
    static public String changeCurrentPath(HttpServletRequest request,String newPath) {
        Debug.check(newPath);
        String oldPath = getCurrentPath(request);
        // Returns the previous path so the caller can put it back afterwards.
        request.setAttribute("@currentPath",newPath);
        return oldPath;
    }

    static public String getRealPath(HttpServlet servlet,String path) {
        return getRealPath(servlet.getServletContext(),path);
    }
    static public String getRealPath(ServletContext context,String path) {
        String rval = context.getRealPath(path);
        // Null when the container cannot map the path to a file location.
        if(rval==null) {
            return null;
        }
        rval = rval.replace('\\','/');
        // Backslashes become forward slashes, and a trailing slash on the requested path is kept,
        // so "/WEB-INF/" yields a result ending in "/".
        if(path.endsWith("/")&& !rval.endsWith("/")) {
            rval = rval + "/";
        }
        return rval;
    }
    static public String getRealPath(HttpServletRequest request,String path) {
        // getSession() creates a session when the request has none.
        return getRealPath(request.getSession().getServletContext(),path);
    }
    static public boolean isMultipart(HttpServletRequest request) {
        String content_type = request.getHeader("Content-type");
        if(content_type==null) {
            return false;
        }
        // The check is case sensitive on the header value.
        if( content_type.startsWith("multipart/")) {
            return true;
        }
        return false;
    }
}
