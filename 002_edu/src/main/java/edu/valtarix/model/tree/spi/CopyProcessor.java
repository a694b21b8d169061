/*
 * Processor whose odb2174 copies the content of a source TreeNode into a destination TreeNode
 * through TreeUtils.copyContent.
 */
package edu.valtarix.model.tree.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;

/**
 * 【拷贝】树型节点的处理类。
 */
public class CopyProcessor extends odb3924
{
    public static CopyProcessor INSTANCE = new CopyProcessor();

    public boolean odb2174(Object src, Object dest)
    {
        // A null destination throws before either cast; both arguments must be TreeNodes or the
        // casts fail.
        if (dest == null)
            throw Exceptions.code("tree.CAN_err_null_dest");
        TreeUtils.copyContent((TreeNode) src, (TreeNode) dest);
        return true;
    }
}
