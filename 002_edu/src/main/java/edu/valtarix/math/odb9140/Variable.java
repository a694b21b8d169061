/*
 * Declares a double value that can be read and set, with getPrevious.
 */
package edu.valtarix.math.odb9140;

public interface Variable {

	double getValue();

	void setValue(double value);

	double getPrevious();

}
