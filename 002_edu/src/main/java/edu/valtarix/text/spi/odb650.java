package edu.valtarix.text.spi;

import edu.valtarix.text.ITextPattern;

/**
 * The date formatter under the name its users know: a DateFormatter.
 */
public class odb650 extends DateFormatter
{
    public odb650(ITextPattern pattern)
    {
        super(pattern);
    }

	private static final long serialVersionUID = -2916630475520389151L;
}
