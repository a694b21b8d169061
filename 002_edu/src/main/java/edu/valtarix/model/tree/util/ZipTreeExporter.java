/*
 * Writes tree node contents into one zip stream through the odb2162 callbacks. odb2171 fixes a
 * base path from the first node it sees, and odb2174 adds each node's content as an entry named
 * against that base. close() ends the stream.
 */
package edu.valtarix.model.tree.util;

import edu.valtarix.global.Debug;
import edu.valtarix.io.IoUtils;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.odb2162;
import edu.valtarix.util.odb2226;
import edu.valtarix.util.odb4461;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipOutputStream;

//树节点内容压缩
public class ZipTreeExporter implements odb2162
{


    ZipOutputStream out;

    String basePath = null;

    public ZipTreeExporter(OutputStream out)
    {
        Debug.check(out);
        this.out = new ZipOutputStream(out);
    }


    public ZipTreeExporter(TreeNode node)
    {
        Debug.check(node);

        OutputStream output = (OutputStream)node.getContent(3);
        this.out = new ZipOutputStream(output);
    }

    public boolean odb2171(Object node)
    {

        TreeNode t = (TreeNode) node;

        // Only the first call sets basePath: a node that supports children is its own base,
        // otherwise the parent of its path is used.
        if(this.basePath == null){
          if(t.supportChild())  this.basePath = t.getPath();
          else this.basePath = odb2226.getParent(t.getPath());
        }

        return true;
    }

    public boolean odb2173(Object node){
        return true;
    }

    public void close(){
        IoUtils.safeClose(this.out);
    }



    public boolean odb2174(Object node)
    {


        TreeNode t = (TreeNode)node;
        String entryName;

        // If odb2174 runs before any odb2171 call, the entry gets the bare node name.
        if(this.basePath == null) entryName = t.getName();
        else
           entryName = odb2226.odb4093(this.basePath, t.getPath());


        InputStream in = null;

        try
        {
		   in = (InputStream)t.getContent(2);
           odb4461.zip(in, entryName, this.out);

         }finally{
            // The content stream is closed even when zipping throws.
            IoUtils.safeClose(in);
        }

        return true;
    }

}
