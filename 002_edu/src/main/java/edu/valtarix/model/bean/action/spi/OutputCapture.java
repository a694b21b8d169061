/*
 * Diverts an action's output into a buffer and turns it into a new action. odb8162 saves the
 * current writer and installs a StringWriter. odb8163 reads the buffered text, restores the saved
 * writer and wraps the text in odb3299. The calls must come in that order, and the arguments must
 * implement odb3288.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.model.bean.action.odb3288;
import edu.valtarix.model.bean.action.odb8161;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;

import java.io.StringWriter;
import java.io.Writer;

public class OutputCapture implements odb8161 {

    Writer savedOut;

    public void odb8162(odb865 args, IServiceContext context) {
        odb3288 page = (odb3288) args;
        savedOut = page.getOut();
        page.setOut(new StringWriter());
    }

    public odb880 odb8163(odb865 args, IServiceContext context) {
        odb3288 page = (odb3288) args;
        String captured = page.getOut().toString();
        page.setOut(savedOut);
        return new odb3299(captured);
    }
}
