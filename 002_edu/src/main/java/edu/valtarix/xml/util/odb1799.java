package edu.valtarix.xml.util;

import edu.valtarix.model.stg.odb1776;
import edu.valtarix.model.stg.odb1818;
import edu.valtarix.model.tree.TreeNode;

import java.util.List;

import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;

import org.w3c.dom.Node;

/**
 * The XML tool that loads XML sources into trees and runs XSLT transforms on them, with a shared
 * template cache; see XmlLoader, whose methods these names call.
 */
public class odb1799 extends XmlLoader
{
	static final odb1799 odb1215 = new odb1799();

	public static odb1799 getInstance()
	{
		return odb1215;
	}

	/** Loads the source into a tree; see toTree. */
	public TreeNode odb1830(odb1818 source, odb1776 loader)
	{
		return toTree(source, loader);
	}

	/** Converts a DOM node into a tree; see toTree. */
	public TreeNode odb1830(Node domNode)
	{
		return toTree(domNode);
	}

	/** Compiled, cached templates of a stylesheet source; see newTemplates. */
	public Templates odb1831(odb1818 source, odb1776 loader)
	{
		return newTemplates(source, loader);
	}

	/** A transformer for a stylesheet source; see newTransformer. */
	public Transformer odb1806(odb1818 source, odb1776 loader)
	{
		return newTransformer(source, loader);
	}

	/** A transformer from a Transformer, Templates or odb1795; see toTransformer. */
	public Transformer odb1806(Object obj)
	{
		return toTransformer(obj);
	}

	/** Transforms the source into a DOM node; see transform. */
	public Node odb1832(Transformer transformer, odb1818 source, odb1776 loader)
	{
		return transform(transformer, source, loader);
	}

	/** Transforms the source into a tree; see transformToTree. */
	public TreeNode odb1805(Transformer transformer, odb1818 source, odb1776 loader)
	{
		return transformToTree(transformer, source, loader);
	}

	/** Transforms the source through several stages into a tree; see transformToTree. */
	public TreeNode odb1805(List stages, odb1818 source, odb1776 loader)
	{
		return transformToTree(stages, source, loader);
	}

	/** Declares the namespaces that the tree's prefixes use; see declareNamespaces. */
	public void odb1838(TreeNode node)
	{
		declareNamespaces(node);
	}
}
