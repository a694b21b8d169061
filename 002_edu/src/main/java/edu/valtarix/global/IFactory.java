/*
 * Combines instance production from IProducer with type registration from ITypeRegistry in one
 * interface.
 */
package edu.valtarix.global;

public interface IFactory extends IProducer,ITypeRegistry{
	
}
