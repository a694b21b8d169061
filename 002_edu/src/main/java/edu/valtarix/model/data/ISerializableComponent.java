package edu.valtarix.model.data;

import java.io.Serializable;

/**
 * A serializable component, such as a composite key, that can be read back from its string form.
 */
public interface ISerializableComponent extends Serializable
{
	/**
	 * Sets this component's state from the text its toString gives.
	 */
	public void parseFrom(String text);
}
