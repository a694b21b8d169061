/*
 * Decides whether a tree node passes a JXPath node test during child iteration. A null test passes
 * every node. A name test passes on "*" or on an exact match with the node's name. A node-type
 * test throws, and any other kind of test fails.
 */
package edu.valtarix.model.tree.jxpath;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;

import org.apache.commons.jxpath.ri.QName;
import org.apache.commons.jxpath.ri.compiler.NodeNameTest;
import org.apache.commons.jxpath.ri.compiler.NodeTest;
import org.apache.commons.jxpath.ri.compiler.NodeTypeTest;
import org.apache.commons.jxpath.ri.model.NodePointer;

public class TreeNodeTester {

    public static boolean testNode(
            NodePointer parent, 
            TreeNode pointer, 
            NodeTest test){
        if (null == test){
            return true;
        }
        if (test instanceof NodeNameTest){
            QName testName = ((NodeNameTest) test).getNodeName();
            String name = testName.getName();
            boolean wildcard = (name.equals("*"));
            String prefix = testName.getPrefix();
            // A prefix never changes a wildcard result, because the next check accepts any "*", so
            // "*" and "p:*" both pass. A plain name compares the local name only and ignores the
            // prefix.
            if (wildcard && prefix == null){
                return true;
            }
            if (wildcard || name.equals(pointer.getName())){
                return true;
            }
        } else if (test instanceof NodeTypeTest){
            throw Exceptions.notAllowed();
        }
        
        return false;
    }
}
