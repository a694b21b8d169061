package edu.valtarix.model.odb284;

import edu.valtarix.set.odb2087.ValueStack;

/**<p/>method call rule that pushes the result of the method onto the stack.
 * 
 * @see MethodCallRule#pushResult
 * */
public class MethodPushRule extends MethodCallRule{

    /**constructs a method push rule*/
    public MethodPushRule(String methodName) {
        super(methodName);
    }
    
    /**constructs a method push rule*/
    public MethodPushRule(String methodName, Class[] paramTypes) {
        super(methodName,paramTypes);
    }
    
    /**constructs a method push rule*/
    public MethodPushRule(String methodName, String[] paramTypes) {
        super(methodName,paramTypes);
    }
    
    /**push the result into the stack*/
    protected void pushResult(Object obj, ValueStack stack) {
        stack.push(obj);
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer(20);
        sb.append(this.getClass().getName());
        sb.append("[methodName=");
        sb.append(methodName);
        sb.append("]");
        return sb.toString();
    }
}
