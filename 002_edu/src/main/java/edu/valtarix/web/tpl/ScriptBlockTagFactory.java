package edu.valtarix.web.tpl;

/**
 * The factory TplCompiler registers for script blocks: ScriptTagFactory, which inlines the src
 * file unless inlined="false".
 */
public class ScriptBlockTagFactory extends ScriptTagFactory {
	public static final ScriptBlockTagFactory INSTANCE = new ScriptBlockTagFactory();
}
