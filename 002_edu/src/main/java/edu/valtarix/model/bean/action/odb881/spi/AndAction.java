/*
 * Builds the action for a tag whose only listed attribute is "var": odb906 hands the node and
 * ATTRS to odb883.odb3358, creates a fresh odb4946 composite for each call, and returns whatever
 * odb8696.odb8697 makes of it with the node, context and builder. INSTANCE holds no state, so one
 * instance serves every call.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.java.odb6721.core.composite.odb4946;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class AndAction implements odb3273, TplConstants {

    public static final AndAction INSTANCE = new AndAction();

    public static final String[] ATTRS = new String[] { "var" };

    /** (non-Javadoc)
     * @see edu.valtarix.model.bean.action.odb881.odb3273#odb906(edu.valtarix.model.tree.TreeNode, edu.valtarix.service.IServiceContext, edu.valtarix.model.bean.action.odb881.odb3272)
     */
    public odb880 odb906(
        TreeNode info,
        IServiceContext context,
        odb3272 builder) {

        odb883.odb3358(info, ATTRS);
        odb4946 and = new odb4946();
        return odb8696.odb8697(and, info, context, builder);
    }

}
