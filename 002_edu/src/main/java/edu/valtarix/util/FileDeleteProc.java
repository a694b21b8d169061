package edu.valtarix.util;

import edu.valtarix.model.tree.spi.odb3924;

// delete files only, directories are left in place
class FileDeleteProc extends odb3924 {  
  /**
   * Only files are deleted; directories stay, even once emptied.
   */
  public boolean odb2174(Object file) {
    FileUtils.deleteFile((String) file);
    return true;
  }
}
