/*
 * Carries the source file and class path a Compiler uses; the class path can be changed later.
 */
package edu.valtarix.java.lang;

import java.io.File;

public class CompileRequest {
    File file;
    String classPath;

    public CompileRequest(File file, String classPath) {
        this.file = file;
        this.classPath = classPath;
    }

    public void setClassPath(String classPath) {
        this.classPath = classPath;
    }
}
