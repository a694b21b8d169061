/*
 * Turns a url-listener tag into an odb2423 builder for its "url" attribute and leaves it as the
 * result for the enclosing ListenerProcessor to collect. A missing url throws, naming the tag.
 */
package edu.valtarix.model.bean.app.factory;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.IBeanBuilder;
import edu.valtarix.model.bean.proc.odb8005;
import edu.valtarix.model.bean.proc.odb851;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.web.spi.odb2423;

public class UrlListenerProcessor implements odb851, FactoryTagNames {

	public void process(TreeNode node, odb8005 processor) {

		String url = node.attribute(URL).stripedStringValue();
		if (url == null) {
			throw Exceptions.code("tpl.CAN_err_url_listener_no_url_arg").param(
					node);
		}
		IBeanBuilder builder = new odb2423(url);
		processor.setResult(builder);
	}

}
