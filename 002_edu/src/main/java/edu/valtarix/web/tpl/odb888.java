package edu.valtarix.web.tpl;

/**
 * The web template compiler, as TemplateCompiler with its defaults.
 */
public class odb888 extends TemplateCompiler {
}
