package edu.valtarix.util;

import edu.valtarix.model.tree.spi.odb3922;

/**
 * NavigateProc used for counting non-directory files.
 * @see odb3922
 */
class FileCounter extends odb3922 {
  int count = 0;

  public boolean odb3945(Object filePath) {
    // Every call adds one, and true keeps the walk going.
    ++count;
    return true;
  }

  public int getCount() {
    return count;
  }
}
