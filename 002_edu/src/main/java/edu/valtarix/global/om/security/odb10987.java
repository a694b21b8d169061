package edu.valtarix.global.om.security;

/**
 * Security manager for object permissions; the behaviour is that of ObjectSecurityManager.
 */
public class odb10987 extends ObjectSecurityManager
{
}
