/*
 * Compiles the tag by handing a new odb6728 composite, with the node, context and compiler, to
 * odb8696.odb8697, which returns the action.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.java.odb6721.core.composite.odb6728;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class OrTag implements odb3273, odb3364 {
	public static final OrTag INSTANCE = new OrTag();
	
	public static final String[] ATTRIBUTE_NAMES = 
				new String[] { "var" };

	@Override
	public odb880 odb906(TreeNode info, IServiceContext context,
			odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		
		
		// A fresh composite on each call, so the shared INSTANCE keeps no state between tags.
		odb6728 orComposite = new odb6728(); 
		
		return 
				odb8696.odb8697(orComposite, info, context, compiler);
	}
	
	
}
