package edu.valtarix.set.odb2087;

/**
 * Nested scopes of variables: push opens a new scope, pop closes the current one.
 */
public interface VarScopes {

    void push();

    void pop();
}
