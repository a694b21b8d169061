/*
 * Produces instances by name with one extra argument; NAME is a shared key string.
 */
package edu.valtarix.global;

public interface IProducer{
	public static final String NAME="name";
	public Object getInstance(String name,Object arg);
}
