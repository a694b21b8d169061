/*
 * On element begin, reads one attribute by its configured name and adds its value to the
 * collection on top of the value stack. The stack is only read here, never pushed or popped.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

import java.util.Collection;

/**<p/>将属性值加入栈顶的集合中<br/>*/
public class AddAttributeRule 
    extends Rule{
    String attributeName ;

    public AddAttributeRule(String attributeName){
        Debug.check(attributeName);
        this.attributeName = attributeName ;
    }

    public void begin(RuleContext match) {
        if (isDebugEnabled()) {
            Debug.trace(this + ": begin match=" + match.getMatch());
        }
        Collection list = (Collection) match.getStack().top();
        // If the element has no such attribute, the map lookup yields null and that null is what
        // gets added.
        list.add(match.getAttributes().get(attributeName));
    }

    public String toString(){
        StringBuffer sb = new StringBuffer(50);
        sb.append(this.getClass().getName());
        sb.append("[odb1755=").append(attributeName);
        sb.append("]");
        return sb.toString();
    }
}
