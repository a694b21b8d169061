package edu.valtarix.java.lang;

import java.util.List;

/**
 * A script engine that evaluates a script given with its source position and takes extra source
 * lines for the code it builds.
 */
public interface odb8507
{
	public Object evaluate(String source, int lineNo, int columnNo, String script);

	public void addExtraSources(List sources);
}
