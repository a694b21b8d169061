package edu.valtarix.global.om.security;

/**
 * Matches permissions against object capabilities; the behaviour is that of PermissionMatcher.
 */
public class odb10997 extends PermissionMatcher
{
}
