/*
 * Maps node names to compiled Templates and keeps an optional default Templates. As an
 * ITransformer it picks the Templates registered under the input TreeNode's name and passes it to
 * odb1799.odb1806 to get a Transformer. It then hands that Transformer and the node, wrapped in an
 * XmlResourceSource, to odb1799.odb1805. A node that matches no Templates and has no default to
 * fall back on passes through unchanged.
 */
package edu.valtarix.xml.xslt;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.data.transform.ITransformer;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.util.XmlResourceSource;
import edu.valtarix.xml.util.odb1799;

import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;

public class TransformerRegistry implements ITransformer
{
	public TransformerRegistry()
	{
		super();
	}
	
	public TransformerRegistry(Templates defaultXslt)
	{
		this.defaultTemplates = defaultXslt;
	}
	
	public void setDefaultTemplates(Templates defaultXslt)
	{
		this.defaultTemplates = defaultXslt;
	}
	
	/**
	 * A null name fails the Debug.check. A null templates value is stored, but lookups treat it as
	 * absent, so the name falls through to the default and can be registered again.
	 */
	public void register(String name, Templates templates)
	{
		Debug.check(name);
		// A duplicate name throws and leaves the earlier templates in place.
		Object ret = transformers.get(name);
		if (ret != null) throw Exceptions.code("xslt.CAN_err_duplicate_transformer").param(name);
		transformers.put(name, templates);
	}
	
	public void unregister(String name)
	{
		transformers.remove(name);
	}
	
	// --------------------------------------------------------------------------------
	//
	// - ITransformer interface implementations -
	//
    // --------------------------------------------------------------------------------

	public Object transform(Object src)
	{
		// Any input other than a TreeNode fails this cast with a ClassCastException.
		TreeNode node = (TreeNode)src;
		Transformer t = getTransformer(node);
		// Without a Transformer the same node object is returned untransformed.
		if (t == null) return node;
		return odb1799.getInstance().odb1805(t, new XmlResourceSource(node), null);
	}
	
	Transformer getTransformer(TreeNode src)
	{
		String name = src.getName();
		// Templates are chosen by node name; unregistered names use defaultTemplates; with neither
		// there is no Transformer.
		Object xslt = transformers.get(name);
		if (xslt == null) xslt = defaultTemplates;
		if (xslt == null) return null;
		return odb1799.getInstance().odb1806(xslt);
	}
	
	/**
	 * Keyed by node name with Templates values; the raw map holds them as Object.
	 */
	Map transformers = new HashMap();
	Templates defaultTemplates;
}
