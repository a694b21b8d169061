/*
 * Resolves a path once at compile time and produces an odb8575 that assigns it, as a constant, to
 * the var named by the tag. The type attribute chooses how the context resolves it: external, real
 * or virtual. The context must be an odb879.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.odb879;
import edu.valtarix.java.odb840.odb6720;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.odb8575;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class PathTag implements odb3273, odb3364 {
	public static final PathTag INSTANCE = new PathTag();
	
	public static final String[] ATTRIBUTE_NAMES = new String[] {"var","value","type"};

	@Override
	public odb880 odb906(TreeNode info, IServiceContext context,
			odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		
		String varName =
				odb883.odb8685(info, "var");
		
		String value =
				odb883.odb8681(info, "value");
		
		// type defaults to "external" when the attribute is absent.
		String type =
				info.attribute("type").stripedStringValue("external");
		
		// A missing value resolves the current location: "." goes through the same lookup as any
		// other path.
		if(value == null) value = ".";
		if(type.equals("external")){
			// The cast assumes an odb879 context; any other context fails here with a
			// ClassCastException.
			value = ((odb879)context).getExternalPath(value);
		}else if(type.equals("real")){
			value = ((odb879)context).getRealPath(value);
		}else if(type.equals("virtual")){
			value = ((odb879)context).getAbsolutePath(value);
		}else{
			// Any type other than the three names above is rejected, so a misspelt type fails when
			// compiled rather than when run.
			throw Exceptions.code("odb881.CAN_err_unknown_path_type")
					.param(info);
		}
		
		// The resolved path is fixed in an odb6720, so it does not change between runs; the last
		// two arguments are left null.
		return new odb8575(varName, new odb6720(value), null, null);
	}
	
}
