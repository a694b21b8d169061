package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;
import edu.valtarix.set.odb2087.ValueStack;

import java.util.Collection;

/**<p>pops the top object off the stack when the element ends and adds it
 * to the collection that is then on top of the stack.</p>*/
public class AddPoppedRule
extends EndRule{

    public void end(RuleContext match) {
        if (isDebugEnabled()) {
            Debug.trace(this + ": end match=" + match.getMatch());
        }
        ValueStack stack = match.getStack();
        Object top = stack.pop() ;
        Collection list = (Collection) stack.top() ;
        list.add(top);
    }
    
    public String toString(){
        return this.getClass().getName();
    }
}
