/*
 * Extends the argument data with a Writer that actions print to. When no writer is given, output
 * collects in a StringWriter whose text can be read back with toString.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.odb3288;

import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class OutArgs extends odb8500 implements odb3288 {

    Writer out;

    public OutArgs() {
        out = new StringWriter();
    }

    public OutArgs(Writer out) {
        Debug.check(out);
        this.out = out;
    }

    public OutArgs(Map vars, Writer out) {
        super(vars);
        this.out = out;
    }

    public OutArgs(Map vars) {
        // Pairs the given variables with a fresh in-memory writer.
        this(vars, new StringWriter());
    }

    /**
     * Get out
     */
    public Writer getOut() {
        return out;
    }

    /**
     * Set out
     */
    public void setOut(Writer out) {
        this.out = out;
    }
}
