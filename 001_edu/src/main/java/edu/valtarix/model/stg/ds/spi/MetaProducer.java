/*
 * Turns a named XML resource into compiled data-source metadata: load it through the service
 * context, tag the root with the name, then compile it.
 */
package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.global.IProducer;
import edu.valtarix.model.stg.ds.spi.cp.DsMetaCompiler;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.xml.util.XmlResUtils;

class MetaProducer implements IProducer {
	public Object getInstance(String name, Object args) {
		IServiceContext context = (IServiceContext)args;
		TreeNode meta = XmlResUtils.loadXml(name,context);
		// A missing resource gives null instead of a compile failure.
		if (meta == null) {
			return null;
		}
		meta.setAttribute("name", name);
		return new DsMetaCompiler().compileMeta(meta, context);
	}
}
