/*
 * Factory methods that wrap a class, a class name or an object as an IType. singletonType is an
 * instance method and returns its SingletonType typed as Object.
 */
package edu.valtarix.global.util;

import edu.valtarix.global.IType;
import edu.valtarix.global.spi.ClassType;

public class Types {

    public static IType classType(Class type) { return new ClassType(type); }
    public static IType oneArgClassType(Class type) { return new OneArgClassType(type); }
    public static IType classType(String type) { return new ClassType(type); }

    public Object singletonType(Object object) { return new SingletonType(object); }

}
