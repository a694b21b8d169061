/*
 * Renders an expression's value as HTML-safe text. The value is XML-encoded, newlines become
 * <br/>, and runs of spaces are kept by escapeSpaces. TextTagFactory builds this action from a tag
 * body, and escapeSpaces is public so it can be checked on its own.
 */
package edu.valtarix.web.tpl;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.OutputArgs;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.util.StringUtils;
import edu.valtarix.xml.XmlUtils;

import java.io.IOException;
import java.util.Map;

class EscapedTextAction implements Action,TplMarker{
	private static final long serialVersionUID = -7305096457252611763L;
	Expression expr;
	public EscapedTextAction(Expression expr){
		Debug.check(expr);
		this.expr=expr;
	}

	public boolean isThreadSafe() {
		return true;
	}


	

	public void beanAction(ActionArgs args, IServiceContext context) {
		Map vars=args.getVars();
		OutputArgs output=(OutputArgs)args;
		
		Object o=expr.evaluate(vars);
		// A null value writes nothing at all, not an empty string or the text "null".
		if(o==null) return ;
		
		String s=o.toString();
		// XML-encode first, so the <br/> and &#160; inserted afterwards are not escaped
		// themselves.
		s=XmlUtils.encodeXml(s);
		// Each "\n" becomes "<br/>", so "a\nb" is written as "a<br/>b"; a "\r" before it is left
		// in place.
		s=StringUtils.replace(s,"\n","<br/>");
		s=escapeSpaces(s);
		try {
			output.getOut().write(s);
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}
	static String NBSP="\u00A0";
	public Object clone() {
		return new EscapedTextAction(expr);
	}
	// keeps the first space of each run as a plain space and writes the rest as &#160;
	public static String escapeSpaces(String s){
		int n=s.length();
		// Starts true, so a leading space is written as a plain space.
		boolean prevNonSpace=true;
		StringBuffer buf=new StringBuffer(n);
		for(int i=0; i<n;i++){
			char c=s.charAt(i);
			if(c==' ' || c==NBSP.charAt(0)){
				if(!prevNonSpace){
					buf.append("&#160;");
				}else{
					buf.append(' ');
					prevNonSpace=false;
				}
			}else{
				prevNonSpace=true;
				buf.append(c);
			}
		}
		s=buf.toString();
		return s;
	}
}
