/*
 * Walks a tree in preorder: a list starts with the root, and each next() removes the head and puts
 * that node's children at the front in collection order, so a whole subtree is returned before the
 * next sibling.
 */
package edu.valtarix.model.tree.util;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/*
* 树形结构周游迭代器
 */
public class PreorderIterator implements Iterator {
    TreeNode root;

    LinkedList after;


    public PreorderIterator(TreeNode root) {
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


            // Inserting at index 0 makes the list work as a stack; with root R, children A and B,
            // and A's child C, the order is R, A, C, B.
            after.addAll(0, children);
        }


        return n;


    }

    public void remove() {
        throw Exceptions.notAllowed();
    }
}
