package edu.valtarix.set.set;

import edu.valtarix.set.odb4529.odb5656;

import java.util.Set;

/**
 * superclass of simple set types
 * extented so as to add more common behavior to collectiona in it
 */
public class BaseSet extends odb5656 implements Set {

}
