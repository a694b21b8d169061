package edu.valtarix.text.regex;

/**
 * The regular expression matcher under the name its users know, with its shared instance.
 */
public class odb4502 extends RegexMatcher {

	private static final long serialVersionUID = 6119405176452785367L;

	public final static odb4502 odb1215 = new odb4502();
}
