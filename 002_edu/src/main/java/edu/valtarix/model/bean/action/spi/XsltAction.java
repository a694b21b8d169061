/*
 * Runs an XSLT transformation. The input document and the stylesheet each come from an evaluated
 * value, a system id, or both. Output goes to the arguments' writer, to a result object, or to a
 * DOM stored in a variable. beanAction resolves the XML source, then the stylesheet, then the
 * result target, and passes all three to odb1781.transform. Captured XML and stream output use the
 * arguments as odb2418, through getOut and setOut.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.odb2418;
import edu.valtarix.io.util.odb8610;
import edu.valtarix.java.odb840.odb3295;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.stg.odb1776;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.xml.xslt.odb1781;
import edu.valtarix.xml.xslt.odb1785;

import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.stream.StreamResult;

@SuppressWarnings({"unchecked", "rawtypes"})
public class XsltAction extends odb3289 {

    private static final long serialVersionUID = -7743703336494750127L;

    odb841 xmlExpr;
    odb880 xmlAction;
    odb841 xsltExpr;
    odb841 xmlSystemIdExpr;
    odb841 xsltSystemIdExpr;
    String resultVarName;
    String resultType;
    odb841 resultExpr;

    public XsltAction(odb841 xmlExpr, odb880 xmlAction,
                      odb841 xsltExpr, odb841 xmlSystemIdExpr,
                      odb841 xsltSystemIdExpr, String resultVarName,
                      String resultType, odb841 resultExpr) {
        // The input needs at least one of xmlExpr, xmlAction and xmlSystemIdExpr; the stylesheet
        // needs at least one of xsltExpr and xsltSystemIdExpr.
        Debug.check(xmlExpr != null || xmlAction != null
                || xmlSystemIdExpr != null);
        Debug.check(xsltExpr != null || xsltSystemIdExpr != null);
        this.xmlExpr = xmlExpr;
        this.xmlAction = xmlAction;
        this.xsltExpr = xsltExpr;
        this.xmlSystemIdExpr = xmlSystemIdExpr;
        this.xsltSystemIdExpr = xsltSystemIdExpr;
        this.resultVarName = resultVarName;
        this.resultType = resultType;
        this.resultExpr = resultExpr;
    }

    public Object clone() {
        try {
            // Each non-null expression and the XML action are cloned so the copy has its own
            // instances; the two strings are shared.
            return new XsltAction(xmlExpr == null ? null
                    : (odb841) xmlExpr.clone(),
                    xmlAction == null ? null : (odb880)
                            xmlAction.clone(), xsltExpr == null ? null
                    : (odb841) xsltExpr.clone(), xmlSystemIdExpr == null ? null
                    : (odb841) xmlSystemIdExpr.clone(), xsltSystemIdExpr == null ? null
                    : (odb841) xsltSystemIdExpr.clone(), resultVarName, resultType,
                    resultExpr == null ? null : (odb841) resultExpr.clone());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void beanAction(odb865 args, IServiceContext context) {
        Map vars = args.getVars();
        Object xml = null;
        // xmlExpr takes precedence. xmlAction runs only when xmlExpr is null, and its output is
        // captured as the XML text.
        if (xmlExpr != null) {
            xml = xmlExpr.evaluate(vars);
        } else if (xmlAction != null) {
            odb2418 writerArgs = (odb2418) args;
            StringWriter buffer = new StringWriter();
            Writer previousOut = writerArgs.getOut();
            try {
                writerArgs.setOut(buffer);
                xmlAction.beanAction(args, context);
                xml = buffer.toString();
            } finally {
                // Restoring the writer in finally keeps later output going to the original writer
                // even when the XML action throws.
                writerArgs.setOut(previousOut);
            }
        }
        String xmlSystemId = odb3295.getString(xmlSystemIdExpr, vars);
        // Missing input only traces an error and returns, without transforming or throwing; a
        // missing stylesheet below is handled the same way.
        if (xml == null && xmlSystemId == null) {
            Debug.traceErr("odb905.CAN_err_xtransform_no_xml_data:" + ":" + xmlExpr);
            return;
        }
        Source xmlSource = odb1781.odb1790(xml, xmlSystemId,
                (odb1776) context);
        Object xslt = null;
        if (xsltExpr != null) {
            xslt = xsltExpr.evaluate(vars);
        }
        String xsltSystemId = odb3295.getString(xsltSystemIdExpr, vars);
        if (xslt == null && xsltSystemId == null) {
            Debug.traceErr("odb905.CAN_err_xtransform_no_xslt_data:" + ":" + xsltExpr);
            return;
        }
        Source xsltSource = odb1781.odb1790(xslt,
                xsltSystemId, (odb1776) context);
        Result result = null;
        if (resultExpr != null) {
            Object resultValue = resultExpr.evaluate(vars);
            // A result expression that evaluates to null falls back to the current writer; a
            // non-null value that odb1785 cannot map raises a coded error.
            if (resultValue == null) {
                result = new StreamResult(new odb8610(((odb2418) args).getOut()));
            } else {
                result = odb1785.getResult(resultValue);
                if (result == null) {
                    throw Exceptions.code("odb905.CAN_err_xtransform_unknown_result_type").param(resultValue);
                }
            }
        } else if (resultVarName != null) {
            // Only this branch asks odb1787 for the result. The node is stored below only when the
            // result is a DOMResult, so when resultExpr is also set the variable is filled only if
            // that expression yields one.
            result = odb1785.odb1787();
        } else {
            result = new StreamResult(new odb8610(((odb2418) args).getOut()));
        }
        odb1781.transform(xmlSource, xsltSource, result);
        if (resultVarName != null && result instanceof DOMResult) {
            vars.put(resultVarName, ((DOMResult) result).getNode());
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
