package edu.valtarix.java.lang;

/**
 * The shared compiler entry point; getInstance is that of CompilerSelector.
 */
public class odb4790 extends CompilerSelector {
}
