package edu.valtarix.java.odb840;

import java.util.List;

/**
 * Parses expression text: one expression, a template with ${...} parts, or a list.
 */
public interface odb10384
{
    Expression parse(String expression);

    Expression parseTemplate(String template);

    List parseList(String expression);
}
