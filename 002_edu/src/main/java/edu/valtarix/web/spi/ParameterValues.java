/*
 * Exposes a parameter's String[] values as a Variant: the scalar view is the first value and the
 * list view is all of them.
 */
package edu.valtarix.web.spi;

import edu.valtarix.java.Variant;

import java.util.Arrays;
import java.util.List;

public class ParameterValues extends Variant {
    String[] values;
    public ParameterValues(String[] values) {
        this.values = values;
    }
    public Object objectValue() {
        if(this.values!=null&& this.values.length>0) {
            return this.values[0];
        }
        return null;
    }
    public List listValue() {
        return Arrays.asList(this.values);
    }
    /**
     * Falls back to defaultValue when values is null or empty.
     */
    public List listValue(List defaultValue) {
        if(this.values!=null&& this.values.length>0) {
            return Arrays.asList(this.values);
        }
        return defaultValue;
    }
}
