/*
 * Base for functions that build an object from at most one argument: invoke passes the first array
 * element, or null when there is none, to createObject, ignoring the target and further elements.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.odb7775;
import edu.valtarix.model.data.odb6850;

abstract class FactoryFunction implements odb6850, odb7775 {
    public Object invoke(Object target, Object args) {
        Object[] params = (Object[]) args;
        if (params == null || params.length <= 0)
            return createObject(null);
        else
            return createObject(params[0]);
    }

    protected abstract Object createObject(Object arg);
}
