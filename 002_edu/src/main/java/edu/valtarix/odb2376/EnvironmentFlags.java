/*
 * Sets public static flags once, when the class is first initialized, by probing the running
 * environment. It checks the Java version prefix, compares the os.name prefix against fixed
 * strings and tries to load several classes by name. Each probe runs in its own try block, so one
 * failing probe does not stop the later ones. A failed probe leaves its flag false. The fields are
 * not final, so any code can change them after initialization.
 */
package edu.valtarix.odb2376;

public final class EnvironmentFlags {
	public static boolean isJava14 = false;
	public static boolean isOsPrefix7 = false;
	public static boolean isOsPrefix5 = false;
	public static boolean isOsPrefix5b = false;
	public static boolean hasJavaxNaming = false;
	public static boolean hasSqlDataSource = false;
	public static boolean hasJavaxDataSource = false;
	public static boolean hasJavaxOther = false;
	public static boolean hasW3cDom = false;
	
	static {
		try {
			// If java.version is missing, startsWith throws a NullPointerException, the catch
			// swallows it and isJava14 stays false.
			String javaVersion = System.getProperty("java.version");
			if(javaVersion.startsWith("1.4"))
				isJava14 = true;
		}
		catch(Exception ex) {
		}
		try {
			String os = System.getProperty("os.name");
			// An os.name shorter than 7 characters leaves the first flag false; one shorter than 5
			// throws from substring, and the catch then leaves the other two false.
			isOsPrefix7 = os.length() >= 7 && "odb4425".equalsIgnoreCase(os.substring(0,7));
			isOsPrefix5 = "odb11145".equalsIgnoreCase(os.substring(0,5));
			isOsPrefix5b = "odb11146".equalsIgnoreCase(os.substring(0,5));
		}
		catch(Exception ex) {
		}
		try {
			// Each flag turns true only when Class.forName finds and initializes the named class.
			// Only ClassNotFoundException is caught here, so a linkage or initializer error thrown
			// by the loaded class escapes and fails initialization of this class.
			Class.forName("javax.naming.odb1361");
			hasJavaxNaming = true;
		}
		catch(ClassNotFoundException ex) {
		}
		try {
			Class.forName("javax.sql.DataSource");
			hasSqlDataSource = true;
		}
		catch(ClassNotFoundException ex) {
		}
		try {
			Class.forName("javax.odb2861.DataSource");
			hasJavaxDataSource = true;
		}
		catch(ClassNotFoundException ex) {
		}
		try {
			Class.forName("javax.odb11147.odb11148");
			hasJavaxOther = true;
		}
		catch(ClassNotFoundException ex) {
		}
		try {
			Class.forName("org.w3c.dom.Node");
			hasW3cDom = true;
		}
		catch(ClassNotFoundException ex) {
		}

	}
}
