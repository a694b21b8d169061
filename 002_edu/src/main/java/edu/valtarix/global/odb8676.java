package edu.valtarix.global;

/**
 * Registry of named types; the members are those of ITypeRegistry.
 */
public interface odb8676 extends ITypeRegistry{
}
