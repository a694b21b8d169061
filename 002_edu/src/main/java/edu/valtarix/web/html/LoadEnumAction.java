/*
 * Bean action that puts enumeration options into the argument map under OPTIONS_ARG. Options given
 * at construction are used directly. Otherwise the map's current OPTIONS_ARG value is read as a
 * string name and passed to EnumLoader.loadEnum with the service context, and the loaded result
 * replaces that value in the map.
 */
package edu.valtarix.web.html;

import edu.valtarix.global.Debug;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.bean.custom.CustomBeanAction;
import edu.valtarix.model.stg.ds.EnumLoader;
import edu.valtarix.model.stg.ds.IEnumInfo;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.io.Writer;
import java.util.Map;

public class LoadEnumAction extends CustomBeanAction implements
		HtmlConstants {

	private static final long serialVersionUID = 4832484207042906734L;

	IEnumInfo options;

	public LoadEnumAction() {

	}

	public LoadEnumAction(IEnumInfo options) {
		this.options = options;
	}

	public Object clone() {
		return new LoadEnumAction(options);
	}

	public void doAction(Map bas, Writer wtr,
			IServiceContext ctx) {
		IEnumInfo options = loadOptions(bas, ctx);
		// When no options are found, the map is left unchanged and only a trace is written.
		if (options == null) {
			Debug.traceErr("web.CAN_err_jsenum_no_options_arg");
			return;
		}
		bas.put(OPTIONS_ARG, options);
	}

	IEnumInfo loadOptions(Map bas, IServiceContext ctx) {
		if (options != null) {
			return options;
		}
		Object o = bas.get(OPTIONS_ARG);
		return EnumLoader.loadEnum(Coercions.toString(o, null),
				ctx);
	}

	public void setConfig(TreeNode config) {
	}

}
