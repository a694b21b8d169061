/*
 * Resolves a link attribute through odb883.odb3365 and writes the result to the node's href
 * attribute, rejecting values that contain expressions.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb866;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class HrefAction extends BaseAction {

    /**
     * The shared instance reads from href itself, so it rewrites href in place.
     */
    public static final HrefAction INSTANCE =
        new HrefAction(HREF);
    String attrName;

    public HrefAction(String attrName) {
        Debug.check(attrName);
        this.attrName = attrName;
    }

    public odb866 apply(
        TreeNode info,
        IServiceContext context,
        odb3272 builder) {
        String href = odb883.odb3365(info, this.attrName, context);
        if (href != null) {
            // Any "${" in the resolved value, such as "${base}/a.html", raises a coded error
            // naming the node. A null result leaves the node unchanged.
            if (href.indexOf("${") >= 0) {
                throw Exceptions.code("odb881.CAN_err_href_not_allow_el_expression").param(info);
            }
            info.setAttribute(HREF, href);
        }
        return null;
    }

}
