/*
 * Gets and replaces the Writer held by an implementing object.
 */
package edu.valtarix.io;

import java.io.Writer;

public interface WriterHolder {

    public Writer getOut();
    public void setOut(Writer out);

}
