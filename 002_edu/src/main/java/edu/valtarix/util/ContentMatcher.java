package edu.valtarix.util;

import edu.valtarix.model.tree.spi.odb3924;

import java.util.Vector;

//collect the names of the files that contain the given text
class ContentMatcher extends odb3924 {
  String text;
  Vector names = new Vector();

  public ContentMatcher(String text) {
    this.text = text;
  }

  public boolean odb2174(Object fileSrc) {
    // Reads each file wholly into memory. A non-match returns false, which ends only that file's
    // call.
    if(FileUtils.fileContains((String)fileSrc, text)) {
      names.add(fileSrc);
      return true;
    }
    else {
      return false;
    }
  }

  public Vector getName() {
    return names;
  }
}
