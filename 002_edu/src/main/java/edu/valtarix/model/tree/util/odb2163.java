package edu.valtarix.model.tree.util;

/**
 * The static walks of TreeWalker (navigate, navigate2, visitChildren ...) under the name that
 * TreeNode, TreeUtils and TreeSource call them by.
 */
public abstract class odb2163 extends TreeWalker {
}
