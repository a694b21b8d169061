package edu.valtarix.config;

/**
 * A type which takes a config to apply to the objects it creates.
 */
public interface odb7999 {

	public void addConfig(odb8000 config);
}
