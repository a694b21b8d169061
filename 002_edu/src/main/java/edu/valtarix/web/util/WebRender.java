/*
 * Renders a JSP into a string by giving the WebContext a StringWriter as its output. render calls
 * include and then returns everything written so far. The writer is never reset, so a second
 * render on the same instance returns the text of both pages.
 */
package edu.valtarix.web.util;

import edu.valtarix.web.HttpServletContext;
import edu.valtarix.web.WebContext;

import java.io.StringWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * WebRender可以通过render方法获得内部的另一个JSP内容
 */
public class WebRender extends WebContext
{
	private static final long serialVersionUID = -3466859074419794997L;

	public WebRender(PageContext pageContext)
	{
		super(pageContext);
		// Every constructor installs a StringWriter, which render relies on when it calls
		// getOut().toString().
		this.setOut(new StringWriter());
	}
	public WebRender(HttpServletContext context)
	{
		super(context);
		this.setOut(new StringWriter());
	}
	public WebRender(HttpServletRequest request, HttpServletResponse response)
	{
		super(request,response,new StringWriter());
	}


	/**
	 * 通过include方法输出指定jsp的结果
	 */
  public String render(String jspName)
  {
    include(jspName);
    return this.getOut().toString();
  }

  /**
   * 通过include方法输出指定jsp的结果
   */
  public String render(String jspName, Map parameterMap)
  {
    this.include(jspName,parameterMap,true);
    return this.getOut().toString();
  }


}
