/*
 * Type spec whose "class" attribute text becomes a ClassType; AbstractTypeSpec calls
 * getTypeAttrName to find the attribute and createType to build the type.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.IType;
import edu.valtarix.global.spi.ClassType;
import edu.valtarix.model.bean.action.odb881.CompileContext;
import edu.valtarix.model.tree.TreeNode;

public class ClassTypeCompiler extends AbstractTypeSpec {
	public static final ClassTypeCompiler INSTANCE=new ClassTypeCompiler();

	protected String getTypeAttrName(){
			return "class";
	}

	protected IType createType(String src,TreeNode info,CompileContext compileCtx){
			return new ClassType(src);
	}
}
