/*
 * Holds one process-wide Serializer in a static field and forwards calls to it. setInstance must
 * be called first: every forwarding method runs checkValid, which fails through Debug.check while
 * no serializer is set. getInstance skips that check and may return null.
 */
package edu.valtarix.tools.odb4704;

import edu.valtarix.global.Debug;

public class SerializerRegistry
{
	static Serializer current;
	public static void setInstance(Serializer serializer)
	{
		current = serializer;
	}
	public static Serializer getInstance()
	{
		return current;
	}
	public static void checkValid()
	{
		Debug.check(current, "odb4704.CAN_err_not_initialized");
	}
	public static boolean canHandle(String name, Object value)
	{
		checkValid();
		return current.canHandle(name, value);
	}
	public static Object deserialize(String name)
	{
		checkValid();
		// Passes null as the expected class.
		return current.deserialize(name, null);
	}
	public static Object deserialize(String name, Class expectClass)
	{
		checkValid();
		return current.deserialize(name, expectClass);
	}
	public static void serialize(String name, Object value)
	{
		checkValid();
		current.serialize(name, value);
	}
}
