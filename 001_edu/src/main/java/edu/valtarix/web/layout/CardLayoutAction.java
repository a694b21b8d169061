/*
 * Template action that builds a CardLayout and stores it in the template variables. The layout
 * value is either a name resolved against the data-source metadata found in the vars, or full
 * layout text parsed directly.
 */
package edu.valtarix.web.layout;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.custom.CustomBeanAction;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.tools.cp.tpl.TplC;

import java.io.Writer;
import java.util.Map;

public class CardLayoutAction extends CustomBeanAction  implements LayoutConstants {
	private static final long serialVersionUID = -1693929649319895093L;
	// 建立卡片布局并存入指定变量
	public void doAction(Map vars, Writer out, IServiceContext context) {
		String varName = (String)vars.get(VAR_NAME);
		// Without a var entry the result goes to the system return-value variable.
		if (varName == null)
			varName = SYS_VAR_RETURN_VALUE;
		String layout = (String)vars.get(LAYOUT_NAME);
		if (layout == null || layout.length() <= 0) {
			Debug.trace("web.CAN_err_layout_empty");
			return;
		}

		CardLayout card;
		// Text with no newline is treated as a layout name; multi-line text is parsed as a layout
		// definition.
		if (layout.indexOf('\n') < 0) {
			DataSourceMeta dsMeta = (DataSourceMeta)TplC.getToken(vars, DSMETA_NAME);
			card = LayoutUtils.getCardLayout(dsMeta, layout);
		} else {
			card = LayoutUtils.parseCardLayout(layout);
		}

		if (card == null)
			Debug.traceErr("web.CAN_err_null_card_layout::" + layout + "," + varName);
		vars.put(varName, card);
	}

}
