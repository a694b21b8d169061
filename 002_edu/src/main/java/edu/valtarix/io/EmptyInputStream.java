/*
 * An input stream with no data: read always reports end of stream. One shared instance is kept in
 * INSTANCE.
 */
package edu.valtarix.io;

import java.io.IOException;
import java.io.InputStream;

public class EmptyInputStream extends InputStream {

    public static EmptyInputStream INSTANCE = new EmptyInputStream();

    @Override
    public int read() throws IOException {
        return -1;
    }
    
}
