/*
 * Deletes whatever path it is given, through two callbacks that act the same and return true.
 */
package edu.valtarix.util;

import edu.valtarix.model.tree.spi.odb3924;

// delete all files in the operation
class DeleteAllProc extends odb3924 {
  public boolean odb2173(Object file) {
    FileUtils.deleteFile((String)file);
    return true;
  }
  public boolean odb2174(Object file) {
    FileUtils.deleteFile((String)file); 
    return true;
  }
}
