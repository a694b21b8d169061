package edu.valtarix.util;

import edu.valtarix.model.tree.odb3919;
import edu.valtarix.model.tree.spi.NoopVisitor;

/**
 * Lets an odb3919 be passed where FileUtils.navigate takes an odb2162: directories are handed to
 * its begin and end calls, files to its file call.
 */
class odb3947 extends NoopVisitor {
  odb3919 proc;

  public odb3947(odb3919 proc) {
    this.proc = proc;
  }

  public boolean odb2171(Object path) {
    return proc.odb3948(path);
  }

  public boolean odb2173(Object path) {
    return proc.odb3949(path);
  }

  public boolean odb2174(Object path) {
    return proc.odb3945((String)path);
  }
}
