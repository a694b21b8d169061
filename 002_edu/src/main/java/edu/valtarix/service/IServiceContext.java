/*
 * Service context type whose only members are three scope codes: application 1, session 2, request
 * 3.
 */
package edu.valtarix.service;

public interface IServiceContext {
    public static final int SCOPE_APPLICATION = 1;
    public static final int SCOPE_SESSION = 2;
    public static final int SCOPE_REQUEST = 3;
}
