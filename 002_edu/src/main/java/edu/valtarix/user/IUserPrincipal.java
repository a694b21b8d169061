package edu.valtarix.user;

import edu.valtarix.global.IUnique;

import java.security.Principal;

/**
 * 用户身份.
 */
public interface IUserPrincipal extends Principal, IUnique {
}
