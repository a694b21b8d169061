package edu.valtarix.model.bean.action;

import edu.valtarix.io.odb2418;

/**
 * odb865 arguments that carry the writer that output actions write to.
 */
public interface odb3288 extends odb865, odb2418 {
}
