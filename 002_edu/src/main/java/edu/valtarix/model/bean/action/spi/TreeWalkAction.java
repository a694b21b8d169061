/*
 * Walks a tree whose root comes from an expression and runs one child action at every visited
 * node, with the same arguments and context each time. The walker itself goes into the variables
 * under walkerVarName before the walk, so the child action can reach it.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.tree.ITreeNode;
import edu.valtarix.model.tree.util.TreeWalker;
import edu.valtarix.service.IServiceContext;

public class TreeWalkAction extends odb3289 {

    private static final long serialVersionUID = 1303808634260961317L;

    odb841 rootExpr;
    String walkerVarName;
    boolean noRoot;
    odb880 action;

    public TreeWalkAction(odb841 rootExpr, String walkerVarName,
                          boolean noRoot, odb880 action) {
        this.rootExpr = rootExpr;
        this.walkerVarName = walkerVarName;
        this.noRoot = noRoot;
        this.action = action;
    }

    @Override
    public void beanAction(final odb865 args, final IServiceContext context) {
        Object root = rootExpr.evaluate(args.getVars());
        // A null root does nothing, and the walker variable is left unset.
        if (root != null) {
            TreeWalker walker = new TreeWalker() {

                protected void visitNode(ITreeNode node) {
                    odb4407(node);
                }

                protected void odb4407(ITreeNode node) {
                    TreeWalkAction.this.action.beanAction(args, context);
                }
            };
            args.getVars().put(walkerVarName, walker);
            // With noRoot set, the walk starts through walkChild instead of walk; either way the
            // root value is handed over unchanged.
            if (noRoot)
                walker.walkChild(root);
            else
                walker.walk(root);
        }
    }
}
