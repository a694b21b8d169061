package edu.valtarix.java.lang;

import java.util.List;

/**
 * A script engine that takes extra imports for the scripts it runs and runs a script given with
 * its source position.
 */
public interface ExtEngine
{
	public void setImports(List imports);

	public void run(String source, int lineNo, int columnNo, String script);
}
