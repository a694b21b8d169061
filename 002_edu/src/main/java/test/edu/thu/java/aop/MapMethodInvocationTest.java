/*
 * Builds an interceptor chain for this test class's own call method and then runs it. A
 * MapMethodInvocation is first set up with the reflected call method. Two interceptors are then
 * registered under the name "call", and each one traces before and after proceed. The chain is
 * invoked once through the Method object and ten times through the method name.
 */
package test.edu.thu.java.aop;

import edu.valtarix.global.Debug;
import edu.valtarix.java.aop.spi.MapMethodInvocation;
import edu.valtarix.java.util.MethodUtils;

import java.lang.reflect.Method;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

import test.UnitTest;

public class MapMethodInvocationTest extends UnitTest
{

	public MapMethodInvocationTest()
	{
	}

	public MapMethodInvocationTest(String testName)
	{
		super(testName);
	}


	public void call(String param)
	{
		Debug.trace("in call "+param);
	}

	// the test runner looks this method up by the name passed in main
	public void odb1158()
	{
		MapMethodInvocation inv=new MapMethodInvocation();
		Method method=MethodUtils.getMethod(getClass(),"call");
		inv.initAdvice(method);
		MethodInterceptor interceptor=new MethodInterceptor()
		{
			public Object invoke(MethodInvocation invocation)throws java.lang.Throwable
			{
				Debug.trace("before odb1161 A");
				// The value from proceed is handed back unchanged, so each interceptor returns
				// whatever the inner step produced.
				Object obj=invocation.proceed();
				Debug.trace("after odb1161 A");
				return obj;
			}

		};
		inv.addInterceptor("call",interceptor);
		interceptor=new MethodInterceptor()
		{
			public Object invoke(MethodInvocation invocation)throws java.lang.Throwable
			{
				Debug.trace("before odb1161 B");
				Object obj=invocation.proceed();
				Debug.trace("after odb1161 B");
				return obj;
			}
		};
		inv.addInterceptor("call",interceptor);
		inv.invoke(this,method,new Object[]{"test text"});
		Debug.trace("===========");
		for(int i=0;i<10;i++)
		{
			// Repeats the name-keyed path ten times with the same argument array contents.
			inv.invoke(this,"call",new Object[]{"test text"});
		}
	}

	public static void main(String[] args)
	{
		// Runs only the odb1158 case, selected by the name given to the constructor.
		UnitTest.exec(new MapMethodInvocationTest("odb1158"));
	}
}
