/*
 * Writes an expression's value in double quotes, passing the value through XmlUtils.appendXml; a
 * null value is written as two quotes with nothing between them.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.java.odb840.Expression;
import edu.valtarix.xml.XmlUtils;

import java.io.IOException;
import java.io.Writer;

import lombok.SneakyThrows;

public class QuotedXmlAction extends ExprAction {
    private static final long serialVersionUID = 4913443598186646916L;

    public QuotedXmlAction(Expression expr) {
        super(expr);
    }

    @SneakyThrows
    public Object clone() {
        // Clone clones the inherited expression into a new instance, so the copy keeps the quoting
        // behavior.
        return new QuotedXmlAction((Expression) expr.clone());
    }

    protected void write(Writer out, Object o) throws IOException {
        if (o == null) {
            // quoted empty string
            out.write("\"\"");
        } else {
            out.write("\"");

            XmlUtils.appendXml(out, o);

            out.write("\"");
        }
    }
}
