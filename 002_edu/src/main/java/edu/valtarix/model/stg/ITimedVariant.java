/*
 * Combines IVariant with ITimedValue and adds no members of its own.
 */
package edu.valtarix.model.stg;

import edu.valtarix.java.IVariant;

public interface ITimedVariant extends IVariant,ITimedValue {

}
