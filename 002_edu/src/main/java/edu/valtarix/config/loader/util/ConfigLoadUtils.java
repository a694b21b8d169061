/*
 * Turns a config tree node into a type object and then into an instance. loadType reads the node's
 * class attribute and resolves the class. A plain class is wrapped as a type, and a class that is
 * itself a type is instantiated and used directly. The result is checked against an expected
 * class, and a configurable result is handed a copy of the node as its config. loadObjectByType
 * builds on that and asks the type for an instance for a service.
 */
package edu.valtarix.config.loader.util;

import edu.valtarix.config.IConfigurable;
import edu.valtarix.config.loader.ConfigLoaderConstants;
import edu.valtarix.config.spi.TreeNodeConfig;
import edu.valtarix.global.IType;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.util.Types;
import edu.valtarix.java.util.ClassUtils;
import edu.valtarix.model.tree.TreeNode;

public class ConfigLoadUtils implements ConfigLoaderConstants {
    
    /**
     * Lazily filled cache of the IType class, shared by all callers; a concurrent first call only
     * repeats the lookup.
     */
    static Class cachedITypeClass;
    
    public static IType loadType(TreeNode info, Class type) {
        String className = info.attribute(CLASS_ATTRIBUTE).stripedStringValue();
        // Without a class attribute value there is nothing to load, so callers get null.
        if (className == null)
            return null;
        Class found = ClassUtils.stringToClass(className);
        
        IType result = null;
        
        Class iTypeClass = cachedITypeClass;
        if (iTypeClass == null) {
            try {
                iTypeClass = Class.forName("edu.valtarix.global.IType");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedITypeClass = iTypeClass;
        }
        // Classes that do not implement IType are wrapped as a class type; those that do are
        // instantiated and become the type themselves.
        if (!iTypeClass.isAssignableFrom(found)) {
            result = Types.classType(found);
        }
        else {
            result = (IType) ClassUtils.classToObject(found);
        }
        // A null expected type skips the check; a mismatch throws with the node as the parameter.
        if (type != null && !result.isAssignableTo(type))
            throw Exceptions.code("config.CAN_err_unexpected_type").param(info);
        if (result instanceof IConfigurable) {
            IConfigurable configurable = (IConfigurable) result;
            // The node is cloned so the config holds its own copy, apart from the caller's tree.
            configurable.setConfig(new TreeNodeConfig(info.cloneNode()));
        }
        return result;
    }
    
    public static Object loadObjectByType(TreeNode info, 
            Class type, Object service) {
        IType result = loadType(info, type);
        // Keeps the null from a missing class attribute instead of calling getInstance on it.
        if (result == null)
            return null;
        return result.getInstance(service);
    }
    
}
