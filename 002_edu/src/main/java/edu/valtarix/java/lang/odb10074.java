package edu.valtarix.java.lang;

import java.io.File;

/**
 * A CompileRequest for one generated source file.
 */
public class odb10074 extends CompileRequest {
    public odb10074(File file, String classPath) {
        super(file, classPath);
    }
}
