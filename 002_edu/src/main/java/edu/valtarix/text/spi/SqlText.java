package edu.valtarix.text.spi;

import java.util.List;

/**
 * The text and parameters of an SQL statement, kept as a TextTemplate; SQL builds on it.
 */
public class SqlText extends TextTemplate implements edu.valtarix.text.SqlText
{
    public SqlText(String text)
    {
        super(text);
    }

    public SqlText(String text, List params)
    {
        super(text, params);
    }

    /**
     * The params list is copied, its elements are shared.
     */
    public SqlText(SqlText sqlText)
    {
        super(sqlText);
    }

	private static final long serialVersionUID = -4432109823519651273L;
}
