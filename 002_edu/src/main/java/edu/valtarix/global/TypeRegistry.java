package edu.valtarix.global;

/**
 * Producer side that accepts type registrations, such as the default DbEngineFactory producer;
 * the members are those of ITypeRegistry.
 */
public interface TypeRegistry extends ITypeRegistry{
}
