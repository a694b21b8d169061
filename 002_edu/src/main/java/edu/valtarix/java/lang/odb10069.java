/*
 * Builds class descriptors for script engines. odb8511 returns this so that calls can be chained,
 * while odb10073 returns the added method's descriptor.
 */
package edu.valtarix.java.lang;

import java.util.List;

/**
 * A ClassDescriptor as the script engines build it.
 */
public class odb10069 extends ClassDescriptor {
    public static odb10069 newInstance() {
        return new odb10069();
    }

    public odb10069 odb8511(List imports) {
        addImports(imports);
        return this;
    }

    public MethodDescriptor odb10073(String methodName) {
        return addMethod(methodName);
    }
}
