/*
 * Mutable holder for one object reference, visible only inside this package.
 */
package edu.valtarix.model.bean.action.spi;

class ThisHolder {
	Object thisObj;
}
