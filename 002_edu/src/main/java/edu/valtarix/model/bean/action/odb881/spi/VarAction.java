/*
 * Builds the action for a var tag. odb906 checks the var, type and class attributes, gets an
 * object from odb883.odb8692, and requires it to be an odb880. Without a var attribute, that
 * action is returned directly. With one, such as var="$comp.xxx", the object is wrapped in an
 * odb6720 and returned inside an odb8575 bound to that name.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb6720;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.odb8575;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 *  Conmponent定义
 *  <pre>
 *   &lt;x:var
 *   var="$comp.xxx"
 *   type=""  
 *   class="..."
 *   &gt;
 *     ...
 *   &lt;/x:var&gt;
 *   </pre>
 */
public class VarAction implements odb3273, TplConstants {

    public static final VarAction INSTANCE = new VarAction();

    static final String[] ATTRS = new String[] { VAR, TYPE_NAME, CLASS_ATTR };

    /* (non-Javadoc)
     * @see edu.valtarix.model.bean.action.odb881.odb3273#odb906(edu.valtarix.model.tree.TreeNode, edu.valtarix.service.IServiceContext, edu.valtarix.model.bean.action.odb881.odb3272)
     */
    public odb880 odb906(
        TreeNode info,
        IServiceContext context,
        odb3272 builder) {
        odb883.odb3358(info, ATTRS);

        Object o = odb883.odb8692(info, context, builder);
        // Any other result, including null, raises invalid_action_type naming the object.
        if (!(o instanceof odb880)) {
            throw Exceptions.code("odb881.CAN_err_invalid_action_type").param(o);
        }

        String varName = odb883.odb8681(info, VAR);
        if (varName == null) {
            return (odb880) o;
        }
        return new odb8575(varName, new odb6720(o), null,
            null);
    }

}
