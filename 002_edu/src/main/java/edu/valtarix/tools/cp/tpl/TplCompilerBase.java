/*
 * Turns a template source into a tree and hands it to the subclass's compileNode. If a parent
 * source is given, the two are combined first. The tree then passes through the transforms
 * registered by addTransform, unless there are none. The XML tool and resource loader are shared
 * by addTransform and parseSource. Because each transform is built when it is added, set both
 * before adding transforms.
 */
package edu.valtarix.tools.cp.tpl;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.odb879;
import edu.valtarix.model.stg.odb1776;
import edu.valtarix.model.stg.odb1818;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.tools.cp.odb5217;
import edu.valtarix.xml.util.XmlResourceSource;
import edu.valtarix.xml.util.odb1799;
import edu.valtarix.xml.xslt.odb1795;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

public abstract class TplCompilerBase implements odb5217 {
	public static final String XML_TOOL = "xmlTool";
	/**
	 * Each entry is built at add time with the tool and loader current then, so later setter calls
	 * do not change existing entries.
	 */
	List transforms = new ArrayList();
	odb1776 resourceLoader;
	odb1799 xmlTool = odb1799
			.getInstance();

	public void setXmlTool(odb1799 xmlTool) {
		if (xmlTool == null)
			throw Exceptions.illegalArgument("cp.CAN_err_null_xml_tool_arg");
		this.xmlTool = xmlTool;
	}

	public void fixXmlNamespace(TreeNode node) {
		xmlTool.odb1838(node);

	}

	public TplCompilerBase() {
	}

	public odb1776 getResourceLoader() {
		return resourceLoader;
	}

	public void setResourceLoader(odb1776 loader) {
		Debug.check(loader);
		this.resourceLoader = loader;
	}

	/**
	 * Only the name "xmlTool" is recognized; any other name throws a coded exception naming it.
	 */
	public void setArg(String name, Object value) {
		if (XML_TOOL.equals(name)) {
			setXmlTool((odb1799) value);
			return;
		}
		throw Exceptions.code("cp.CAN_err_unknown_compile_arg").param(name);
	}

	public void addTransform(odb1818 source) {
		Debug.check(source);
		transforms.add(new odb1795(xmlTool.odb1831(source,
				resourceLoader), source.getParameters()));
	}

	protected TreeNode parseSource(odb1818 source,
			odb1818 parent, IServiceContext context) {
		// A context able to load resources replaces the configured loader. An odb879 context also
		// resolves the source's system id to an absolute docUrl.
		odb1776 loader = resourceLoader;
		if (context instanceof odb1776)
			loader = (odb1776) context;
		String docUrl = source.getSystemId();
		if (context instanceof odb879){
			docUrl = ((odb879) context).getAbsolutePath(docUrl);
		}
		if (parent != null) {
			Node xmlNode = xmlTool.odb1832(xmlTool
					.odb1806(parent, loader), source, loader);
			// Without transforms, the combined DOM is converted directly; otherwise it becomes the
			// input to the transform pass below.
			if (transforms.size() <= 0){
				TreeNode node = xmlTool.odb1830(xmlNode);
				if((node != null) && (docUrl != null))
					node.setDocUrl(docUrl);
				return node;
			}
			source = new XmlResourceSource(xmlNode);
		}
		TreeNode node = xmlTool.odb1805(transforms, source, loader);
		// docUrl is set only when both the tree and the URL are non-null.
		if((node != null) && (docUrl != null))
			node.setDocUrl(docUrl);
		return node;
	}

	public Object compile(odb1818 source, odb1818 parent, IServiceContext context) {
		TreeNode node = parseSource(source, parent, context);
		return compileNode(node, context);
	}

	public abstract Object compileNode(TreeNode node, IServiceContext context);
}
