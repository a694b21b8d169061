package edu.valtarix.model.odb284;

import java.util.Iterator;

/**
 * A collection of mapping rules registered under {namespace, pattern} pairs; duplicates are
 * allowed, and a null or empty namespace is ignored when matching.
 */
public interface odb2191
{
	/**
	 * Adds a rule for the given namespace and pattern.
	 */
	public void add(String namespace, String pattern, odb2190 rule);

	/**
	 * Adds all entries of the given rule set to this one.
	 */
	public void addAll(odb2191 rules);

	/**
	 * The begin rules (odb7572) matching the namespace and the path; if forwardOrder is false, the
	 * rule added last comes first.
	 */
	public Iterator odb7617(String namespace, String pattern, boolean forwardOrder);

	/**
	 * The end rules (odb7595) matching the namespace and the path, ordered as for odb7617.
	 */
	public Iterator odb7618(String namespace, String pattern, boolean forwardOrder);

	/**
	 * All entries, as RuleInfo objects, in the order they were added.
	 */
	public Iterator iterator();
}
