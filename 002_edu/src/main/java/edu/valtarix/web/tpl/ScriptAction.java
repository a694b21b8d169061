/*
 * Writes a script element to the writer of the OutputActionArgs. The element gets an optional src
 * attribute from an expression and an optional body action. With neither present, the output is
 * exactly an empty script element.
 */
package edu.valtarix.web.tpl;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.OutputActionArgs;
import edu.valtarix.model.bean.action.spi.AbstractAction;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.xml.XmlUtils;

import java.io.IOException;
import java.io.Writer;

public class ScriptAction extends AbstractAction implements WebTagNames{
	private static final long serialVersionUID = 8625889521406859494L;
	
	Expression srcExpr;
	Action bodyAction;
	
	public ScriptAction(Expression srcExpr, Action bodyAction){
		this.srcExpr = srcExpr;
		this.bodyAction = bodyAction;
	}
	
	public void beanAction(ActionArgs args, IServiceContext context) {
		// The cast means this action only works with OutputActionArgs.
		OutputActionArgs outArgs = (OutputActionArgs) args;
		Writer out = outArgs.getOut();
		try{
			out.write("<");
			out.write(SCRIPT);
			if (this.srcExpr != null){
				out.write(" ");
				out.write("src");
				String s = Coercions.toString(this.srcExpr.evaluate(args.getVars()), null);
				if (s == null){
					// A null evaluation is logged, and src="" is still written so the element
					// stays well formed.
					Debug.traceErr("web.CAN_err_script_src_evaluate_to_null::" + this.srcExpr);
					s = "";
				}
				
				out.write("=\"");
				// The evaluated value is XML-encoded before it goes between the quotes.
				out.write(XmlUtils.encodeXml(s));
				out.write("\"");
			}
			
			out.write(">");
			if (this.bodyAction != null){
				// The leading // hides the CDATA markers from the script engine, while an XML
				// parser reads the body as character data, so characters such as < inside the
				// script do not break the markup.
				out.write("//<![CDATA[\r\n");
				this.bodyAction.beanAction(args, context);
				out.write("//]]>\r\n");
			}
			
			out.write("</");
			out.write(SCRIPT);
			out.write(">");			
		} catch (IOException e){
			throw Exceptions.source(e);
		}
	}

}
