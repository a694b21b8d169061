/*
 * Declares a single conversion from one object to another.
 */
package edu.valtarix.model.data.transform;

public interface ITransformer {

	Object transform(Object data);

}
