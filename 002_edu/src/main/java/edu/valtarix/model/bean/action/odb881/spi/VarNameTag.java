/*
 * Reads the var attribute through odb883.odb8685 and wraps the name in an odb8571, which is the
 * tag's whole result.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.odb8571;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class VarNameTag implements odb3273, odb3364 {
	public static final VarNameTag INSTANCE = new VarNameTag();
	
	public static final String[] ATTRIBUTE_NAMES = new String[] {"var"};

	@Override
	public odb880 odb906(TreeNode info, IServiceContext context,
			odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		
		String varName =
				odb883.odb8685(info, "var");
		
		return new odb8571(varName);
	}
}
