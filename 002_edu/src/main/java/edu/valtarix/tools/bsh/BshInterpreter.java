package edu.valtarix.tools.bsh;

/**
 * A BeanShell interpreter kept by script actions: a BshScript, whose variables and definitions
 * carry over from one eval to the next.
 */
public class BshInterpreter extends BshScript {
}
