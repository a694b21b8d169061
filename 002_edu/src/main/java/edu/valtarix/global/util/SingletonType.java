/*
 * An IType that returns the one object it was built with, whatever argument is passed. isInstance
 * matches only that exact reference, and both assignability checks test the object's runtime
 * class.
 */
package edu.valtarix.global.util;

import edu.valtarix.global.IType;

class SingletonType implements IType {

    Object object;

    public SingletonType(Object object) {
        this.object = object;
    }

    public Object getInstance(Object arg) {
        return object;
    }

    public boolean isInstance(Object o) {
        if (object == o) return true;
        return false;
    }

    public boolean isAssignableFrom(Class cls) { return cls.isInstance(object); }
    public boolean isAssignableTo(Class cls) { return cls.isAssignableFrom(object.getClass()); }

}
