/*
 * Adapts one prebuilt odb880 action to the odb3273 interface. odb906 ignores the node, context and
 * builder and returns that same instance on every call, so all callers share one action object.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class FixedAction implements odb3273 {

    odb880 action;

    public FixedAction(odb880 action) {
        Debug.check(action);
        this.action = action;
    }

    /** (non-Javadoc)
     * @see edu.valtarix.model.bean.action.odb881.odb3273#odb906(edu.valtarix.model.tree.TreeNode, edu.valtarix.service.IServiceContext, edu.valtarix.model.bean.action.odb881.odb3272)
     */
    public odb880 odb906(
        TreeNode info,
        IServiceContext context,
        odb3272 builder) {
        return action;
    }

}
