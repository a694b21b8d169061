package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb3288;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Text output of an element whose name depends on the variables (see odb8287): "\r\n&lt;" with
 * the resolved name, then the action giving the attributes and either "/&gt;" (closed) or the
 * body and the end tag, which is then written with the resolved name too; nothing when the
 * element is left out. The args must be odb3288.
 */
public class odb8289 extends odb3289 {
	private static final long serialVersionUID = 1L;

	odb8287 tag;

	odb880 action;

	boolean closed;

	public odb8289(odb8287 tag, odb880 action, boolean closed) {
		Debug.check(tag);
		this.tag = tag;
		this.action = action;
		this.closed = closed;
	}

	public Object clone() {
		return new odb8289(tag, action == null ? null : (odb880) action.clone(), closed);
	}

	public void beanAction(odb865 args, IServiceContext context) {
		String name = tag.resolve(args.getVars());
		if (name == null)
			return;
		odb3288 outArgs = (odb3288) args;
		Writer out = outArgs.getOut();
		try {
			out.write("\r\n<" + name);
			if (action == null)
				return;
			if (closed || name.equals(tag.getName())) {
				action.beanAction(args, context);
				return;
			}
			// The end tag was compiled with the written name, so the output is collected and
			// that end tag replaced by one with the resolved name.
			StringWriter buffer = new StringWriter();
			outArgs.setOut(buffer);
			try {
				action.beanAction(args, context);
			} finally {
				outArgs.setOut(out);
			}
			String text = buffer.toString();
			String endTag = "</" + tag.getName() + ">";
			if (text.endsWith(endTag))
				text = text.substring(0, text.length() - endTag.length()) + "</" + name + ">";
			out.write(text);
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}
}
