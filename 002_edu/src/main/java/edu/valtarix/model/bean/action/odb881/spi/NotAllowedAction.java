/*
 * Rejects a tag outright: odb906 never returns. It always throws the not-allowed exception with
 * the node as parameter, so building stops at any node routed to this handler.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class NotAllowedAction implements odb3273 {

    public static final NotAllowedAction INSTANCE = new NotAllowedAction();

    /** (non-Javadoc)
     * @see edu.valtarix.model.bean.action.odb881.odb3273#odb906(edu.valtarix.model.tree.TreeNode, edu.valtarix.service.IServiceContext, edu.valtarix.model.bean.action.odb881.odb3272)
     */
    public odb880 odb906(
        TreeNode info,
        IServiceContext context,
        odb3272 builder) {
        throw Exceptions.notAllowed().param(info);
    }

}
