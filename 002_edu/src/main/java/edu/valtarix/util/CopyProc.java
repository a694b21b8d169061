/*
 * Creates missing destination directories and copies each source file to its destination, with
 * both callbacks returning true.
 */
package edu.valtarix.util;

import edu.valtarix.model.tree.spi.odb3924;

class CopyProc extends odb3924 {
  public boolean odb2171(Object dirSrc, Object dirDest) {
    FileUtils.ensureDirectory((String)dirDest);
    return true;
  }
  public boolean odb2174(Object fileSrc, Object fileDest) {
    FileUtils.copyFile((String)fileSrc, (String)fileDest); 
    return true;
  }
}
