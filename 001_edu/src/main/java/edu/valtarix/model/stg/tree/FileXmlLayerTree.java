/*
 * Keeps the tree in an XML file. Each getRoot call parses the file anew, and when that yields no
 * node a new root named rootName is made. Each change made through the base class's edit methods
 * rewrites the whole file, starting from the root above the changed node.
 */
package edu.valtarix.model.stg.tree;

import edu.valtarix.config.BaseConfig;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.util.FileUtils;
import edu.valtarix.xml.dom.DomToTree;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class FileXmlLayerTree extends AbstractXmlLayerTree
{
  File file;
  String rootName = "entry";

  public FileXmlLayerTree()
  {}

  public void setFile(File file)
  {
    this.file = file;
  }

  public void setRootName(String rootName)
  {
    this.rootName = rootName;
  }

  /**
   * The path is appended to the root path as plain text, with no separator added.
   */
  public void setRelativePath(String path)
  {
    file = new File(BaseConfig.getRootPath() + path);
  }

  public TreeNode getRoot()
  {
    TreeNode node = DomToTree.getInstance().allowText(false).transform(file);
    if(node==null){
    	node = TreeNode.make(rootName);
    }
    return node;
  }

  protected void onChange(TreeNode root )
  {
    FileUtils.assureParentExists(file);
    OutputStream out = null;
    try
    {
      out = new FileOutputStream(file);
      // The XML declaration names the platform default encoding, and the same encoding is used to
      // write the bytes.
      String encoding = System.getProperty("file.encoding");
      String s = "<?xml version='1.0' encoding='" + encoding + "' ?> ";
      out.write(s.getBytes(encoding));
      // root() climbs up from the changed node, so the whole tree is written.
      root.root().saveTo(new OutputStreamWriter(out, encoding));
    }
    catch (Exception e)
    {
      throw Exceptions.source(e);
    }
    finally
    {
      IoUtils.safeClose(out);
    }

  }
}
