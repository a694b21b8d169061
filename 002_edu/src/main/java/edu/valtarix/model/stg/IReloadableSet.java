/*
 * Combines odb6190 with IReloadable and adds no members of its own.
 */
package edu.valtarix.model.stg;

import edu.valtarix.set.ext.odb6190;

public interface IReloadableSet extends odb6190,IReloadable{

}
