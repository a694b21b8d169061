package edu.valtarix.util;

import edu.valtarix.model.tree.spi.NoopVisitor;

import java.util.zip.ZipOutputStream;

/**
 * Used by FileUtils.zip: adds every file met during navigate to the zip stream, named by its path
 * below the zipped directory.
 */
class odb3950 extends NoopVisitor {
  ZipOutputStream zos;
  String basePath;

  public odb3950(ZipOutputStream zos, String dir) {
    this.zos = zos;
    // navigate normalizes the paths it visits in the same way, so the prefix matches.
    this.basePath = FileUtils.normalize(dir);
  }

  public boolean odb2174(Object path) {
    FileUtils.addToZip((String)path, basePath, zos);
    return true;
  }
}
