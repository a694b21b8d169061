/*
 * Chainable builder contract: every method except end returns an ITreeBuilder so calls can be
 * strung together, and end returns an Object.
 */
package edu.valtarix.model.tree;

import java.util.Map;

public interface ITreeBuilder {

	ITreeBuilder node(String name);

	ITreeBuilder node(String name, Object value);

	ITreeBuilder node(String name, Map attributes, Object value);

	ITreeBuilder attribute(String name, Object value);

	ITreeBuilder attributes(Map map);

	ITreeBuilder value(Object value);

	ITreeBuilder appendValue(Object value);

	ITreeBuilder down();

	ITreeBuilder up();

	Object end();

}
