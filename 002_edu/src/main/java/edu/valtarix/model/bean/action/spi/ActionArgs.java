/*
 * Keeps an action's variables in a map that routes the key "returnValue" to the inherited
 * getResult and setResult, so scripts can read and set the action result like an ordinary
 * variable. getArg and setArg go through the same map and get the same routing.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.set.map.odb5797;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ActionArgs extends odb8212 implements odb8484 {

    /**
     * Variable map; the key "returnValue" reads and writes the action result.
     */
    class VarMap extends odb5797 {

        /**
         * Keys other than "returnValue" live in a fresh HashMap, which is passed to the base class
         * and read back through its inherited map field.
         */
        public VarMap() {
            super(new HashMap());
        }

        @Override
        public Object get(Object key) {
            if ("returnValue".equals(key))
                return ActionArgs.this.getResult();
            return map.get(key);
        }

        @Override
        public Object put(Object key, Object value) {
            if ("returnValue".equals(key)) {
                Object old = ActionArgs.this.getResult();
                ActionArgs.this.setResult(value);
                return old;
            } else
                return map.put(key, value);
        }
    }

    Map vars;

    public ActionArgs() {
        vars = new VarMap();
    }

    /**
     * Get variable map
     */
    public Map getVars() {
        return vars;
    }

    public Object getArg(String name) {
        return vars.get(name);
    }

    public void setArg(String name, Object value) {
        vars.put(name, value);
    }
}
