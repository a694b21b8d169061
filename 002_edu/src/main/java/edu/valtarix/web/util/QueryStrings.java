/*
 * Parses and builds URL query strings, parses and formats cookies, extracts the charset from
 * Content-Type headers, and escapes HTML. Parsed parameters always hold String[] values, so
 * repeated names collect all their values. parseQueryString copies any defaults into a fresh
 * Hashtable, normalizing each value to an array, and then parseInto splits the query on '&' and
 * appends the decoded values. buildQueryString goes the other way: it URL-encodes names and values
 * and expands each array into repeated name=value pairs. When no encoding is given, both
 * directions use TextCoder's default character encoding.
 */
package edu.valtarix.web.util;

import edu.valtarix.global.Debug;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.text.TextCoder;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.Cookie;

/**
 * <p>Title: PML Web Framework</p>
 * <p>Description: 网站开发支持类</p>
 * 此工具类为编写网站提供了查询字符串处理方法
 * 包括HTML编码、解码；参数名称和值的处理等服务
 */
public class QueryStrings
{

	/**
	 * 解析查询字符串,解码使用传入的编码进行
	 */
	public static Map parseQueryString( String qs, String textEncoding )
	{
		// The empty table serves as the defaults, so the result holds only the parsed pairs.
		Hashtable properties = new Hashtable();
		return parseQueryString(qs, properties, textEncoding);
	}

	/**
	 * 解析查询字符串,使用默认编码解码
	 */
	public static Map parseQueryString( String s)
	{
		return parseQueryString(s, null);
	}

	/**
	 * 解析查询字符串
	 * parameters可以给出默认的参数值
	 */
	public static Map parseQueryString( String qs, Map parameters, String textEncoding )
	{
		// A null query returns the defaults map itself, neither copied nor normalized to arrays.
		if (qs == null)
			return parameters;

		// Everything up to the first '?' is dropped, so a full URL works too: "page.jsp?a=1" is
		// parsed as "a=1".
		int c = qs.indexOf('?');
		if (c >= 0)
			qs = qs.substring(c + 1);

		// A Hashtable refuses null keys and values, so a null default becomes an empty array;
		// normalizing every value lets parseInto cast to String[].
		Map copiedParameters = new Hashtable();
		if (parameters != null)
			for (Iterator it = parameters.entrySet().iterator(); it.hasNext(); )
			{
				Map.Entry entry = (Map.Entry)it.next();
				String name = (String)entry.getKey();
				Object value = entry.getValue();
				if (value instanceof String[])
					copiedParameters.put(name,value);
				else if (value != null)
          copiedParameters.put(name,new String[] {value.toString()});
				else
          copiedParameters.put(name,new String[0]);
			}

		QueryStrings.parseInto(qs, copiedParameters, textEncoding);
		return copiedParameters;
	}

	/**
	 * 解析查询字符串到指定的存放位置
	 * parameters中已有的值会保留,新值追加在其后
	 */
	public static void parseInto( String paramStr, Map parameters, String textEncoding )
	{
		// Precondition: every value already in parameters must be a String[], or the cast when a
		// name repeats fails.
		if (paramStr == null || paramStr.length() <= 0)
			return;

		String paramName = null;
		String paramValue = null;
		String[] values = null;
		int c;
		StringBuffer sb = new StringBuffer();

		// StringTokenizer skips empty tokens, so "a=1&&b=2" yields only two pairs.
		for (StringTokenizer tok = new StringTokenizer(paramStr, "&"); tok.hasMoreTokens();)
		{
			String token = tok.nextToken();
			c = token.indexOf('=');
			// A token without '=' keeps its raw, undecoded name with an empty value: "flag"
			// becomes flag=[""].
			if (c == -1)
			{
				paramName = token;
				paramValue = "";
			}
			else
			{
				// Only the first '=' splits the token, so "a=b=c" gives name "a" and value "b=c".
				paramName = decode(token.substring(0,c), sb, textEncoding);
				paramValue = decode(token.substring(c+1,token.length()), sb, textEncoding);
			}

			// For a repeated name, the array is copied one element longer, so "a=1&a=2" gives
			// a=["1","2"] in query order.
			if (parameters.containsKey(paramName))
			{
				String[] oldValues = (String[])parameters.get(paramName);
				values = new String[oldValues.length + 1];
				for (int i=0; i<oldValues.length; i++) values[i] = oldValues[i];
				values[oldValues.length] = paramValue;
			}
			else
			{
				values = new String[1];
				values[0] = paramValue;
			}
			parameters.put(paramName,values);
		}
	}

	private static String decode( String s, StringBuffer bufferUsed, String defaultTextEncoding )
	{
		// A null encoding falls back to TextCoder's default character encoding.
		return TextCoder.decodeURL(s,defaultTextEncoding!=null?defaultTextEncoding:TextCoder.getCharacterEncoding());
	}

	/**
	 * Returns only the first value and expects the stored values to be String[], as produced by
	 * the parsers above.
	 */
	public static String getParameter( Hashtable source, String name )
	{
		Object objValue = source.get(name);
		if (objValue==null) return null;
		else
		{
			String[] paramValues = (String[])objValue;
			return paramValues[0];
		}
	}

	/**
	 * 将Cookie格式化为发送数据流中的Cookie头字符串形式
	 * 按HTTP规范，它是name=value的形式，其后可以是;attribute=value属性形式
	 */
	public static String cookieToString(Cookie cookie)
	{
		// Attribute values are written in double quotes, while Secure is a bare flag with no
		// value.
		StringBuffer string = new StringBuffer(cookie.getName());
		string.append("=");
		string.append(cookie.getValue());
		if (cookie.getComment()!=null)
		{
			string.append("; Comment=\"");
			string.append(cookie.getComment());
			string.append("\"");
		}
		if (cookie.getDomain()!=null)
		{
			string.append("; Domain=\"");
			string.append(cookie.getDomain());
			string.append("\"");
		}
		// A negative max age means a cookie that lasts only for the browser session, so no Max-Age
		// attribute is written for it.
		if (cookie.getMaxAge()>=0)
		{
			string.append("; Max-Age=\"");
			string.append(cookie.getMaxAge());
			string.append("\"");
		}
		if (cookie.getPath()!=null)
		{
			string.append("; Path=\"");
			string.append(cookie.getPath());
			string.append("\"");
		}
		if (cookie.getSecure())
		{
			string.append("; Secure");
		}
		// Version 0 is the default, so the attribute is written only for later versions.
		if (cookie.getVersion()>0)
		{
			string.append("; Version=\"");
			string.append(cookie.getVersion());
			string.append("\"");
		}
		return string.toString();
	}

	/**
	 * 转义字符串中的HTML特殊字符
	 */
	public static String filter(String message)
	{
		// A null input returns null. For example, "a<b&c" becomes "a&lt;b&amp;c". The extra 50
		// chars of capacity leave room for entity growth.
		if (message == null) return null;
		char content[] = new char[message.length()];
		message.getChars(0, message.length(), content, 0);
		StringBuffer result = new StringBuffer(content.length + 50);
		for (int i = 0; i < content.length; i++)
		{
			switch (content[i])
			{
				case '<' :
					result.append("&lt;");
					break;
				case '>' :
					result.append("&gt;");
					break;
				case '&' :
					result.append("&amp;");
					break;
				case '"' :
					result.append("&quot;");
					break;
				case '\'' :
					result.append("&odb1747;");
					break;
				default :
					result.append(content[i]);
			}
		}
		return (result.toString());
	}

	/**
	 * 从Http请求或响应的Content-type头中分析字符编码
	 */
	public static String getCharset(String contentTypeHeader)
	{
		if (contentTypeHeader==null) return null;

		// The search is case-sensitive. For example, "text/html; charset=\"UTF-8\"; a=b" skips the
		// 8 characters of "charset=", is cut at ';', has its quotes stripped, and yields UTF-8.
		int start = contentTypeHeader.indexOf("charset=");
		if (start < 0)
		{
			return null;
		}
		String encoding = contentTypeHeader.substring(start + 8);
		int end = encoding.indexOf(';');
		if (end >= 0)
		{
			encoding = encoding.substring(0, end);
		}
		encoding = encoding.trim();

		// The length test keeps a bare pair of quotes as is instead of reducing it to an empty
		// name.
		if ( encoding.length() > 2 && encoding.startsWith("\"")
		   && encoding.endsWith("\"") )
		{
			encoding = encoding.substring(1, encoding.length() - 1);
		}
		return (encoding.trim());
	}

	/**
	 * 解析Cookie字符串
	 */
	public static Cookie[] parseCookies(String spec, String textEncodingUsed)
	{
		if (spec == null || spec.length() < 1)
			return new Cookie[0];

		int end;
		StringBuffer valueBuffer = new StringBuffer();
		String nameValuePair;
		ArrayList cookies = new ArrayList();

		// Each pass takes the text up to the next ';' as one pair and moves spec past it;
		// surrounding spaces, as in "a=1; b=2", are trimmed later.
		while( spec.length() > 0 )
		{
			end = spec.indexOf(';');
			if (end < 0)
			{
				end = spec.length();
			}
			// An empty segment, as in "a=1;;b=2", ends parsing, so cookies after it are dropped.
			if (end == 0)
			{
				break;
			}
			nameValuePair = spec.substring(0, end);
			if (end < spec.length())
			{
				spec = spec.substring(end + 1);
			}
			else
			{
				spec = "";
			}
			// Any failure, such as the Cookie constructor refusing a name, silently drops that one
			// pair and parsing continues.
			try
			{
				int equals = nameValuePair.indexOf('=');
				// Segments with no '=' or with an empty name are skipped.
				if (equals > 0)
				{
					String name = decode(nameValuePair.substring(0, equals).trim(),
					            valueBuffer, textEncodingUsed);
					String value = decode(nameValuePair.substring(equals + 1).trim(),
					             valueBuffer, textEncodingUsed);
					Cookie newCookie = new Cookie(name, value);
					cookies.add(newCookie);
				}
			}
			catch (Throwable ex)
			{
			}
		}
		return (Cookie[])cookies.toArray(new Cookie[cookies.size()]);
	}

	/**
	 * 将Map中的参数增加到url参数中
	 */
	public static String buildQueryString( String url, Map parameters, String encoding )
	{
		// The separator is added even when the map is empty, so "a.jsp" with no parameters becomes
		// "a.jsp?".
		encoding = encoding!=null?encoding:TextCoder.getCharacterEncoding();
		String qs = null;
		if (url.indexOf('?')>=0)
		{
			qs = url+"&"+buildQueryString(parameters,encoding);
		}
		else
		{
			qs = url+"?"+buildQueryString(parameters,encoding);
		}
		return qs;
	}
	/**
	 * 将Map中的参数转换为参数字符串形式
	 */
	public static String buildQueryString( Map parameters, String encoding )
	{
		int i,n;
		if (parameters == null)
			return "";
		encoding = encoding!=null?encoding:TextCoder.getCharacterEncoding();

		StringBuffer queryString = new StringBuffer();
		for (Iterator it = parameters.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry)it.next();
			if (queryString.length()>0) queryString.append('&');
			String name = (String)entry.getKey();
			Object value = entry.getValue();
			// Each array element is coerced to text, with null giving "", so name n with {"x","y"}
			// gives "n=x&n=y".
			if (value.getClass().isArray())
			{
				String encodedName = TextCoder.encodeURL(name,encoding);
				Object[] objs = (Object[])value;
				for (i=0,n=objs.length; i<n; i++)
				{
					String s = Coercions.toString(objs[i],"");
					queryString.append(encodedName).append('=').append(TextCoder.encodeURL(s,encoding));
					if (i!=n-1) queryString.append('&');
				}
			}
			else
			{
				queryString.append(TextCoder.encodeURL(name,encoding));
				queryString.append('=');
				// The name variable is reused to hold the value's text before it is encoded.
				name = value.toString();
				queryString.append(TextCoder.encodeURL(name,encoding));
			}
		}
		return queryString.toString();
	}

	/**
	 * 规范化Map中的Values参数的值为String[]类型的形式
	 */
	public static void normalizeValues(Map params)
	{
		// Values are rewritten in place through entry.setValue; null entries are left untouched to
		// mean that there is no value.
		for (Iterator it = params.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry)it.next();
			Object value = entry.getValue();
			if (!(value instanceof String[]))
			{
				if (value instanceof Object[])
				{
					Object[] subValues = (Object[])value;
					int n = subValues.length;
					String[] values = new String[n];
					for(int i=0; i<n; i++) values[i] = subValues[i].toString();
					entry.setValue(values);
				}
				else if (value!=null) //null==No Value
				{
					entry.setValue(new String[] {value.toString()});
				}
			}
		}
	}

	/**
	 * Only for test
	 */
	public static void main( String[] args )
	{
		// Parses a query and rebuilds it, then checks that a non-ASCII value survives encoding and
		// decoding.
		String qs = "a=b&%20=+c&d=b";
		Map parametersMap = QueryStrings.parseQueryString(qs,null);
		qs = QueryStrings.buildQueryString(parametersMap,null);
		Debug.trace(qs);
		qs = "d="+TextCoder.encodeURL("中文");
		parametersMap = QueryStrings.parseQueryString(qs,null);
		Debug.trace(((String[])parametersMap.get("d"))[0]);
	}
}
