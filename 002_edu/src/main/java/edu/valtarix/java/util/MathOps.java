package edu.valtarix.java.util;

/**
 * The object that expressions reach under the name "Math" (see ObjectResolver); its public
 * methods are what such expressions can call. No template or caller in this code base calls one.
 */
public class MathOps
{
}
