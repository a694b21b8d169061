/*
 * Creates a fresh HashMap, empty when the first argument is missing or null and a copy of it when
 * it is a Map; any other value throws a coded exception.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.exceptions.Exceptions;

import java.util.HashMap;
import java.util.Map;

class NewMapFunction extends FactoryFunction {
    private static final long serialVersionUID = 7769760256770473233L;
    public static final NewMapFunction INSTANCE = new NewMapFunction();

    protected Object createObject(Object arg) {
        if (arg==null)
            return new HashMap();
        
        if (!(arg instanceof Map)) {
            throw Exceptions.code("func.CAN_err_new_map_invalid_arg").param(arg);
        } else {
            return new HashMap((Map) arg);
        }

    }
    
    

}
