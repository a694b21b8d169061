/*
 * Resolves the type for a bean tag: it picks the bean loader named by the tag's loader attribute
 * and pairs it with the src value in a new odb7998.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.IType;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.util.odb7998;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IBeanLoader;

import java.util.Map;

/**
 * 支持的格式：
 * 
 * <pre> 
 *     &lt;c:bean src="class:dwork.model.Model" loader="jpaLoaer" singleton="false"&gt;...&lt;/c:bean&gt; 
 * </pre>
 */

public class BeanAction extends odb8683 {

    public static final BeanAction INSTANCE = new BeanAction();

    /* (non-Javadoc)
     * @see edu.valtarix.model.bean.action.odb881.spi.odb8683#odb8687(java.lang.String, edu.valtarix.model.tree.TreeNode, edu.valtarix.model.bean.action.odb881.odb3272)
     */
    protected IType odb8687(
        String src,
        TreeNode info,
        odb3272 builder) {
        // When the loader attribute is absent, the name falls back to GLOBAL ("global"). That
        // name, whether defaulted or written out, leaves the loader null.
        String loaderName =
            info.attribute(LOADER).stripedStringValue(GLOBAL);
        odb865 args = builder.odb5258();
        IBeanLoader loader = null;

        if (!loaderName.equals(GLOBAL)) {
            // Named loaders come from the map stored under BEAN_LOADERS in the builder's odb865
            // attributes. For example, loader="jpaLoader" looks up the key "jpaLoader" there. A
            // missing map and a missing key each raise a coded error, and the second error names
            // the loader.
            Map loaders = (Map) args.getAttribute(BEAN_LOADERS);
            if (loaders == null) {
                throw Exceptions.code("tpl.CAN_err_no_bean_loaders");
            }
            loader = (IBeanLoader) loaders.get(loaderName);
            if (loader == null) {
                throw Exceptions.code("tpl.CAN_err_no_bean_loader").param(loaderName);
            }
        }

        return new odb7998(src, loader);
    }
}
