package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.set.odb2087.ValueStack;

/**<p/>object create rule that also pops the created object off the value
 * stack when the element ends, checking that the stack is back to the depth
 * it had before the object was pushed. apply() is not allowed.<p/>*/
public class ScopedObjectCreateRule 
    extends ObjectCreateRule
    implements Applicable{

    public ScopedObjectCreateRule(
        String className,
        String attributeName){
        super(className,attributeName);
    }

    public ScopedObjectCreateRule(Class clazz){
        super(clazz);
    }

    public ScopedObjectCreateRule(String className){
        super(className);
    }

    public void end(RuleContext match){
        if(isDebugEnabled()) {
            Debug.trace(this + ": end match=" + match.getMatch());
        }

        ValueStack stack = match.getStack() ;
        stack.pop();
        Debug.check(stackMark == stack.size());
    }

    public void apply(RuleContext match) {
        throw Exceptions.notAllowed();
    }

    public String toString(){
        StringBuffer sb = new StringBuffer(30);
        sb.append(this.getClass().getName());
        sb.append("[odb7584=");
        sb.append(clazz);
        sb.append(", odb1755=");
        sb.append(attributeName);
        sb.append("]");
        return sb.toString();
    }
}
