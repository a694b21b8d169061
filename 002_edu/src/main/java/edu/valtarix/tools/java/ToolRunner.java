/*
 * Runs a named class after applying run settings taken from the leading command-line arguments,
 * and clears those settings afterwards.
 */
package edu.valtarix.tools.java;

import edu.valtarix.global.Debug;
import edu.valtarix.io.odb4782;
import edu.valtarix.java.util.odb1537;

public class ToolRunner
{
	/**
	 * Needs at least six arguments (class, log path, config path, verbose, profile, quiet); with
	 * fewer, indexing fails. The literal "null" turns a path or profile into null, and a flag is
	 * true unless it equals "false".
	 */
	public static void exec(String[] args)
	{
		int n = 0;
		String className = args[n++];
		String logPath = args[n++];
		String configPath = args[n++];
		boolean verbose = !args[n++].equals("false");
		String profile = args[n++];
		boolean quiet = !args[n++].equals("false");
		if (logPath.equals("null"))
			logPath = null;
		if (configPath.equals("null"))
			configPath = null;
		if (profile.equals("null"))
			profile = null;
		// Whatever follows the six fixed arguments is passed on unchanged to the class being run.
		String[] programArgs = new String[args.length-n];
		System.arraycopy(args, n, programArgs, 0, programArgs.length);
		odb4782.set(logPath, configPath, verbose, profile, quiet);
		try
		{
			odb1537.odb4787(className, programArgs);
		}
		finally
		{
			// Reset sits in finally so the settings are cleared even when the run throws.
			odb4782.reset();
		}
	}
	public static void main(String[] args)
	{
		if (args.length > 0)
		{
			exec(args);
			return;
		}
		// With no arguments, runs a fixed test class with preset settings.
		args = new String[7];
		args[0] = "edu.valtarix.test.odb4788";
		args[1] = "null";
		args[2] = "f:/odb4789.txt";
		args[3] = "false";
		args[4] = "null";
		args[5] = "false";
		args[6] = "test";
		exec(args);
		Debug.trace("end");
	}

}
