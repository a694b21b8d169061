/*
 * Builds the source text of one public class from parts set through chained calls: package,
 * imports, superclass and methods. Each method is a MethodDescriptor that addMethod returns for
 * the caller to fill in, and toString assembles the Java source in that order.
 */
package edu.valtarix.java.lang;

import java.util.ArrayList;
import java.util.List;

public class ClassDescriptor {
    String packageName;
    String className;
    String superClass;
    List imports = new ArrayList();
    List methods = new ArrayList();

    public static ClassDescriptor newInstance() {
        return new ClassDescriptor();
    }

    public ClassDescriptor setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public ClassDescriptor setClassName(String className) {
        this.className = className;
        return this;
    }

    public ClassDescriptor setSuperClass(String superClass) {
        this.superClass = superClass;
        return this;
    }

    public ClassDescriptor addImport(String importName) {
        this.imports.add(importName);
        return this;
    }

    public ClassDescriptor addImports(List imports) {
        if(imports != null && imports.size() > 0) {
            this.imports.addAll(imports);
        }
        return this;
    }

    /**
     * Returns the new method descriptor, not this, so calls chain into the method; it is already
     * in the list, so later changes to it show up in toString.
     */
    public MethodDescriptor addMethod(String methodName) {
        MethodDescriptor method = MethodDescriptor.newInstance();
        methods.add(method);
        return method.setMethodName(methodName);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        // A null or empty package or superclass is left out, e.g. className Foo with neither gives
        // just "public class Foo{".
        if(packageName != null && packageName.length() > 0)
            sb.append("package ").append(packageName).append(";\n");
        if(!imports.isEmpty()) {
            int n = imports.size();
            for(int i=0; i<n; ++i) {
                sb.append("import ").append(imports.get(i));
                sb.append(";\n");
            }
        }
        sb.append("public class ").append(className);
        if(superClass != null && superClass.length() > 0)
            sb.append(" extends ").append(superClass);
        sb.append("{\n");
        // Methods are rendered in the order they were added, each followed by a newline.
        int n = methods.size();
        for(int i=0; i<n; ++i) {
            MethodDescriptor method = (MethodDescriptor)methods.get(i);
            sb.append(method.toString());
            sb.append("\n");
        }
        sb.append("\n}");
        return sb.toString();
    }
}
