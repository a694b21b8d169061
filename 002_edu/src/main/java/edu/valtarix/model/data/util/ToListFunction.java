package edu.valtarix.model.data.util;

import edu.valtarix.global.odb7775;
import edu.valtarix.model.data.odb6850;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

class ToListFunction implements odb6850, odb7775 {
    private static final long serialVersionUID = 2391534873357096911L;
    public static final ToListFunction INSTANCE = new ToListFunction();

    public Object invoke(Object target, Object args) {
        // No arguments or a null first argument yields null.
        if (args == null || ((Object[]) args).length <= 0)
            return null;
        else {
            Object o=((Object[]) args)[0]; 
            // A List is returned as is, other collections are copied, and arrays give a fixed-size
            // view backed by the array; other values give the list of the arguments.
            if (o instanceof List){
                return o;
            }else if (o instanceof Collection){
                return new ArrayList((Collection)o);
            }else if (o instanceof Object[]){
                return Arrays.asList((Object[]) o);
            }else {return o == null ? null : Arrays.asList((Object[]) args);}
        }
    }

}
