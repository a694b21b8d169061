/*
 * When the element ends, pushes its content onto the value stack for rules that run afterwards;
 * the stack grows by one per match.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

/**<p/>将元素的Content压入栈中
 * <p/>*/
public class PushContentRule
    extends EndRule{
    public void end(RuleContext match) {
        if(isDebugEnabled()){
            Debug.trace(this + ": end match=" + match.getMatch());
        }
        match.getStack().push(match.getContent());
    }
    
    public String toString(){
        StringBuffer sb = new StringBuffer(30);
        sb.append(this.getClass().getName());
        sb.append("[]");
        return sb.toString();
    }
}
