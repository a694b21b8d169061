package edu.valtarix.model.bean.action;

import edu.valtarix.global.ICloneable;
import edu.valtarix.global.IThreadSafe;
import edu.valtarix.global.odb7775;

/**
 * A step that a step tag compiles and that is placed at a position around an action.
 */
public interface ActionStep extends IThreadSafe, ICloneable, odb7775 {
}
