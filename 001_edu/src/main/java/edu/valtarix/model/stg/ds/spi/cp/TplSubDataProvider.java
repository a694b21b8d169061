package edu.valtarix.model.stg.ds.spi.cp;

import edu.valtarix.config.spi.TreeNodeConfig;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.stg.ds.spi.AbstractSubDataProvider;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.service.ThreadServiceContext;
import edu.valtarix.service.txn.ITransactionMode;
import edu.valtarix.tools.cp.tpl.TplC;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A sub provider whose operations are templates: the bodies of the add, update, remove and get
 * children of its actions node, compiled by the template compiler of the data source. Each runs in
 * the context of the current thread with the arguments keys (foreign key name to value), updater
 * and transaction, plus info (the values) for add and update and fields (the local names) for get.
 * get gives the list of the values of the fields; remove and update give the count of records.
 */
public class TplSubDataProvider extends AbstractSubDataProvider {
	TplC cp;
	Object addTpl;
	Object updateTpl;
	Object removeTpl;
	Object getTpl;

	public TplSubDataProvider(TreeNode node, TplC cp, IServiceContext context) {
		setConfig(new TreeNodeConfig(node));
		this.cp = cp;
		TreeNode actions = node.existingChild(ACTIONS_NAME);
		if (actions != null) {
			addTpl = compile(actions, ADD_NAME, context);
			updateTpl = compile(actions, UPDATE_NAME, context);
			removeTpl = compile(actions, REMOVE_NAME, context);
			getTpl = compile(actions, GET_NAME, context);
		}
	}

	Object compile(TreeNode actions, String name, IServiceContext context) {
		TreeNode body = actions.existingChild(name);
		return body == null ? null : cp.compileBody(body, null, context);
	}

	/**
	 * Runs the template of the operation; an operation without one throws.
	 */
	Object run(Object tpl, String name, ITransactionMode tm, List keys, Object updater, String argName,
			Object arg) {
		if (tpl == null)
			throw Exceptions.code("ds.CAN_err_sub_provider_no_action").param(name).param(localValueNames);
		Map args = new HashMap();
		args.put("keys", toMap(foreignKeyNames, keys));
		args.put("updater", updater);
		args.put("transaction", tm);
		if (argName != null)
			args.put(argName, arg);
		return cp.runTpl(tpl, args, ThreadServiceContext.getCurrentContext());
	}

	public void add(ITransactionMode tm, List keys, Map info, Object updater) {
		run(addTpl, ADD_NAME, tm, keys, updater, "info", info);
	}

	public int remove(ITransactionMode tm, List keys, Object updater) {
		return Coercions.toInt(run(removeTpl, REMOVE_NAME, tm, keys, updater, null, null), 0);
	}

	public int update(ITransactionMode tm, List keys, Map info, Object updater) {
		return Coercions.toInt(run(updateTpl, UPDATE_NAME, tm, keys, updater, "info", info), 0);
	}

	public List get(ITransactionMode tm, List keys, List localNames) {
		return (List) run(getTpl, GET_NAME, tm, keys, null, "fields", localNames);
	}
}
