package edu.valtarix.xml.odb277;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IType;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.log.util.odb2177;
import edu.valtarix.model.odb284.CollectOnEnd;
import edu.valtarix.model.odb284.ObjectCreateRule;
import edu.valtarix.model.odb284.PeekToMap;
import edu.valtarix.model.odb284.PopRule;
import edu.valtarix.model.odb284.ScopedObjectCreateRule;
import edu.valtarix.model.odb284.SetPropertyFromAttributeRule;
import edu.valtarix.model.odb284.SetPropertyRule;
import edu.valtarix.model.odb284.TreeBuildRule;
import edu.valtarix.model.odb284.odb2178;
import edu.valtarix.model.odb284.odb2179;
import edu.valtarix.model.odb284.odb2180;
import edu.valtarix.model.odb284.odb2181;
import edu.valtarix.model.odb284.odb2182;
import edu.valtarix.model.odb284.odb2183;
import edu.valtarix.model.odb284.odb2184;
import edu.valtarix.model.odb284.odb2185;
import edu.valtarix.model.odb284.odb2186;
import edu.valtarix.model.odb284.odb2187;
import edu.valtarix.model.odb284.odb2188;
import edu.valtarix.model.odb284.odb2189;
import edu.valtarix.model.odb284.odb2190;
import edu.valtarix.model.odb284.odb2191;
import edu.valtarix.model.odb284.odb2192;
import edu.valtarix.model.odb284.odb2193;
import edu.valtarix.model.odb284.odb2194;
import edu.valtarix.model.odb284.odb2195;
import edu.valtarix.model.odb284.odb2196;
import edu.valtarix.model.odb284.odb2197;
import edu.valtarix.model.odb284.odb2198;
import edu.valtarix.model.odb284.odb2199;
import edu.valtarix.model.odb284.odb2200;
import edu.valtarix.model.odb284.odb2201;
import edu.valtarix.model.odb284.odb2202;
import edu.valtarix.model.odb284.odb2203;
import edu.valtarix.model.odb284.odb2204;
import edu.valtarix.model.odb284.odb2205;
import edu.valtarix.model.odb284.odb2206;
import edu.valtarix.model.odb284.odb2207;
import edu.valtarix.model.odb284.odb2208;
import edu.valtarix.model.odb284.odb2209;
import edu.valtarix.model.odb284.odb2210;
import edu.valtarix.model.odb284.odb2211;
import edu.valtarix.model.odb284.odb2212;
import edu.valtarix.text.regex.odb1196;

/**
 * MappingBuilder provides a fluent interface for building mapping rules,
 * Provides convienience methods for building a XML-JAVA mapping.
 *
 */
public class MappingBuilder {
	public static final boolean debug = true;

	/**
	 * The target set for addRule. It is null after end() or stop(), so adding rules on that
	 * builder then throws a NullPointerException.
	 */
	odb2191 rules;
	/**
	 * This namespace is applied to every rule added until namespace() is called again or end() or
	 * stop() clears it.
	 */
	String namespace;

	public static void clearCache() {
		odb2211.clearCache();
	}

	protected MappingBuilder() {

	}

	/**
	 * The starting base "/" itself fails isValidPattern. So "." and "./x" need base() or a
	 * trailing-slash pattern first, and a bare name "x" resolves to "//x" and is rejected.
	 */
	String basePattern = "/";

	protected MappingBuilder(odb2191 set) {
		Debug.check(set);
		this.rules = set;
	}

	public static MappingBuilder begin() {
		return new MappingBuilder(new odb2193());
	}

	public static MappingBuilder begin(odb2191 set) {
		return new MappingBuilder(set);
	}

	public static MappingBuilder beginWithRegex() {
		return MappingBuilder.begin(new odb2193(new odb1196()));
	}

	public MappingBuilder namespace(String ns) {
		this.namespace = ns;
		return this;
	}

	/**
	 * Hands the rules to an executor and resets this builder, so namespace and base do not carry
	 * over to a later use.
	 */
	public Mapping end() {
		odb2191 set = rules;
		namespace = null;
		rules = null;
		basePattern = "/";
		return new Mapping(set);
	}

	/**
	 * Like end(), but returns the raw rule set, which can be merged into another builder with
	 * addAll().
	 */
	public odb2191 stop() {
		odb2191 set = rules;
		namespace = null;
		basePattern = "/";
		rules = null;
		return set;
	}

	/**
	 * Only absolute, normalized patterns are accepted here; relative forms are only handled by
	 * resolvePattern.
	 */
	public MappingBuilder base(String pattern) {
		Debug.check(isValidPattern(pattern));
		basePattern = pattern;
		return this;
	}

	/**
	 * The pattern is resolved against the current base, and a trailing '/' also moves the base, so
	 * call order decides where later rules land.
	 */
	public MappingBuilder addRule(String pattern, odb2190 rule) {
		String fullPattern = resolvePattern(pattern);
		Debug.trace(fullPattern);
		odb2177.odb2229(rule);
		rules.add(namespace, fullPattern, rule);
		return this;
	}

	/**
	 * Accepts only absolute paths of at least two characters with no empty step and no trailing
	 * '/'. The "./" test also rejects "../", so "/a/./b" and "/a/../b" both fail.
	 */
	boolean isValidPattern(String pattern) {
		if (pattern == null)
			return false;
		if (pattern.length() <= 1)
			return false;
		if (!pattern.startsWith("/"))
			return false;
		if (pattern.indexOf("./") >= 0)
			return false;
		if (pattern.endsWith("/"))
			return false;
		if (pattern.indexOf("//") >= 0)
			return false;
		return true;
	}

	/**
	 * With base "/a/b": "." gives "/a/b", "/x" stays "/x", "./c" and "c" give "/a/b/c", and "../c"
	 * gives "/a/c".
	 */
	String resolvePattern(String pattern) {
		Debug.check(pattern);
		String fullPattern;
		if (pattern.equals(".")) {
			Debug.check(isValidPattern(basePattern),
					"xml.CAN_err_pattern::" + pattern);
			return basePattern;
		} else if (pattern.startsWith("/")) {
			fullPattern = pattern;
		} else if (pattern.startsWith("./")) {
			// substring(1) drops only the dot, so the slash joins base and rest.
			fullPattern = basePattern + pattern.substring(1);
		} else if (pattern.startsWith("../")) {
			// A base of "/a" gives pos 0 and throws, since there is no parent above the first
			// step.
			int pos = basePattern.lastIndexOf('/');
			if (pos <= 0)
				throw Exceptions.code("xml.CAN_err_invalid_parent_pattern")
						.param(pattern);
			// substring(2) keeps the leading '/' of the rest: "/a/b" with "../c" becomes "/a" +
			// "/c".
			fullPattern = basePattern.substring(0, pos) + pattern.substring(2);
		} else {
			fullPattern = basePattern + "/" + pattern;
		}

		// a pattern ending with '/' becomes the new base pattern
		if (fullPattern.endsWith("/")) {
			// Example: base "/a" and pattern "b/" give "/a/b" both as this rule's path and as the
			// new base.
			fullPattern = fullPattern.substring(0, fullPattern.length() - 1);
			basePattern = fullPattern;
		}

		Debug.assure(isValidPattern(fullPattern), "xml.CAN_err_pattern::"
				+ pattern);
		return fullPattern;
	}

	/**
	 * Merges another rule set into this one; the builder must not have been ended or stopped.
	 */
	public MappingBuilder addAll(odb2191 set) {
		Debug.check(rules);
		rules.addAll(set);
		return this;
	}

	public MappingBuilder text(String pattern) {
		odb2190 rule = new odb2197();
		return addRule(pattern, rule);
	}

	public MappingBuilder text(String pattern, String name) {
		odb2190 rule = new odb2197(name);
		return addRule(pattern, rule);
	}

	public MappingBuilder method(String pattern, String name) {
		odb2190 rule = new odb2181(name);
		return addRule(pattern, rule);
	}

	public MappingBuilder method(String pattern, String name, Class[] arguments) {
		odb2190 rule = new odb2181(name, arguments);
		return addRule(pattern, rule);
	}

	public MappingBuilder invoke(String pattern, String name) {
		odb2190 rule = new odb2180(name);
		return addRule(pattern, rule);
	}

	public MappingBuilder invoke(String pattern, String name, Class[] arguments) {
		odb2190 rule = new odb2180(name, arguments);
		return addRule(pattern, rule);
	}

	public MappingBuilder attr(String pattern, String name) {
		odb2190 rule = new odb2184(name);
		return addRule(pattern, rule);
	}

	public MappingBuilder content(String pattern) {
		odb2190 rule = new odb2185();
		return addRule(pattern, rule);
	}

	public MappingBuilder cdata(String pattern) {
		odb2190 rule = new odb2186();
		return addRule(pattern, rule);
	}

	public MappingBuilder param(String pattern, Object arg) {
		odb2190 rule = new odb2187(arg);
		return addRule(pattern, rule);
	}

	public MappingBuilder type(String pattern, IType type) {
		odb2190 rule = new odb2212(type);
		return addRule(pattern, rule);
	}

	public MappingBuilder type(String pattern, String typeName) {
		odb2190 rule = new odb2212(typeName);
		return addRule(pattern, rule);
	}

	public MappingBuilder type(String pattern, IType type, String attr) {
		odb2190 rule = new odb2212(type, attr);
		return addRule(pattern, rule);
	}

	public MappingBuilder type(String pattern, String typeName, String attr) {
		odb2190 rule = new odb2212(typeName, attr);
		return addRule(pattern, rule);
	}

	public MappingBuilder field(String pattern, String name) {
		odb2190 rule = new odb2182(name);
		return addRule(pattern, rule);
	}

	public MappingBuilder field(String pattern, String name, String attrName) {
		odb2190 rule = new odb2182(name, attrName);
		return addRule(pattern, rule);
	}

	public MappingBuilder fieldValue(String pattern, String name) {
		odb2190 rule = new odb2183(name);
		return addRule(pattern, rule);
	}

	public MappingBuilder fieldValue(String pattern, String name, String attrId) {
		odb2190 rule = new odb2183(name);
		return addRule(pattern, rule);
	}

	public MappingBuilder skip(String pattern) {
		odb2190 rule = new odb2188();
		return addRule(pattern, rule);
	}

	public MappingBuilder ref(String pattern, String name) {
		odb2190 rule = new odb2178(name);
		return addRule(pattern, rule);
	}

	public MappingBuilder callWith(String pattern, String fieldName) {
		odb2190 rule = new odb2198(fieldName);
		return addRule(pattern, rule);
	}

	public MappingBuilder callWith(String pattern, String fieldName, String attr) {
		odb2190 rule = new odb2198(fieldName, attr);
		return addRule(pattern, rule);
	}

	public MappingBuilder callStaticWith(String pattern, String fieldName) {
		odb2190 rule = new odb2199(fieldName);
		return addRule(pattern, rule);
	}

	public MappingBuilder callStaticWith(String pattern, String fieldName,
			String attr) {
		odb2190 rule = new odb2199(fieldName, attr);
		return addRule(pattern, rule);
	}

	public MappingBuilder named(String pattern, String name) {
		odb2190 rule = new odb2195(name);
		return addRule(pattern, rule);
	}

	public MappingBuilder mapAll(String pattern) {
		odb2190 rule = new odb2194();
		return addRule(pattern, rule);
	}

	public MappingBuilder mapAll(String pattern, String[] fields, String[] attr) {
		odb2190 rule = new odb2194(fields, attr);
		return addRule(pattern, rule);
	}

	public MappingBuilder collection(String pattern) {
		odb2190 rule = new odb2196();
		return addRule(pattern, rule);
	}

	public MappingBuilder ignore(String pattern) {
		odb2190 rule = new odb2189();
		return addRule(pattern, rule);
	}

	public MappingBuilder nullable(String pattern) {
		odb2190 rule = new odb2192();
		return addRule(pattern, rule);
	}

	public MappingBuilder constant(String pattern, Object arg) {
		odb2190 rule = new odb2207(arg);
		return addRule(pattern, rule);
	}

	public MappingBuilder first(String pattern) {
		odb2190 rule = new odb2206();
		return addRule(pattern, rule);
	}

	public MappingBuilder last(String pattern) {
		odb2190 rule = new odb2205();
		return addRule(pattern, rule);
	}

	public MappingBuilder range(String pattern, int from, int to) {
		odb2190 rule = new odb2202(from, to);
		return addRule(pattern, rule);
	}

	public MappingBuilder index(String pattern, int index) {
		odb2190 rule = new odb2200(index);
		return addRule(pattern, rule);
	}

	public MappingBuilder depth(String pattern, int depth) {
		odb2190 rule = new odb2201(depth);
		return addRule(pattern, rule);
	}

	public MappingBuilder empty(String pattern) {
		odb2190 rule = new odb2203();
		return addRule(pattern, rule);
	}

	public MappingBuilder list(String pattern) {
		odb2190 rule = new odb2204();
		return addRule(pattern, rule);
	}

	public MappingBuilder count(String pattern) {
		odb2190 rule = new odb2208();
		return addRule(pattern, rule);
	}

	public MappingBuilder exists(String pattern) {
		odb2190 rule = new odb2209();
		return addRule(pattern, rule);
	}

	public MappingBuilder trimmed(String pattern) {
		odb2190 rule = new odb2210();
		return addRule(pattern, rule);
	}

	public MappingBuilder relation(String pattern, String name,
			String setParent) {
		odb2190 rule = new odb2179(name, setParent);
		return addRule(pattern, rule);
	}

	/**
	 * Moves the base to the resolved pattern, so the calls that follow refer to that node: "."
	 * keeps the base, "x" and "../x" are taken relative to it.
	 */
	public MappingBuilder select(String pattern) {
		basePattern = resolvePattern(pattern);
		return this;
	}

	/**
	 * Builds a tree of the node and all nodes below it; the tree is pushed when the node ends.
	 */
	public MappingBuilder root(String pattern) {
		odb2190 rule = new NestedRuleDeclaration(new TreeBuildRule());
		return addRule(pattern, rule);
	}

	/**
	 * Binds the node to a new object of the class, pushed when the node begins; it stays on the
	 * stack as a result.
	 */
	public MappingBuilder bindClass(String pattern, String className) {
		odb2190 rule = new ObjectCreateRule(className);
		return addRule(pattern, rule);
	}

	/**
	 * Sets the text of the child element of that name as the property of the same name of the
	 * object on top.
	 */
	public MappingBuilder property(String name) {
		return text(name, name);
	}

	/**
	 * Binds a nested node to a new object of the class, whose properties are set from the node's
	 * attributes: pushed when the node begins and popped when it ends, after the rules added for it
	 * later (such as addMethod) have linked it.
	 */
	public MappingBuilder child(String pattern, String className) {
		String fullPattern = resolvePattern(pattern);
		odb2190 rule = new ScopedObjectCreateRule(className);
		addRule(fullPattern, rule);
		return mapAll(fullPattern);
	}

	/**
	 * Sets the attribute of that name as the property of the same name of the object on top.
	 */
	public MappingBuilder attribute(String pattern, String name) {
		odb2190 rule = new SetPropertyFromAttributeRule(name);
		return addRule(pattern, rule);
	}

	/**
	 * When the node ends, calls the named method of the parent with the child on top.
	 */
	public MappingBuilder addMethod(String pattern, String name) {
		return callWith(pattern, name);
	}

	/**
	 * When the node ends, calls the named method of the child on top with its parent.
	 */
	public MappingBuilder setMethod(String pattern, String name) {
		return callStaticWith(pattern, name);
	}

	/**
	 * addMethod and setMethod in one link rule, as relation.
	 */
	public MappingBuilder methods(String pattern, String addMethod, String setMethod) {
		return relation(pattern, addMethod, setMethod);
	}

	/**
	 * Hands the object of the node to its parent: when the node ends, the named method of the
	 * parent is called with it, and it is popped.
	 */
	public MappingBuilder target(String pattern, String method) {
		// End rules run in reverse order: the call first, then the pop.
		String fullPattern = resolvePattern(pattern);
		addRule(fullPattern, new PopRule());
		return callWith(fullPattern, method);
	}

	/**
	 * Sets the attributes of the node as the properties of the same names of the object on top, as
	 * mapAll.
	 */
	public MappingBuilder map(String pattern) {
		return mapAll(pattern);
	}

	/**
	 * Sets the text of each element below the node as the property of the same name of the object
	 * on top, when that element ends.
	 */
	public MappingBuilder set(String pattern) {
		odb2190 rule = new SetPropertyRule();
		return addRule(pattern, rule);
	}

	/**
	 * When the node ends, puts the object on top into the map below it, keyed by the node name.
	 */
	public MappingBuilder keyed(String pattern) {
		odb2190 rule = new PeekToMap(null);
		return addRule(pattern, rule);
	}

	/**
	 * When the node ends, replaces the list on top by its element at the index, as index.
	 */
	public MappingBuilder indexed(String pattern, int index) {
		return index(pattern, index);
	}

	/**
	 * When the node ends, adds the object on top to the set below it, which keeps it only once.
	 */
	public MappingBuilder unique(String pattern) {
		odb2190 rule = new CollectOnEnd();
		return addRule(pattern, rule);
	}

}
