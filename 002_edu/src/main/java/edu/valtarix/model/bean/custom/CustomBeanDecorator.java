/*
 * Base for decorators that only edit variables. odb8085 takes the odb865 arguments from the
 * odb3272 chain and hands their vars, the tree node and the service context to doDecorate. It then
 * returns null, and apply returns null as well, so subclasses supply only doDecorate.
 */
package edu.valtarix.model.bean.custom;

import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb866;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.spi.odb8084;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

public abstract class CustomBeanDecorator extends odb8084 {
    public odb880 odb8085(TreeNode info, IServiceContext context,
		odb3272 chain) {

	odb865 args = chain.odb5258();
	Map vars = args.getVars();
	doDecorate(info, context, vars);
	return null;
    }

    public odb866 apply(TreeNode info, IServiceContext context,
		odb3272 chain) {
        return null;
    }

    protected abstract void doDecorate(TreeNode info, IServiceContext context,
		Map vars);
}
