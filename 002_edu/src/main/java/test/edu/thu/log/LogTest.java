/*
 * Writes one info entry and one error entry carrying an exception, through a Log obtained for this
 * class.
 */
package test.edu.thu.log;

import edu.valtarix.log.Log;
import edu.valtarix.log.LogFactory;

import test.UnitTest;

public class LogTest extends UnitTest
{
	static Class cachedClass;

	public void testLogging()
	{
		// The Class is looked up once and cached in the static field. A lookup failure is rethrown
		// as NoClassDefFoundError.
		Class clazz=cachedClass;
		if(clazz==null)
		{
			try
			{
				clazz=Class.forName("test.edu.thu.log.LogTest");
			}catch(ClassNotFoundException x)
			{
				throw new NoClassDefFoundError(x.getMessage());
			}
			cachedClass=clazz;
		}
		Log log=LogFactory.getLog(clazz);
		log.info("test info");
		log.error("test error info",new Exception("odb1012"));
	}
	public static void main(String[] params)
	{
		new LogTest().testLogging();
	}
}
