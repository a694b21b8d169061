package edu.valtarix.tools.cp;

/**
 * Template compiler under the name that TplCompilerBase implements; the members are those of
 * TemplateCompiler.
 */
public interface odb5217 extends TemplateCompiler {
}
