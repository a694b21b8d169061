/*
 * Creates JXPath contexts over beans such as tree nodes. The static block registers
 * TreeNodePointerFactory when the class is initialised, so contexts created here can navigate
 * TreeNode objects. Each new context passes through configure, which returns it unchanged.
 */
package edu.valtarix.model.tree.jxpath;

import edu.valtarix.global.Debug;

import org.apache.commons.jxpath.JXPathContext;
import org.apache.commons.jxpath.ri.JXPathContextReferenceImpl;

/**
 * <p>
 * Title: the TreeModel operate in JXPath
 * </p>
 */

public abstract class TreeXPath {
    static {
        JXPathContextReferenceImpl
                .addNodePointerFactory(new TreeNodePointerFactory());
    }

    public static JXPathContext newContext(Object bean) {
	Debug.check(bean);
	
        JXPathContext c = JXPathContext.newContext(bean);
        return configure(c);
    }

    public static JXPathContext newContext(JXPathContext parentContext,
            Object bean) {
	Debug.check(bean);
        JXPathContext c = JXPathContext.newContext(parentContext, bean);
        return configure(c);
    }

    static JXPathContext configure(JXPathContext jxpc) {
        return jxpc;
    }

}
