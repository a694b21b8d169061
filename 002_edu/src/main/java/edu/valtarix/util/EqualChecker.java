package edu.valtarix.util;

import edu.valtarix.model.tree.spi.odb3924;

//check whether the source file is equal to the destination file in filesize and compare time
class EqualChecker extends odb3924 {
  public boolean isEqual = true;
  public boolean odb2174(Object fileSrc, Object fileDest) {
    // Returning false ends this file's call. isEqual holds the latest comparison.
    isEqual = FileUtils.sameSizeAndTime((String) fileSrc, (String) fileDest);
    return isEqual;
  }
}
