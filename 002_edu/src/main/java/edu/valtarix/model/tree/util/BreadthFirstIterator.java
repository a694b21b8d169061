/*
 * Walks a tree level by level: a list starts with the root, and each next() removes the head and
 * appends that node's children to the tail, so nodes come out root first and then one depth at a
 * time.
 */
package edu.valtarix.model.tree.util;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 树形结构周游迭代器
 */

public class BreadthFirstIterator implements Iterator {
    TreeNode root;

    LinkedList after;


    public BreadthFirstIterator(TreeNode root) {
        Debug.check(root);

        this.root = root;

        after = new LinkedList();

        after.add(root);
    }

    public boolean hasNext() {
        int cnt = after.size();

        if (cnt > 0)
            return true;
        else
            return false;
    }

    public Object next() {
        if (!hasNext())

            throw Exceptions.code("tree.CAN_err_no_next_element");


        Object n = after.getFirst();

        after.removeFirst();

        TreeNode node = (TreeNode) n;

        if (node.hasChild()) {
            Collection children = node.children();


            // Appending behind the entries already queued keeps the siblings of this node ahead of
            // its children.
            after.addAll(children);
        }


        return n;


    }

    public void remove() {
        throw Exceptions.notAllowed();
    }
}
