/*
 * Shared constants: three distinct Object tokens, comparable only by identity, plus three string
 * values.
 */
package edu.valtarix.global;

/**
 * Global constants,
 */
public interface IConstants{
	public static final Object TOKEN_A=new Object();
	public static final Object TOKEN_B=new Object();
	public static final Object TOKEN_C=new Object();
	public static final String TYPE_NAME="type";
	public static final String OBJECT_MANAGER="objectManager";
	public static final String UNKNOWN="unknown";
}
