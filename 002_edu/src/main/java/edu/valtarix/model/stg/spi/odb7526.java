package edu.valtarix.model.stg.spi;

import edu.valtarix.global.Debug;

/**
 * A context known by its name.
 */
public class odb7526 {
	String name;

	public odb7526(String name) {
		Debug.check(name);
		this.name = name;
	}
}
