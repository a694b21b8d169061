/*
 * Each time an element begins, adds one fixed object, given at construction, to the collection on
 * top of the value stack. The same instance is added on every match.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

import java.util.Collection;

/**<p/>add a specific object to the collection on top of the stack.<br/>*/
public class AddValueRule extends Rule {
    /**
     * Passed to add as is, including when it is null.
     */
    Object value ;

    public AddValueRule(Object value){
        this.value = value ;
    }

    public void begin(RuleContext match) {
        if (isDebugEnabled()) {
            Debug.trace(this + ": begin match=" + match.getMatch());
        }
        Collection list = (Collection) match.getStack().top();
        list.add(value);
    }

    public String toString(){
        StringBuffer sb = new StringBuffer(30);
        sb.append(this.getClass().getName());
        sb.append("[odb759=").append(value);
        sb.append("]");
        return sb.toString();
    }
}
