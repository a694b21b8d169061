package edu.valtarix.model.stg.ds.spi.cp;

import edu.valtarix.config.IConfigurable;
import edu.valtarix.config.spi.TreeNodeConfig;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.db.util.SqlDbCommand;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.aop.spi.MapMethodInvocation;
import edu.valtarix.java.util.ClassUtils;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.IDataProvider;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.ISubDataProvider;
import edu.valtarix.model.stg.ds.spi.DataSourceLocation;
import edu.valtarix.model.stg.ds.spi.DsConstants;
import edu.valtarix.model.stg.ds.spi.DsSubDataProvider;
import edu.valtarix.model.stg.ds.spi.db.DbTableDataProvider;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.tools.cp.tpl.TplC;
import edu.valtarix.util.StringUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aopalliance.intercept.MethodInterceptor;

/**
 * Compiles the parts of a dataSource node that DsCompiler puts around its meta: the commands,
 * the interceptors, the provider, the sub providers and the references.
 */
public class DsCpImpls implements DsConstants {

	static String text(TreeNode node, String name) {
		String s = node.attribute(name).stripedStringValue();
		if (s != null)
			return s;
		TreeNode child = node.existingChild(name);
		return child == null ? null : child.stripedStringValue();
	}

	/**
	 * &lt;commands&gt;&lt;command name="x" demandArgs="a,b"&gt;execute, query and call
	 * children&lt;/command&gt;&lt;/commands&gt;: command name to its SqlDbCommand; null without
	 * commands.
	 */
	public static Map compileCommands(TreeNode info, TplC cp, IServiceContext context) {
		TreeNode commands = info.existingChild("commands");
		if (commands == null)
			return null;
		Map ret = new HashMap();
		for (int i = 0, n = commands.getChildCount(); i < n; i++) {
			TreeNode child = commands.child(i);
			String name = child.attribute(NAME_NAME).stripedStringValue();
			Debug.check(name, "ds.CAN_err_command_no_name");
			SqlDbCommand cmd = new SqlDbCommand();
			cmd.load(child);
			ret.put(name, cmd);
		}
		return ret;
	}

	/**
	 * &lt;interceptors&gt;&lt;interceptor class="..." applyTo="findOne,findMany"/&gt;&lt;/interceptors&gt;:
	 * each interceptor is a MethodInterceptor loaded through cp and applied to the data source
	 * methods of its applyTo list (all of them without the list). Null without interceptors.
	 */
	public static MapMethodInvocation compileInterceptors(TreeNode info, TplC cp, IServiceContext context) {
		TreeNode interceptors = info.existingChild(INTERCEPTORS_NAME);
		if (interceptors == null || interceptors.getChildCount() <= 0)
			return null;
		MapMethodInvocation inv = new MapMethodInvocation();
		Method[] methods = IDataSource.class.getMethods();
		List allNames = new ArrayList(methods.length);
		for (int i = 0; i < methods.length; i++) {
			// Only the first method of an overloaded name is taken.
			if (!inv.match(methods[i].getName())) {
				inv.initAdvice(methods[i]);
				allNames.add(methods[i].getName());
			}
		}
		for (int i = 0, n = interceptors.getChildCount(); i < n; i++) {
			TreeNode child = interceptors.child(i).cloneNode();
			Object applyTo = child.removeAttribute(APPLY_TO_NAME);
			List names = applyTo == null ? allNames : StringUtils.stripedSplit(applyTo.toString(), ',');
			MethodInterceptor interceptor = (MethodInterceptor) cp.loadObject(child,
					MethodInterceptor.class, context);
			inv.addIntercepor(names, interceptor);
		}
		return inv;
	}

	/**
	 * The provider child: with a class attribute, that object loaded through cp; else the table
	 * (or, read only, the view) named by its table or view child in the database engine of its
	 * engine child ("default" when none). The pk of the meta already compiled on info gives the
	 * ids of added records.
	 */
	public static IDataProvider compileProvider(TreeNode info, TplC cp, IServiceContext context) {
		TreeNode provider = info.existingChild(PROVIDER_NAME);
		if (provider == null)
			throw Exceptions.code("ds.CAN_err_no_data_provider").param(info);
		if (provider.attribute(CLASS_NAME).stripedStringValue() != null)
			return (IDataProvider) cp.loadObject(provider.cloneNode(), IDataProvider.class, context);

		String table = text(provider, TABLE_NAME);
		String view = text(provider, VIEW_NAME);
		if (table == null && view == null)
			throw Exceptions.code("ds.CAN_err_provider_no_table").param(provider);
		String engine = text(provider, ENGINE_NAME);
		if (engine == null)
			engine = DEFAULT_ENGINE_NAME;
		boolean readOnly = Coercions.toBoolean(text(provider, READ_ONLY_NAME), table == null);

		DataSourceMeta meta = DataSourceMeta.make(info);
		String pk = meta.getPkField();
		if (pk != null)
			pk = meta.getBaseName(pk);
		return new DbTableDataProvider(new TransactionMode(engine), table != null ? table : view, pk,
				text(provider, "idMapName"), readOnly);
	}

	/**
	 * &lt;subProviders&gt;&lt;subProvider class="..."&gt;...&lt;/subProvider&gt;&lt;/subProviders&gt;:
	 * each sub provider is an instance of its class configured with its node; without a class,
	 * a DsSubDataProvider when it names a dataSource, else a TplSubDataProvider of its action
	 * templates. Null without sub providers.
	 */
	public static List compileSubProviders(TreeNode info, TplC cp, IServiceContext context) {
		TreeNode subs = info.existingChild(SUB_PROVIDERS_NAME);
		if (subs == null || subs.getChildCount() <= 0)
			return null;
		List ret = new ArrayList(subs.getChildCount());
		for (int i = 0, n = subs.getChildCount(); i < n; i++) {
			TreeNode child = subs.child(i);
			String className = child.attribute(CLASS_NAME).stripedStringValue();
			if (className == null && child.existingChild(DATA_SOURCE_NAME) == null) {
				ret.add(new TplSubDataProvider(child, cp, context));
				continue;
			}
			Object sub = className == null ? new DsSubDataProvider() : ClassUtils.stringToObject(className);
			if (!(sub instanceof ISubDataProvider))
				throw Exceptions.code("ds.CAN_err_invalid_sub_provider").param(child);
			if (sub instanceof IConfigurable)
				((IConfigurable) sub).setConfig(new TreeNodeConfig(child));
			ret.add(sub);
		}
		return ret;
	}

	/**
	 * &lt;references&gt;&lt;reference name="x" src="ds"/&gt;&lt;/references&gt;: reference name to
	 * the location of its data source; null without references.
	 */
	public static Map compileReferences(TreeNode info) {
		TreeNode refs = info.existingChild(REFERENCES_NAME);
		if (refs == null)
			return null;
		Map ret = new HashMap();
		for (int i = 0, n = refs.getChildCount(); i < n; i++) {
			TreeNode ref = refs.child(i);
			String name = text(ref, NAME_NAME);
			Debug.check(name, "ds.CAN_err_reference_no_name");
			ret.put(name, new DataSourceLocation(text(ref, SRC_NAME)));
		}
		return ret;
	}
}
