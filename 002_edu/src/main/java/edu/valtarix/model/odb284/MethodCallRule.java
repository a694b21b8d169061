package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;
import edu.valtarix.java.util.ClassUtils;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.java.util.MethodUtils;
import edu.valtarix.set.odb2087.ValueStack;

import java.util.ArrayList;
import java.util.List;

/**<p/>calls a method when the element ends. begin() pushes an empty
 * parameter list onto the value stack for nested rules to fill; end() pops
 * it and invokes the method on the object then at the top of the stack,
 * passing the list elements as arguments.
 * */
public class MethodCallRule extends BaseRule {   

    /**name of the method that need to be called.*/
    String methodName ;

    /**parameters type of method*/
    Class[] paramTypes ;

    /**stack size recorded in begin(), checked again in end().*/    
    int stackMark = 0;

    /**constructs a method call image from the input parameters
       @param methodName the name of method that will be called in the invocation processing
      */
    public MethodCallRule(String methodName) {
        Debug.check(methodName);
        this.methodName = methodName ;
        paramTypes = null ;
    }


    /**constructs a method call image from the input parameters
       @param methodName the name of method that will be called in the invocation processing
       @param paramTypes the type of parameter corresponding to the parameters of method being called.
     */
    public  MethodCallRule(String methodName, Class[] paramTypes) {
        Debug.check(methodName);
        this.methodName = methodName ;
        this.paramTypes = paramTypes ;
    }

    /**constructs a method call image from the input parameters
       @param methodName the name of method that will be called in the invocation processing
       @param paramTypes the names of the parameter types of the method being called.
     */
    public MethodCallRule(String methodName, String[] paramTypes) {
        Debug.check(methodName);
        int n = paramTypes.length ; 
        this.paramTypes = new Class[n];
        for(int i=0;i<n;i++){
            this.paramTypes[i] = ClassUtils.stringToClass(paramTypes[i]);
        }
        this.methodName = methodName ;
    }
        
    /**get a new list instance and push it on the stack*/
    public void begin(RuleContext match){
        if(isDebugEnabled()){
            Debug.trace(this + ": begin match=" + match.getMatch());
        }
        List list = new ArrayList();
        ValueStack stack = match.getStack() ;
        stackMark = stack.size() ;
        stack.push(list);
    }

    /**pops the list off the stack, invoking the method on the object now at the top
      * using the list elements as parameters.*/

    public void end(RuleContext match){
        if(isDebugEnabled()){
            Debug.trace(this + ": end match=" + match.getMatch());
        }

        ValueStack stack = match.getStack() ;
        Object[] parameters = ((List)stack.pop()).toArray();
        // check
        Debug.check(stackMark == stack.size());
        Object obj = stack.top();
        Object result;
        if(paramTypes == null){
            result = MethodUtils.invokeMethod(obj, methodName, parameters);
        }else{
            Coercions.cast(paramTypes, parameters);
            result = MethodUtils.invokeExactMethod(obj, methodName, paramTypes, parameters);
        }
        pushResult(result, stack);
    }

    /**hook for the method result; does nothing here*/
    void pushResult(Object obj, ValueStack stack){

    }

    public String toString() {
        StringBuffer sb = new StringBuffer(30) ;
        sb.append(this.getClass().getName());
        sb.append("[methodName=");
        sb.append(methodName);
        sb.append("]");
        return sb.toString();
    }
}
