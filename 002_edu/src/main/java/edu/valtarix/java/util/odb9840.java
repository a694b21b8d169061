package edu.valtarix.java.util;

/**
 * The public static final constants of a class, looked up by name.
 */
public class odb9840 extends ConstantRegistry {
	public odb9840(Class clazz) {
		super(clazz);
	}
}
