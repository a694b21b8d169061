package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb3288;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes several template parts as one result, the odb880 form of ResultAction:
 * &lt;result&gt;, then each part as &lt;tplPart id="x" &gt;...&lt;/tplPart&gt; in the order
 * added, then &lt;/result&gt;. The args must be odb3288.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class odb8392 extends odb3289 {
	private static final long serialVersionUID = 1L;

	List ids;

	List actions;

	/**
	 * size only sets the initial capacity.
	 */
	public odb8392(int size) {
		ids = new ArrayList(size);
		actions = new ArrayList(size);
	}

	/**
	 * The id is written as given, so it must already be valid inside a double-quoted attribute.
	 */
	public void odb8397(String id, odb880 action) {
		ids.add(id);
		actions.add(action);
	}

	public Object clone() {
		odb8392 copy = new odb8392(ids.size());
		copy.ids.addAll(ids);
		copy.actions = odb3310.odb8139(actions);
		return copy;
	}

	public void beanAction(odb865 args, IServiceContext context) {
		Writer out = ((odb3288) args).getOut();
		try {
			out.write("<result>");
			for (int i = 0, n = ids.size(); i < n; i++) {
				out.write("<tplPart id=\"");
				out.write((String) ids.get(i));
				out.write("\" >");
				((odb880) actions.get(i)).beanAction(args, context);
				out.write("</tplPart>");
			}
			out.write("</result>");
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}
}
