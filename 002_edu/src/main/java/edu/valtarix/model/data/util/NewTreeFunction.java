/*
 * Returns a new TreeBuilder on every call; the argument chosen by FactoryFunction is ignored.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.model.tree.util.TreeBuilder;

class NewTreeFunction extends FactoryFunction {

    private static final long serialVersionUID = -5601383381940827294L;

    public static final NewTreeFunction INSTANCE = new NewTreeFunction();

    protected Object createObject(Object arg) {
        return new TreeBuilder();
    }

}
