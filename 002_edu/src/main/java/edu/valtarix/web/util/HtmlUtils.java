/*
 * Static helpers for servlet and JSP pages. They test an event result stored in a context map,
 * build and follow redirects that carry a gobackURL parameter, write script and stylesheet tags to
 * a JspWriter, and turn off caching. goBack reads gobackURL from the request and falls back to the
 * default URL when the value is empty or fails isLocalURL. redirectWithGoBack does the reverse: it
 * appends the current request URI through appendGoBackURL. Both rethrow redirect failures through
 * Exceptions.source, so callers get either true or an unchecked exception.
 */
package edu.valtarix.web.util;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.web.WebConstants;
import edu.valtarix.web.odb2347;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * <p>Title: PML Web Framework</p>
 * <p>Description: 网站开发支持类</p>
 * 与网页开发、网站处理等有关的一些方法
 */
public final class HtmlUtils implements WebConstants ,odb2347
{
	/**
     * 判断执行是否成功
     */
	public static boolean isSucceed( Map objectContext )
	{
		// Calling equals on the literal keeps this null-safe, so a missing eventResult entry gives
		// false instead of an exception.
		return "eventOK".equals(objectContext.get("eventResult"));
	}


	/**
	 * 获取用于跳转目的的jsp网页名称
	 * 一般来说，跳转到与JSP同目录下的另一个JSP，没必要写上网站的根目录
	 */
	public static String getEncodedRequestURI( HttpServletRequest request, HttpServletResponse response )
	{
		return response.encodeRedirectURL(request.getRequestURI());
	}

	/**
	 * 按URL查询字符串中携带的gobackURL参数跳转到指定的JSP网页
	 * 若没有则直接跳到defaultURL
	 */
	public static boolean goBack(HttpServletRequest request, HttpServletResponse response, String defaultURL)
	{
    String url = request.getParameter("gobackURL");
    // Only in-site relative targets are followed; a missing value, an empty value, or one carrying
    // a scheme or host falls back to defaultURL.
    if (url==null || url.length() <= 0 || !isLocalURL(url))
			url = defaultURL;

		try
		{
			response.sendRedirect(url);
			return true;
		}
		catch (Exception ex)
		{
			throw Exceptions.source(ex);
		}
	}

	/**
	 * 判断URL是否为本站内的相对地址(不含协议和主机名)
	 */
	private static boolean isLocalURL( String url )
	{
		// Leading "//", "/\" or "\" would let the target name another host, so these are refused
		// before the scheme check.
		if (url.startsWith("//") || url.startsWith("/\\") || url.startsWith("\\"))
			return false;
		for (int i = 0; i < url.length(); i++)
		{
			char ch = url.charAt(i);
			// Any control character anywhere, or a space in first position, rejects the URL.
			if (ch < ' ' || (i == 0 && ch == ' '))
				return false;
		}
		// A colon before the first '/', '?' or '#' marks a scheme such as "http:";
		// "page.jsp?x=a:b" passes because '?' comes first, while "mailto:x" fails.
		for (int i = 0; i < url.length(); i++)
		{
			char ch = url.charAt(i);
			if (ch == ':')
				return false;
			if (ch == '/' || ch == '?' || ch == '#')
				break;
		}
		return true;
	}

	/**
	 * 在指定的URL查询字符串中添加gobackURL自动向上跳转的参数
	 */
	public static String appendGoBackURL( String url, String goBackURL )
	{
		// Picks the separator from whether a query already exists: "a.jsp?x=1" with "/b.jsp" gives
		// "a.jsp?x=1&gobackURL=/b.jsp".
		int c = url.indexOf('?');
		if (c>=0)
		{
			url += "&";
		}
		else
		{
			url += "?";
		}
    return url+getEncodedParameter("gobackURL",goBackURL);
	}
	
	/**
	 * 获取编码后的URL参数
	 * @param name 参数名
	 * @param value 已编码过的参数值
	 */
	public static String getEncodedParameter( String name, String value )
	{
		// Nothing is encoded here, so the caller must pass a value that is already URL-encoded.
		return name + "=" + value;
	}

  /**
	 * 使用指定的URL跳转,并添加一个名为gobackURL向自动跳回前一网页的查询参数
	 */
	public static boolean redirectWithGoBack( String redirectURL, HttpServletRequest request, HttpServletResponse response )
	{
    // getRequestURI excludes the query string, so the return target loses the current page's
    // parameters; it is also appended unencoded.
    redirectURL = HtmlUtils.appendGoBackURL(redirectURL,request.getRequestURI());

		try
		{
			response.sendRedirect(redirectURL);
			return true;
		}
		catch (Exception ex)
		{
			throw Exceptions.source(ex);
		}
	}

	/**
	 * 在当前输出流中加入Js脚本文件引用
	 */
	public static void includeJsFile(JspWriter out, String src) throws IOException
	{
		out.write("<script language=\"JavaScript\" src=\""+src+"\" ></script>");
	}
	/**
	 * 在当前输出流中加入css样式文件引用
	 */
	public static void includeCssFile(JspWriter out, String href) throws IOException
	{
		out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\""+href+"\" />");
	}

	/**
	 * 在输出响应中加入不缓存的指令
	 */
	public static void setNoCache(HttpServletResponse response)
	{
	    response.setHeader("Cache-Control",
	        "no-cache");
	    // A non-date Expires value is treated as already expired, which backs up the no-cache
	    // header for clients that ignore Cache-Control.
	    response.setHeader("Expires", "-1");
	}
}
