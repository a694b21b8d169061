/*
 * Static helpers for building processors. They create an object from a node's class attribute and
 * fill its properties from arg: attributes. They also validate and resolve objects, singly or in
 * lists.
 */
package edu.valtarix.model.bean.proc.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.BeanPropertyUtils;
import edu.valtarix.java.util.ClassUtils;
import edu.valtarix.model.bean.proc.ProcessorMarker;
import edu.valtarix.model.bean.proc.Resolvable;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.set.map.MapUtils;
import edu.valtarix.util.validate.IValidatable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProcessorUtils implements ProcessorMarker {

    public static Object loadObject(TreeNode info) {

        String className = info.attribute("class").stripedStringValue();

        if (className == null)
            throw Exceptions.code("tpl.CAN_err_missing_class_arg").param(info);

        // ClassUtils turns the class name into an instance, which is then configured from the same
        // node.
        Object o = ClassUtils.stringToObject(className);

        setProperties(o, info);

        return o;
    }

    public static Object loadObject(TreeNode info, Class type) {

        Object o = loadObject(info);
        // The object is created and populated before the type check, so a wrong class fails only
        // after its properties were set.
        if (!type.isInstance(o))
            throw Exceptions.code("tpl.CAN_err_not_valid_type").param(
                    o).param(type);

        return o;
    }

    public static void setProperties(Object o, TreeNode info) {

        Debug.check(o);

        // SetProperties
        Map args = MapUtils
                .extractPrefixed(info.getAttributes(), "arg:", true);
        if (args == null)
            return;
        BeanPropertyUtils.populate(o, args, false, false);

    }

    public static void validate(Object o) {
        if (o instanceof IValidatable)
            ((IValidatable) o).validate();
    }

    public static Object resolve(Object o) {
        // Validation always precedes resolution, so the object is checked in its unresolved form.
        validate(o);

        if (o instanceof Resolvable)
            o = ((Resolvable) o).resolve();

        return o;
    }

    public static List resolveAll(List items) {
        // An empty list is returned as is; otherwise a new list of resolved items in the same
        // order is built and the input list is not modified.
        if (items.isEmpty())
            return items;
        int n = items.size();
        List result = new ArrayList(n);

        for (int i = 0; i < n; i++) {
            Object o = items.get(i);
            o = resolve(o);
            result.add(o);
        }

        return result;
    }

    public static void validateAll(Collection items) {
        for (Iterator iterator = items.iterator(); iterator.hasNext();) {
            Object o = iterator.next();
            validate(o);
        }
    }

}
