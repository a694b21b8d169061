package edu.valtarix.io;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * The settings of a tool run from the command line. set sends System.out and System.err to the
 * log file, or nowhere when quiet and no log file is given; reset puts the console streams back
 * and clears the settings.
 */
public final class odb4782 {
	static String logPath;
	static String configPath;
	static boolean verbose;
	static String profile;
	static boolean quiet;

	/**
	 * @param logPath file that output and errors are appended to, or null to keep the console
	 * @param configPath configuration file of the run, or null
	 * @param verbose true for detailed output
	 * @param profile name of the configuration profile, or null
	 * @param quiet true to drop the output when there is no log file
	 */
	public static synchronized void set(String logPath, String configPath, boolean verbose, String profile, boolean quiet) {
		odb4782.logPath = logPath;
		odb4782.configPath = configPath;
		odb4782.verbose = verbose;
		odb4782.profile = profile;
		odb4782.quiet = quiet;
		if (logPath != null) {
			StreamRedirect.setOutAndErr(logPath, true);
		} else if (quiet) {
			PrintStream none = new PrintStream(new OutputStream() {
				public void write(int b) {
				}

				public void write(byte[] b, int off, int len) {
				}
			});
			System.setOut(none);
			System.setErr(none);
		}
	}

	public static synchronized void reset() {
		if (logPath != null || quiet) {
			System.out.flush();
			StreamRedirect.resetOut();
			StreamRedirect.resetErr();
		}
		logPath = null;
		configPath = null;
		verbose = false;
		profile = null;
		quiet = false;
	}
}
