/*
 * Source of objects: each call to create supplies one.
 */
package edu.valtarix.model.bean.proc;

public interface ResultFactory {

	Object create();
}
