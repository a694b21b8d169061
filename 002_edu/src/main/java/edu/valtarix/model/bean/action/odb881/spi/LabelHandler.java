/*
 * Turns a configuration node whose only allowed attribute is label into an odb8558 action named by
 * that label.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.odb8558;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class LabelHandler implements odb3273, odb3364
{

	public static final LabelHandler INSTANCE = new LabelHandler();
	public static final String[] ALLOWED_ATTRIBUTES = {
		"label"
	};

	public odb880 odb906(TreeNode info,
			IServiceContext context, 
			odb3272 chain)
	{
		odb883.odb3358(info, ALLOWED_ATTRIBUTES);
		String name = odb883.odb8681(info, "label");
		// A node without a label attribute is rejected with an error coded for a nameless label,
		// with the node as its parameter.
		if (name == null)
			throw Exceptions.code("odb881.CAN_err_label_no_name").
				param(info);
		return new odb8558(name);
	}
}
