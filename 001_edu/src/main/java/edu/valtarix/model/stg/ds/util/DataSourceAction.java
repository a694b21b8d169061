/*
 * Runs one data-source query and stores its result in the caller's argument map under the name
 * given by the var argument. setConfig fixes settings for the action, and for most settings a
 * configured value wins while the args map supplies it only when none was configured. The filter
 * is the exception, where a configured filter and a filter argument are combined. doAction
 * resolves every setting, loads the named data source, builds a Query, and runs findMany, findOne
 * or exists depending on the operation.
 */
package edu.valtarix.model.stg.ds.util;

import edu.valtarix.config.IConfigInfo;
import edu.valtarix.config.IConfigurable;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.Variant;
import edu.valtarix.model.bean.custom.CustomBeanAction;
import edu.valtarix.model.stg.ds.DataSourceLoader;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.tree.IXObject;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.util.TreeNodeUtils;
import edu.valtarix.search.Query;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.util.StringUtils;
import edu.valtarix.util.validate.ValidateException;
import edu.valtarix.xml.dom.DomToTree;

import java.io.Writer;
import java.util.List;
import java.util.Map;

public class DataSourceAction extends CustomBeanAction implements
		IConfigurable {

	/**
	 * 默认每页记录数.
	 */
	public static final int DEFAULT_PAGE_SIZE = 10;

	/**
	 * 数据源配置属性.
	 */
	public static final String DATA_SOURCE_NAME = "dataSource";

	/**
	 * 字段列表配置属性.
	 */
	public static final String FIELDS_NAME = "fields";

	/**
	 * 过滤条件配置属性.
	 */
	public static final String FILTER_NAME = "filter";

	/**
	 * 排序配置属性.
	 */
	public static final String ORDERBY_NAME = "orderby";

	/**
	 * 数据库查询操作：查询多条记录.
	 */
	public static final String FIND_MANY_NAME = "findMany";

	/**
	 * 数据库查询操作配置属性.
	 */
	public static final String OPERATION_NAME = "operation";

	/**
	 * 数据库查询操作：查询单条记录.
	 */
	public static final String FIND_ONE_NAME = "findOne";

	/**
	 * 数据库查询每页最大显示记录数配置属性.
	 */
	public static final String PAGE_SIZE_NAME = "pageSize";

	/**
	 * 数据库查询返回类型配置属性.
	 */
	public static final String RESULT_TYPE_NAME = "resultType";

	/**
	 * 返回值配置属性.
	 */
	public static final String VAR_NAME = "var";

	/**
	 * 数据库查询操作：判断记录是否存在.
	 */
	public static final String EXISTS_NAME = "exists";

	/**
	 * Performs no checks; bad settings surface as exception codes thrown from setConfig and
	 * doAction.
	 */
	public void validate() throws ValidateException {
	}

	/**
	 * Returns this same instance rather than a copy, so every holder of the "clone" shares the
	 * configured fields.
	 */
	public Object clone() {
		return this;
	}

	/**
	 * Data source name from configuration; when non-null it is used instead of the dataSource
	 * argument.
	 */
	String dataSource;

	/**
	 * Uses the configured name if present, otherwise the dataSource argument converted with
	 * toString; throws when neither is given.
	 */
	String _getDataSource(Map args) {
		if (dataSource != null) {
			return dataSource;
		} else {
			Object o = args.get(DATA_SOURCE_NAME);
			if (o == null) {
				throw Exceptions
						.code("ds.CAN_err_ds_action_no_data_source_arg").param(
								args);
			} else {
				return o.toString();
			}
		}
	}

	/**
	 * Field names from the configuration's fields child; setConfig rejects a list that contains
	 * null.
	 */
	List fields;

	/**
	 * A List argument is used as it is, and a String is split on commas, so "id,name" becomes two
	 * field names. An empty split result and any other argument type each throw their own
	 * exception code.
	 */
	List _getFields(Map args) {
		if (fields != null) {
			return fields;
		} else {
			Object o = args.get(FIELDS_NAME);
			if (o == null) {
				throw Exceptions.code("ds.CAN_err_ds_action_no_fields_arg")
						.param(args);
			}
			if (o instanceof List) {
				return (List) o;
			} else if (o instanceof String) {
				List flds = StringUtils.stripedSplit(o.toString(), ',');
				if ((flds == null) || (flds.size() <= 0)) {
					throw Exceptions.code(
							"ds.CAN_err_ds_action_empty_fields_arg").param(
							args);
				} else {
					return flds;
				}
			} else {
				throw Exceptions.code(
						"ds.CAN_err_ds_action_unknown_fields_type").param(args);
			}
		}
	}

	/**
	 * Configured filter node; setConfig drops a filter node that has no children.
	 */
	TreeNode filter;

	/**
	 * Accepts an IXObject, using its node, or an XML string parsed by DomToTree; a missing
	 * argument means no filter.
	 */
	TreeNode _getFilterFromArgs(Map args) {
		Object o = args.get(FILTER_NAME);
		if (o == null) {
			return null;
		} else if (o instanceof IXObject) {
			return ((IXObject) o).toNode();
		} else if (o instanceof String) {
			return DomToTree.getInstance().transform(o.toString());
		} else {
			throw Exceptions.code("ds.CAN_err_ds_action_unknown_filter_type")
					.param(args);
		}
	}

	/**
	 * When both filters exist, the argument filter is appended to a clone of the configured one,
	 * so the configured node is not changed across calls and each call only adds its own
	 * condition.
	 */
	TreeNode _getFilter(Map args) {
		TreeNode flt = _getFilterFromArgs(args);
		if (filter == null) {
			return flt;
		} else {
			if (flt != null) {
				TreeNode ret = filter.cloneNode();
				ret.appendChild(flt);
				return ret;
			}
			return filter;
		}
	}

	/**
	 * Configured ordering; when set, any orderby argument is ignored.
	 */
	TreeNode orderby;

	TreeNode _getOrderBy(Map args) {
		if (orderby != null) {
			return orderby;
		} else {
			Object o = args.get(ORDERBY_NAME);
			if (o == null) {
				return null;
			} else if (o instanceof IXObject) {
				return ((IXObject) o).toNode();
			} else if (o instanceof String) {
				return DomToTree.getInstance().transform(o.toString());
			} else {
				throw Exceptions.code("ds.CAN_err_ds_action_unknown_orderby_type")
						.param(args);
			}
		}
	}

	String operation;

	/**
	 * Accepts null, because the operation can still come from the arguments, and also accepts
	 * findMany and findOne; any other value throws with the data source name.
	 */
	void checkValidOperation(String s) {
		if (s == null) {
			return;
		} else if (FIND_MANY_NAME.equals(s)) {
			return;
		} else if (FIND_ONE_NAME.equals(s)) {
			return;
		} else {
			throw Exceptions.code("ds.CAN_err_ds_action_unknown_operation")
					.param(s).param(dataSource);
		}
	}

	/**
	 * The argument value is cast to String, so a non-string operation argument fails with a cast
	 * error.
	 */
	String _getOperation(Map args) {
		if (operation != null) {
			return operation;
		} else {
			String op = (String) args.get(OPERATION_NAME);
			if (op == null) {
				throw Exceptions.code("ds.CAN_err_ds_action_no_operation_arg")
						.param(args);
			} else {
				return op;
			}
		}
	}

	int pageSize = DEFAULT_PAGE_SIZE;

	/**
	 * Converts the pageSize argument through Variant, passing the configured page size as the
	 * default to intValue.
	 */
	int _getPageSize(Map args) {
		int pz = Variant.valueOf(args.get(DataSourceAction.PAGE_SIZE_NAME))
				.intValue(pageSize);
		return pz;
	}

	String resultType;

	/**
	 * May return null; the value is passed to Query.resultType unchanged.
	 */
	String _getResultType(Map args) {
		if (resultType != null) {
			return resultType;
		} else {
			return (String) args.get(DataSourceAction.RESULT_TYPE_NAME);
		}
	}

	/**
	 * All settings are resolved before the data source is loaded, so a missing argument fails
	 * without touching the data source.
	 */
	public void doAction(Map args, Writer out, IServiceContext context) {
		String op = _getOperation(args);
		String dsName = _getDataSource(args);
		List flds = _getFields(args);
		TreeNode flt = _getFilter(args);
		TreeNode ord = _getOrderBy(args);
		String varName = (String) args.get(VAR_NAME);
		// The variable name is required and must be a literal key: a name such as "${x}" is
		// rejected.
		if (varName == null) {
			throw Exceptions.code("ds.CAN_err_ds_action_no_var_arg").param(
					dsName);
		} else if (varName.indexOf("${") >= 0) {
			throw Exceptions.code(
					"ds.CAN_err_ds_action_var_name_not_allow_el_expression")
					.param(varName);
		}

		String retType = _getResultType(args);

		// A null data source is turned into a missing_data_source exception.
		IDataSource ds = DataSourceLoader.loadDataSource(dsName, context);
		if (ds == null) {
			throw Exceptions.code("ds.CAN_err_ds_action_missing_data_source")
					.param(dsName);
		}

		// 实现查询
		Object o;

		// 构造查询
		Query query = Query.begin().fields(flds).end().resultType(retType);
		// The filter tree is appended to the query's condition only when one was resolved.
		if (flt != null) {
			query.condition().append(flt);
		}
		// Called even when ord is null, which replaces the query's ordering with the resolved
		// value.
		query.resetOrderBy(ord);

		// 具体操作
		if (FIND_MANY_NAME.equals(op)) {
			// Only findMany uses the page size.
			o = query.findMany(ds, _getPageSize(args));
		} else if (FIND_ONE_NAME.equals(op)) {
			o = query.findOne(ds).objectValue();
		} else if (EXISTS_NAME.equals(op)) {
			// The boolean is boxed so it can be stored in the args map like the other results.
			o = query.exists(ds) ? Boolean.TRUE : Boolean.FALSE;
		} else {
			// Reached for any other operation; otherwise the result is put into args, so the args
			// map must accept writes.
			throw Exceptions.code("ds.CAN_err_ds_action_unknown_operation")
					.param(op);
		}

		// 设置返回值
		args.put(varName, o);
	}

	/**
	 * Only configurations that expose a tree node are accepted; each setting is read from the
	 * child of the same name.
	 */
	public void setConfig(IConfigInfo config) {
		if (config instanceof IXObject) {
			TreeNode node = ((IXObject) config).toNode();
			dataSource = node.child(DATA_SOURCE_NAME).stripedStringValue();
			filter = node.existingChild(FILTER_NAME);
			// A filter element without children counts as no filter, so _getFilter then returns
			// only the argument filter.
			if ((filter != null) && !filter.hasChild()) {
				filter = null;
			}

			orderby = node.existingChild(ORDERBY_NAME);
			if ((orderby != null) && !orderby.hasChild()) {
				orderby = null;
			}

			TreeNode fieldsNode = node.existingChild(FIELDS_NAME);
			if (fieldsNode != null) {
				fields = TreeNodeUtils.getChildValues(fieldsNode);
				// A null entry in the configured field list is refused at configuration time
				// rather than at query time.
				if ((fields != null) && (fields.indexOf(null) >= 0)) {
					throw Exceptions
							.code("ds.CAN_err_ds_action_field_can_not_be_null")
							.param(fieldsNode);
				}
			}
			resultType = node.child(RESULT_TYPE_NAME).stripedStringValue();
			operation = node.child(OPERATION_NAME).stripedStringValue();
			// Validates the configured operation as soon as it is read.
			checkValidOperation(operation);
			// A missing pageSize child falls back to 10.
			pageSize = node.child(PAGE_SIZE_NAME).intValue(10);
		} else {
			throw Exceptions.code("ds.CAN_err_invalid_ds_action_config_type")
					.param(config);
		}
	}
}
