/*
 * Records every path passed to the callback, in call order and with duplicates, in the Vector
 * getNames returns.
 */
package edu.valtarix.util;

import edu.valtarix.model.tree.spi.odb3924;

import java.util.Vector;

//put all names into the Vector  
class NameCollector extends odb3924 {
  Vector names = new Vector();
  
  public boolean odb2174(Object fileSrc) {   
      names.add(fileSrc);
      return true;
  }
  
  public Vector getNames() {
    return names;
  }
}
