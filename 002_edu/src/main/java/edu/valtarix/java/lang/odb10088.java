package edu.valtarix.java.lang;

/**
 * An odb10076 that loads through a fixed class loader.
 */
public class odb10088 extends LoaderClassProvider implements odb10076
{
	public odb10088(ClassLoader loader)
	{
		super(loader);
	}

	public Class odb10077(String name) throws ClassNotFoundException
	{
		return load(name);
	}
}
