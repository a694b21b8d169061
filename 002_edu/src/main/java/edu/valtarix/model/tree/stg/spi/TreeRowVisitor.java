package edu.valtarix.model.tree.stg.spi;

import java.util.List;

/**
 * Turns each visited table row into a tree node through the bindings; see TreeNodeRowVisitor.
 */
public class TreeRowVisitor extends TreeNodeRowVisitor
{
    public TreeRowVisitor(List bindings, String nodeName)
    {
        super(bindings, nodeName);
    }
}
