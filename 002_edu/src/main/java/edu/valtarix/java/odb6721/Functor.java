package edu.valtarix.java.odb6721;

import java.io.Serializable;

/**
 * The Functor interface is the base interface for all functors, or closures.  
 */
public interface Functor extends Serializable
{
}
