/*
 * Moves a node's tpl:dataSource attribute into the node itself: odb8085 copies the value, removes
 * the attribute and returns null, while apply does nothing.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.model.bean.action.odb866;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * 将tpl:dataSource属性转为节点值（c:div）或value属性
 */
public class DataSourceAction extends BaseAction {

    /** (non-Javadoc)
     * @see edu.valtarix.model.bean.action.odb881.spi.BaseAction#odb8085(edu.valtarix.model.tree.TreeNode, edu.valtarix.service.IServiceContext, edu.valtarix.model.bean.action.odb881.odb3272)
     */
    public odb880 odb8085(
        TreeNode info,
        IServiceContext context,
        odb3272 builder) {
        String nodeName = info.getName();
        String ds = info.attribute(TPL_DATA_SOURCE).stringValue();
        // Nodes without the attribute are left untouched.
        if (ds == null) {
            return null;
        }
        // A c:div keeps the text as its node value, and any other tag gets it as a value
        // attribute. For example, <input tpl:dataSource="x"> ends up as <input value="x">.
        if (CORE_DIV_NAME.equals(nodeName)) {
            info.setValue(ds);
        } else {
            info.setAttribute("value", ds);
        }
        info.removeAttribute(TPL_DATA_SOURCE);
        return null;
    }

    public odb866 apply(
        TreeNode info,
        IServiceContext context,
        odb3272 builder) {
        return null;
    }

}
