/*
 * Reads config from a Properties object. The variable info is the properties' own key set, and
 * each value is looked up by key and wrapped with Variant.valueOf, so a missing key passes null to
 * it.
 */
package edu.valtarix.config.spi;

import edu.valtarix.config.IConfigGetter;
import edu.valtarix.global.Debug;
import edu.valtarix.java.IVariant;
import edu.valtarix.java.Variant;

import java.util.Collection;
import java.util.Properties;

public class PropertiesConfigGetter implements IConfigGetter {

    Properties props;

    public PropertiesConfigGetter(Properties props) {
        Debug.check(props);
        this.props = props;
    }

    public Collection getVarsInfo() {
        return props.keySet();
    }

    public IVariant getVar(String key) {
        return Variant.valueOf(props.get(key));
    }

}
