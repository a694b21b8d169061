/*
 * Binds a predicate to the var named by the tag through an odb8566. The predicate comes either
 * from the expr attribute, wrapped in an odb8947, or from an object built from the node by
 * odb883.odb8692. That object must be an odb6131, or compilation stops.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb6721.odb6131;
import edu.valtarix.java.odb6721.spi.odb8947;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.odb8566;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class PredicateTag implements odb3273, odb3364 {
	public static final PredicateTag INSTANCE = new PredicateTag();
	
	public static final String[] ATTRIBUTE_NAMES = new String[] {"var","expr","class","type"};

	@Override
	public odb880 odb906(TreeNode info, IServiceContext context,
			odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		
		String varName =
				odb883.odb8681(info, "var");
		
		odb841 value =
				odb883.odb6747(info, "expr");
		
		// When expr is present it wins, and the class and type attributes are not used to build an
		// object.
		if(value != null){
			return new odb8566(varName, new odb8947(value));
		}
		
		Object object =
				odb883.odb8692(info, context, compiler);
		
		// The error carries both the object that was built and the node, so a wrong class shows
		// what came back.
		if(!(object instanceof odb6131))
			throw Exceptions.code("odb881.CAN_err_object_not_predicate").param(object).param(info);
		
		return new odb8566(varName, (odb6131)object);
	}
	
	
}
