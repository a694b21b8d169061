package edu.valtarix.text.spi;

import edu.valtarix.text.ITextPattern;

/**
 * The number formatter under the name its users know: a NumberFormatter.
 */
public class odb662 extends NumberFormatter
{
    public odb662(ITextPattern pattern)
    {
        super(pattern);
    }

	private static final long serialVersionUID = 4021873517359180663L;
}
