package edu.valtarix.model.bean.action.odb881;

import edu.valtarix.global.IType;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.RenderArgs;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.List;

/**
 * What a tag compiler sees of the compilation in progress: compiling further nodes, the compile
 * args, the params inherited from the enclosing call, the registered types and the decorators.
 */
public interface CompileContext {
	public Action compileNode(TreeNode info, IServiceContext context);

	public RenderArgs getArgs();

	public List getInheritedParams();

	public IType getRegisteredType(String name);

	public void registerType(String name, IType type);

	public void addDecorator(Decorator decorator);
}
