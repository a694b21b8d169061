/*
 * Runs a rule set against one chosen input and exposes what it produced. Each target call records
 * either an InputSource or a TreeNode and sets the matching type code, replacing the previous
 * choice. action sets the context on the mapping, feeds the recorded input through it, then sets
 * the context back to null. The source path parses with an odb1903 built over the mapping, while
 * the node path passes node and mapping to odb2260.odb2269. Results are read afterwards through
 * result().
 */
package edu.valtarix.xml.odb277;

import edu.valtarix.global.Debug;
import edu.valtarix.model.odb284.odb2191;
import edu.valtarix.model.odb284.odb2211;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.odb2260;
import edu.valtarix.set.odb2087.odb2131;
import edu.valtarix.xml.sax.odb1870;
import edu.valtarix.xml.sax.odb1903;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.Map;

import org.xml.sax.InputSource;

/**
 * Apply mapping to the specified resource, and returns the result.
 */
public class MappingExecutor {
	public static final int TYPE_NODE = 1;
	public static final int TYPE_RESERVED_2 = 2;
	public static final int TYPE_RESERVED_3 = 3;

	public static final int TYPE_SOURCE = 4;

	InputSource source;
	TreeNode node;
	/**
	 * Zero means no target has been chosen yet.
	 */
	int type = 0;

	odb2211 mapping;

	public MappingExecutor(odb2191 set) {
		mapping = new odb2211(set);
	}

	public odb2191 rules() {
		return mapping.odb2265();
	}

	public odb2131 result() {
		return mapping.odb2266();
	}

	public MappingExecutor target(InputSource source) {
		Debug.check(source);
		this.source = source;
		this.type = TYPE_SOURCE;
		return this;
	}

	public MappingExecutor target(InputStream in) {
		Debug.check(in);
		return target(new InputSource(in));
	}

	public MappingExecutor target(Reader r) {
		return target(new InputSource(r));
	}

	public MappingExecutor fromUrl(String url) {
		Debug.check(url);
		return target(new InputSource(url));
	}

	public MappingExecutor fromString(String xml) {
		Debug.check(xml);
		return target(new StringReader(xml));
	}

	public MappingExecutor fromNode(TreeNode node) {
		Debug.check(node);
		this.node = node;
		this.type = TYPE_NODE;
		return this;
	}

	/**
	 * @param context
	 *            : the context object set on the mapping while it runs
	 */
	public void action(Map context) {
		mapping.setContext(context);
		switch (type) {
		case TYPE_SOURCE:
			odb1870.create().odb46(new odb1903(mapping)).parse(source);
			break;
		case TYPE_NODE:
			odb2260.odb2269(node, mapping);
			break;
		// Type 0 (no target call, or after reset) and the reserved codes 2 and 3 land here and
		// fail the check.
		default:
			Debug.check(false);
		}
		mapping.setContext(null);
	}

	public void action() {
		action(null);
	}

	public void apply(String url) {
		this.fromUrl(url).action();
	}

	public void reset() {
		source = null;
		node = null;
		type = 0;
		mapping.odb303();
		mapping.setContext(null);
	}

}
