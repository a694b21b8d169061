/*
 * Writes an expression's value as XML-encoded text, choosing one of two XmlUtils encoders by the
 * encodeValue flag, which defaults to false.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.java.odb840.Expression;
import edu.valtarix.xml.XmlUtils;

import java.io.IOException;
import java.io.Writer;

import lombok.SneakyThrows;

/**
 * <p>
 * Evaluate XML encoded output for an expression
 * </p>
 */
public class XmlEncodedAction extends ExprAction {
    private static final long serialVersionUID = 2453369147690443509L;
    boolean encodeValue = false;

    public XmlEncodedAction(Expression expr) {
        super(expr);
    }

    public XmlEncodedAction(Expression expr, boolean encodeValue) {
        // Chains to the one-argument constructor, so the expression passes through ExprAction
        // before the flag is set.
        this(expr);

        this.encodeValue = encodeValue;
    }

    @SneakyThrows
    public Object clone() {
        // Clone carries the flag over, so the copy uses the same encoder.
        return new XmlEncodedAction((Expression) expr.clone(), encodeValue);
    }

    protected void write(Writer out, Object o) throws IOException {
        if (encodeValue) {
            XmlUtils.encodeXmlValueForObject(out, o);
        } else {
            XmlUtils.encodeXmlForObject(out, o);
        }
    }
}
