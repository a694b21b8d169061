/*
 * A ClassType whose newInstance builds odb32, the same class given to the superclass, from one
 * argument through ClassUtils.classToObject.
 */
package edu.valtarix.global.util;

import edu.valtarix.global.spi.ClassType;
import edu.valtarix.java.util.ClassUtils;

class OneArgClassType extends ClassType {

    /**
     * The class to instantiate with the one argument.
     */
    Class odb32;

    public OneArgClassType(Class type) {
        super(type);
        this.odb32 = type;
    }

    protected Object newInstance(Object arg) {
        return ClassUtils.classToObject(odb32, arg);
    }

}
