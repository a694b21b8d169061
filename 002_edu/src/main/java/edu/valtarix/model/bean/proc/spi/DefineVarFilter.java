/*
 * Filter that, before a node is processed, makes a value from the configured type and stores it
 * under the configured name in the variables map of the configured level.
 */
package edu.valtarix.model.bean.proc.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.util.ClassUtils;
import edu.valtarix.model.bean.proc.ProcessContext;
import edu.valtarix.model.tree.TreeNode;

import java.util.Map;

public class DefineVarFilter extends AbstractFilter {

    String name;

    Class type;

    int level;

    public DefineVarFilter() {
    }

    public DefineVarFilter(String name, Class type, int level) {
        setName(name);
        setType(type);
        setLevel(level);
    }

    public void setName(String name) {
        Debug.check(name);
        this.name = name;
    }

    public void setType(Class type) {
        Debug.check(type);
        this.type = type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean before(TreeNode node, ProcessContext context) {

        // Each call puts a value made from type, replacing any earlier entry under the same name.
        Object value = ClassUtils.classToObject(type);

        Map vars = context.getVars(level);
        vars.put(name, value);
        // Never stops the filter chain.
        return false;
    }
}
