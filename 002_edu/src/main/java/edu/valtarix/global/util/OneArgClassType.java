package edu.valtarix.global.util;

import edu.valtarix.global.spi.ClassType;
import edu.valtarix.java.util.ClassUtils;

class OneArgClassType extends ClassType {

    public OneArgClassType(Class type) {
        super(type);
    }

    protected Object newInstance(Object arg) {
        return ClassUtils.classToObject(odb32, arg);
    }

}
