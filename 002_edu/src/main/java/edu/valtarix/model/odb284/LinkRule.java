package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;
import edu.valtarix.java.util.MethodUtils;
import edu.valtarix.set.odb2087.ValueStack;

/**<p>links the two top objects of the value stack when the element ends:
 * the child method is called on the top (child) object with the parent as
 * argument, then the parent method is called on the next (parent) object
 * with the child as argument.</p>
 * */
public class LinkRule extends EndRule {

    /**name of the method called on the parent, with the child as argument*/
    protected String parentMethod ;

    /**name of the method called on the child, with the parent as argument*/
    protected String childMethod ;

    /**argument array reused for the reflective calls*/
    Object[] params = new Object[1];

    /**constructs a method link rule*/
    public LinkRule(String parentMethod,String childMethod) {
        Debug.check(parentMethod);
        Debug.check(childMethod);
        this.parentMethod = parentMethod ;
        this.childMethod = childMethod ;
    }

    /**link the most top item on the value stack with the next item on the stack
        by invoking the "childMethod" on the top item with the parent as argument,
        and the "parentMethod" on the parent (i.e. the next object on the
        stack) with the top item as argument.
     @see MatchContext*/
    public void end(RuleContext match) {
        if (isDebugEnabled()) {
            Debug.trace(this + ": match = " + match.getMatch());
        }
        ValueStack stack = match.getStack();
        Object top = stack.peek(0);
        Object parent = stack.peek(1);
        params[0] = parent ;

        // call the top, passing the parent
        MethodUtils.invokeMethod(top, childMethod, params);
        params[0] = top ;

        // call the parent, passing the top
        MethodUtils.invokeMethod(parent, parentMethod, params);
            // clear parameters for garbage collection
        params[0] = null ;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer(50);
        buffer.append(getClass().getName());
        buffer.append("[odb7574=");
        buffer.append(parentMethod);
        buffer.append(",odb7575=");
        buffer.append(childMethod);
        buffer.append("]");
        return buffer.toString();
    }
}
