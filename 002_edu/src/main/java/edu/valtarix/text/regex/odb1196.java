package edu.valtarix.text.regex;

/**
 * The wildcard matcher ('*' and '?') under the name its users know, with its shared instance.
 */
public class odb1196 extends WildcardMatcher {

    public final static odb1196 odb1215 = new odb1196();
}
