package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.ActionList;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.CompileContext;
import edu.valtarix.model.bean.action.odb881.TagCompiler;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.List;

/** ***数据块编译为ActionList * */
public class DataCompiler implements TagCompiler, TagMarker {
	public static final DataCompiler INSTANCE = new DataCompiler();

	public Action compile(TreeNode info, IServiceContext context, CompileContext compileCtx) {

		List children = info.children();
		if (children.size() <= 0) {
			throw Exceptions.code("odb881.CAN_err_data_node_have_node_child").param(info);
		}
		ActionList list = new ActionList();
		int n = children.size();
		for (int i = 0; i < n; i++) {
			TreeNode childNode = info.child(i);
			// <#data /> 下只有节点可能会产生动作
			Action action = NodeCompiler.compile(childNode, context); // 只编译当前结点
			action = TagUtils.getAction(action);
			if (action != null) {
				TagUtils.addAction(list, null, action);
			}
			else {
				Debug.traceErr(new StringBuffer("odb881.CAN_err_null_data_action::").append(
						childNode).toString());
			}
		}
		return list.toAction();
	}
}
