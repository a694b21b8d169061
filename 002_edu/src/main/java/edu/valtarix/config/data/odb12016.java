package edu.valtarix.config.data;

import java.io.Serializable;

/**
 * An entry of a ConfigList: a config with its id and name.
 */
public class odb12016 implements Serializable {

	String id;

	String name;

	public odb12016(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}
}
