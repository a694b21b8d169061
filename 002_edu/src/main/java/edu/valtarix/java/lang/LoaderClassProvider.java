/*
 * Adapts an existing ClassLoader to ClassProvider; invalidate does nothing, so classes stay as
 * that loader holds them.
 */
package edu.valtarix.java.lang;

public class LoaderClassProvider implements ClassProvider
{
	ClassLoader loader;

	public LoaderClassProvider(ClassLoader loader)
	{
		this.loader = loader;
	}

	public Class load(String name) throws ClassNotFoundException
	{
		return loader.loadClass(name);
	}

	public void invalidate(String name)
	{
	}
}
