/*
 * An AOP method interceptor that traces its configured message, which is set from a bean property,
 * then lets the intercepted call proceed and returns that call's result.
 */
package test.edu.thu.ext.spring;

import edu.valtarix.global.Debug;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

public class odb1223 implements MethodInterceptor {

	String message; 
	
    public void setMessage(String message) {
        this.message = message;
    }

    public Object invoke(MethodInvocation invocation)throws Throwable {
        Debug.trace( message );
        return invocation.proceed();
    }
    
}
