/*
 * Collects one public method's name, return type, typed arguments, thrown exceptions and body, and
 * renders them as Java source in toString. Setters return this for chaining, while append returns
 * the body CodeBuffer so text can keep being added to it. The odb-prefixed methods delegate to the
 * plainly named ones.
 */
package edu.valtarix.java.lang;

import java.util.ArrayList;
import java.util.List;

public class MethodDescriptor {
    String methodName;
    /**
     * Each entry is a two-element array holding the type, then the name.
     */
    List args = new ArrayList(3);
    List exceptions = new ArrayList(2);
    String returnType;
    CodeBuffer body = new CodeBuffer();

    public static MethodDescriptor newInstance() {
        return new MethodDescriptor();
    }

    public MethodDescriptor setMethodName(String name) {
        this.methodName = name;
        return this;
    }

    public MethodDescriptor addArg(String type, String name) {
        args.add(new String[] {type, name});
        return this;
    }

    public MethodDescriptor addException(String exception) {
        this.exceptions.add(exception);
        return this;
    }

    public MethodDescriptor setReturnType(String returnType) {
        this.returnType = returnType;
        return this;
    }

    public CodeBuffer append(String text) {
        body.append(text);
        return body;
    }

    public MethodDescriptor odb10093(String returnType) {
        return setReturnType(returnType);
    }

    public MethodDescriptor odb10090(String type, String name) {
        return addArg(type, name);
    }

    public MethodDescriptor odb10092(String exception) {
        return addException(exception);
    }

    public CodeBuffer odb10094(String text) {
        return append(text);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("public ").append(returnType);
        sb.append(" ").append(methodName).append("(");
        // Arguments and exceptions are comma-joined without spaces, e.g. args (int,a) and
        // (String,b) give "int a,String b"; the throws clause appears only when exceptions were
        // added.
        if(!args.isEmpty()) {
            int n = args.size();
            for(int i=0; i<n; ++i) {
                String[] arg = (String[])args.get(i);
                sb.append(arg[0]).append(" ").append(arg[1]);
                if(i!=n-1)
                    sb.append(",");
            }
        }
        sb.append(")");
        if(!exceptions.isEmpty()) {
            sb.append(" throws ");
            int n = exceptions.size();
            for(int i=0; i<n; ++i) {
                String exception = (String)exceptions.get(i);
                sb.append(exception);
                if(i!=n-1)
                    sb.append(",");
            }
        }
        sb.append("{\n");
        // The body is read through its toString at render time, so every append made before
        // rendering is included.
        sb.append(body);
        sb.append("\n}");
        return sb.toString();
    }
}
