package edu.valtarix.config;

import java.io.Serializable;

/**
 * A config which is applied to each object that a type creates, together with the creation
 * arguments.
 */
public interface odb8000 extends Serializable {

	/** apply the config to the instance */
	public void odb7738(Object instance, Object context);
}
