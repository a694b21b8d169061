/*
 * When an element begins, pushes the value of one named attribute onto the value stack; nothing
 * here pops it.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

/**<p/>推送属性规则:
 * 匹配开始时,将规则中注册的属性在attribute容器中的值加入栈中.<p/>*/
public class PushAttributeRule extends Rule {
    String attributeName;

    public PushAttributeRule(String attributeName) {
        Debug.check(attributeName);
        this.attributeName = attributeName ;
    }

    public void begin(RuleContext match) {
        if (isDebugEnabled()) {
            Debug.trace(this + ": begin match=" + match.getMatch());
        }
        // If the element lacks the attribute, the lookup yields null and null is still pushed, so
        // the stack always grows by exactly one.
        match.getStack().push(match.getAttributes().get(attributeName));
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(50);
        sb.append(this.getClass().getName());
        sb.append("[odb1755=").append(attributeName);
        sb.append("]");
        return sb.toString();
    }
}
