/*
 * Adds each passed path's FileUtils.fileSize to a running int total that getTotal returns.
 */
package edu.valtarix.util;

import edu.valtarix.model.tree.spi.odb3924;

class SizeCollector extends odb3924 {
  int total = 0;
  
  public boolean odb2174(Object fileSrc) {
    total += FileUtils.fileSize( (String) fileSrc);
    return true;
  }   
  
  public int getTotal() {
    return total;
  }
}
