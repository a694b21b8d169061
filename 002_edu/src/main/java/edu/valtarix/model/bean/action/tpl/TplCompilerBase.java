package edu.valtarix.model.bean.action.tpl;

import edu.valtarix.java.odb840.ExpressionUtils;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.AbstractActionCompiler;
import edu.valtarix.model.bean.action.odb881.CompileContext;
import edu.valtarix.model.bean.action.odb881.Compiler;
import edu.valtarix.model.bean.action.odb881.TagCompiler;
import edu.valtarix.model.bean.action.odb881.TagFactory;
import edu.valtarix.model.bean.action.odb881.TagProcessor;
import edu.valtarix.model.bean.action.spi.QuotedXmlAction;
import edu.valtarix.model.bean.action.spi.TextAction;
import edu.valtarix.model.bean.action.spi.XmlEncodedAction;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.set.odb2216.TagRegistry;
import edu.valtarix.xml.XmlUtils;

import java.util.Collection;

/**
 * Base of the web template compiler. Elements are written as text, attribute values and text
 * containing "${" are evaluated when the template runs, and tags registered with a TagFactory
 * build their own actions. Subclasses choose how an element is opened and how an empty element
 * is closed.
 */
public abstract class TplCompilerBase extends AbstractActionCompiler implements Compiler {

	/**
	 * The tag registry of this compiler. A TagFactory is registered as a processor that calls it
	 * with this compiler; an unprefixed name is looked up under the default prefix first.
	 */
	public class Tags extends TagRegistry {
		String defaultPrefix;

		public void setDefaultPrefix(String prefix) {
			this.defaultPrefix = prefix;
		}

		public void register(String qname, Object processor) {
			super.register(qname, toProcessor(processor));
		}

		public void override(String qname, Object processor) {
			super.override(qname, toProcessor(processor));
		}

		public Object get(String qname) {
			if (defaultPrefix != null && qname.indexOf(':') < 0) {
				Object o = super.get(new StringBuffer(defaultPrefix).append(':')
						.append(qname).toString());
				if (o != null)
					return o;
			}
			return super.get(qname);
		}
	}

	/**
	 * Calls a TagFactory with the compiler that registered it.
	 */
	class FactoryProcessor implements TagProcessor {
		TagFactory factory;

		FactoryProcessor(TagFactory factory) {
			this.factory = factory;
		}

		public Action compile(TreeNode info, IServiceContext context, TagCompiler compiler) {
			return factory.create(info, context, TplCompilerBase.this);
		}
	}

	Object toProcessor(Object processor) {
		if (processor instanceof TagFactory)
			return new FactoryProcessor((TagFactory) processor);
		return processor;
	}

	/**
	 * The same registry as AbstractActionCompiler.registry; subclasses register their tags here.
	 */
	protected Tags TagRegistry;

	/**
	 * The variables that the runtime provides, the same collection as getReservedNames.
	 */
	protected Collection reservedVars;

	public TplCompilerBase() {
		this(false);
	}

	public TplCompilerBase(boolean strict) {
		TagRegistry = new Tags();
		registry = TagRegistry;
		reservedVars = reservedNames;
		setStrictMode(strict);
	}

	/**
	 * Unprefixed tag names are looked up under this prefix first.
	 */
	public void setPrefix(String prefix) {
		TagRegistry.setDefaultPrefix(prefix);
	}

	/**
	 * Compiles the node as an element of the output, without looking up the tag registered
	 * under its name; tag factories call this for the tag they check.
	 */
	public Action compileTag(TreeNode info, IServiceContext context) {
		return compileDefault(info, context);
	}

	public Action compile(TreeNode info, IServiceContext context, CompileContext compileCtx) {
		return compileNode(info, context);
	}

	protected abstract Action createOpenAction(String name, TreeNode node);

	protected abstract Action createCloseAction(String name);

	protected Action startElement(String name, TreeNode info) {
		return createOpenAction(name, info);
	}

	/**
	 * Ends the opening tag before the body; in node mode nothing is written.
	 */
	protected Action startNode(String name) {
		if (isNodeMode())
			return null;
		return new TextAction(">");
	}

	protected Action endElement(String name) {
		if (isNodeMode())
			return createCloseAction(name);
		return new TextAction(new StringBuffer("</").append(name).append(">").toString());
	}

	protected Action endEmptyElement(String name) {
		return createCloseAction(name);
	}

	protected Action startAttribute(String name) {
		return new TextAction(new StringBuffer(" ").append(name).append("=").toString());
	}

	/**
	 * The value between double quotes, XML-encoded; a value containing "${" is evaluated when
	 * the template runs.
	 */
	protected Action attributeValue(Object value) {
		if (value instanceof String && ExpressionUtils.isExpression((String) value))
			return new QuotedXmlAction(ExpressionUtils.parseValue((String) value));
		String s = (value == null) ? "" : XmlUtils.encodeXmlValueForObject(value);
		return new TextAction(new StringBuffer("\"").append(s).append("\"").toString());
	}

	/**
	 * The text of the node, XML-encoded; text containing "${" is evaluated when the template
	 * runs. A null value gives no action.
	 */
	public Action valueNode(Object value) {
		if (value == null)
			return null;
		if (value instanceof String && ExpressionUtils.isExpression((String) value))
			return new XmlEncodedAction(ExpressionUtils.parseValue((String) value));
		return new TextAction(XmlUtils.encodeXmlForObject(value));
	}
}
